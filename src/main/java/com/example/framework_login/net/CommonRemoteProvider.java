/*
 * Wraps the account server's endpoints. Each public call builds the shared headers (app id, device
 * id, account token, user id), runs the Retrofit call, parses the raw body with Gson into a
 * ResponseData envelope and hands either its data or an APIError to the caller. Callback-style
 * calls go through enqueue; the new-user reward instead returns an Observable that runs a blocking
 * execute when subscribed. The Api instance is built once, lazily, taking OkHttpManager's client
 * as it is at that first call, so a later OkHttpManager.init doesn't reach it.
 */
package com.example.framework_login.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.framework_login.account.AccountManager;
import com.example.framework_login.model.ConfirmCodeRsp;
import com.example.framework_login.model.UserInfo;
import com.example.framework_login.reward.newuser.NewUserRewardRsp;
import com.example.framework_login.utils.AppDist;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ushareit.core.utils.device.DeviceHelper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import appcontext.AppContextHolder;
import config.ServerConfig;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The app-server client of the account side (Retrofit on ServerConfig's base URL). Callbacks come
 * on the main thread; the Observables do their request on the io scheduler.
 */
public final class CommonRemoteProvider {
    /**
     * Every endpoint returns the raw ResponseBody; typing happens in parse with a type built at
     * each call site, so one Gson pass handles any ResponseData<T>.
     */
    interface Api {
        @GET("reward/newuser")
        Call<ResponseBody> getNewUserReward(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

        @PUT
        Call<ResponseBody> upload(@Url String url, @Body RequestBody body);

        @FormUrlEncoded
        @POST("account/code")
        Call<ResponseBody> getConfirmCode(@HeaderMap Map<String, String> headers,
                @Field("country_tele_code") String countryTeleCode, @Field("phone_code") String phoneNum);

        @FormUrlEncoded
        @POST("account/login/phone")
        Call<ResponseBody> login(@HeaderMap Map<String, String> headers, @Field("country_tele_code") String countryTeleCode,
                @Field("phone_code") String phoneNum, @Field("auth_code") String confirmCode);

        @FormUrlEncoded
        @POST("account/login/facebook")
        Call<ResponseBody> facebookSign(@HeaderMap Map<String, String> headers, @Field("platform_id") String platformId,
                @Field("thirdparty_id") String thirdPartyId, @Field("token") String token);

        @FormUrlEncoded
        @POST("account/login/google")
        Call<ResponseBody> googleSign(@HeaderMap Map<String, String> headers, @Field("token") String token);
    }

    /**
     * Guarded by the class lock in api() and reused for the life of the process.
     */
    private static Api api;

    private CommonRemoteProvider() {
    }

    static synchronized Api api() {
        if (api == null) {
            // The callback executor posts every enqueue callback to the main looper, which is why
            // Callback and APICallback methods run on the main thread; the execute() path in
            // getNewUserReward doesn't go through it.
            Handler main = new Handler(Looper.getMainLooper());
            api = new Retrofit.Builder()
                    .baseUrl(ServerConfig.getBaseUrl())
                    .client(OkHttpManager.getClient())
                    .callbackExecutor(main::post)
                    .build()
                    .create(Api.class);
        }
        return api;
    }

    /** The signed-in account's token ("" when signed out), which the account calls send. */
    public static Observable<String> getToken() {
        // fromCallable defers the read until subscription, so each subscriber gets the token
        // current at that moment; no scheduler is set, so it runs on the subscribing thread.
        return Observable.fromCallable(AccountManager::getToken);
    }

    /** The new-user reward offer for this device and account. */
    public static Observable<ResponseData<NewUserRewardRsp>> getNewUserReward() {
        return Observable.fromCallable(() -> {
            // execute() blocks, hence the io scheduler. An HTTP error or missing body reaches the
            // subscriber as an APIError through onError; unlike enqueue, a parsed reply whose
            // result code isn't 200 is still emitted as a value, so subscribers check isSuccess
            // themselves.
            Response<ResponseBody> response = api().getNewUserReward(headers(), params()).execute();
            // getParameterized builds ResponseData<NewUserRewardRsp> at runtime, so Gson fills
            // data as a NewUserRewardRsp rather than a generic map.
            Type type = TypeToken.getParameterized(ResponseData.class, NewUserRewardRsp.class).getType();
            return CommonRemoteProvider.<ResponseData<NewUserRewardRsp>>parse(response, type);
        }).subscribeOn(Schedulers.io());
    }

    /** Uploads an image file with PUT to a pre-signed URL. */
    public static void uploadImgFile(String url, File file, Callback<ResponseBody> callback) {
        // The file goes as the raw request body with content type image/jpeg. Because the URL is
        // passed with @Url as an absolute address, the base URL isn't applied; the callback gets
        // the unparsed reply on the main thread.
        api().upload(url, RequestBody.create(MediaType.parse("image/jpeg"), file)).enqueue(callback);
    }

    /** Sends an SMS code to the number. */
    public static void getConfirmCode(String countryTeleCode, String phoneNum, APICallback<ConfirmCodeRsp> callback) {
        enqueue(api().getConfirmCode(headers(), countryTeleCode, phoneNum), ConfirmCodeRsp.class, callback);
    }

    /** Signs in with the number and the SMS code it got. */
    public static void login(String countryTeleCode, String phoneNum, String confirmCode, APICallback<UserInfo> callback) {
        enqueue(api().login(headers(), countryTeleCode, phoneNum, confirmCode), UserInfo.class, callback);
    }

    /**
     * Signs in with a Facebook identity; the three values go as the form fields platform_id,
     * thirdparty_id and token.
     */
    public static void facebookSign(String platformId, String thirdPartyId, String token, APICallback<UserInfo> callback) {
        enqueue(api().facebookSign(headers(), platformId, thirdPartyId, token), UserInfo.class, callback);
    }

    /**
     * Signs in with a Google token, sent as the token form field.
     */
    public static void googleSign(String token, APICallback<UserInfo> callback) {
        enqueue(api().googleSign(headers(), token), UserInfo.class, callback);
    }

    /** Runs the call; a reply whose result code isn't 200 fails with that code and message. */
    static <T> void enqueue(Call<ResponseBody> call, Class<T> dataClass, APICallback<T> callback) {
        // Results sort into three failure kinds: an HTTP error or missing body gives an APIError
        // with the HTTP status; an I/O or Gson error gives code -1 with the exception's message; a
        // parsed envelope whose result_code isn't 200 gives the server's code and message.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseData<T> data;
                try {
                    data = parse(response, TypeToken.getParameterized(ResponseData.class, dataClass).getType());
                } catch (APIError e) {
                    callback.failure(e);
                    return;
                } catch (IOException | RuntimeException e) {
                    // String.valueOf turns a null message into the text "null", so the error never
                    // carries a null message.
                    callback.failure(new APIError(-1, String.valueOf(e.getMessage())));
                    return;
                }
                if (data.isSuccess()) {
                    // The success callback gets a Response rebuilt around the parsed envelope and
                    // the original raw response, so callers can still read the HTTP status and
                    // headers.
                    callback.success(data.data, Response.success(data, response.raw()));
                } else {
                    callback.failure(APIError.responseError(data));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures and cancellations have no HTTP status, so they share -1 with
                // parse errors.
                callback.failure(new APIError(-1, String.valueOf(t.getMessage())));
            }
        });
    }

    /**
     * Built fresh for each request, so the token and user id reflect the account at call time,
     * such as right after a sign-in.
     */
    static Map<String, String> headers() {
        Context context = AppContextHolder.getContext();
        Map<String, String> headers = new HashMap<>();
        headers.put("app_id", AppDist.getAppId(context));
        headers.put("device_id", DeviceHelper.getDeviceId(context));
        headers.put("identity_id", AccountManager.getToken());
        headers.put("user_id", AccountManager.getUserId());
        return headers;
    }

    /**
     * Query parameters of the reward request: the encoded country code and the default locale's
     * language, e.g. "en" for an English locale.
     */
    static Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("country", OkHttpManager.getEncodeCountryCode(AppContextHolder.getContext()));
        params.put("lang", Locale.getDefault().getLanguage());
        return params;
    }

    static <T> T parse(Response<ResponseBody> response, Type type) throws IOException {
        // A non-2xx status or empty body throws an APIError with the HTTP code and reason phrase,
        // e.g. 404 and "Not Found".
        if (!response.isSuccessful() || response.body() == null) {
            throw new APIError(response.code(), response.message());
        }
        // try-with-resources closes the body once string() has read it, which releases the
        // connection.
        try (ResponseBody body = response.body()) {
            return new Gson().fromJson(body.string(), type);
        }
    }
}
