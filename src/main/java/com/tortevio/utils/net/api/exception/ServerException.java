/*
 * Unchecked exception that only carries a message up to RuntimeException.
 */
package com.tortevio.utils.net.api.exception;

public class ServerException extends RuntimeException{
    public ServerException(String message) {
        super(message);
    }
}
