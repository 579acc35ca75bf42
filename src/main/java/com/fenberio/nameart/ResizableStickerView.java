/*
 * Shows a template picture item and lets it be dragged. setComponentInfo looks up the drawable by
 * name and applies the rotation. setBox then stores the box, clipped to the limits from
 * optimizeScreen, and writes the layout params and translation. The drag listener moves the
 * translation from its touch-down value and, once setMainLayoutWH has given a size, clamps it
 * inside that area. The screen limit is read only in setBox, so optimizeScreen must come before
 * setComponentInfo or optimize.
 */
package com.fenberio.nameart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Shows the drawable of a ComponentInfo in its box: POS_X/POS_Y place it, WIDTH x HEIGHT size it
 * (at most the screen area given to optimizeScreen). While its default touch listener is on (the
 * default), it follows the finger, staying inside the main layout once that size is known, and
 * each touch is reported to the TouchEventListener.
 */
public class ResizableStickerView extends ImageView {

    public interface TouchEventListener {
        void onTouchDown(View view);

        void onTouchMove(View view);

        void onTouchUp(View view);
    }

    private TouchEventListener touchEventListener;
    private Paint borderPaint = new Paint();
    private boolean borderVisible;
    /**
     * No limit until optimizeScreen is called.
     */
    private float screenWidth = Float.MAX_VALUE;
    private float screenHeight = Float.MAX_VALUE;
    /**
     * 0 until setMainLayoutWH is called; while either value is 0 the drag is not clamped.
     */
    private int mainLayoutWidth;
    private int mainLayoutHeight;
    /**
     * The box after the screen limit, used for clamping and by optimize.
     */
    private int boxWidth;
    private int boxHeight;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;

    private OnTouchListener dragListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw coordinates, because this view moves under the finger.
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downX = getTranslationX();
                    downY = getTranslationY();
                    if (touchEventListener != null) {
                        touchEventListener.onTouchDown(ResizableStickerView.this);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Applies the whole finger travel since down to the down translation; with no
                    // slop, any move drags.
                    float x = downX + event.getRawX() - downRawX;
                    float y = downY + event.getRawY() - downRawY;
                    if (mainLayoutWidth > 0 && mainLayoutHeight > 0) {
                        // Keeps the left and top edges within 0 to layout size minus box size.
                        // Example: a layout 1080 wide and a box 300 wide hold x in 0..780; a box
                        // wider than the layout pins x to 0, because max runs last.
                        x = Math.max(0, Math.min(x, mainLayoutWidth - boxWidth));
                        y = Math.max(0, Math.min(y, mainLayoutHeight - boxHeight));
                    }
                    setTranslationX(x);
                    setTranslationY(y);
                    if (touchEventListener != null) {
                        touchEventListener.onTouchMove(ResizableStickerView.this);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (touchEventListener != null) {
                        touchEventListener.onTouchUp(ResizableStickerView.this);
                    }
                    break;
            }
            // Consumes every event so the gesture keeps coming here; no click is performed.
            return true;
        }
    };

    public ResizableStickerView(Context context) {
        super(context);
        // FIT_XY stretches the drawable to the box, so the box's aspect ratio sets the picture's.
        setScaleType(ScaleType.FIT_XY);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ImageUtils.dpToPx(context, 2));
        borderPaint.setColor(Color.parseColor("#2196F3"));
        setDefaultTouchListener(true);
    }

    public void optimizeScreen(float width, float height) {
        screenWidth = width;
        screenHeight = height;
    }

    public void setMainLayoutWH(float width, float height) {
        mainLayoutWidth = (int) width;
        mainLayoutHeight = (int) height;
    }

    /**
     * Shows the drawable named RES_ID with the box and rotation of info.
     */
    public void setComponentInfo(ComponentInfo info) {
        // The drawable is looked up by name at run time, so RES_ID must match a drawable resource
        // name in this package.
        setImageResource(getResources().getIdentifier(info.getRES_ID(), "drawable", getContext().getPackageName()));
        setRotation(info.getROTATION());
        setBox(info.getPOS_X(), info.getPOS_Y(), info.getWIDTH(), info.getHEIGHT());
    }

    /**
     * Scales the position and the box by wr across and hr down.
     */
    public void optimize(float wr, float hr) {
        // Scales the clipped box, so scaling starts from the size actually shown.
        setBox(getTranslationX() * wr, getTranslationY() * hr, Math.round(boxWidth * wr), Math.round(boxHeight * hr));
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        // Only a redraw is needed, since onDraw adds the border without a layout change.
        invalidate();
    }

    public void setDefaultTouchListener(boolean enabled) {
        setOnTouchListener(enabled ? dragListener : null);
    }

    public void setOnTouchCallbackListener(TouchEventListener listener) {
        touchEventListener = listener;
    }

    private void setBox(float x, float y, int width, int height) {
        // Example: after optimizeScreen(1080, 1920), a 1500 x 600 box becomes 1080 x 600.
        boxWidth = (int) Math.min(width, screenWidth);
        boxHeight = (int) Math.min(height, screenHeight);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            // Existing params are edited in place so their type and rules are kept.
            params = new RelativeLayout.LayoutParams(boxWidth, boxHeight);
        } else {
            params.width = boxWidth;
            params.height = boxHeight;
        }
        setLayoutParams(params);
        setTranslationX(x);
        setTranslationY(y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderVisible) {
            // Drawn after the image on the view's own bounds, so it sits on top and turns with the
            // view's rotation.
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        }
    }
}
