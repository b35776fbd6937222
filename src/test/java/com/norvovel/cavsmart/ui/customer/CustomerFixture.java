/*
 * Helper steps that create and look up customers through the app's own CustomerSubscribe calls, so
 * tests start from server state rather than from filled-in forms. addCustomer only checks that the
 * add response is non-null, then gets the new id by calling find on the name. That makes a name's
 * uniqueness on the caller's first list page a precondition of every test that uses it.
 */
package com.norvovel.cavsmart.ui.customer;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CustomerListBean;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;

/**
 * Customer steps of the customer tests, through the app's own CustomerSubscribe calls; the shared
 * steps are in {@link com.norvovel.cavsmart.testing.Fixture}.
 */
final class CustomerFixture {

    private CustomerFixture() {
    }

    /** Adds a customer through CustomerSubscribe.addCustomer (type 1, the given state) and returns its id. */
    static String addCustomer(String name, String tel, String stateId) {
        // Type and ly_id are always 1 and the contract date is fixed; customer_add is 示例路 plus the
        // name, so 关羽 gets 示例路关羽, which the flow test expects to see in customerName.
        BaseResponse ok = call(CustomerSubscribe::addCustomer, map("customer_name", name, "customer_tel", tel,
                "customer_type_id", "1", "customer_state_id", stateId, "ly_id", "1", "customer_add", "示例路" + name,
                "contract_date_str", "2024-01-01"));
        assertNotNull(ok);
        return find(name).getCustomer_id();
    }

    /** The caller's (non-public) customer of that name, found with selCustomerList. */
    static CustomerListBean.CustomerDraftList find(String name) {
        // Searches only the first page of ten rows, with an empty state filter; a customer beyond
        // those ten is not found.
        CustomerListBean list = call(CustomerSubscribe::selCustomerList,
                map("start", "0", "pageSize", "10", "searchStr", name, "customer_state_id", ""));
        for (CustomerListBean.CustomerDraftList c : list.getCustomerList()) {
            if (name.equals(c.getCustomer_name())) {
                return c;
            }
        }
        // fail always throws an AssertionError, so the null return below is never reached.
        fail("no customer " + name + " in the caller's list");
        return null;
    }

    /** Opens the public sea (rule of days) through setPublicCustomerRule. */
    static void openSea(int days) {
        call(CustomerSubscribe::setPublicCustomerRule, map("public_custmoer_days", String.valueOf(days)));
    }
}
