// Stand-in for the Facebook sign-in SDK, which can't be reached here: signing in answers at once
// with this device's Facebook id (made once and kept, so it is the same each time) and a new token.
package com.example.framework_login.thirdpart.facebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.example.framework_login.thirdpart.core.PlatformInfo;

import java.util.UUID;

public final class FacebookSignIn {
    public interface Callback {
        void onSuccess(PlatformInfo info);
    }

    private FacebookSignIn() {
    }

    public static void signIn(Context context, Callback callback) {
        SharedPreferences account = context.getSharedPreferences("facebook_stub", Context.MODE_PRIVATE);
        String id = account.getString("id", null);
        if (id == null) {
            id = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
            account.edit().putString("id", id).apply();
        }
        PlatformInfo info = new PlatformInfo();
        info.platformId = id;
        info.token = UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(info));
    }
}
