/*
 * Phone login outcome; mUserInfo is null whenever mRequestResult is false.
 */
package com.example.framework_login.model;

public class LoginModel {
    public boolean mRequestResult;
    public UserInfo mUserInfo;
}
