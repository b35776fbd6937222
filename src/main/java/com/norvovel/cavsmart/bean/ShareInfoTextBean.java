package com.norvovel.cavsmart.bean;

/**
 * Reply of selectSharedinfoTextList.
 */
public class ShareInfoTextBean extends BaseResponse {
}
