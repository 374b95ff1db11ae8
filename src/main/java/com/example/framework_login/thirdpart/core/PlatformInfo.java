package com.example.framework_login.thirdpart.core;

/** What a third-party sign-in gives: the user's id on that platform and an access token. */
public class PlatformInfo {
    public String platformId;
    public String token;
}
