/*
 * Describes one stock entry of a product as eleven String values, with getters, setters and
 * Parcelable support. ProductInfoBean keeps a list of these entries and rebuilds that list through
 * this class's CREATOR when it reads itself from a Parcel.
 */
package com.norvovel.cavsmart.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductInfoSubInfoBean implements Parcelable {

    /**
     * Times are kept as plain Strings here and in insert_time, with no parsing or format check in
     * this class.
     */
    private String update_time;
    private String insert_user_id;
    private String update_user_id;
    /**
     * Held as a String, not a number, so callers that total or compare it must parse it and handle
     * null.
     */
    private String num;
    private String product_id;
    private String insert_person_id;
    private String position_name;
    private String insert_time;
    private String update_person_id;
    private String id;
    private String position_id;

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getInsert_user_id() {
        return insert_user_id;
    }

    public void setInsert_user_id(String insert_user_id) {
        this.insert_user_id = insert_user_id;
    }

    public String getUpdate_user_id() {
        return update_user_id;
    }

    public void setUpdate_user_id(String update_user_id) {
        this.update_user_id = update_user_id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getInsert_person_id() {
        return insert_person_id;
    }

    public void setInsert_person_id(String insert_person_id) {
        this.insert_person_id = insert_person_id;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(String insert_time) {
        this.insert_time = insert_time;
    }

    public String getUpdate_person_id() {
        return update_person_id;
    }

    public void setUpdate_person_id(String update_person_id) {
        this.update_person_id = update_person_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPosition_id() {
        return position_id;
    }

    public void setPosition_id(String position_id) {
        this.position_id = position_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.update_time);
        dest.writeString(this.insert_user_id);
        dest.writeString(this.update_user_id);
        dest.writeString(this.num);
        dest.writeString(this.product_id);
        dest.writeString(this.insert_person_id);
        dest.writeString(this.position_name);
        dest.writeString(this.insert_time);
        dest.writeString(this.update_person_id);
        dest.writeString(this.id);
        dest.writeString(this.position_id);
    }

    /**
     * Each readString returns null where a null was written, so getters may return null after a
     * round trip.
     */
    protected ProductInfoSubInfoBean(Parcel in) {
        this.update_time = in.readString();
        this.insert_user_id = in.readString();
        this.update_user_id = in.readString();
        this.num = in.readString();
        this.product_id = in.readString();
        this.insert_person_id = in.readString();
        this.position_name = in.readString();
        this.insert_time = in.readString();
        this.update_person_id = in.readString();
        this.id = in.readString();
        this.position_id = in.readString();
    }

    /**
     * Used directly by ProductInfoBean when it reads its stockList, as well as whenever this type
     * is parcelled on its own.
     */
    public static final Creator<ProductInfoSubInfoBean> CREATOR = new Creator<ProductInfoSubInfoBean>() {
        @Override
        public ProductInfoSubInfoBean createFromParcel(Parcel source) {
            return new ProductInfoSubInfoBean(source);
        }

        @Override
        public ProductInfoSubInfoBean[] newArray(int size) {
            return new ProductInfoSubInfoBean[size];
        }
    };
}
