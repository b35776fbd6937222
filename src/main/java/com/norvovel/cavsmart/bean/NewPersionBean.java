/*
 * Models a two-level listing under BaseResponse: a list of groups plus an overall maximum count.
 * Each group has its own id, name, type, sort value and a list of members. Each member carries
 * person, role and business fields, an int check state that isCheck() reads as a boolean, and a
 * price held as text. Id and name each have two getter spellings that return the same fields.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

public class NewPersionBean extends BaseResponse {

    private List<PersonListBean> personList;
    /**
     * An int, so it reads 0 when never set; nothing here compares it with the size of personList.
     */
    private int userMaxNumber;

    public int getUserMaxNumber() {
        return userMaxNumber;
    }

    public void setUserMaxNumber(int userMaxNumber) {
        this.userMaxNumber = userMaxNumber;
    }

    public List<PersonListBean> getPersonList() {
        return personList;
    }

    public void setPersonList(List<PersonListBean> personList) {
        this.personList = personList;
    }

    /**
     * One group; its members sit in perList, which stays null until setPerList runs.
     */
    public static class PersonListBean {

        private String thisId;

        private String thisName;

        private String thisType;

        private List<PerListBean> perList;

        public String getThisType() {
            return thisType;
        }

        public void setThisType(String thisType) {
            this.thisType = thisType;
        }

        /**
         * Declared after the type accessors but an ordinary field. It is kept as a String, with no
         * numeric conversion here.
         */
        private String thisSort;


        public String getThisId() {
            return thisId;
        }

        public void setThisId(String thisId) {
            this.thisId = thisId;
        }

        public String getThisSort() {
            return thisSort;
        }

        public void setThisSort(String thisSort) {
            this.thisSort = thisSort;
        }


        public String getThisName() {
            return thisName;
        }

        public void setThisName(String thisName) {
            this.thisName = thisName;
        }

        public List<PerListBean> getPerList() {
            return perList;
        }

        public void setPerList(List<PerListBean> perList) {
            this.perList = perList;
        }

        /**
         * One member. The no-arg constructor leaves every String null and isCheck at 0, while the
         * three-argument one sets only name, id and price.
         */
        public static class PerListBean {
            private String leaveDateString;
            private String mobiletelephone;
            private String personName;
            private String personId;
            private String isStatisticsWorkBriefing;
            private String pic;
            private String roleName;
            private String userId;
            private String dutyId;
            private String businessId;
            /**
             * Stored as an int rather than a boolean, so getCheck can return the raw value while
             * isCheck() folds it to true or false.
             */
            private int isCheck;
            private String price;// 商品成员调整价格
            /**
             * Prints only name and price, so two members with equal names and prices print the
             * same even when their ids differ.
             */
            @Override
            public String toString() {
                return "PerListBean{" +
                        "personName='" + personName + '\'' +
                        ", price='" + price + '\'' +
                        '}';
            }

            public PerListBean(){

            }

            public PerListBean(String personName, String personId,String price) {
                this.personName=personName;
                this.personId=personId;
                this.price=price;
            }

            public String getPrice() {
                return price;
            }

            /**
             * Takes the text as given; no parsing or rounding of the price happens here.
             */
            public void setPrice(String price) {
                this.price = price;
            }

            public String getPersonName() {
                return personName;
            }

            public String getPersonId() {
                return personId;
            }

            /**
             * True only for values above zero: 1 gives true, while 0 and -1 both give false.
             */
            public boolean isCheck() {
                if (isCheck>0){
                    return true;
                }
                return false;
            }

            public void setCheck(int check) {
                isCheck = check;
            }

            public int getCheck() {

               return isCheck;
            }

            /**
             * Returns the same field as getPersonName; both spellings exist, and setPersonName is
             * the only setter for either.
             */
            public String getPerson_name() {
                return personName;
            }

            public void setPersonName(String personName) {
                this.personName = personName;
            }

            public String getIsStatisticsWorkBriefing() {
                return isStatisticsWorkBriefing;
            }

            public void setIsStatisticsWorkBriefing(String isStatisticsWorkBriefing) {
                this.isStatisticsWorkBriefing = isStatisticsWorkBriefing;
            }

            public String getBusinessId() {
                return businessId;
            }

            public void setBusinessId(String businessId) {
                this.businessId = businessId;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public String getDutyId() {
                return dutyId;
            }

            public void setDutyId(String dutyId) {
                this.dutyId = dutyId;
            }

            /**
             * Same field as getPersonId, so setPersonId changes what both getters return.
             */
            public String getPerson_id() {
                return personId;
            }

            public void setPersonId(String personId) {
                this.personId = personId;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getLeaveDateString() {
                return leaveDateString;
            }

            public void setLeaveDateString(String leaveDateString) {
                this.leaveDateString = leaveDateString;
            }

            public String getMobiletelephone() {
                return mobiletelephone;
            }

            public void setMobiletelephone(String mobiletelephone) {
                this.mobiletelephone = mobiletelephone;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

        }
    }
}
