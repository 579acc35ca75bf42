/*
 * Drives the whole app under Robolectric. openEditor goes from the launcher, through the home
 * screen's name entry, to NameArt2 on template position 2. Each test then taps the editor's
 * buttons and checks the result in views, in started intents or in the PNG that save writes.
 * Pictures are judged by sampling pixels: counting near-matches of a colour or counting differing
 * pixels, so the checks do not depend on exact anti-aliasing. Time passes only through idle, which
 * runs the paused main looper forward so that posted and delayed work completes.
 */
package com.fenberio.nameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenberio.nameart.database.DatabaseHandler;
import com.fenberio.nameart.nameArt.NameArt_Share;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The editor, opened from the template list after a name was confirmed on the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * Advances the paused main looper's clock by ms and runs every task that falls due, including
     * delayed posts.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Sends one event to v in v's own coordinates, skipping the window's hit testing, and recycles
     * the event afterwards.
     */
    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A finger tap: a touch dispatched through the window at the centre of the view. */
    static void tapInWindow(Activity a, View v) {
        // Dispatching at the decor view in window coordinates lets the view hierarchy pick
        // whichever view is on top at that point, whereas touch goes straight to v.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View window = a.getWindow().getDecorView();
        touch(window, MotionEvent.ACTION_DOWN, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
        touch(window, MotionEvent.ACTION_UP, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
    }

    static void drag(View v, float x0, float y0, float x1, float y1) {
        touch(v, MotionEvent.ACTION_DOWN, x0, y0);
        // Ten equal moves, for example 0.08 of the width each when dragging from 0.1 to 0.9 of it,
        // then an up at the end point.
        for (int i = 1; i <= 10; i++) {
            touch(v, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        }
        touch(v, MotionEvent.ACTION_UP, x1, y1);
    }

    /** Pixels within 40 of the colour in each channel. */
    static int count(Bitmap b, int color) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int p = b.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(color)) <= 40 && Math.abs(Color.green(p) - Color.green(color)) <= 40
                        && Math.abs(Color.blue(p) - Color.blue(color)) <= 40 && Color.alpha(p) > 200) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * An exact per-pixel comparison; both bitmaps are read over a's size, so b must be at least as
     * large.
     */
    static int differing(Bitmap a, Bitmap b) {
        int n = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * As the app: the launcher opens the home screen, the name is typed and confirmed there (its
     * init fills the 63 templates), and the template list opens the editor with "position".
     * AsyncTasks run in order on the main thread, as the serial executor orders them.
     */
    static NameArt2 openEditor(int position) {
        // execute runs the task's work immediately on the calling thread, so tasks finish one
        // after another in the order they were submitted.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            public void execute(Runnable r) {
                r.run();
            }
        });
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The home screen is built from the intent the splash screen started, following the same
        // path as a launch.
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // Opening the name field, typing and confirming are each followed by idle, so that posted
        // work such as the template fill can finish.
        home.findViewById(R.id.edit_layout).performClick();
        idle(2000);
        ((EditText) home.findViewById(R.id.edit)).setText("Ravi");
        home.findViewById(R.id.btn_yes).performClick();
        idle(2000);
        // Confirming must start the template list; the editor is then built directly with the
        // position extra rather than through that list.
        assertEquals(Calligraphy_Bg_Selection.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        NameArt2 editor = Robolectric.buildActivity(NameArt2.class,
                new Intent(home, NameArt2.class).putExtra("position", position)).setup().get();
        idle(2000);
        return editor;
    }

    /** Taps save and returns the intent that starts the share screen on the saved PNG. */
    static Intent save(NameArt2 editor) {
        editor.findViewById(R.id.save).performClick();
        idle(2000);
        ShadowActivity.IntentForResult share = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(NameArt_Share.class.getName(), share.intent.getComponent().getClassName());
        // The share screen must be started for result with request code 470 and value 1, and the
        // path must be a NameArt-<digits>.png file inside a NameArts folder.
        assertEquals(470, share.requestCode);
        assertEquals(1, share.intent.getIntExtra("value", 0));
        String path = share.intent.getStringExtra("uripath");
        assertTrue(path, new File(path).getName().matches("NameArt-\\d+\\.png")
                && new File(path).getParentFile().getName().equals("NameArts"));
        return share.intent;
    }

    /** Taps save and returns the PNG that the share screen is started with. */
    static Bitmap savedPicture(NameArt2 editor) {
        // Decoding the file checks that a readable PNG was actually written, not just that a path
        // was passed.
        Bitmap png = BitmapFactory.decodeFile(save(editor).getStringExtra("uripath"));
        assertNotNull(png);
        return png;
    }

    static TextView nameText(NameArt2 editor) {
        ViewGroup texts = editor.findViewById(R.id.txt_stk_lay);
        // The first child of the text layer is the name view, and its first child is the TextView
        // that draws the name.
        return (TextView) ((AutofitTextRel) texts.getChildAt(0)).getChildAt(0);
    }

    static Bitmap background(NameArt2 editor) {
        // The background ImageView is expected to hold a BitmapDrawable; any other drawable type
        // would fail the cast.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.bgimage)).getDrawable()).getBitmap();
    }

    private NameArt2 editor;

    @Before
    public void open() {
        // Position 2 is the template whose background is Constants.bgs[2], as
        // opensWithTemplateBackgroundAndName checks.
        editor = openEditor(2);
    }

    @Test
    public void opensWithTemplateBackgroundAndName() {
        Bitmap bg = background(editor);
        int width = editor.getResources().getDisplayMetrics().widthPixels;
        // The background is a square as wide as the screen, and its centre pixel must equal the
        // template drawable's centre pixel.
        assertEquals(width, bg.getWidth());
        assertEquals(width, bg.getHeight());
        Bitmap template = BitmapFactory.decodeResource(editor.getResources(), Constants.bgs[2]);
        assertEquals(template.getPixel(template.getWidth() / 2, template.getHeight() / 2), bg.getPixel(width / 2, width / 2));
        assertEquals("Ravi", nameText(editor).getText().toString());
        // The typed name is shown in the colour this template gives it.
        assertEquals(Color.parseColor("#01ffec"), nameText(editor).getCurrentTextColor());
        assertEquals(width, editor.findViewById(R.id.savelayout).getWidth());
    }

    @Test
    public void saveWritesThePictureOfTheArtAndOpensShare() throws Exception {
        // Robolectric leaves external storage unmounted, so the PNG goes to the app's files folder,
        // which the share screen must still show and share.
        GalleryTest.forgetFileProviderRoots();
        Intent toShare = save(editor);
        assertEquals(new File(editor.getFilesDir(), "NameArts"), new File(toShare.getStringExtra("uripath")).getParentFile());
        NameArt_Share share = Robolectric.buildActivity(NameArt_Share.class, toShare).setup().get();
        assertFalse(share.isFinishing());
        Bitmap png = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.savedimage)).getDrawable()).getBitmap();
        Bitmap bg = background(editor);
        // The same size and the same corner pixel as the background show that the background was
        // copied whole; more than 100 near-#01ffec pixels show that the name was drawn too.
        assertEquals(bg.getWidth(), png.getWidth());
        assertEquals(bg.getHeight(), png.getHeight());
        assertEquals(bg.getPixel(3, 3), png.getPixel(3, 3));
        assertTrue(count(png, Color.parseColor("#01ffec")) > 100);
        share.findViewById(R.id.open_share).performClick();
        Uri stream = GalleryTest.sharedThroughProvider(shadowOf(share).getNextStartedActivity());
        // The shared stream must decode to the identical picture, so the share goes through the
        // file provider to this same file.
        assertTrue(png.sameAs(BitmapFactory.decodeStream(share.getContentResolver().openInputStream(stream))));
    }

    @Test
    public void saveThatCannotBeWrittenSaysSoAndOpensNoShare() throws Exception {
        // A file where the NameArts folder belongs: no picture can be written there.
        assertTrue(new File(editor.getFilesDir(), "NameArts").createNewFile());
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(R.id.save).performClick();
        idle(2000);
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backgroundTapChangesBackgroundAndKeepsName() {
        // Template 1 gets a second text row: the one name view is still shown once.
        String columns = "TEMPLATE_ID, TEXT, FONT_NAME, TEXT_COLOR, TEXT_ALPHA, SHADOW_COLOR, SHADOW_PROG, SHADOW_X,"
                + " SHADOW_Y, BG_DRAWABLE, BG_COLOR, BG_ALPHA, POS_X, POS_Y, WIDTH, HEIGHT, ROTATION, TYPE, XROTATEPROG,"
                + " YROTATEPROG, ZROTATEPROG, CURVEPROG, FIELD_ONE, FIELD_TWO, FIELD_THREE, FIELD_FOUR";
        DatabaseHandler db = DatabaseHandler.getDbHandler(editor);
        // Copies template 1's text rows back into the table with ORDER_NO one higher; TEXT_ID is
        // not in the column list, so the copies get new ids after the originals.
        db.getWritableDatabase().execSQL("INSERT INTO TEXT_INFO (" + columns + ", ORDER_NO) SELECT " + columns
                + ", ORDER_NO + 1 FROM TEXT_INFO WHERE TEMPLATE_ID = 1");
        db.close();
        int before = background(editor).getPixel(5, 5);
        editor.findViewById(R.id.texturebg).performClick();
        idle(1000);
        RecyclerView strip = editor.findViewById(R.id.bgrview);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // Tapping strip position 0 must switch the background to Constants.bgs[0] while leaving
        // exactly one name view.
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_recycle).performClick();
        idle(1000);
        Bitmap template = BitmapFactory.decodeResource(editor.getResources(), Constants.bgs[0]);
        int after = background(editor).getPixel(5, 5);
        assertNotEquals(before, after);
        assertEquals(template.getPixel(5, 5), after);
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.txt_stk_lay)).getChildCount());
        assertEquals("Ravi", nameText(editor).getText().toString());
        // The typed name stays, but its colour becomes white, so the new template's styling
        // replaces the old one.
        assertEquals(Color.parseColor("#ffffff"), nameText(editor).getCurrentTextColor());
    }

    @Test
    public void colourBarAndFontStripChangeName() {
        TextView name = nameText(editor);
        ((View) name.getParent()).performClick();
        // Clicking the name view selects it and must show the colour bar; the idle below gives the
        // bar time to lay out before the touches use its size.
        View bar = editor.findViewById(R.id.textcolorbar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        idle(500);
        int old = name.getCurrentTextColor();
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 3f, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, bar.getHeight() / 2f);
        // Read before the finger lifts: the colour must already change during the move and must
        // stay fully opaque.
        int dragged = name.getCurrentTextColor();
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f);
        assertNotEquals(old, dragged);
        assertEquals(255, Color.alpha(dragged));

        Object font = name.getTypeface();
        RecyclerView fonts = editor.findViewById(R.id.fontrview);
        // Font strip position 1 must install a different, non-null Typeface.
        fonts.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNotSame(font, name.getTypeface());
        assertNotNull(name.getTypeface());
    }

    @Test
    public void brushStrokeChangesSavedPicture() {
        Bitmap before = savedPicture(editor);
        editor.findViewById(R.id.paint_image).performClick();
        idle(1000);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.magicbrushlayout).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.top2).getVisibility());
        editor.findViewById(R.id.magictypesonoff).performClick();
        idle(1000);
        ViewGroup styles = editor.findViewById(R.id.magicbrushtypes);
        assertEquals(View.VISIBLE, styles.getVisibility());
        // The style button tagged 1 selects the square brush.
        styles.findViewWithTag("1").performClick();

        View art = editor.findViewById(R.id.savelayout);
        // A horizontal drag at 0.3 of the height must change more than half of the pixels in that
        // row of the saved PNG.
        drag(art, art.getWidth() * 0.1f, art.getHeight() * 0.3f, art.getWidth() * 0.9f, art.getHeight() * 0.3f);
        Bitmap after = savedPicture(editor);
        int changed = 0;
        for (int x = 0; x < after.getWidth(); x++) {
            if (after.getPixel(x, after.getHeight() * 3 / 10) != before.getPixel(x, before.getHeight() * 3 / 10)) {
                changed++;
            }
        }
        assertTrue("changed " + changed, changed > after.getWidth() / 2);

        // ok leaves brush mode: the bottom buttons come back and a drag paints nothing more.
        editor.findViewById(R.id.paint_image).performClick();
        idle(1000);
        editor.findViewById(R.id.ok).performClick();
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.magicbrushlayout).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.buttonslayout).getVisibility());
        drag(art, art.getWidth() * 0.1f, art.getHeight() * 0.7f, art.getWidth() * 0.9f, art.getHeight() * 0.7f);
        Bitmap last = savedPicture(editor);
        assertEquals(after.getPixel(after.getWidth() / 2, after.getHeight() * 7 / 10),
                last.getPixel(last.getWidth() / 2, last.getHeight() * 7 / 10));
    }

    @Test
    public void quoteTapStartsSecondClassAndItsResultBecomesASticker() {
        ListView quotes = editor.findViewById(R.id.listquot);
        assertEquals(View.VISIBLE, quotes.getVisibility());
        assertTrue(quotes.getCount() > 1);
        // Tapping quote 1 starts SecondClass for result 473, with the quote as data and key 3.
        quotes.performItemClick(quotes.getChildAt(1), 1, 1);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SecondClass.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(473, started.requestCode);
        assertEquals(quotes.getItemAtPosition(1), started.intent.getStringExtra("data"));
        assertEquals(3, started.intent.getIntExtra("key", 0));

        Bitmap before = savedPicture(editor);
        int blue = Color.rgb(0, 0, 255);
        Intent result = new Intent().putExtra("text", "Good Morning").putExtra("typeface", -1).putExtra("color", blue)
                .putExtra("shadow", 0).putExtra("x", 2f).putExtra("y", 2f).putExtra("shadowcolor", 0);
        // A result with blue text and no shadow must hide the quote list and add blue pixels to a
        // PNG that had none.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals(View.INVISIBLE, quotes.getVisibility());
        Bitmap after = savedPicture(editor);
        assertTrue(differing(before, after) > 50);
        assertEquals(0, count(before, blue));
        assertTrue(count(after, blue) > 0);
    }

    /**
     * bgcolor -1 gives plain colour and 0 gives texture t1, as the next test shows; all the other
     * extras stay fixed.
     */
    private static Intent textSelectResult(int color, int texture) {
        return new Intent().putExtra("text", "Hi").putExtra("typeface", -1).putExtra("color", color)
                .putExtra("shadow", 0).putExtra("x", 0f).putExtra("y", 0f).putExtra("shadowcolor", 0)
                .putExtra("bgcolor", texture).putExtra("colour", 0).putExtra("language", 2);
    }

    @Test
    public void addTextResultShowsInSavedPictureAndFirstTextureIsKept() {
        editor.findViewById(R.id.addtext).performClick();
        idle(1000);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(TextSelect.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(472, started.requestCode);

        int blue = Color.rgb(0, 0, 255);
        shadowOf(editor).receiveResult(started.intent, 472, textSelectResult(blue, -1));
        assertTrue(count(savedPicture(editor), blue) > 20);

        // Texture 0 (t1) fills the letters instead of the colour.
        int green = Color.rgb(0, 255, 0);
        int texture = BitmapFactory.decodeResource(editor.getResources(), R.drawable.t1).getPixel(0, 0);
        // Counted before the textured text is added, so the later check measures only the increase
        // it causes.
        int before = count(savedPicture(editor), texture);
        shadowOf(editor).receiveResult(started.intent, 472, textSelectResult(green, 0));
        Bitmap saved = savedPicture(editor);
        assertEquals(0, count(saved, green));
        assertTrue(count(saved, texture) > before + 20);
    }

    @Test
    public void stickerPickAddsThatSticker() {
        editor.findViewById(R.id.sticker_views).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Stickers.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(401, started.requestCode);
        Bitmap sticker = BitmapFactory.decodeResource(editor.getResources(),
                com.fenberio.nameart.nameArt.StickerView.Images.sticker_new[0]);
        // The sticker's centre colour is the marker counted in the saved pictures.
        int color = sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2);
        int before = count(savedPicture(editor), color);
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("position", 0));
        assertTrue(count(savedPicture(editor), color) > before + 100);

        // A drag moves the sticker, and a tap off every sticker reaches the name text below.
        View art = editor.findViewById(R.id.savelayout);
        drag(art, art.getWidth() / 2f, art.getHeight() / 2f, art.getWidth() * 0.8f, art.getHeight() * 0.8f);
        Bitmap moved = savedPicture(editor);
        // After a drag from the centre to 0.8 of each side, the sticker's colour sits at 4/5 and
        // is no longer at the centre.
        assertEquals(color, moved.getPixel(moved.getWidth() * 4 / 5, moved.getHeight() * 4 / 5));
        assertNotEquals(color, moved.getPixel(moved.getWidth() / 2, moved.getHeight() / 2));
        // The drag did not select the name: the colour bar stays hidden until the tap.
        assertNotEquals(View.VISIBLE, editor.findViewById(R.id.textcolorbar).getVisibility());
        tapInWindow(editor, (View) nameText(editor).getParent());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.textcolorbar).getVisibility());
    }

    @Test
    public void backClosesOpenPanelThenAsksBeforeLeaving() {
        editor.findViewById(R.id.texturebg).performClick();
        // The first back closes the background strip, the second hides the quote list, and only
        // the third asks before finishing.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.bgrview).getVisibility());
        editor.onBackPressed();
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.listquot).getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(editor.isFinishing());
        // Confirming the dialog finishes the editor after a short idle.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void rateOpensThisAppsStorePage() {
        editor.findViewById(R.id.rate).performClick();
        Intent store = shadowOf(editor).getNextStartedActivity();
        // Rate starts a VIEW intent on this app's store page, identified by its package name.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.fenberio.nameart", store.getDataString());
    }
}
