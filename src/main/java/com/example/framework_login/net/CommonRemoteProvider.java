package com.example.framework_login.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.framework_login.account.AccountManager;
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
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The app-server client of the account side (Retrofit on ServerConfig's base URL). Callbacks come
 * on the main thread; the Observables do their request on the io scheduler.
 */
public final class CommonRemoteProvider {
    interface Api {
        @GET("reward/newuser")
        Call<ResponseBody> getNewUserReward(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

        @PUT
        Call<ResponseBody> upload(@Url String url, @Body RequestBody body);
    }

    private static Api api;

    private CommonRemoteProvider() {
    }

    static synchronized Api api() {
        if (api == null) {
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
        return Observable.fromCallable(AccountManager::getToken);
    }

    /** The new-user reward offer for this device and account. */
    public static Observable<ResponseData<NewUserRewardRsp>> getNewUserReward() {
        return Observable.fromCallable(() -> {
            Response<ResponseBody> response = api().getNewUserReward(headers(), params()).execute();
            Type type = TypeToken.getParameterized(ResponseData.class, NewUserRewardRsp.class).getType();
            return CommonRemoteProvider.<ResponseData<NewUserRewardRsp>>parse(response, type);
        }).subscribeOn(Schedulers.io());
    }

    /** Uploads an image file with PUT to a pre-signed URL. */
    public static void uploadImgFile(String url, File file, Callback<ResponseBody> callback) {
        api().upload(url, RequestBody.create(MediaType.parse("image/jpeg"), file)).enqueue(callback);
    }

    static Map<String, String> headers() {
        Context context = AppContextHolder.getContext();
        Map<String, String> headers = new HashMap<>();
        headers.put("app_id", AppDist.getAppId(context));
        headers.put("device_id", DeviceHelper.getDeviceId(context));
        headers.put("identity_id", AccountManager.getToken());
        headers.put("user_id", AccountManager.getUserId());
        return headers;
    }

    static Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("country", OkHttpManager.getEncodeCountryCode(AppContextHolder.getContext()));
        params.put("lang", Locale.getDefault().getLanguage());
        return params;
    }

    static <T> T parse(Response<ResponseBody> response, Type type) throws IOException {
        if (!response.isSuccessful() || response.body() == null) {
            throw new APIError(response.code(), response.message());
        }
        try (ResponseBody body = response.body()) {
            return new Gson().fromJson(body.string(), type);
        }
    }
}
