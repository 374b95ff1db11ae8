package com.example.framework_login.net;

/** A failed app-server call: the server's result code (or the HTTP status) and its message. */
public class APIError extends RuntimeException {
    private final int code;
    private final String errorMessage;

    public APIError(int code, String errorMessage) {
        super(code + " " + errorMessage);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    /** The error of a reply that is not a success. */
    public static APIError responseError(ResponseData<?> response) {
        return new APIError(response.code, response.message);
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
