// Stand-in for the Google Mobile Ads banner view (com.google.android.gms.ads.AdView): an empty layout
// that can sit in layouts and takes loadAd, so the app runs without the ad service. It shows no ad,
// so with wrap_content it takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing, whereas the real AdView fetches a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
