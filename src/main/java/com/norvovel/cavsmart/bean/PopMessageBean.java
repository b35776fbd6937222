/*
 * Declares no members, so it carries only what BaseResponse defines.
 */
package com.norvovel.cavsmart.bean;

public class PopMessageBean extends BaseResponse {
}
