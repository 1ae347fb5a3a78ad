// Stand-in for the ad SDK's splash ad: no ad network is reached; a non-empty placement id shows one
// plain placeholder ad (a solid colour with the word AD), an empty one gets onNoAdError.
package com.anythink.splashad.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATSplashAd {

    private final ViewGroup container;
    private TextView ad;

    /**
     * Everything happens inside the constructor: the ad is added and onAdLoaded and onAdShow fire
     * at once, unlike the SDK, which loads over the network before any callback, and onAdTick is
     * never called.
     */
    public ATSplashAd(Context context, ViewGroup container, String placementId, ATSplashAdListener listener) {
        this.container = container;
        if (placementId == null || placementId.isEmpty()) {
            listener.onNoAdError(new AdError());
            return;
        }
        ad = new TextView(context);
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(40, 90, 160));
        ad.setOnClickListener(view -> {
            listener.onAdClick(new ATAdInfo());
            listener.onAdDismiss(new ATAdInfo());
        });
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdLoaded();
        listener.onAdShow(new ATAdInfo());
    }

    public void onDestory() {
        container.removeView(ad);
    }
}
