/*
 * Holds a list of vehicle records, each a plain property holder that also implements
 * OnnShowListener so it can supply a one-line label through show(). Status values come as ints,
 * due dates come both raw and as separate display strings, and maxMileage comes as text. The class
 * keeps every value as set and derives nothing between them except the label.
 */
package com.norvovel.cavsmart.bean;

import com.norvovel.cavsmart.interfaces.OnnShowListener;

import java.util.List;

public class CardInfoListBean extends BaseResponse {

    /**
     * carId	carId
     * carBrand	车辆品牌
     * carNumber	车牌号码
     * maintenance	状态 1:正常 2：需要保养
     * insure_expire	>0:有效期剩余 <0有效期已过去  保险
     * inspect_expire	>0:有效期剩余 <0有效期已过去  年检
     * maintenance_expire	>0:有效期剩余 <0有效期已过去  保养
     * current_mileage	当前里程
     * last_maintenance_mileage	上次保养里程
     * carInsureDueDate	保险到期时间
     * carInspectDueDate	年检有效期时间
     * maxMileage	保养的最大里程
     * 保养里程间隔maxMileage: 5000
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself, so edits by the caller change this bean; it is null until
     * setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each record's fields are independent: setters store values without checking ranges or
     * consistency, so a due date and its expire count can be set to disagree.
     */
    public static class DataBean implements OnnShowListener{
        private String carBrand;
        private String carNumber;
        /**
         * The three *_expire ints default to 0 when unset, a value that falls between the positive
         * and negative cases of the sign rule in the class comment, so 0 cannot be told apart from
         * a missing value.
         */
        private int insure_expire;
        private int maintenance_expire;
        /**
         * Status code as an int; an unset value reads 0, which is neither of the two codes listed
         * in the class comment.
         */
        private int maintenance;
        private int inspect_expire;
        private String carId;
        /**
         * current_mileage and last_maintenance_mileage are ints, so their difference comes
         * straight out, e.g. 12000 - 8000 = 4000, whereas maxMileage is a String and must be
         * parsed before it can be compared with that result.
         */
        private int current_mileage;
        private int last_maintenance_mileage;
        private String carInsureDueDate;
        /**
         * Two separate String fields declared on one line, a raw value and a display form; nothing
         * here fills one from the other, so both must be set.
         */
        private String carInspectDueDate, carInspectDueDateStr;
        /**
         * Text, not int, unlike the other mileage fields: the class comment's example 5000 needs
         * Integer.parseInt before use, and that call throws NumberFormatException on blank or null
         * text.
         */
        private String maxMileage;

        private String businessId; /*所属主体ID*/
        private String carMasterName; /*车主姓名*/
        private String insertTime; /*创建时间*/
        private String insertPersonId; /*创建人*/
        private String personInCharge; /*负责人*/
        private String personInChargeName; /*负责人姓名*/
        private String updateTime; /*更新时间*/
        private String updatePersonId; /*更新人*/
        private String usingFlag; /*启用标识*/

        /**
         * An int kept beside the String maxMileage; the two are set independently and the class
         * does not keep them equal.
         */
        private int maintenance_interval; /*保养间隔*/
        /**
         * Pairs with carInsureDueDate the way carInspectDueDateStr pairs with carInspectDueDate,
         * and is likewise set separately.
         */
        private String carInsureDueDateStr; /*保险到期时间 显示*/

        public String getMaxMileage() {
            return maxMileage;
        }

        public void setMaxMileage(String maxMileage) {
            this.maxMileage = maxMileage;
        }

        public String getCarBrand() {
            return carBrand;
        }

        public void setCarBrand(String carBrand) {
            this.carBrand = carBrand;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getCarInsureDueDate() {
            return carInsureDueDate;
        }

        public void setCarInsureDueDate(String carInsureDueDate) {
            this.carInsureDueDate = carInsureDueDate;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getCarInspectDueDate() {
            return carInspectDueDate;
        }

        public void setCarInspectDueDate(String carInspectDueDate) {
            this.carInspectDueDate = carInspectDueDate;
        }

        public int getInsure_expire() {
            return insure_expire;
        }

        public void setInsure_expire(int insure_expire) {
            this.insure_expire = insure_expire;
        }

        public String getInsertPersonId() {
            return insertPersonId;
        }

        public void setInsertPersonId(String insertPersonId) {
            this.insertPersonId = insertPersonId;
        }

        public String getUsingFlag() {
            return usingFlag;
        }

        public void setUsingFlag(String usingFlag) {
            this.usingFlag = usingFlag;
        }

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getPersonInChargeName() {
            return personInChargeName;
        }

        public void setPersonInChargeName(String personInChargeName) {
            this.personInChargeName = personInChargeName;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public int getMaintenance_expire() {
            return maintenance_expire;
        }

        public void setMaintenance_expire(int maintenance_expire) {
            this.maintenance_expire = maintenance_expire;
        }

        public String getCarInsureDueDateStr() {
            return carInsureDueDateStr;
        }

        public void setCarInsureDueDateStr(String carInsureDueDateStr) {
            this.carInsureDueDateStr = carInsureDueDateStr;
        }

        public String getCarMasterName() {
            return carMasterName;
        }

        public void setCarMasterName(String carMasterName) {
            this.carMasterName = carMasterName;
        }

        public int getCurrent_mileage() {
            return current_mileage;
        }

        public void setCurrent_mileage(int current_mileage) {
            this.current_mileage = current_mileage;
        }

        public String getCarInspectDueDateStr() {
            return carInspectDueDateStr;
        }

        public void setCarInspectDueDateStr(String carInspectDueDateStr) {
            this.carInspectDueDateStr = carInspectDueDateStr;
        }

        public int getInspect_expire() {
            return inspect_expire;
        }

        public void setInspect_expire(int inspect_expire) {
            this.inspect_expire = inspect_expire;
        }

        public int getMaintenance_interval() {
            return maintenance_interval;
        }

        public void setMaintenance_interval(int maintenance_interval) {
            this.maintenance_interval = maintenance_interval;
        }

        public int getLast_maintenance_mileage() {
            return last_maintenance_mileage;
        }

        public void setLast_maintenance_mileage(int last_maintenance_mileage) {
            this.last_maintenance_mileage = last_maintenance_mileage;
        }

        public int getMaintenance() {
            return maintenance;
        }

        public void setMaintenance(int maintenance) {
            this.maintenance = maintenance;
        }

        public String getPersonInCharge() {
            return personInCharge;
        }

        public void setPersonInCharge(String personInCharge) {
            this.personInCharge = personInCharge;
        }

        public String getUpdatePersonId() {
            return updatePersonId;
        }

        public void setUpdatePersonId(String updatePersonId) {
            this.updatePersonId = updatePersonId;
        }

        /**
         * Joins brand and number with a hyphen, e.g. carBrand "X" and carNumber "A123" give
         * "X-A123"; Java string concatenation turns a null field into the text null, so an unset
         * brand gives "null-A123" rather than an exception.
         */
        @Override
        public String show() {
            return carBrand + "-" + carNumber;
        }
    }
}
