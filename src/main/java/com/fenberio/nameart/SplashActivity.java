/*
 * Stores the screen size in Constants for other screens, then starts loading an interstitial ad
 * into static fields for later use. It then opens HomeScreenActivity and finishes at once, so this
 * screen shows no content of its own.
 */
package com.fenberio.nameart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends Activity {
    public static InterstitialAd interstitial;
    public static AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Other screens read these, such as OfflineAdapter for its tile size.
        Constants.widthPixels = displayMetrics.widthPixels;
        Constants.heightPixels = displayMetrics.heightPixels;
        adRequest = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial));
        interstitial.loadAd(adRequest);
        startActivity(new Intent(this, HomeScreenActivity.class));
        // finish takes the splash off the back stack, so pressing back from home does not return
        // here.
        finish();
    }
}
