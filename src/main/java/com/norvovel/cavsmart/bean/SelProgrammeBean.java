/*
 * Declares no members of its own, so it carries only what BaseResponse defines.
 */
package com.norvovel.cavsmart.bean;

public class SelProgrammeBean extends BaseResponse {

}
