// Stand-in for the TopOn (AnyThink) SDK's native-ad loader: makeAdRequest() loads one NativeAd and
// calls the listener (onNativeAdLoaded / onNativeAdLoadFail) on the main thread; getNativeAd() hands
// the loaded ad out once (null when none is loaded). The fill follows adstub.AdFill.
package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

import adstub.AdFill;

public class ATNative {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATNativeNetworkListener listener;
    private NativeAd nativeAd;
    private boolean loading;

    public ATNative(String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdListener(ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    /** A request while one is under way is joined to it. */
    public void makeAdRequest() {
        if (loading) {
            return;
        }
        loading = true;
        AdFill.load(handler, () -> {
            loading = false;
            nativeAd = new NativeAd(placementId);
            if (listener != null) {
                listener.onNativeAdLoaded();
            }
        }, () -> {
            loading = false;
            if (listener != null) {
                listener.onNativeAdLoadFail(new AdError("4001", "no fill for native " + placementId));
            }
        });
    }

    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }
}
