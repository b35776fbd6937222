/*
 * Carries no data; the empty constructor means only the type signals.
 */
package com.norvovel.cavsmart.bean.event;

/**
 * 更新客户列表
 *
 */

public class UpdateCustomerEvent {

    public UpdateCustomerEvent( ) {
    }

}
