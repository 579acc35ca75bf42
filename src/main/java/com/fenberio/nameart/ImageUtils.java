/*
 * Static, stateless helpers for choosing a decode sample size, scaling a bitmap to fit a box, and
 * converting dp to pixels.
 */
package com.fenberio.nameart;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Bitmap sizing and unit helpers.
 */
public class ImageUtils {

    /**
     * The largest power-of-two sample size that still leaves the longer side at least maxDim.
     * Unknown sizes (0) or no limit give 1.
     */
    public static int getClosestResampleSize(int width, int height, int maxDim) {
        int longest = Math.max(width, height);
        int sampleSize = 1;
        if (maxDim > 0) {
            // Example: 4000 x 3000 with maxDim 1000: 4000/2 and 4000/4 are at least 1000, 4000/8
            // is not, so the result is 4.
            while (longest / (sampleSize * 2) >= maxDim) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    /**
     * Scales the bitmap up or down so that it fits inside maxWidth x maxHeight, keeping its aspect.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        // The smaller ratio bounds both sides. Example: 2000 x 1000 into 500 x 500 gives 0.25, so
        // 500 x 250.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        // Each side is at least 1 px because createScaledBitmap rejects a zero size.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
