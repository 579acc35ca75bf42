/*
 * Starts TextSelect and SecondClass with the extras NameArt2 would send and drives them with
 * clicks and synthetic touch events. It covers the in-app Telugu keypad with its three layouts,
 * the wish list, the font grid, and the colour, shadow, opacity and texture tabs. Each test reads
 * back the preview TextView, the input EditText, and the result code and extras. Animations and
 * posted work run only when run(ms) advances the paused main looper. Because of that, the waits
 * before each visibility or layout check are part of what the test relies on.
 */
package com.fenberio.nameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** TextSelect and SecondClass, started the way NameArt2 starts them, driven through their own controls. */
@RunWith(RobolectricTestRunner.class)
public class TextScreensTest {

    @Before
    public void setUp() {
        // What SplashActivity sets at app start; the wish and quote-font cells are sized from it.
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        Constants.widthPixels = metrics.widthPixels;
        Constants.heightPixels = metrics.heightPixels;
        // The screens' set-up AsyncTasks run their background step in place; the rest is posted.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Advances the main looper's clock by ms and runs every task that falls due; nothing posted
     * runs otherwise.
     */
    private static void run(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** As NameArt2.passActivity case 6: no extras, request 472. */
    private static TextSelect startTextSelect() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextSelect.class);
        TextSelect a = Robolectric.buildActivity(TextSelect.class, intent).setup().get();
        // 100 ms lets the posted part of the screen's set-up finish before a test touches it.
        run(100);
        return a;
    }

    /** As NameArt2.passActivity case 5: the tapped quote under "data", "key" 3, request 473. */
    private static SecondClass startSecondClass(String quote) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondClass.class);
        intent.putExtra("data", quote);
        intent.putExtra("key", 3);
        SecondClass a = Robolectric.buildActivity(SecondClass.class, intent).setup().get();
        run(100);
        return a;
    }

    /**
     * index counts the row's children in layout order, so a key is addressed by its position in
     * the keypad row, not by its label.
     */
    private static View key(Activity a, int rowId, int index) {
        return ((ViewGroup) a.findViewById(rowId)).getChildAt(index);
    }

    /** Switches to Telugu and taps the input, which opens the in-app keypad. */
    private static void openTeluguKeypad(TextSelect a) {
        a.findViewById(R.id.telugu).performClick();
        // Clicking the input is what shows the in-app keypad; the 400 ms cover its appearance
        // before visibility is checked.
        a.findViewById(R.id.entertext1).performClick();
        run(400);
    }

    private static String input(Activity a) {
        return ((EditText) a.findViewById(R.id.entertext1)).getText().toString();
    }

    private static void tap(ViewGroup parent, View child) {
        // Centre of the child in the parent's coordinates; for example, a child at left 100 with
        // width 80 gives x 140.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Sent to the parent as a down and an up 20 ms apart, so the grid sees a real short tap
        // instead of a click on the item view.
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        run(100);
    }

    private static View cell(Activity a, int recyclerId, int position) {
        RecyclerView rv = a.findViewById(recyclerId);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        // Scrolling and idling first make sure the holder exists; otherwise the next line throws.
        rv.scrollToPosition(position);
        run(100);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the colour bar: the first move restores the default shadow, the second picks the colour. */
    private static int dragShadowColour(Activity a) {
        View sc = a.findViewById(R.id.sc);
        float y = sc.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both moves go to the same view. The first, at x 5, restores the default shadow; the
        // second, at 40% of the bar's width, picks the colour that is read back.
        sc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        sc.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 5, y, 0));
        sc.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, sc.getWidth() * 0.4f, y, 0));
        sc.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, sc.getWidth() * 0.4f, y, 0));
        return ((TextView) a.findViewById(R.id.actualtext)).getShadowColor();
    }

    @Test
    public void teluguKeypadAppendsDeletesAndClears() {
        TextSelect a = startTextSelect();
        // The keypad starts hidden in English mode.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.keypad_relativelayout).getVisibility());
        openTeluguKeypad(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.keypad_relativelayout).getVisibility());
        assertEquals(10, ((ViewGroup) a.findViewById(R.id.keypad1_layout1)).getChildCount());

        // Two letter keys from rows 1 and 3, then the keys that add a space and a line break. The
        // expected string is built from the Constants arrays so that it follows the key labels.
        key(a, R.id.keypad1_layout1, 1).performClick();
        key(a, R.id.keypad1_layout3, 2).performClick();
        key(a, R.id.keypad1_layout5_layou1_3, 0).performClick();
        key(a, R.id.keypad1_layout5_layou2, 3).performClick();
        String typed = Constants.keypad1_row1[1] + Constants.keypad1_row3[2] + " \n";
        assertEquals(typed, input(a));
        // The preview may hold more than the typed text, so only its start is compared.
        assertTrue(((TextView) a.findViewById(R.id.actualtext)).getText().toString().startsWith(typed));

        // The delete key is the tenth child of row 4.
        View delete = key(a, R.id.keypad1_layout4, 9);
        delete.performClick();
        // One click removes a single character, the trailing line break.
        assertEquals(typed.substring(0, typed.length() - 1), input(a));
        // A long click clears everything. A further click on empty input leaves it empty and does
        // not fail.
        delete.performLongClick();
        assertEquals("", input(a));
        delete.performClick();
        assertEquals("", input(a));
    }

    @Test
    public void switchKeysChangeKeypadsAndKeypad3GoesThroughNumber() {
        TextSelect a = startTextSelect();
        openTeluguKeypad(a);
        View k1 = a.findViewById(R.id.keypad1_layout_main);
        View k2 = a.findViewById(R.id.keypad2_layout_main);
        View k3 = a.findViewById(R.id.keypad3_layout_main);

        // The last key of row 3 swaps keypad 1 for keypad 2. The last key of keypad 2's row 3
        // swaps back.
        key(a, R.id.keypad1_layout3, 9).performClick();
        assertEquals(View.VISIBLE, k2.getVisibility());
        assertEquals(View.INVISIBLE, k1.getVisibility());
        key(a, R.id.keypad2_layout1, 0).performClick();
        key(a, R.id.keypad2_layout3, 9).performClick();
        assertEquals(View.VISIBLE, k1.getVisibility());
        assertEquals(View.INVISIBLE, k2.getVisibility());

        // The first key of row 4 opens keypad 3, which holds the number and punctuation keys used
        // next.
        key(a, R.id.keypad1_layout4, 0).performClick();
        assertEquals(View.VISIBLE, k3.getVisibility());
        assertEquals(View.INVISIBLE, k1.getVisibility());
        key(a, R.id.keypad3_layout1, 0).performClick();
        key(a, R.id.keypad3_layout5_layout1, 5).performClick();
        a.findViewById(R.id.keypad3_space).performClick();
        // One keypad 2 letter, number key 0 and punctuation key 5; the keypad 3 space adds a
        // trailing space.
        String typed = Constants.keypad2_row1[0] + Constants.numberKeys[0] + Constants.punctuationKeys[5];
        assertEquals(typed + " ", input(a));
        // This button deletes one character, the space. The button after it returns to keypad 1.
        a.findViewById(R.id.keypad3_layout3_button4).performClick();
        assertEquals(typed, input(a));
        a.findViewById(R.id.keypad3_layout4_button4).performClick();
        assertEquals(View.VISIBLE, k1.getVisibility());
        assertEquals(View.INVISIBLE, k3.getVisibility());
    }

    @Test
    public void wishPutsItsTextInTheInputAndCloseHidesThePanel() {
        TextSelect a = startTextSelect();
        openTeluguKeypad(a);
        // The first key of this bottom row hides the keypad and opens the wish panel. The 3000 ms
        // let the panel finish showing, so that the list has a real height.
        key(a, R.id.keypad1_layout5_layou1_1, 0).performClick();
        assertEquals(View.INVISIBLE, a.findViewById(R.id.keypad_relativelayout).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.wishes_layout).getVisibility());
        run(3000);
        RecyclerView wishes = a.findViewById(R.id.recyclerview_wishes);
        assertTrue(wishes.getHeight() > 0);

        View wish = wishes.findViewHolderForAdapterPosition(3).itemView;
        wish.findViewById(R.id.root_layout).performClick();
        // The input was empty, so after the tap it holds exactly wish 3.
        assertEquals(Constants.wishes[3], input(a));

        a.findViewById(R.id.wishes_close).performClick();
        run(3000);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.wishes_layout).getVisibility());
    }

    @Test
    public void languageLabelsSwitchFontListAndInputAndDropTheOldPick() {
        TextSelect a = startTextSelect();
        RecyclerView fonts = a.findViewById(R.id.gridview_font);
        EditText in = a.findViewById(R.id.entertext1);
        // In English mode the grid holds one cell per path in Constants.fontPaths.
        assertEquals(Constants.fontPaths.length, fonts.getAdapter().getItemCount());
        assertTrue(in.isFocusable());
        // An English font is picked first, so the Telugu switch has a pick to drop.
        tap(fonts, cell(a, R.id.gridview_font, 30));

        a.findViewById(R.id.telugu).performClick();
        run(100);
        assertEquals(Constants.teluguFontPaths.length, fonts.getAdapter().getItemCount());
        // In Telugu mode the input stops taking focus, and letters come from the in-app keypad
        // instead.
        assertFalse(in.isFocusable());
        assertEquals("పేరు వ్రాయండి", ((TextView) a.findViewById(R.id.actualtext)).getHint().toString());
        // The English pick (30) has no Telugu counterpart: the result must not name it.
        in.performClick();
        // One key is typed because Done refuses an empty name, as
        // doneWithEmptyTextStaysAndBackLeavesWithoutResult shows.
        key(a, R.id.keypad1_layout1, 0).performClick();
        a.findViewById(R.id.textadd).performClick();
        // The default 0 differs from the expected -1, so this also proves that the extra was
        // written.
        assertEquals(-1, shadowOf(a).getResultIntent().getIntExtra("typeface", 0));

        TextSelect b = startTextSelect();
        // Nothing is shown at start, so the keypad toggle offers to show it.
        assertEquals("Visible", ((TextView) b.findViewById(R.id.keypad_text)).getText().toString());
        b.findViewById(R.id.telugu).performClick();
        b.findViewById(R.id.entertext1).performClick();
        run(400);
        b.findViewById(R.id.english).performClick();
        // Going back to English after the keypad was open leaves the toggle offering "Visible",
        // the same as at start.
        assertEquals("Visible", ((TextView) b.findViewById(R.id.keypad_text)).getText().toString());
        assertEquals(Constants.fontPaths.length, ((RecyclerView) b.findViewById(R.id.gridview_font)).getAdapter().getItemCount());
        assertTrue(((EditText) b.findViewById(R.id.entertext1)).isFocusable());
        assertEquals("Enter Name", ((TextView) b.findViewById(R.id.actualtext)).getHint().toString());
    }

    @Test
    public void tappingAFontCellPicksThatFont() {
        TextSelect a = startTextSelect();
        ((EditText) a.findViewById(R.id.entertext1)).setText("Ravi");
        TextView preview = a.findViewById(R.id.actualtext);
        // No typeface is set on the preview until a font is picked.
        assertNull(preview.getTypeface());
        View font = cell(a, R.id.gridview_font, 3);
        tap((ViewGroup) a.findViewById(R.id.gridview_font), font);
        assertNotNull(preview.getTypeface());
        // The holders are fetched again after the tap. Only the picked cell shows its selection
        // marker, and its neighbour's marker is hidden.
        assertEquals(View.VISIBLE, cell(a, R.id.gridview_font, 3).findViewById(R.id.layout_selected).getVisibility());
        assertEquals(View.INVISIBLE, cell(a, R.id.gridview_font, 2).findViewById(R.id.layout_selected).getVisibility());

        a.findViewById(R.id.textadd).performClick();
        Bundle out = shadowOf(a).getResultIntent().getExtras();
        // The result gives the font as an index. In English mode, index 3 in TextSelect.typefaces
        // is the same path as Constants.fontPaths[3].
        assertEquals(3, out.getInt("typeface"));
        assertEquals(Constants.fontPaths[3], TextSelect.typefaces[3]);
    }

    @Test
    public void colourShadowOpacityAndTextureComeBackWithDone() {
        TextSelect a = startTextSelect();
        ((EditText) a.findViewById(R.id.entertext1)).setText("Ravi");
        TextView preview = a.findViewById(R.id.actualtext);

        a.findViewById(R.id.textcolorslect).performClick();
        run(100);
        // The colour tab shows panel two22. Cell 2 of the first list sets entry 2 of R.array.color
        // on the preview.
        assertEquals(View.VISIBLE, a.findViewById(R.id.two22).getVisibility());
        cell(a, R.id.recyclerView1, 2).findViewById(R.id.background).performClick();
        assertEquals(a.getResources().getIntArray(R.array.color)[2], preview.getCurrentTextColor());
        run(500);
        // After the 500 ms wait, entry 1 of R.array.color_Pink, picked from the second list,
        // replaces that colour.
        int[] pink = a.getResources().getIntArray(R.array.color_Pink);
        cell(a, R.id.recyclerView2, 1).findViewById(R.id.background).performClick();
        assertEquals(pink[1], preview.getCurrentTextColor());

        a.findViewById(R.id.shadw_text).performClick();
        run(100);
        int shadowColour = dragShadowColour(a);
        // Anything but black shows that the second move's pick reached the preview.
        assertTrue(shadowColour != Color.BLACK);
        ((SeekBar) a.findViewById(R.id.seekbar_shadow_tab)).setProgress(6);
        // Seekbar progress maps straight to the shadow radius: progress 6 gives radius 6.
        assertEquals(6f, preview.getShadowRadius(), 0f);

        a.findViewById(R.id.optin_icon).performClick();
        run(100);
        ((SeekBar) a.findViewById(R.id.alpha)).setProgress(50);
        // Progress 50 gives alpha 255 * 50 / 100 = 127.5, which becomes 127 in the text colour's
        // top byte.
        assertEquals(127, Color.alpha(preview.getCurrentTextColor()));

        a.findViewById(R.id.bg_text).performClick();
        run(100);
        cell(a, R.id.recyclerView6, 4).findViewById(R.id.background).performClick();
        // A texture pick draws the text through a BitmapShader instead of a plain colour.
        assertTrue(preview.getPaint().getShader() instanceof BitmapShader);

        a.findViewById(R.id.textadd).performClick();
        assertTrue(a.isFinishing());
        // TextSelect finishes with result code 472 rather than RESULT_OK; SecondClass uses
        // RESULT_OK.
        assertEquals(472, shadowOf(a).getResultCode());
        Bundle out = shadowOf(a).getResultIntent().getExtras();
        assertEquals("Ravi", out.getString("text"));
        // No font was tapped, so typeface is -1.
        assertEquals(-1, out.getInt("typeface"));
        // << binds tighter than |, so this is pink[1]'s RGB with 0x7F000000 as its alpha; for
        // example, 0xFFE91E63 becomes 0x7FE91E63.
        assertEquals((pink[1] & 0xFFFFFF) | 127 << 24, out.getInt("color"));
        assertEquals(6, out.getInt("shadow"));
        // The shadow offsets come back as 2 and 2 even though no control here sets them.
        assertEquals(2f, out.getFloat("x"), 0f);
        assertEquals(2f, out.getFloat("y"), 0f);
        assertEquals(shadowColour, out.getInt("shadowcolor"));
        // bgcolor carries the index of the texture cell tapped, 4.
        assertEquals(4, out.getInt("bgcolor"));
        assertEquals(2, out.getInt(TextSelect.COLOR));
        assertEquals(2, out.getInt(TextSelect.LANG));
    }

    @Test
    public void aColourPickAfterATextureDropsTheTextureFromTheResult() {
        TextSelect a = startTextSelect();
        ((EditText) a.findViewById(R.id.entertext1)).setText("Ravi");
        a.findViewById(R.id.bg_text).performClick();
        run(100);
        // Texture 0 is picked first, then a plain colour. The colour pick must remove the shader
        // from the paint.
        cell(a, R.id.recyclerView6, 0).findViewById(R.id.background).performClick();
        a.findViewById(R.id.textcolorslect).performClick();
        run(100);
        cell(a, R.id.recyclerView1, 1).findViewById(R.id.background).performClick();
        assertNull(((TextView) a.findViewById(R.id.actualtext)).getPaint().getShader());
        a.findViewById(R.id.textadd).performClick();
        // With the texture dropped, bgcolor is Color.WHITE rather than a texture index. The
        // default 0 shows that the extra was really set.
        assertEquals(Color.WHITE, shadowOf(a).getResultIntent().getIntExtra("bgcolor", 0));
    }

    @Test
    public void extrasRestoreTheNameColourShadowAndTeluguKeypad() {
        // name1, color1 and shadow1 preset the input and preview, and langg 1 starts in Telugu
        // mode with the keypad open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextSelect.class).putExtra("name1", "రవి")
                .putExtra("color1", Color.RED).putExtra("shadow1", 3f).putExtra("langg", 1);
        TextSelect a = Robolectric.buildActivity(TextSelect.class, intent).setup().get();
        // 400 ms, the same wait as openTeluguKeypad, so the keypad has time to appear.
        run(400);
        TextView preview = a.findViewById(R.id.actualtext);
        assertEquals("రవి", input(a));
        // In Telugu mode the preview also shows the blinking cursor.
        assertTrue(preview.getText().toString().startsWith("రవి"));
        assertEquals(Color.RED, preview.getCurrentTextColor());
        assertEquals(3f, preview.getShadowRadius(), 0f);
        assertEquals(View.VISIBLE, a.findViewById(R.id.keypad_relativelayout).getVisibility());
    }

    @Test
    public void eachTabShowsOnlyItsOwnPanel() {
        TextSelect a = startTextSelect();
        // Every tab shows exactly one of these five panels and hides the other four.
        int[] panels = {R.id.one11, R.id.two22, R.id.three33, R.id.four44, R.id.two66};
        int[][] steps = {{R.id.bg_text, R.id.two66}, {R.id.optin_icon, R.id.four44},
                {R.id.shadw_text, R.id.three33}, {R.id.bg_text, R.id.two66}, {R.id.english, R.id.one11},
                {R.id.bg_text, R.id.two66}, {R.id.telugu, R.id.one11}};
        for (int[] step : steps) {
            a.findViewById(step[0]).performClick();
            run(100);
            for (int panel : panels) {
                assertEquals(panel == step[1] ? View.VISIBLE : View.INVISIBLE, a.findViewById(panel).getVisibility());
            }
        }
    }

    @Test
    public void aFingerOnEachTabOverTheTeluguKeypadHidesItAndOpensThatPanel() {
        TextSelect a = startTextSelect();
        int[][] tabs = {{R.id.shadw_text, R.id.three33}, {R.id.textcolorslect, R.id.two22},
                {R.id.optin_icon, R.id.four44}, {R.id.bg_text, R.id.two66}, {R.id.textfontslect, R.id.one11}};
        for (int[] tab : tabs) {
            // The keypad is reopened in every round, because each tab touch hides it.
            openTeluguKeypad(a);
            assertEquals(View.VISIBLE, a.findViewById(R.id.keypad_relativelayout).getVisibility());
            // A touch through the window, while the keypad is up, must hide it and open that tab's
            // panel without typing anything into the input.
            EditorTest.tapInWindow(a, a.findViewById(tab[0]));
            run(100);
            assertEquals(View.INVISIBLE, a.findViewById(R.id.keypad_relativelayout).getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(tab[1]).getVisibility());
            assertEquals("", input(a));
        }
    }

    @Test
    public void helpOpensAndClosesInTeluguMode() {
        TextSelect a = startTextSelect();
        // Help stays hidden in English mode and appears only in Telugu mode.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.help).getVisibility());
        openTeluguKeypad(a);
        a.findViewById(R.id.help).performClick();
        // 2000 ms let the hint panel finish opening. A scroll view height above 0 shows it was
        // laid out.
        run(2000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.hint_layout).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.keypad_relativelayout).getVisibility());
        assertTrue(a.findViewById(R.id.hint_scrollView).getHeight() > 0);

        a.findViewById(R.id.hint_close).performClick();
        run(2000);
        // Closing sets GONE rather than INVISIBLE, and the help button comes back.
        assertEquals(View.GONE, a.findViewById(R.id.hint_layout).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.help).getVisibility());
    }

    @Test
    public void doneWithEmptyTextStaysAndBackLeavesWithoutResult() {
        TextSelect a = startTextSelect();
        a.findViewById(R.id.textadd).performClick();
        // Done with no text shows the toast and keeps the screen open.
        assertEquals("please enter name", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        openTeluguKeypad(a);
        key(a, R.id.keypad1_layout1, 0).performClick();
        // With the keypad up, the first back only hides it. The second back leaves with
        // RESULT_CANCELED and no intent, even though a key was typed.
        a.onBackPressed();
        assertEquals(View.INVISIBLE, a.findViewById(R.id.keypad_relativelayout).getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertNull(shadowOf(a).getResultIntent());

        TextSelect b = startTextSelect();
        ((EditText) b.findViewById(R.id.entertext1)).setText("Ravi");
        // The back arrow also leaves without a result, even when a name is present.
        b.findViewById(R.id.back).performClick();
        assertTrue(b.isFinishing());
        assertNull(shadowOf(b).getResultIntent());
    }

    @Test
    public void secondClassStylesTheQuoteAndReturnsIt() {
        String quote = "మంచి మాట";
        SecondClass a = startSecondClass(quote);
        TextView preview = a.findViewById(R.id.actualtext);
        assertEquals(quote, preview.getText().toString());

        // SecondClass's font cell reacts to a click on its root_layout, so no touch gesture is
        // needed here.
        cell(a, R.id.gridview_font, 2).findViewById(R.id.root_layout).performClick();
        assertNotNull(preview.getTypeface());
        a.findViewById(R.id.textcolorslect).performClick();
        run(100);
        cell(a, R.id.recyclerView1, 4).findViewById(R.id.background).performClick();
        int colour = a.getResources().getIntArray(R.array.color)[4];
        assertEquals(colour, preview.getCurrentTextColor());
        a.findViewById(R.id.shadw_text).performClick();
        run(100);
        int shadowColour = dragShadowColour(a);
        ((SeekBar) a.findViewById(R.id.seekbar_shadow_tab)).setProgress(5);
        ((SeekBar) a.findViewById(R.id.alpha)).setProgress(40);

        a.findViewById(R.id.textadd).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Bundle out = shadowOf(a).getResultIntent().getExtras();
        assertEquals(quote, out.getString("text"));
        assertEquals(2, out.getInt("typeface"));
        // The colour with 102 << 24, which is 0x66000000, as its alpha byte.
        assertEquals((colour & 0xFFFFFF) | 102 << 24, out.getInt("color"));
        assertEquals(5, out.getInt("shadow"));
        assertEquals(2f, out.getFloat("x"), 0f);
        assertEquals(2f, out.getFloat("y"), 0f);
        assertEquals(shadowColour, out.getInt("shadowcolor"));
    }

    @Test
    public void secondClassBackAndBackArrowLeaveWithoutResult() {
        SecondClass a = startSecondClass("quote");
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getResultIntent());

        SecondClass b = startSecondClass("quote");
        b.findViewById(R.id.back).performClick();
        assertTrue(b.isFinishing());
        assertNull(shadowOf(b).getResultIntent());
    }
}
