/*
 * Gson-mapped confirm-code response with the expected code length and an interval_time value. Each
 * one stays 0, the int default, when its key is absent from the JSON.
 */
package com.example.framework_login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfirmCodeRsp implements Serializable {

    @SerializedName("auth_code_len")
    public int auth_code_len;
    @SerializedName("interval_time")
    public int interval_time;

    @Override
    public String toString() {
        // Prints under the label LoginRsp rather than the class name.
        return "LoginRsp{" +
                "auth_code_len=" + auth_code_len +
                ", interval_time=" + interval_time +
                '}';
    }
}
