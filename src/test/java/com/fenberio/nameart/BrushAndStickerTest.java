package com.fenberio.nameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.fenberio.nameart.nameArt.DotsBrush.BitmapVals;
import com.fenberio.nameart.nameArt.DotsBrush.New_touchview;
import com.fenberio.nameart.nameArt.StickerView.Images;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The sticker layer, the magic-brush layer and the colour bar that the editor's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrushAndStickerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static boolean touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        boolean consumed = view.dispatchTouchEvent(event);
        event.recycle();
        return consumed;
    }

    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A sticker as NameArt2 adds it from the picker (128 px, centred in 400 px) follows a drag,
     *  and after disable() the picture shows it at its new place with no selection border. */
    @Test
    public void dragMovesStickerAndDisabledPictureHasNoBorder() {
        StickerView stickerView = new StickerView(context);
        layout(stickerView, 400, 400);
        stickerView.setLocked(false);
        stickerView.addSticker(new DrawableSticker(BitmapFactory.decodeResource(context.getResources(), Images.sticker_new[0])), "stickerSymbol");

        assertTrue(touch(stickerView, MotionEvent.ACTION_DOWN, 200, 200));
        touch(stickerView, MotionEvent.ACTION_MOVE, 300, 250);
        touch(stickerView, MotionEvent.ACTION_UP, 300, 250);

        assertFalse("old place is free", touch(stickerView, MotionEvent.ACTION_DOWN, 150, 200));
        assertTrue("new place holds it", touch(stickerView, MotionEvent.ACTION_DOWN, 300, 250));
        assertEquals(Color.WHITE, drawn(stickerView).getPixel(250, 186));

        stickerView.disable();
        Bitmap saved = drawn(stickerView);
        assertEquals(0, Color.alpha(saved.getPixel(250, 186)));
        assertEquals(0, Color.alpha(saved.getPixel(200, 200)));
        assertEquals(Color.rgb(0xe5, 0x39, 0x35), saved.getPixel(300, 250));
    }

    /** The name text and the brush layer sit under the sticker layer: a touch beside a text sticker's
     *  letters (added as NameArt2 adds a TextSelect result), any touch while the sticker view is
     *  locked, and any touch on the brush layer with every mode off must reach the view below. */
    @Test
    public void layersLetTouchesThroughToTheViewBelow() {
        final List<String> below = new ArrayList<>();
        FrameLayout parent = new FrameLayout(context);
        View nameText = new View(context);
        nameText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                below.add(event.getActionMasked() + "@" + (int) event.getX());
                return true;
            }
        });
        StickerView stickerView = new StickerView(context);
        New_touchview touchview = new New_touchview(context);
        parent.addView(nameText);
        parent.addView(stickerView);
        parent.addView(touchview);
        layout(parent, 400, 400);
        TextSticker textSticker = new TextSticker(context);
        textSticker.setText("Ravi");
        textSticker.setDrawable(ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background));
        textSticker.resizeText();
        stickerView.addSticker(textSticker, "text");

        touch(parent, MotionEvent.ACTION_DOWN, 70, 200);
        touch(parent, MotionEvent.ACTION_UP, 70, 200);
        stickerView.setLocked(true);
        touch(parent, MotionEvent.ACTION_DOWN, 200, 200);
        touch(parent, MotionEvent.ACTION_UP, 200, 200);
        assertEquals("[0@70, 1@70, 0@200, 1@200]", below.toString());

        stickerView.setLocked(false);
        touch(parent, MotionEvent.ACTION_DOWN, 200, 200);
        assertEquals("an unlocked sticker takes its own touch", 4, below.size());
    }

    /** Magic brush: a stroke stamps the style of the tapped style button (tag "1", a square) at the
     *  chosen opacity; undo removes the stroke and redo restores it. */
    @Test
    public void magicBrushStrokeStampsAndUndoRedoByStroke() {
        New_touchview touchview = new New_touchview(context);
        layout(touchview, 300, 300);
        View squareButton = new View(context);
        squareButton.setTag("1");
        touchview.setMagicBrushStyle(BitmapVals.getBrushStyle(squareButton));
        touchview.setSize(75);
        touchview.setalphaa(128);
        touchview.setMagicBrush(true);

        assertTrue(touchview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 150, 0)));
        touchview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 250, 150, 0));
        touchview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 250, 150, 0));

        Bitmap stroke = drawn(touchview);
        int alpha = Color.alpha(stroke.getPixel(245, 150));
        assertTrue("opacity 128, got " + alpha, alpha > 110 && alpha < 150);
        assertNotEquals("square corner", 0, Color.alpha(stroke.getPixel(43, 143)));

        touchview.undoremove();
        assertEquals(0, Color.alpha(drawn(touchview).getPixel(245, 150)));
        touchview.redoremove();
        assertEquals(stroke.getPixel(245, 150), drawn(touchview).getPixel(245, 150));
    }

    /** The colour bar reports start, progress and stop with the colour under the thumb. */
    @Test
    public void colorBarReportsTheColourUnderTheThumb() {
        final List<String> calls = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();
        SeekBarColorPicker bar = new SeekBarColorPicker(context, null);
        layout(bar, 300, 32);
        bar.setOnSeekBarColorChangedListener(new SeekBarColorPicker.OnColorChangedListener() {
            @Override
            public void onStartColorChanged(int color, int x) {
                calls.add("start");
                colors.add(color);
            }

            @Override
            public void onProgressColorChanged(int color, int x) {
                calls.add("progress");
                colors.add(color);
            }

            @Override
            public void onStopColorChanged(int color, int x) {
                calls.add("stop");
                colors.add(color);
            }
        });

        touch(bar, MotionEvent.ACTION_DOWN, 20, 16);
        touch(bar, MotionEvent.ACTION_MOVE, 150, 16);
        touch(bar, MotionEvent.ACTION_UP, 280, 16);

        assertEquals("[start, progress, stop]", calls.toString());
        assertNotEquals(colors.get(0), colors.get(1));
        assertNotEquals(colors.get(1), colors.get(2));
        assertNotEquals(colors.get(0), colors.get(2));
    }
}
