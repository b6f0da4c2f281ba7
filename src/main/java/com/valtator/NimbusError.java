/*
 * Checked exception that carries an ErrorType, so listeners can tell no-bid, network, server and
 * controller failures apart.
 */
package com.valtator;

public class NimbusError extends Exception {
    public final ErrorType errorType;

    public NimbusError(ErrorType errorType, String message, Throwable cause) {
        super(message, cause);
        this.errorType = errorType;
    }

    public enum ErrorType {
        NO_BID,
        NETWORK_ERROR,
        SERVER_ERROR,
        CONTROLLER_ERROR
    }
}
