/*
 * Keeps one interstitial ad in shared static state; each LoadADInterstitial call replaces that
 * object with a new ad for the given placement and starts loading it.
 */
package com.dorvivo.realrazor;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

public class FB_ADS_Load_Update_Webservice {

    public static boolean isFBI = true;

    public static InterstitialAd fbInterstitialAdObj;

    public static void LoadADInterstitial(Context context, String placementId) {
        fbInterstitialAdObj = new InterstitialAd(context, placementId);
        fbInterstitialAdObj.loadAd();
    }
}
