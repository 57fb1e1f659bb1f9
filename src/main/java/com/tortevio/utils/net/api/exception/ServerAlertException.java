/*
 * Unchecked exception that only carries a message up to RuntimeException.
 */
package com.tortevio.utils.net.api.exception;

public class ServerAlertException extends RuntimeException{
    public ServerAlertException(String message) {
        super(message);
    }
}
