package com.norvovel.cavsmart.bean;

/**
 * Reply of the external announcement detail.
 */
public class AnnoucementOutInfoBean extends NewResponse {
}
