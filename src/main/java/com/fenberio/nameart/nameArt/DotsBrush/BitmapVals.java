/*
 * Turns a style button's tag into a New_touchview style number.
 */
package com.fenberio.nameart.nameArt.DotsBrush;

import android.view.View;

/**
 * Maps a tapped brush-style view to a New_touchview style by its android:tag: "0" circle,
 * "1" square, "2" star, "3" ring, "4" heart. A view with no number tag gives the circle.
 */
public class BitmapVals {

    public static int getBrushStyle(View view) {
        try {
            // Surrounding spaces are trimmed; any other number that parses, for example 7, is
            // returned as it is.
            return Integer.parseInt(String.valueOf(view.getTag()).trim());
        } catch (NumberFormatException e) {
            return New_touchview.CIRCLE;
        }
    }
}
