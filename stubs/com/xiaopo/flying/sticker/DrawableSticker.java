// Stand-in written for this project in place of the com.xiaopo.flying.sticker library, which no
// registry here serves: a sticker that shows a picture. Own code, written from the app's calls.
package com.xiaopo.flying.sticker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {

    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        width = Math.max(1, drawable.getIntrinsicWidth());
        height = Math.max(1, drawable.getIntrinsicHeight());
        drawable.setBounds(0, 0, width, height);
    }

    /**
     * The bitmap is shown at its own pixel size.
     */
    public DrawableSticker(Bitmap bitmap) {
        drawable = new BitmapDrawable((Resources) null, bitmap);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        drawable.setBounds(0, 0, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws only in the sticker's own box, because StickerView applies the matrix, whereas the
        // library's DrawableSticker concatenates its matrix itself.
        drawable.draw(canvas);
    }
}
