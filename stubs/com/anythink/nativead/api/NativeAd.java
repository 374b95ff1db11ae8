// Stand-in for the TopOn (AnyThink) SDK's loaded native ad: a title and the placeholder creative
// for the app to place in its own layout.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

import adstub.AdCreative;

public class NativeAd {
    private final String placementId;

    NativeAd(String placementId) {
        this.placementId = placementId;
    }

    public String getTitle() {
        return "Sponsored";
    }

    public View createCreativeView(Context context) {
        View view = AdCreative.view(context);
        view.setContentDescription("Ad " + placementId);
        return view;
    }
}
