/*
 * Holds one product record and the logic around it: many plain fields with getters and setters, a
 * purchase quantity that falls back to other quantity fields, an image path built from a stored
 * prefix, and Parcelable support so the record and its nested stock entries can be passed through
 * an Android Parcel. getProject_number fills project_number from no_return_number, change or
 * product_number the first time it finds it at zero. getShowBuyNum and writeToParcel read that
 * field directly, so what they see depends on whether getProject_number has already run.
 * writeToParcel and the Parcel constructor must keep the same field order, or values read back
 * land in the wrong fields.
 */
package com.norvovel.cavsmart.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvovel.cavsmart.utils.SpManager;

import java.util.List;

public class ProductInfoBean implements Parcelable {
    /**
     * Parcelled as a typed list of ProductInfoSubInfoBean; it may be null, and a null list comes
     * back as null after a parcel round trip.
     */
    private List<ProductInfoSubInfoBean> stockList;//缺货详情
    private boolean isSelect;//是否被选中
    /**
     * Acts as a cache: once nonzero, getProject_number returns it unchanged even if the three
     * source quantities change later, and it stays 0 when all three sources are 0.
     */
    private float project_number;//为0时依次取不归还数量、更换数量、购买数量

    private String using_flag;
    private String insert_user_id;
    /**
     * Raw stored value; getImagePath turns it into a usable path, so read that rather than this
     * field when a full path is needed.
     */
    private String product_image;
    private String product_num_cordon_type;
    private String update_person_id;
    private String product_explain;
    private float product_price;
    /**
     * Last fallback source for project_number; its own getter returns it raw, with no fallback
     * applied.
     */
    private float product_number;
    private String queryContent;
    private String product_explain_key1;
    private String product_offer;
    /**
     * Kept as a String, like image_width, so any numeric use needs parsing by the caller, and null
     * is possible.
     */
    private String image_height;
    private String product_explain_key2;
    private String product_explain_key3;
    private String update_user_id;
    private String product_explain_key4;
    private String product_explain_key5;
    private int product_sort;
    private String product_id;
    private String product_place;
    private String product_remark;
    private String product_factory;
    private int product_num_cordon;
    private String product_classification_name;
    private String product_construction_type;
    private String product_explain_value5;
    private String image_width;
    private String product_explain_value3;
    private int promote_sale;
    private String product_explain_value4;
    private String product_name;
    private String product_explain_value1;
    private String product_explain_value2;
    private String product_classification_id;
    private String product_company;
    private float product_purchase_price;
    private String product_accessories_type;
    private String product_manager_id;
    private String insert_person_id;
    private String business_id;
    /**
     * Declared here but parcelled right after product_explain, not in declaration order.
     */
    private String productState;//商品状态
    private boolean isShowRealPricews;//是否展示真实价格描述
    private boolean isShowIntroduces;//是否展示商品介绍描述
    /**
     * Second fallback for project_number, consulted only when no_return_number is 0.
     */
    private float change;//更换数量
    /**
     * First fallback for project_number; a nonzero value here wins over both change and
     * product_number.
     */
    private float no_return_number;//不归还数量

    /**
     * Returns the stored quantity if it is nonzero; otherwise copies the first nonzero of
     * no_return_number, change and product_number into project_number and returns it. Example:
     * project_number 0, no_return_number 0, change 3 and product_number 5 give 3 and leave
     * project_number at 3, so a later setChange(4) still yields 3. When all four are 0 nothing is
     * stored and 0 is returned, so the check runs again on every call.
     */
    public float getProject_number() {
        if (project_number != 0) return project_number;
        if (no_return_number != 0) project_number = no_return_number;
        else if (change != 0) project_number = change;
        else if (product_number != 0) project_number = product_number;
        return project_number;
    }

    public String getProductState() {
        return productState;
    }

    public void setProductState(String productState) {
        this.productState = productState;
    }

    public boolean isShowRealPricews() {
        return isShowRealPricews;
    }

    public void setShowRealPricews(boolean showRealPricews) {
        isShowRealPricews = showRealPricews;
    }

    public boolean isShowIntroduces() {
        return isShowIntroduces;
    }

    public void setShowIntroduces(boolean showIntroduces) {
        isShowIntroduces = showIntroduces;
    }

    public float getChange() {
        return change;
    }

    /**
     * The same caching rule as for no_return_number applies: it changes the result of
     * getProject_number only while project_number is still 0.
     */
    public void setChange(float change) {
        this.change = change;
    }

    public float getNo_return_number() {
        return no_return_number;
    }

    /**
     * Affects getProject_number only while project_number is still 0; after the first nonzero
     * lookup the cached value is kept.
     */
    public void setNo_return_number(float no_return_number) {
        this.no_return_number = no_return_number;
    }

    /**
     * Reads the field rather than calling getProject_number, so it returns 0 until the fallback
     * has run or setProject_number was called. The float is truncated toward zero, e.g. 2.9
     * becomes 2.
     */
    public int getShowBuyNum() {
        return (int) project_number;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * A nonzero value pins the quantity against the fallback; setting 0 lets the next
     * getProject_number call pick a fallback value again.
     */
    public void setProject_number(float project_number) {
        this.project_number = project_number;
    }

    public String getUsing_flag() {
        return using_flag;
    }

    public void setUsing_flag(String using_flag) {
        this.using_flag = using_flag;
    }

    public String getInsert_user_id() {
        return insert_user_id;
    }

    public void setInsert_user_id(String insert_user_id) {
        this.insert_user_id = insert_user_id;
    }

    public String getProduct_image() {
        return product_image;
    }

    /**
     * A null image gives an empty string, and a value containing the marker substring is returned
     * unchanged as a complete path.
     */
    public String getImagePath() {
        if (product_image != null) {
            if (product_image.contains("hxzn-oss"))
                return product_image;//包含这个直接访问
            // Plain concatenation with no separator added: prefix P and image a.png give Pa.png,
            // so the prefix and the stored path must already fit together.
            return SpManager.getOSS() + product_image;
        } else {
            return "";
        }
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getProduct_num_cordon_type() {
        return product_num_cordon_type;
    }

    public void setProduct_num_cordon_type(String product_num_cordon_type) {
        this.product_num_cordon_type = product_num_cordon_type;
    }

    public String getUpdate_person_id() {
        return update_person_id;
    }

    public void setUpdate_person_id(String update_person_id) {
        this.update_person_id = update_person_id;
    }

    public String getProduct_explain() {
        return product_explain;
    }

    public void setProduct_explain(String product_explain) {
        this.product_explain = product_explain;
    }

    public float getProduct_price() {
        return product_price;
    }

    public void setProduct_price(float product_price) {
        this.product_price = product_price;
    }

    /**
     * Raw value; unlike getProject_number it applies no fallback.
     */
    public float getProduct_number() {
        return product_number;
    }

    public void setProduct_number(float product_number) {
        this.product_number = product_number;
    }

    public String getQueryContent() {
        return queryContent;
    }

    public void setQueryContent(String queryContent) {
        this.queryContent = queryContent;
    }

    public String getProduct_explain_key1() {
        return product_explain_key1;
    }

    public void setProduct_explain_key1(String product_explain_key1) {
        this.product_explain_key1 = product_explain_key1;
    }

    public String getProduct_offer() {
        return product_offer;
    }

    public void setProduct_offer(String product_offer) {
        this.product_offer = product_offer;
    }

    public String getImage_height() {
        return image_height;
    }

    public void setImage_height(String image_height) {
        this.image_height = image_height;
    }

    public String getProduct_explain_key2() {
        return product_explain_key2;
    }

    public void setProduct_explain_key2(String product_explain_key2) {
        this.product_explain_key2 = product_explain_key2;
    }

    public String getProduct_explain_key3() {
        return product_explain_key3;
    }

    public void setProduct_explain_key3(String product_explain_key3) {
        this.product_explain_key3 = product_explain_key3;
    }

    public String getUpdate_user_id() {
        return update_user_id;
    }

    public void setUpdate_user_id(String update_user_id) {
        this.update_user_id = update_user_id;
    }

    public String getProduct_explain_key4() {
        return product_explain_key4;
    }

    public void setProduct_explain_key4(String product_explain_key4) {
        this.product_explain_key4 = product_explain_key4;
    }

    public String getProduct_explain_key5() {
        return product_explain_key5;
    }

    public void setProduct_explain_key5(String product_explain_key5) {
        this.product_explain_key5 = product_explain_key5;
    }

    public int getProduct_sort() {
        return product_sort;
    }

    public void setProduct_sort(int product_sort) {
        this.product_sort = product_sort;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_place() {
        return product_place;
    }

    public void setProduct_place(String product_place) {
        this.product_place = product_place;
    }

    public String getProduct_remark() {
        return product_remark;
    }

    public void setProduct_remark(String product_remark) {
        this.product_remark = product_remark;
    }

    public String getProduct_factory() {
        return product_factory;
    }

    public void setProduct_factory(String product_factory) {
        this.product_factory = product_factory;
    }

    public int getProduct_num_cordon() {
        return product_num_cordon;
    }

    public void setProduct_num_cordon(int product_num_cordon) {
        this.product_num_cordon = product_num_cordon;
    }

    public String getProduct_classification_name() {
        return product_classification_name;
    }

    public void setProduct_classification_name(String product_classification_name) {
        this.product_classification_name = product_classification_name;
    }

    public String getProduct_construction_type() {
        return product_construction_type;
    }

    public void setProduct_construction_type(String product_construction_type) {
        this.product_construction_type = product_construction_type;
    }

    public String getProduct_explain_value5() {
        return product_explain_value5;
    }

    public void setProduct_explain_value5(String product_explain_value5) {
        this.product_explain_value5 = product_explain_value5;
    }

    public String getImage_width() {
        return image_width;
    }

    public void setImage_width(String image_width) {
        this.image_width = image_width;
    }

    public String getProduct_explain_value3() {
        return product_explain_value3;
    }

    public void setProduct_explain_value3(String product_explain_value3) {
        this.product_explain_value3 = product_explain_value3;
    }

    public int getPromote_sale() {
        return promote_sale;
    }

    public void setPromote_sale(int promote_sale) {
        this.promote_sale = promote_sale;
    }

    public String getProduct_explain_value4() {
        return product_explain_value4;
    }

    public void setProduct_explain_value4(String product_explain_value4) {
        this.product_explain_value4 = product_explain_value4;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_explain_value1() {
        return product_explain_value1;
    }

    public void setProduct_explain_value1(String product_explain_value1) {
        this.product_explain_value1 = product_explain_value1;
    }

    public String getProduct_explain_value2() {
        return product_explain_value2;
    }

    public void setProduct_explain_value2(String product_explain_value2) {
        this.product_explain_value2 = product_explain_value2;
    }

    public String getProduct_classification_id() {
        return product_classification_id;
    }

    public void setProduct_classification_id(String product_classification_id) {
        this.product_classification_id = product_classification_id;
    }

    public String getProduct_company() {
        return product_company;
    }

    public void setProduct_company(String product_company) {
        this.product_company = product_company;
    }

    public float getProduct_purchase_price() {
        return product_purchase_price;
    }

    public void setProduct_purchase_price(float product_purchase_price) {
        this.product_purchase_price = product_purchase_price;
    }

    public String getProduct_accessories_type() {
        return product_accessories_type;
    }

    public void setProduct_accessories_type(String product_accessories_type) {
        this.product_accessories_type = product_accessories_type;
    }

    public String getProduct_manager_id() {
        return product_manager_id;
    }

    public void setProduct_manager_id(String product_manager_id) {
        this.product_manager_id = product_manager_id;
    }

    public String getInsert_person_id() {
        return insert_person_id;
    }

    public void setInsert_person_id(String insert_person_id) {
        this.insert_person_id = insert_person_id;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    /**
     * Returns the held list itself, not a copy, so a caller that changes it changes this bean's
     * stock entries.
     */
    public List<ProductInfoSubInfoBean> getStockList() {
        return stockList;
    }

    public void setStockList(List<ProductInfoSubInfoBean> stockList) {
        this.stockList = stockList;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the cached field, not getProject_number(). If the fallback has not run, 0 is
        // written, but the three source quantities are written too, so the receiving side can
        // still derive the quantity.
        dest.writeFloat(this.project_number);
        // Booleans travel as one byte, 1 or 0, and are read back as true when the byte is nonzero.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.using_flag);
        dest.writeString(this.insert_user_id);
        dest.writeString(this.product_image);
        dest.writeString(this.product_num_cordon_type);
        dest.writeString(this.update_person_id);
        dest.writeString(this.product_explain);
        dest.writeString(this.productState);
        dest.writeFloat(this.product_price);
        dest.writeFloat(this.product_number);
        dest.writeString(this.queryContent);
        dest.writeString(this.product_explain_key1);
        dest.writeString(this.product_offer);
        dest.writeString(this.image_height);
        dest.writeString(this.product_explain_key2);
        dest.writeString(this.product_explain_key3);
        dest.writeString(this.update_user_id);
        dest.writeString(this.product_explain_key4);
        dest.writeString(this.product_explain_key5);
        dest.writeInt(this.product_sort);
        dest.writeString(this.product_id);
        dest.writeString(this.product_place);
        dest.writeString(this.product_remark);
        dest.writeString(this.product_factory);
        dest.writeInt(this.product_num_cordon);
        dest.writeString(this.product_classification_name);
        dest.writeString(this.product_construction_type);
        dest.writeString(this.product_explain_value5);
        dest.writeString(this.image_width);
        dest.writeString(this.product_explain_value3);
        dest.writeInt(this.promote_sale);
        dest.writeFloat(this.no_return_number);
        dest.writeFloat(this.change);
        dest.writeString(this.product_explain_value4);
        dest.writeString(this.product_name);
        dest.writeString(this.product_explain_value1);
        dest.writeString(this.product_explain_value2);
        dest.writeString(this.product_classification_id);
        dest.writeString(this.product_company);
        dest.writeFloat(this.product_purchase_price);
        dest.writeString(this.product_accessories_type);
        dest.writeString(this.product_manager_id);
        dest.writeString(this.insert_person_id);
        dest.writeString(this.business_id);
        // Writes each element with its own writeToParcel; a null list is written as a marker that
        // createTypedArrayList turns back into null.
        dest.writeTypedList(this.stockList);
        dest.writeByte(this.isShowRealPricews ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowIntroduces ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds a bean by reading the fields in the same sequence writeToParcel wrote them; CREATOR
     * calls it for each bean taken from a Parcel.
     */
    protected ProductInfoBean(Parcel in) {
        this.project_number = in.readFloat();
        this.isSelect = in.readByte() != 0;
        this.using_flag = in.readString();
        this.insert_user_id = in.readString();
        this.product_image = in.readString();
        this.product_num_cordon_type = in.readString();
        this.update_person_id = in.readString();
        this.product_explain = in.readString();
        this.productState = in.readString();
        this.product_price = in.readFloat();
        this.product_number = in.readFloat();
        this.queryContent = in.readString();
        this.product_explain_key1 = in.readString();
        this.product_offer = in.readString();
        this.image_height = in.readString();
        this.product_explain_key2 = in.readString();
        this.product_explain_key3 = in.readString();
        this.update_user_id = in.readString();
        this.product_explain_key4 = in.readString();
        this.product_explain_key5 = in.readString();
        this.product_sort = in.readInt();
        this.product_id = in.readString();
        this.product_place = in.readString();
        this.product_remark = in.readString();
        this.product_factory = in.readString();
        this.product_num_cordon = in.readInt();
        this.product_classification_name = in.readString();
        this.product_construction_type = in.readString();
        this.product_explain_value5 = in.readString();
        this.image_width = in.readString();
        this.product_explain_value3 = in.readString();
        this.promote_sale = in.readInt();
        this.no_return_number = in.readFloat();
        this.change = in.readFloat();
        this.product_explain_value4 = in.readString();
        this.product_name = in.readString();
        this.product_explain_value1 = in.readString();
        this.product_explain_value2 = in.readString();
        this.product_classification_id = in.readString();
        this.product_company = in.readString();
        this.product_purchase_price = in.readFloat();
        this.product_accessories_type = in.readString();
        this.product_manager_id = in.readString();
        this.insert_person_id = in.readString();
        this.business_id = in.readString();
        // Needs ProductInfoSubInfoBean.CREATOR to rebuild each stock entry; the element order is
        // preserved.
        this.stockList = in.createTypedArrayList(ProductInfoSubInfoBean.CREATOR);
        this.isShowRealPricews = in.readByte() != 0;
        this.isShowIntroduces = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild single beans and arrays of beans from a Parcel; newArray only allocates
     * an array filled with nulls.
     */
    public static final Creator<ProductInfoBean> CREATOR = new Creator<ProductInfoBean>() {
        @Override
        public ProductInfoBean createFromParcel(Parcel source) {
            return new ProductInfoBean(source);
        }

        @Override
        public ProductInfoBean[] newArray(int size) {
            return new ProductInfoBean[size];
        }
    };
}
