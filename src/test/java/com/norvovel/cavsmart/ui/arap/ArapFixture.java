/*
 * Builds receivable/payable records for the arap tests and reads them back through the app's own
 * network calls. record first adds a customer through FinanceFixture. It then saves a record with
 * one turnover line, one receivable line and empty commission and labour lists, and lists the
 * records to find the new id. list reads the first page of ten records for a keyword.
 */
package com.norvovel.cavsmart.ui.arap;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;

import com.norvovel.cavsmart.bean.ArapListBean;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.ui.cashbill.FinanceFixture;

import java.util.List;

/** Receivable/payable records made and read through the app's own AccountSubscribe calls. */
final class ArapFixture {

    private ArapFixture() {
    }

    /**
     * A record for a new customer with one turnover line and one receivable line (as
     * saveReceivablePayable takes them from the add screen); returns its id.
     */
    static String record(String customer, String tel, String turnover, String received) {
        String customerId = FinanceFixture.addCustomer(customer, tel);
        // The amounts are pasted into the JSON text without escaping, so callers must pass plain
        // number strings such as "8000".
        call(AccountSubscribe::saveReceivablePayable, map("customerId", customerId, "turnover", turnover,
                "turnoverListJson", "[{\"turnoverAmount\":\"" + turnover + "\",\"signingSystem\":\"智能家居\",\"signingDateStr\":\"2024-03-01\"}]",
                "receivablesListJson", "[{\"receivablesMoney\":\"" + received + "\",\"receivablesTimeStr\":\"2024-03-02 10:00\",\"receivablesMethod\":\"转账\"}]",
                "payableCommissionListJson", "[]", "referralCommissionListJson", "[]", "laborCostListJson", "[]",
                "remarks", customer + "的单子"));
        // The id comes from row 0 of the list, so this relies on the newest record being listed
        // first, as ArapListTest checks.
        return list("").get(0).getReceivablePayableId();
    }

    static List<ArapListBean.DataBean> list(String keyword) {
        // Only the first page of ten is read, so a test with more records would not see the rest.
        return call(AccountSubscribe::receivablePayableList,
                map("start", "0", "pageSize", "10", "nonzero", "N", "keyword", keyword)).getData();
    }
}
