// Stand-in written for this project in place of the com.xiaopo.flying.sticker library, which no
// registry here serves: the base of the stickers that StickerView holds. Own code, written from
// the app's calls.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * A sticker draws itself in its own box (0, 0, getWidth(), getHeight()); its matrix places that
 * box in the StickerView.
 */
public abstract class Sticker {

    /**
     * This is package-private and only StickerView moves it, whereas the library's Sticker exposes
     * it through getMatrix and setMatrix.
     */
    final Matrix matrix = new Matrix();
    boolean placed;
    String tag = "";
    int width;
    int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public abstract void draw(Canvas canvas);

    /**
     * The sticker's box as it sits in the view.
     */
    RectF getMappedBound() {
        RectF bound = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(bound);
        return bound;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
