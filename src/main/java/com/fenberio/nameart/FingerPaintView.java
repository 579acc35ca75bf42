/*
 * Keeps strokes as parallel path and paint lists, where index i of one matches index i of the
 * other, and redraws them all in order on each onDraw. A touch down builds a paint from the
 * current opacity and size, so later setOpacity or setStrokeSize calls affect only new strokes.
 * Undo moves the last stroke onto the undone lists and redo moves it back. Starting a new stroke
 * empties the undone lists.
 */
package com.fenberio.nameart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A free-hand paint layer. Each finger stroke becomes a path with the stroke size and opacity set
 * when it began; undo and redo work a stroke at a time.
 */
public class FingerPaintView extends View {

    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    /**
     * The last undone stroke is at the end, so redo restores strokes in reverse undo order.
     */
    private final List<Path> undonePaths = new ArrayList<>();
    private final List<Paint> undonePaints = new ArrayList<>();
    /**
     * Alpha from 0 to 255 given to each new stroke's paint.
     */
    private int opacity = 255;
    private int strokeSize = 10;
    /**
     * The previous touch point, used as the control point for the next curve.
     */
    private float lastX, lastY;

    public FingerPaintView(Context context) {
        super(context);
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setStrokeSize(int strokeSize) {
        this.strokeSize = strokeSize;
    }

    public void onUndo() {
        if (!paths.isEmpty()) {
            undonePaths.add(paths.remove(paths.size() - 1));
            undonePaints.add(paints.remove(paints.size() - 1));
            invalidate();
        }
    }

    public void onRedo() {
        if (!undonePaths.isEmpty()) {
            paths.add(undonePaths.remove(undonePaths.size() - 1));
            paints.add(undonePaints.remove(undonePaints.size() - 1));
            invalidate();
        }
    }

    public void clearCanvas() {
        paths.clear();
        paints.clear();
        undonePaths.clear();
        undonePaints.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setColor(Color.BLACK);
                paint.setAlpha(opacity);
                paint.setStrokeWidth(strokeSize);
                Path path = new Path();
                path.moveTo(x, y);
                // A tap alone still leaves a dot.
                path.lineTo(x, y);
                paths.add(path);
                paints.add(paint);
                // New drawing clears redo, so a redo cannot put an old stroke on top of newer
                // ones.
                undonePaths.clear();
                undonePaints.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!paths.isEmpty()) {
                    // Curves to the midpoint between the last and current points, using the last
                    // point as control, which smooths the line. Example: last (10,10) and now
                    // (20,30) gives a curve to (15,20).
                    paths.get(paths.size() - 1).quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                }
                break;
            // UP, CANCEL and any other action finish the stroke with a straight line to the touch
            // point.
            default:
                if (!paths.isEmpty()) {
                    paths.get(paths.size() - 1).lineTo(x, y);
                }
                break;
        }
        // Saved after every event, so the next move always curves from the latest point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
