/*
 * Empty marker type with no fields or methods, so only its class carries meaning.
 */
package com.norvovel.cavsmart.bean.event;

public class AddCustomerServerEvent {
}
