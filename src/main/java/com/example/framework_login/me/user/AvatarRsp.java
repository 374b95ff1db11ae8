/*
 * Gson-mapped response holding one avatar path from the JSON key "path". It prints as
 * AvatarResponse{path=...}.
 */
package com.example.framework_login.me.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AvatarRsp implements Serializable {
    @SerializedName("path")
    public String path;

    @Override
    public String toString() {
        return "AvatarResponse{" +
                "path=" + path +
                '}';
    }
}
