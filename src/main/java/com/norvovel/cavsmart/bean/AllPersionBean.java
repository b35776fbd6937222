package com.norvovel.cavsmart.bean;

/**
 * Reply of selectAllPostPerson.
 */
public class AllPersionBean extends BaseResponse {
}
