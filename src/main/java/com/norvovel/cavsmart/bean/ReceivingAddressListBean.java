/*
 * Parses the address list straight into ReceivListBean.DataBean, so address and order screens
 * share one element type and need no conversion.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of the receiving address list. The elements are the receiving addresses (id, name,
 * mobile, address) that the order screens read back as ReceivListBean.DataBean.
 */
public class ReceivingAddressListBean extends BaseResponse {
    private List<ReceivListBean.DataBean> data;

    public List<ReceivListBean.DataBean> getData() {
        return data;
    }
}
