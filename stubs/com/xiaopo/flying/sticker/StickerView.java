// Stand-in written for this project in place of the com.xiaopo.flying.sticker library, which no
// registry here serves: a FrameLayout that holds stickers, draws them over its content and lets a
// finger drag them. Own code, written from the app's calls.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A touch that lands on a sticker selects it and drags it. A touch that hits no sticker, or any
 * touch while locked, is not consumed, so it reaches the views below.
 */
public class StickerView extends FrameLayout {

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Sticker current;
    private boolean locked;
    private boolean constrained;
    private float lastX, lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * When constrained, a dragged sticker's centre stays inside the view.
     */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    /**
     * Clears the selection, so no border is drawn.
     */
    public void disable() {
        current = null;
        invalidate();
    }

    public void addSticker(Sticker sticker) {
        addSticker(sticker, "");
    }

    /**
     * Adds the sticker centred in the view, shrunk to fit if it is larger, and selects it.
     */
    public void addSticker(Sticker sticker, String tag) {
        sticker.tag = tag;
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker);
        }
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    private void place(Sticker sticker) {
        float scale = Math.min(1f, 0.9f * Math.min((float) getWidth() / sticker.getWidth(),
                (float) getHeight() / sticker.getHeight()));
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f,
                (getHeight() - sticker.getHeight() * scale) / 2f);
        sticker.placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (Sticker sticker : stickers) {
            if (!sticker.placed) {
                place(sticker);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.draw(canvas);
            canvas.restore();
        }
        if (current != null) {
            // Only a plain border marks the selection, without the delete, zoom and flip icons
            // that the library's StickerView draws at its corners by default.
            canvas.drawRect(current.getMappedBound(), borderPaint);
        }
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN && findSticker(ev.getX(), ev.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        // Only a one-finger drag is handled, so a second pointer never zooms or rotates the
        // sticker as in the library's StickerView, and no sticker operation listener is called.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = findSticker(event.getX(), event.getY());
                invalidate();
                if (current == null) {
                    return false;
                }
                // The touched sticker comes to the front.
                stickers.remove(current);
                stickers.add(current);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return false;
                }
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                if (constrained) {
                    RectF bound = current.getMappedBound();
                    dx = Math.max(-bound.centerX(), Math.min(getWidth() - bound.centerX(), dx));
                    dy = Math.max(-bound.centerY(), Math.min(getHeight() - bound.centerY(), dy));
                }
                current.matrix.postTranslate(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return current != null;
        }
    }
}
