/*
 * Places and sizes a text sticker, and keeps its font size fitted to its box. setTextInfo copies
 * the style from a StickerTextInfo and then calls setBox. setBox stores the box size, writes the
 * layout params and the translation, and runs fitText. optimize and setTextFont1 go through the
 * same path, so the box fields are always set before a fit. The drag listener reads and writes the
 * same translation that setBox sets, so a drag followed by optimize works on one position.
 */
package com.fenberio.nameart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows the text of a StickerTextInfo in its box: POS_X/POS_Y place the box in the parent,
 * WIDTH x HEIGHT size it, and the text is drawn in the largest size that fits that box. While its
 * default touch listener is on (the default), the box follows the finger, each touch is reported to
 * the TouchEventListener, and a tap without a drag counts as a click.
 */
public class AutofitTextRel extends RelativeLayout {

    /**
     * Told of each touch down, each drag step past the slop, and each up; every callback receives
     * this view.
     */
    public interface TouchEventListener {
        void onTouchDown(View view);

        void onTouchMove(View view);

        void onTouchUp(View view);
    }

    private TextView textView;
    private GradientDrawable border;
    private TouchEventListener touchEventListener;
    /**
     * Box size in pixels as last given to setBox; fitText measures against these values and
     * optimize scales them.
     */
    private int boxWidth;
    private int boxHeight;
    /**
     * The platform touch slop in pixels; the finger must travel further than this from the down
     * point before the box starts to follow.
     */
    private int touchSlop;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    /**
     * Set once a move passes the slop and kept until the next down, so later small moves still
     * drag and the up is not taken as a click.
     */
    private boolean dragged;

    private OnTouchListener dragListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Stops a scrolling or intercepting parent from taking the gesture once the
                    // box is touched.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Raw screen coordinates are used because getX is relative to this view, which
                    // moves under the finger while dragging.
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downX = getTranslationX();
                    downY = getTranslationY();
                    dragged = false;
                    if (touchEventListener != null) {
                        touchEventListener.onTouchDown(AutofitTextRel.this);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;
                    // Each move applies the total travel since down. Example: with a slop of 16
                    // px, a 10 px move does nothing; at 20 px the box jumps to downX + 20 and
                    // dragging stays on.
                    if (dragged || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        dragged = true;
                        setTranslationX(downX + dx);
                        setTranslationY(downY + dy);
                        if (touchEventListener != null) {
                            touchEventListener.onTouchMove(AutofitTextRel.this);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (touchEventListener != null) {
                        touchEventListener.onTouchUp(AutofitTextRel.this);
                    }
                    // Only a gesture that never passed the slop counts as a click; onTouchUp is
                    // reported first in both cases.
                    if (!dragged) {
                        performClick();
                    }
                    break;
            }
            // Consumes every event so the rest of the gesture keeps arriving here; ACTION_CANCEL
            // gets no callback.
            return true;
        }
    };

    public AutofitTextRel(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // With font padding off, there is no extra space above and below the lines inside the box.
        textView.setIncludeFontPadding(false);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        border = new GradientDrawable();
        // A stroke-only border, 2 dp wide, that setBorderVisibility shows as the background.
        border.setStroke(ImageUtils.dpToPx(context, 2), Color.parseColor("#2196F3"));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setDefaultTouchListener(true);
    }

    /**
     * Takes the text, font (a file under assets/fonts/), colour, alpha, shadow, box and rotation
     * of info; showBorder marks it as selected.
     */
    public void setTextInfo(StickerTextInfo info, boolean showBorder) {
        textView.setText(info.getTEXT());
        textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + info.getFONT_NAME()));
        textView.setTextColor(info.getTEXT_COLOR());
        // TEXT_ALPHA runs from 0 to 255; 128 gives an alpha of about 0.5.
        textView.setAlpha(info.getTEXT_ALPHA() / 255f);
        textView.setShadowLayer(info.getSHADOW_PROG(), info.getSHADOW_X(), info.getSHADOW_Y(), info.getSHADOW_COLOR());
        setRotation(info.getROTATION());
        // setBox runs last because it ends in fitText, which must measure the text and typeface
        // set above.
        setBox(info.getPOS_X(), info.getPOS_Y(), info.getWIDTH(), info.getHEIGHT());
        setBorderVisibility(showBorder);
    }

    /**
     * Scales the position and the box by wr across and hr down.
     */
    public void optimize(float wr, float hr) {
        // Translation is read back, so a position changed by dragging is scaled too. Example: a
        // 200 x 100 box at (50, 40) with wr 1.5 and hr 2 becomes 300 x 200 at (75, 80).
        setBox(getTranslationX() * wr, getTranslationY() * hr, Math.round(boxWidth * wr), Math.round(boxHeight * hr));
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * fontPath is the full asset path, e.g. "fonts/f1.ttf".
     */
    public void setTextFont1(String fontPath) {
        textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
        // setTypeface alone keeps the old size, so the text is fitted again for the new glyph
        // widths.
        fitText();
    }

    public void setBorderVisibility(boolean visible) {
        setBackground(visible ? border : null);
    }

    public void setDefaultTouchListener(boolean enabled) {
        // false removes dragging and click detection.
        setOnTouchListener(enabled ? dragListener : null);
    }

    public void setOnTouchCallbackListener(TouchEventListener listener) {
        touchEventListener = listener;
    }

    private void setBox(float x, float y, int width, int height) {
        boxWidth = width;
        boxHeight = height;
        // Existing params are edited in place so their type and rules survive; new ones are
        // RelativeLayout params, which is what LayoutParams means inside this class.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        setLayoutParams(params);
        // Position is a translation rather than a margin, which is also what the drag listener
        // moves.
        setTranslationX(x);
        setTranslationY(y);
        fitText();
    }

    /**
     * Sets the largest text size (to half a pixel) at which every line fits across the box and
     * all lines fit down it.
     */
    private void fitText() {
        // Each line is measured on its own; an empty text still gives one empty line.
        String[] lines = textView.getText().toString().split("\n");
        // Trial sizes go to a copy of the paint, so the TextView changes only once the final size
        // is set.
        TextPaint paint = new TextPaint(textView.getPaint());
        float low = 1;
        // The range is 1 px up to the box height; a box height of 0 or 1 skips the loop and leaves
        // size 1.
        float high = Math.max(boxHeight, 1);
        // Binary search halving the range each pass. Example: a box 100 high starts at 1..100,
        // tries 50.5, then 25.75 or 75.25, and stops after about 8 passes once the range is at
        // most 0.5 px.
        while (high - low > 0.5f) {
            float size = (low + high) / 2;
            paint.setTextSize(size);
            // Line spacing times line count must fit the height, and every line must fit the
            // width, so the widest line decides.
            boolean fits = paint.getFontSpacing() * lines.length <= boxHeight;
            for (String line : lines) {
                fits = fits && paint.measureText(line) <= boxWidth;
            }
            if (fits) {
                low = size;
            } else {
                high = size;
            }
        }
        // low is the largest size that fitted, or 1 if none did; it is set in pixels to match the
        // box.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
    }
}
