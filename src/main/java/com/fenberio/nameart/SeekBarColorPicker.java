/*
 * Draws a horizontal gradient bar with a thumb and maps a touch's x to a colour. onSizeChanged
 * lays out the bar with room for the thumb at each end and builds the gradient from COLORS.
 * colorAt interpolates between the same stops, so the reported colour matches the bar under the
 * thumb. onTouchEvent clamps the thumb to the bar, redraws, and reports to the listener by action.
 */
package com.fenberio.nameart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal colour bar, white through the hues to black, with a thumb. Touch down, move and up
 * report the colour under the thumb and the thumb's x to the listener's start, progress and stop.
 */
public class SeekBarColorPicker extends View {

    /**
     * Eight stops; the gradient is given null positions, which spaces them evenly, and colorAt
     * assumes that same spacing.
     */
    private static final int[] COLORS = {
            Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.BLACK
    };

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private OnColorChangedListener listener;
    /**
     * -1 before layout; onSizeChanged clamps it to the bar's left end, so the thumb starts there.
     */
    private float thumbX = -1;

    public interface OnColorChangedListener {
        void onStartColorChanged(int color, int x);

        void onProgressColorChanged(int color, int x);

        void onStopColorChanged(int color, int x);
    }

    public SeekBarColorPicker(Context context) {
        this(context, null);
    }

    public SeekBarColorPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarColorPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setOnSeekBarColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default height is 32 dp; resolveSize lets an exact or at-most height from the parent
        // change it.
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float radius = h / 2f;
        // Inset by half the height at each end so the thumb fits, with the bar over the middle
        // half of the height. Example: h 80 and w 600 give 40..560 across and 20..60 down;
        // Math.max keeps right from falling below left.
        bar.set(radius, h / 4f, Math.max(radius, w - radius), h * 3 / 4f);
        barPaint.setShader(new LinearGradient(bar.left, 0, bar.right, 0, COLORS, null, Shader.TileMode.CLAMP));
        thumbX = Math.max(bar.left, Math.min(bar.right, thumbX));
    }

    /**
     * The colour at x, read off the same stops the bar is drawn with.
     */
    private int colorAt(float x) {
        // A zero-width bar maps every x to the first stop.
        float fraction = bar.width() <= 0 ? 0 : Math.max(0, Math.min(1, (x - bar.left) / bar.width()));
        // Example: fraction 0.5 gives position 3.5, so i is 3 (GREEN to CYAN) and t is 0.5, giving
        // rgb(0, 255, 128).
        float position = fraction * (COLORS.length - 1);
        // Capping i at length minus 2 makes fraction 1 use the last pair with t 1, giving BLACK
        // instead of reading past the array.
        int i = Math.min((int) position, COLORS.length - 2);
        float t = position - i;
        int from = COLORS[i];
        int to = COLORS[i + 1];
        return Color.rgb(
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(bar, bar.height() / 2, bar.height() / 2, barPaint);
        // Half the height less the stroke width, so the outline stays inside the view.
        float radius = getHeight() / 2f - thumbPaint.getStrokeWidth();
        // One paint is reused for fill and outline, so style and colour are set before each
        // circle.
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(colorAt(thumbX));
        canvas.drawCircle(thumbX, getHeight() / 2f, radius, thumbPaint);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setColor(Color.DKGRAY);
        canvas.drawCircle(thumbX, getHeight() / 2f, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamped, so touches past either end report that end's colour.
        thumbX = Math.max(bar.left, Math.min(bar.right, event.getX()));
        int color = colorAt(thumbX);
        invalidate();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A scrolling parent must not take the drag away from the bar.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartColorChanged(color, (int) thumbX);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onProgressColorChanged(color, (int) thumbX);
                }
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled drag also ends with a stop callback.
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopColorChanged(color, (int) thumbX);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
