/*
 * Carries no data; the no-argument constructor does nothing, so only the type signals.
 */
package com.norvovel.cavsmart.bean.event;

/**
 * 发票更新(发票更新)
 *
 */

public class InvoiceUpdataEvent {

    public InvoiceUpdataEvent() {

    }
}
