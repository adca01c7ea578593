// Stand-in for the Moku task SDK's MokuException (offer-wall SDK, not served).
package com.fendasz.moku.planet.exception;

public class MokuException extends Exception {
    public MokuException(String message) {
        super(message);
    }
}
