package com.telvolor.common.grant;

/** The answer to a permission request: granted, refused (ask again), or refused for good. */
public enum PermissionStatus {
    AGREE,
    REFUSE,
    FORBID
}
