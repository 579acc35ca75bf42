/*
 * Checks, through Robolectric with native graphics, that AutofitTextRel takes its text, colour,
 * box, rotation and font from a StickerTextInfo. It also checks that the text is sized to the
 * largest that fits the box, and that the view follows a drag while reporting down, move, up and
 * click to its listeners. A second view with its default touch listener turned off must neither
 * move nor consume the touch.
 */
package com.fenberio.nameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The name view that shows a template's text row in the list and the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutofitTextRelTest {

    /**
     * Every row has the same colour, a 300 x 150 box at 40.5, 120.25 and a rotation of 345
     * degrees; only the id, text, font and order vary.
     */
    private static StickerTextInfo textRow(int id, String name, String font, int order) {
        return new StickerTextInfo(id, name, font, Color.parseColor("#01ffec"), 255, 0, 0, 0, 0, "0", 0, 0,
                40.5f, 120.25f, 300, 150, 345f, "TEXT", order, 0, 0, 0, 0, 0, "", "", "");
    }

    /**
     * Dispatches a single-pointer event straight to the view, at coordinates in that view, and
     * returns whether the view consumed it.
     */
    private static boolean touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        boolean handled = v.dispatchTouchEvent(e);
        e.recycle();
        return handled;
    }

    @Test
    public void nameViewPlacesTextRowAndIsDraggedWhileItsTouchListenerIsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout parent = new RelativeLayout(activity);
        activity.setContentView(parent);
        AutofitTextRel name = new AutofitTextRel(activity);
        parent.addView(name);
        name.setTextInfo(textRow(1, "సీత", "f3.ttf", 5), false);
        final List<String> events = new ArrayList<>();
        name.setOnTouchCallbackListener(new AutofitTextRel.TouchEventListener() {
            public void onTouchDown(View view) { events.add("down"); }
            public void onTouchMove(View view) { events.add("move"); }
            public void onTouchUp(View view) { events.add("up"); }
        });
        name.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) { events.add("click"); }
        });
        // An exact 1080 x 1080 measure and layout give the name view its real size, which the
        // width and height checks need.
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 1080);

        TextView text = (TextView) name.getChildAt(0);
        assertEquals("సీత", text.getText().toString());
        assertEquals(Color.parseColor("#01ffec"), text.getCurrentTextColor());
        assertEquals(40.5f, name.getX(), 0f);
        assertEquals(120.25f, name.getY(), 0f);
        assertEquals(300, name.getWidth());
        assertEquals(150, name.getHeight());
        assertEquals(345f, name.getRotation(), 0f);
        // The largest size at which the name fits the 300 x 150 box.
        TextPaint paint = new TextPaint(text.getPaint());
        assertTrue(paint.measureText("సీత") <= 300 && paint.getFontSpacing() <= 150);
        // Two pixels larger must overflow either the width or the line height, so the chosen size
        // is within 2 px of the largest that fits.
        paint.setTextSize(text.getTextSize() + 2);
        assertTrue(paint.measureText("సీత") > 300 || paint.getFontSpacing() > 150);

        touch(name, MotionEvent.ACTION_DOWN, 10, 10);
        touch(name, MotionEvent.ACTION_MOVE, 60, 40);
        touch(name, MotionEvent.ACTION_UP, 60, 40);
        // The finger moved 50 right and 30 down, and x and y moved by exactly that amount, even
        // though the view is rotated: 40.5 + 50 = 90.5 and 120.25 + 30 = 150.25.
        assertEquals(90.5f, name.getX(), 0f);
        assertEquals(150.25f, name.getY(), 0f);
        assertEquals("[down, move, up]", events.toString());
        events.clear();
        touch(name, MotionEvent.ACTION_DOWN, 10, 10);
        // A down and an up at the same point still reach the touch callbacks, and the click
        // listener fires after the up.
        touch(name, MotionEvent.ACTION_UP, 10, 10);
        assertEquals("[down, up, click]", events.toString());

        // The template list turns it off: a drag neither moves it nor is taken from the row.
        AutofitTextRel listName = new AutofitTextRel(activity);
        parent.addView(listName);
        listName.setTextInfo(textRow(1, "సీత", "f3.ttf", 5), false);
        listName.setDefaultTouchListener(false);
        // Returning false means the view does not consume the down, and translationX below stays
        // at the row's 40.5.
        assertFalse(touch(listName, MotionEvent.ACTION_DOWN, 10, 10));
        touch(listName, MotionEvent.ACTION_MOVE, 60, 40);
        assertEquals(40.5f, listName.getTranslationX(), 0f);

        Typeface before = text.getTypeface();
        // This setter takes the path including the fonts/ folder, unlike FONT_NAME in the row, and
        // must install a new Typeface object.
        name.setTextFont1("fonts/f2.ttf");
        assertNotSame(before, text.getTypeface());
    }
}
