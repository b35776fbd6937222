/*
 * Carries a vehicle analysis response: a count plus a list of per-vehicle rows in which every
 * field is a String. It only stores what it is given; none of its methods computes or validates
 * anything.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

public class CarAnalysisBean extends BaseResponse {
    /**
     * carId	carId
     * nowMileage	当前车辆公里数目
     * total	加油不晚于5次的加油公里数目
     * pingjunyouhao	平均油耗
     * carName	车辆名称
     * youfei	近三个月的油费
     * jiancefei	近三个月的检测费
     * baoxianfei	近三个月的保险费
     * xiulifei	近三个月的修理费
     * qitafeiyong	近三个月的其他费用
     */
    private int count; /*车辆个数*/
    /**
     * count is held separately from this list and nothing ties it to data.size(), so the two may
     * differ; count stays 0 and data stays null when unset.
     */
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Per-vehicle figures, all kept as text, including nowMileage, total, pingjunyouhao and the
     * youfei, xiulifei and similar values. They must be parsed before being combined: youfei
     * "120.5" plus xiulifei "80" gives 200.5 only after conversion, while plain string
     * concatenation gives "120.580".
     */
    public static class DataBean {
        private String nowMileage;
        private String total;
        private String pingjunyouhao;
        private String carName;
        private String youfei;
        private String jiancefei;
        private String baoxianfei;
        private String xiulifei;
        private String carId;
        private String qitafeiyong;

        public String getNowMileage() {
            return nowMileage;
        }

        public void setNowMileage(String nowMileage) {
            this.nowMileage = nowMileage;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getPingjunyouhao() {
            return pingjunyouhao;
        }

        public void setPingjunyouhao(String pingjunyouhao) {
            this.pingjunyouhao = pingjunyouhao;
        }

        public String getCarName() {
            return carName;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        public String getYoufei() {
            return youfei;
        }

        public void setYoufei(String youfei) {
            this.youfei = youfei;
        }

        public String getJiancefei() {
            return jiancefei;
        }

        public void setJiancefei(String jiancefei) {
            this.jiancefei = jiancefei;
        }

        public String getBaoxianfei() {
            return baoxianfei;
        }

        public void setBaoxianfei(String baoxianfei) {
            this.baoxianfei = baoxianfei;
        }

        public String getXiulifei() {
            return xiulifei;
        }

        public void setXiulifei(String xiulifei) {
            this.xiulifei = xiulifei;
        }

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getQitafeiyong() {
            return qitafeiyong;
        }

        public void setQitafeiyong(String qitafeiyong) {
            this.qitafeiyong = qitafeiyong;
        }
    }
}
