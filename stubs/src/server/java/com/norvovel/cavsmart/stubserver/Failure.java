/*
 * Carries a handler's refusal message up to the router.
 */
package com.norvovel.cavsmart.stubserver;

/**
 * Thrown by a handler to refuse a call; the router turns it into the failure envelope of the
 * route's host, with this message.
 */
final class Failure extends RuntimeException {

    private static final long serialVersionUID = 1L;

    Failure(String message) {
        super(message);
    }
}
