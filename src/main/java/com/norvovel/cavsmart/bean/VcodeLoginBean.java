/*
 * Declares no members of its own, so it behaves exactly as PhoneLoginBean.
 */
package com.norvovel.cavsmart.bean;

public class VcodeLoginBean extends PhoneLoginBean {
}
