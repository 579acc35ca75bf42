// Stand-in for the Google Mobile Ads interstitial (com.google.android.gms.ads.InterstitialAd):
// it serves no ad, so isLoaded() answers false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        // This is always false; the real one turns true after loading.
        return false;
    }

    public void show() {
    }
}
