// Stand-in for the Google Mobile Ads request (com.google.android.gms.ads.AdRequest): holds nothing,
// so the app runs without the ad service.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            // The device id is ignored, unlike Google's builder.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
