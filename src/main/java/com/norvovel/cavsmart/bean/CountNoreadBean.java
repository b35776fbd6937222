/*
 * Holds a list of per-task counters, and each entry computes one combined total on request.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

public class CountNoreadBean extends BaseResponse {

    private List<CountListBean> countList;

    public List<CountListBean> getCountList() {
        return countList;
    }

    public void setCountList(List<CountListBean> countList) {
        this.countList = countList;
    }

    public static class CountListBean {
        /**
         * onlyone : 申请自己休假
         * readcount : 1
         */
        private int stepcount; /*待办数量*/
        private String onlyone;  /*任务唯一标识*/
        private int readcount; /*未读数量*/

        public int getStepcount() {
            return stepcount;
        }

        public void setStepcount(int stepcount) {
            this.stepcount = stepcount;
        }

        public String getOnlyone() {
            return onlyone;
        }

        public void setOnlyone(String onlyone) {
            this.onlyone = onlyone;
        }

        public int getReadcount() {
            return readcount;
        }

        public void setReadcount(int readcount) {
            this.readcount = readcount;
        }

        /**
         * Computed on each call, not stored: stepcount 2 and readcount 1 give 3. Both default to
         * 0, and the int sum wraps negative past Integer.MAX_VALUE.
         */
        public int getALl() {
            return stepcount + readcount;
        }
    }
}
