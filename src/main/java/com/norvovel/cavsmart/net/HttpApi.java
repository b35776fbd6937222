/*
 * Empty interface with no methods, so it imposes no behaviour.
 */
package com.norvovel.cavsmart.net;

public interface HttpApi {
}
