/*
 * Describes authority settings as a three-level tree. Modules (AuthorityListBean) hold
 * second-level groups (AuthorityTwoListBean), and those hold leaf entries (AuthorityThreeListBean)
 * that carry an authority id and name. Each level only stores and returns its own fields, and
 * every list stays null until its setter runs.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

public class UserAuthBean extends BaseResponse {

    private List<AuthorityListBean> authorityList;

    public List<AuthorityListBean> getAuthorityList() {
        return authorityList;
    }

    public void setAuthorityList(List<AuthorityListBean> authorityList) {
        this.authorityList = authorityList;
    }

    public static class AuthorityListBean {

        private String modularName;
        private List<AuthorityTwoListBean> authorityTwoList;

        public String getModularName() {
            return modularName;
        }

        public void setModularName(String modularName) {
            this.modularName = modularName;
        }

        /**
         * Returns the stored list itself, so a caller's changes to it are seen by later readers of
         * this module.
         */
        public List<AuthorityTwoListBean> getAuthorityTwoList() {
            return authorityTwoList;
        }

        public void setAuthorityTwoList(List<AuthorityTwoListBean> authorityTwoList) {
            this.authorityTwoList = authorityTwoList;
        }

        /**
         * Second-level group. Its boolean isCheck defaults to false and is exposed through
         * isCheck() and setCheck(), so bean-style tools see the property as "check".
         */
        public static class AuthorityTwoListBean {

            private String twoName;
            private boolean isCheck;
            private List<AuthorityThreeListBean> authorityThreeList;

            public String getTwoName() {
                return twoName;
            }

            public void setTwoName(String twoName) {
                this.twoName = twoName;
            }

            public boolean isCheck() {
                return isCheck;
            }

            /**
             * The parameter is named check while the field is isCheck, which is why no this.
             * prefix is needed here.
             */
            public void setCheck(boolean check) {
                isCheck = check;
            }

            public List<AuthorityThreeListBean> getAuthorityThreeList() {
                return authorityThreeList;
            }

            public void setAuthorityThreeList(List<AuthorityThreeListBean> authorityThreeList) {
                this.authorityThreeList = authorityThreeList;
            }

            /**
             * Leaf entry. Unlike isCheck above, its selection marker isSelThree is a String, so
             * callers must compare its text rather than test a boolean.
             */
            public static class AuthorityThreeListBean {

                private String authorityId;
                private String authorityName;
                private String threeName;
                /**
                 * This class gives no meaning to the values it holds, and it stays null until
                 * setIsSelThree runs.
                 */
                private String isSelThree;

                public String getAuthorityId() {
                    return authorityId;
                }

                public void setAuthorityId(String authorityId) {
                    this.authorityId = authorityId;
                }

                public String getAuthorityName() {
                    return authorityName;
                }

                public void setAuthorityName(String authorityName) {
                    this.authorityName = authorityName;
                }

                public String getThreeName() {
                    return threeName;
                }

                public void setThreeName(String threeName) {
                    this.threeName = threeName;
                }

                public String getIsSelThree() {
                    return isSelThree;
                }

                public void setIsSelThree(String isSelThree) {
                    this.isSelThree = isSelThree;
                }
            }
        }
    }
}
