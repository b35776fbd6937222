package com.norvovel.cavsmart.stubserver;

/**
 * Merchant account and payment calls. So far only the Alipay state that the log-in screen polls
 * after a payment; it answers unpaid until a test calls StubServer.setAliPaid(true).
 */
final class AccountArea {

    private final Store store;

    AccountArea(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.session("/upframe/api/businessAccount/pay/getPayindexAliState", this::aliPayState);
    }

    /** pay_order_no: the order the app paid; success only when the payment is known as paid. */
    private Reply aliPayState(Call call) {
        String order = call.text("pay_order_no");
        if (!store.aliPaid) {
            throw new Failure("订单未支付");
        }
        return Reply.ok("支付成功").put("pay_order_no", order);
    }
}
