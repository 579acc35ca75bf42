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

import com.fenberio.nameart.database.DatabaseHandler;
import com.fenberio.nameart.database.TemplateInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The template database the home screen fills, and the name view that shows a text row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DatabaseHandlerTest {

    private static StickerTextInfo textRow(int id, String name, String font, int order) {
        return new StickerTextInfo(id, name, font, Color.parseColor("#01ffec"), 255, 0, 0, 0, 0, "0", 0, 0,
                40.5f, 120.25f, 300, 150, 345f, "TEXT", order, 0, 0, 0, 0, 0, "", "", "");
    }

    /** As HomeScreenActivity.init: reset, then 63 template rows, each followed by its text row. */
    private static void confirmName(String name) {
        DatabaseHandler db = DatabaseHandler.getDbHandler(RuntimeEnvironment.getApplication());
        db.resetDatabase();
        for (int i = 1; i <= 63; i++) {
            int id = (int) db.insertTemplateRow(new TemplateInfo("nbg" + i, "nbg" + i, "1:1", "Background", "90",
                    "FREESTYLE", "", "", "", 0, 0));
            db.insertTextInfoRow(textRow(id, name, "f" + i + ".ttf", i % 5));
        }
        db.close();
    }

    @Test
    public void secondNameReplacesFirstOnTheSameTemplates() {
        confirmName("రాము");
        confirmName("సీత");
        DatabaseHandler db = DatabaseHandler.getDbHandler(RuntimeEnvironment.getApplication());
        db.insertTemplateRow(new TemplateInfo("x", "x", "1:1", "Background", "90", "OTHER", "", "", "", 0, 0));
        List<TemplateInfo> templates = db.getTemplateList("FREESTYLE");
        assertEquals(63, templates.size());
        for (int p = 0; p < 63; p++) {
            // The editor reads templates.get(position) and the list row p reads template p + 1.
            assertEquals(p + 1, templates.get(p).getTEMPLATE_ID());
            assertEquals("nbg" + (p + 1), templates.get(p).getFRAME_NAME());
            ArrayList<StickerTextInfo> texts = db.getTextInfoList(p + 1);
            assertEquals(1, texts.size());
            assertEquals("సీత", texts.get(0).getTEXT());
            assertEquals("f" + (p + 1) + ".ttf", texts.get(0).getFONT_NAME());
            assertEquals((p + 1) % 5, texts.get(0).getORDER());
        }
        StickerTextInfo row = db.getTextInfoList(7).get(0);
        assertEquals(Color.parseColor("#01ffec"), row.getTEXT_COLOR());
        assertEquals(255, row.getTEXT_ALPHA());
        assertEquals(40.5f, row.getPOS_X(), 0f);
        assertEquals(120.25f, row.getPOS_Y(), 0f);
        assertEquals(300, row.getWIDTH());
        assertEquals(150, row.getHEIGHT());
        assertEquals(345f, row.getROTATION(), 0f);
        assertEquals(64, db.getTemplateList("OTHER").get(0).getTEMPLATE_ID());
        assertTrue(db.getComponentInfoList(1, "STICKER").isEmpty());
        db.close();
    }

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
        paint.setTextSize(text.getTextSize() + 2);
        assertTrue(paint.measureText("సీత") > 300 || paint.getFontSpacing() > 150);

        touch(name, MotionEvent.ACTION_DOWN, 10, 10);
        touch(name, MotionEvent.ACTION_MOVE, 60, 40);
        touch(name, MotionEvent.ACTION_UP, 60, 40);
        assertEquals(90.5f, name.getX(), 0f);
        assertEquals(150.25f, name.getY(), 0f);
        assertEquals("[down, move, up]", events.toString());
        events.clear();
        touch(name, MotionEvent.ACTION_DOWN, 10, 10);
        touch(name, MotionEvent.ACTION_UP, 10, 10);
        assertEquals("[down, up, click]", events.toString());

        // The template list turns it off: a drag neither moves it nor is taken from the row.
        AutofitTextRel listName = new AutofitTextRel(activity);
        parent.addView(listName);
        listName.setTextInfo(textRow(1, "సీత", "f3.ttf", 5), false);
        listName.setDefaultTouchListener(false);
        assertFalse(touch(listName, MotionEvent.ACTION_DOWN, 10, 10));
        touch(listName, MotionEvent.ACTION_MOVE, 60, 40);
        assertEquals(40.5f, listName.getTranslationX(), 0f);

        Typeface before = text.getTypeface();
        name.setTextFont1("fonts/f2.ttf");
        assertNotSame(before, text.getTypeface());
    }
}
