/*
 * Outcome of a confirm-code request; on failure length is 0 and response null.
 */
package com.example.framework_login.model;

public class ConfirmCodeModel {
    public boolean mRequestResult;
    public int mConfirmCodeLength;
    public ConfirmCodeRsp mResponse;
}
