/*
 * Carries one nested MedalNumberBean that holds eleven int counters, each with its own getter and
 * setter and no logic between them. The outer class extends BaseResponse and adds only the
 * medalNumber reference. That reference stays null until setMedalNumber is called, so code reading
 * counts through getMedalNumber() must handle a null result.
 */
package com.norvovel.cavsmart.bean;

/**
 * 描述：荣誉殿堂的图标
 */
public class HonorWallBean extends BaseResponse {
    /**
     * Null by default, and nothing in this class creates a MedalNumberBean, so it is non-null only
     * after setMedalNumber has run.
     */
    private MedalNumberBean medalNumber;

    public MedalNumberBean getMedalNumber() {
        return medalNumber;
    }

    public void setMedalNumber(MedalNumberBean medalNumber) {
        this.medalNumber = medalNumber;
    }

    /**
     * The eleven counts are independent, and each defaults to 0 when never set, so a count that
     * was never supplied cannot be told apart from a real zero.
     */
    public static class MedalNumberBean {
        private int duoduoyishan;
        private int yuanyuanbuduan;
        private int yejingyuqin;
        private int yeyijiri;
        private int guanchuanqianhou;
        private int shiwujuxi;
        private int tiantianxiangshang;
        private int chizhiyiheng;
        private int yongpangaofeng;
        private int hongyanchuanshu;
        private int jingjingyeye;

        /**
         * These accessors read and write the field directly with no range check, so negative
         * values are stored and returned as given.
         */
        public int getDuoduoyishan() {
            return duoduoyishan;
        }

        public void setDuoduoyishan(int duoduoyishan) {
            this.duoduoyishan = duoduoyishan;
        }

        public int getYuanyuanbuduan() {
            return yuanyuanbuduan;
        }

        public void setYuanyuanbuduan(int yuanyuanbuduan) {
            this.yuanyuanbuduan = yuanyuanbuduan;
        }

        public int getYejingyuqin() {
            return yejingyuqin;
        }

        public void setYejingyuqin(int yejingyuqin) {
            this.yejingyuqin = yejingyuqin;
        }

        public int getYeyijiri() {
            return yeyijiri;
        }

        public void setYeyijiri(int yeyijiri) {
            this.yeyijiri = yeyijiri;
        }

        public int getGuanchuanqianhou() {
            return guanchuanqianhou;
        }

        public void setGuanchuanqianhou(int guanchuanqianhou) {
            this.guanchuanqianhou = guanchuanqianhou;
        }

        public int getShiwujuxi() {
            return shiwujuxi;
        }

        public void setShiwujuxi(int shiwujuxi) {
            this.shiwujuxi = shiwujuxi;
        }

        public int getTiantianxiangshang() {
            return tiantianxiangshang;
        }

        public void setTiantianxiangshang(int tiantianxiangshang) {
            this.tiantianxiangshang = tiantianxiangshang;
        }

        public int getChizhiyiheng() {
            return chizhiyiheng;
        }

        public void setChizhiyiheng(int chizhiyiheng) {
            this.chizhiyiheng = chizhiyiheng;
        }

        public int getYongpangaofeng() {
            return yongpangaofeng;
        }

        public void setYongpangaofeng(int yongpangaofeng) {
            this.yongpangaofeng = yongpangaofeng;
        }

        public int getHongyanchuanshu() {
            return hongyanchuanshu;
        }

        public void setHongyanchuanshu(int hongyanchuanshu) {
            this.hongyanchuanshu = hongyanchuanshu;
        }

        public int getJingjingyeye() {
            return jingjingyeye;
        }

        public void setJingjingyeye(int jingjingyeye) {
            this.jingjingyeye = jingjingyeye;
        }
    }
}
