/*
 * Keeps its drawing in an off-screen bitmap the size of the view and copies that bitmap to the
 * screen in onDraw. Each touch-down starts a Stroke that records the style, alpha and stamp side
 * in force at that moment, plus every stamp point. Stamps are drawn as they arrive and are kept,
 * so that redraw can clear the bitmap and replay every stroke after undo, redo or a size change.
 * Settings changed later never alter earlier strokes.
 */
package com.fenberio.nameart.nameArt.DotsBrush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The magic-brush layer. While the magic brush is on, a finger drag stamps the chosen style's
 * shape along its path; while erase is on, it clears the brush layer along the path. Undo and
 * redo work a stroke at a time. With every mode off, touches are not consumed and reach the
 * views below.
 */
public class New_touchview extends View {

    public static final int CIRCLE = 0;
    public static final int SQUARE = 1;
    public static final int STAR = 2;
    public static final int RING = 3;
    public static final int HEART = 4;
    /**
     * One fill colour per style, chosen by style number.
     */
    private static final int[] STYLE_COLORS = {
            Color.rgb(229, 57, 53), Color.rgb(30, 136, 229), Color.rgb(253, 216, 53),
            Color.rgb(67, 160, 71), Color.rgb(236, 64, 122)
    };

    /**
     * Strokes in drawing order; redraw replays them from first to last, so an eraser stroke clears
     * only what the strokes before it drew.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * Strokes taken off by undo, newest last; a new touch-down clears this list, so redo is lost
     * once drawing resumes.
     */
    private final List<Stroke> undone = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap layer;
    private Canvas layerCanvas;
    /**
     * The stroke being drawn; it is null between a finger lift and the next touch-down, so stray
     * moves draw nothing.
     */
    private Stroke stroke;
    private boolean magicBrush, painting, erase, textBrush;
    private int size = 75;
    private int alpha = 255;
    private int style = CIRCLE;
    private float magicScale = 1f;
    private float textScale = 1f;
    /**
     * The last stamp point, not the last finger point, so the part of a move that is shorter than
     * one spacing carries into the next move.
     */
    private float lastX, lastY;

    private static class Stroke {
        final int style;
        final int alpha;
        final float side;
        final boolean erase;
        final List<PointF> stamps = new ArrayList<>();

        Stroke(int style, int alpha, float side, boolean erase) {
            this.style = style;
            this.alpha = alpha;
            this.side = side;
            this.erase = erase;
        }
    }

    public New_touchview(Context context) {
        super(context);
    }

    public void setMagicBrush(boolean magicBrush) {
        this.magicBrush = magicBrush;
    }

    public void setPainting(boolean painting) {
        this.painting = painting;
    }

    public void setErase(boolean erase) {
        this.erase = erase;
    }

    public void settextBrush(boolean textBrush) {
        this.textBrush = textBrush;
    }

    /**
     * The size is the slider's progress; a stamp's side is the view width times size over 1500,
     * the same as the editor's size preview.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public void setalphaa(int alpha) {
        // Clamped to 0..255 for Paint.setAlpha; for example, 300 becomes 255 and -5 becomes 0.
        this.alpha = Math.max(0, Math.min(255, alpha));
    }

    public void setmagicscaleval(float magicScale) {
        this.magicScale = magicScale;
    }

    public void settextscaleval(float textScale) {
        this.textScale = textScale;
    }

    public void setMagicBrushStyle(int style) {
        this.style = style;
    }

    public void undoremove() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            redraw();
        }
    }

    public void redoremove() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            redraw();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero-size layout keeps the old bitmap. Otherwise a new bitmap is made, and the stamps,
        // held in absolute pixels, are replayed at their old positions without rescaling.
        if (w > 0 && h > 0) {
            layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(layer);
            redraw();
        }
    }

    private void redraw() {
        if (layer != null) {
            layer.eraseColor(Color.TRANSPARENT);
            for (Stroke s : strokes) {
                for (PointF p : s.stamps) {
                    drawStamp(s, p.x, p.y);
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!magicBrush && !erase) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The side in pixels, at least 2. With a 1080 px wide view, size 75 and magicScale
                // 1, it is 1080 * 75 / 1500 = 54. The eraser ignores magicScale.
                float side = Math.max(2f, getWidth() * size / 1500f * (erase ? 1f : magicScale));
                stroke = new Stroke(style, alpha, side, erase);
                strokes.add(stroke);
                undone.clear();
                stamp(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (stroke != null) {
                    // Stamps follow the path a shape apart, or a quarter of one for the eraser.
                    float spacing = stroke.erase ? Math.max(1f, stroke.side / 4) : stroke.side;
                    float dx = x - lastX;
                    float dy = y - lastY;
                    float distance = (float) Math.hypot(dx, dy);
                    // A move shorter than the spacing adds nothing. For a 54 px shape and a 120 px
                    // move, steps = 2, so stamps fall 54 and 108 px along the line; the last 12 px
                    // carry over because lastX ends at the second stamp.
                    if (distance >= spacing) {
                        int steps = (int) (distance / spacing);
                        float startX = lastX, startY = lastY;
                        for (int i = 1; i <= steps; i++) {
                            stamp(startX + dx * i * spacing / distance, startY + dy * i * spacing / distance);
                        }
                    }
                }
                break;
            default:
                stroke = null;
                break;
        }
        return true;
    }

    private void stamp(float x, float y) {
        stroke.stamps.add(new PointF(x, y));
        drawStamp(stroke, x, y);
        lastX = x;
        lastY = y;
        invalidate();
    }

    private void drawStamp(Stroke s, float x, float y) {
        if (layerCanvas == null) {
            return;
        }
        float r = s.side / 2;
        paint.setStyle(Paint.Style.FILL);
        if (s.erase) {
            // CLEAR makes the pixels under the circle transparent; the mode is removed again so
            // that later stamps draw colour.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            layerCanvas.drawCircle(x, y, r, paint);
            paint.setXfermode(null);
            return;
        }
        // Math.abs and the modulo keep any style number inside the colour table; a number with no
        // case below draws a circle.
        paint.setColor(STYLE_COLORS[Math.abs(s.style) % STYLE_COLORS.length]);
        paint.setAlpha(s.alpha);
        path.reset();
        switch (s.style) {
            case SQUARE:
                layerCanvas.drawRect(x - r, y - r, x + r, y + r, paint);
                break;
            case STAR:
                for (int i = 0; i < 10; i++) {
                    double angle = Math.PI * i / 5 - Math.PI / 2;
                    // Ten points 36 degrees apart, starting at the top and alternating between the
                    // full radius and 0.4 of it, give a five-pointed star.
                    float radius = i % 2 == 0 ? r : r * 0.4f;
                    float px = x + (float) (radius * Math.cos(angle));
                    float py = y + (float) (radius * Math.sin(angle));
                    if (i == 0) {
                        path.moveTo(px, py);
                    } else {
                        path.lineTo(px, py);
                    }
                }
                path.close();
                layerCanvas.drawPath(path, paint);
                break;
            case RING:
                paint.setStyle(Paint.Style.STROKE);
                // A line r / 3 wide, centred on radius 5r / 6, reaches out to 5r / 6 + r / 6 = r,
                // so the ring fills the same side as the other shapes.
                paint.setStrokeWidth(r / 3);
                layerCanvas.drawCircle(x, y, r * 5 / 6, paint);
                break;
            case HEART:
                // Two mirrored cubic curves run from the bottom point, 0.9r below the centre, up
                // to the notch 0.4r above it and back.
                path.moveTo(x, y + r * 0.9f);
                path.cubicTo(x - r * 1.6f, y - r * 0.2f, x - r * 0.6f, y - r * 1.2f, x, y - r * 0.4f);
                path.cubicTo(x + r * 0.6f, y - r * 1.2f, x + r * 1.6f, y - r * 0.2f, x, y + r * 0.9f);
                layerCanvas.drawPath(path, paint);
                break;
            default:
                layerCanvas.drawCircle(x, y, r, paint);
                break;
        }
    }
}
