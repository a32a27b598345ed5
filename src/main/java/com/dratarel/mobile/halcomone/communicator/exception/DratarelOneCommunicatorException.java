/*
 * Unchecked exception that pairs a message with a numeric code from ApplicationStatusCodes, which
 * getApplicationStatusCode returns unchanged. The code stays null only when a caller passes null.
 */
package com.dratarel.mobile.halcomone.communicator.exception;

public class DratarelOneCommunicatorException extends RuntimeException {

    private final Integer applicationStatusCode;
    public DratarelOneCommunicatorException(Integer applicationStatusCode) {
        super();
        this.applicationStatusCode = applicationStatusCode;
    }

    public DratarelOneCommunicatorException(String message, Integer applicationStatusCode) {
        super(message);
        this.applicationStatusCode = applicationStatusCode;
    }

    public Integer getApplicationStatusCode() {
        return applicationStatusCode;
    }
}
