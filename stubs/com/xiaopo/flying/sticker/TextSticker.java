// Stand-in written for this project in place of the com.xiaopo.flying.sticker library, which no
// registry here serves: a sticker that shows text over a background drawable. Own code, written
// from the app's calls.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * The drawable's size is the box the text may fill; resizeText picks the largest text size, up to
 * the maximum, at which the wrapped text fits in it, and the sticker then shrinks to its text.
 */
public class TextSticker extends Sticker {

    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final float scaledDensity;
    private Drawable drawable;
    private int boxWidth;
    private int boxHeight;
    private int padding;
    private String text = "";
    private int textColor = Color.BLACK;
    private int alpha = 255;
    private float maxTextSize;
    private float minTextSize;
    private StaticLayout layout;
    private int colorMark;
    private int lang;
    private String type = "";

    public TextSticker(Context context) {
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        float density = context.getResources().getDisplayMetrics().density;
        boxWidth = width = (int) (300 * density);
        boxHeight = height = (int) (150 * density);
        padding = (int) (8 * density);
        maxTextSize = 60 * scaledDensity;
        minTextSize = 4 * scaledDensity;
        textPaint.setColor(textColor);
    }

    /**
     * The drawable is drawn behind the text and its size, where it has one, becomes the box.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            boxWidth = width = drawable.getIntrinsicWidth();
            boxHeight = height = drawable.getIntrinsicHeight();
        }
        layout = null;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        layout = null;
    }

    public void setTextColor(int color) {
        textColor = color;
        applyColor();
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
        applyColor();
    }

    private void applyColor() {
        textPaint.setColor(textColor);
        textPaint.setAlpha(Color.alpha(textColor) * alpha / 255);
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        layout = null;
    }

    /**
     * The shader (a texture) fills the letters in place of the text colour; null removes it.
     */
    public void setLinearShader(Shader shader) {
        textPaint.setShader(shader);
    }

    public void setShadowLayer(float radius, float dx, float dy, int color) {
        textPaint.setShadowLayer(radius, dx, dy, color);
    }

    /**
     * The size is in sp.
     */
    public void setMaxTextSize(float size) {
        maxTextSize = size * scaledDensity;
        minTextSize = Math.min(minTextSize, maxTextSize);
        layout = null;
    }

    public void resizeText() {
        int lineWidth = Math.max(1, boxWidth - 2 * padding);
        float size = maxTextSize;
        layout = makeLayout(size, lineWidth);
        while (layout.getHeight() > boxHeight - 2 * padding && size > minTextSize) {
            size = Math.max(minTextSize, size - scaledDensity);
            layout = makeLayout(size, lineWidth);
        }
        // The sticker shrinks to its text, so a touch beside the text reaches the views below.
        float textWidth = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            textWidth = Math.max(textWidth, layout.getLineWidth(i));
        }
        layout = makeLayout(size, Math.max(1, (int) Math.ceil(textWidth)));
        // The sticker's size becomes that of its wrapped text plus padding, whereas the library's
        // TextSticker keeps the drawable's size, so here a touch on the empty part of the box
        // misses the sticker.
        width = layout.getWidth() + 2 * padding;
        height = layout.getHeight() + 2 * padding;
    }

    private StaticLayout makeLayout(float size, int lineWidth) {
        textPaint.setTextSize(size);
        return new StaticLayout(text, textPaint, lineWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
    }

    public void setColorMark(int colorMark) {
        this.colorMark = colorMark;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void draw(Canvas canvas) {
        if (layout == null) {
            resizeText();
        }
        if (drawable != null) {
            // The background is stretched to the text-sized box set by resizeText, not the
            // drawable's own size as in the library.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        canvas.save();
        canvas.translate(padding, padding);
        layout.draw(canvas);
        canvas.restore();
    }
}
