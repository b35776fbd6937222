package com.norvovel.cavsmart.bean.event;

/**
 * Asks the punch screen to drop the photo it holds.
 */
public class DeletePicEvent {
}
