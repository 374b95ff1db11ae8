package com.example.framework_login.net;

import retrofit2.Response;

/** The answer of an app-server call, on the main thread: the reply's data on success, else the error. */
public abstract class APICallback<T> {
    public abstract void failure(APIError err);

    public abstract void success(T data, Response<ResponseData<T>> response);
}
