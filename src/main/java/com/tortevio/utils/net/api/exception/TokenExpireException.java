/*
 * Unchecked exception that only carries a message up to RuntimeException.
 */
package com.tortevio.utils.net.api.exception;

public class TokenExpireException extends RuntimeException{
    public TokenExpireException(String message) {
        super(message);
    }
}
