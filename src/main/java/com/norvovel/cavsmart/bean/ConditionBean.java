/*
 * Returns provinces and cities in one flat list, not nested. The two levels are recovered from the
 * fields: entries with arealevel "1" are provinces, and a province's cities are the entries whose
 * parentId equals its areaId. show() gives areaName as the picker text.
 */
package com.norvovel.cavsmart.bean;

import com.norvovel.cavsmart.interfaces.OnnShowListener;

import java.util.List;

/**
 * Reply of linkageAddress/selectByCondition: provinces and cities.
 */
public class ConditionBean extends BaseResponse {
    private List<LinkageAddressListBean> linkageAddressList;

    public List<LinkageAddressListBean> getLinkageAddressList() {
        return linkageAddressList;
    }

    /**
     * arealevel "1" is a province; a city's parentId is its province's areaId.
     */
    public static class LinkageAddressListBean implements OnnShowListener {
        /**
         * All four values are text, so a test such as arealevel against "1" needs string equality,
         * not ==.
         */
        private String areaId;
        private String areaName;
        private String arealevel;
        private String parentId;

        @Override
        public String show() {
            return areaName;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getArealevel() {
            return arealevel;
        }

        public String getParentId() {
            return parentId;
        }
    }
}
