package com.example.framework_login.net;

import com.google.gson.annotations.SerializedName;

/** The app server's reply envelope: a result code (200 is success), a message and the data. */
public class ResponseData<T> {
    public static final int CODE_SUCCESS = 200;

    @SerializedName("result_code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public T data;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
