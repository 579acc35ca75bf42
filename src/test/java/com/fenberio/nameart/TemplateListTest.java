/*
 * Reaches the template list the way a user does. The splash hands on to the home screen, two
 * keypad keys type the name, and the edit layout and its yes button confirm it.
 * Calligraphy_Bg_Selection is then built from the intent the home screen started. Tests check that
 * every attached row shows the name in the font and colour of its template record from
 * DatabaseHandler. They also drive a row's dialog to save, share or edit. Saving writes a JPEG
 * into NameArts in external storage, which AppGallery then lists.
 */
package com.fenberio.nameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fenberio.nameart.database.DatabaseHandler;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The template list as the home screen opens it after the name "ఛీ" is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class TemplateListTest {

    /**
     * The text that the two keypad taps in confirmNameOnHomeScreen must produce. Every row is
     * checked against it.
     */
    private static final String NAME = "ఛీ";
    private Calligraphy_Bg_Selection list;
    private RecyclerView rows;

    /**
     * Advances the paused main looper's clock by ms and runs everything that falls due in that
     * time.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Before
    public void confirmNameOnHomeScreen() throws Exception {
        // FileProvider keeps the storage root of the first test that used it; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so reflection needs setAccessible before get(null) can
        // read it.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // AsyncTask background work then runs on the calling thread, so the screens' loading
        // finishes within the looper idles below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        ((ViewGroup) home.findViewById(R.id.keypad1_layout3)).getChildAt(1).performClick();
        ((ViewGroup) home.findViewById(R.id.keypad1_layout1)).getChildAt(3).performClick();
        // Once the name is typed, tapping the edit layout brings up the confirmation whose yes
        // button is pressed after a 1000 ms idle.
        home.findViewById(R.id.edit_layout).performClick();
        idle(1000);
        home.findViewById(R.id.btn_yes).performClick();
        idle(100);
        Intent started;
        // The home screen may start other activities first, and the loop skips them. If the list
        // is never started, getNextStartedActivity returns null and the loop ends in a
        // NullPointerException.
        do {
            started = shadowOf(home).getNextStartedActivity();
        } while (!started.getComponent().getClassName().equals(Calligraphy_Bg_Selection.class.getName()));
        shadowOf(home).clearNextStartedActivities();
        list = Robolectric.buildActivity(Calligraphy_Bg_Selection.class, started).setup().get();
        rows = list.findViewById(R.id.template_selection);
        // Lets the RecyclerView lay out and bind its first rows before any test reads them.
        idle(100);
    }

    /** Each attached row shows exactly one text: the name in its own template's font and colour. */
    private void assertRowsShowTheirOwnTemplate() {
        // Template records are numbered from 1, so adapter position p reads record p + 1; for
        // example, row 0 reads getTextInfoList(1).
        DatabaseHandler db = DatabaseHandler.getDbHandler(RuntimeEnvironment.getApplication());
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            int p = rows.getChildAdapterPosition(row);
            StickerTextInfo info = db.getTextInfoList(p + 1).get(0);
            ViewGroup mainRel = row.findViewById(R.id.main_rel);
            // Exactly one child per row: a row that was bound twice must not keep a stacked second
            // text.
            assertEquals("row " + p, 1, mainRel.getChildCount());
            TextView text = (TextView) ((AutofitTextRel) mainRel.getChildAt(0)).getChildAt(0);
            assertEquals(NAME, text.getText().toString());
            assertEquals("row " + p, info.getTEXT_COLOR(), text.getCurrentTextColor());
            // Robolectric's typeface shadow keeps the asset path as the family name, here "fonts/"
            // plus the template's font name.
            assertEquals("row " + p, "fonts/" + info.getFONT_NAME(),
                    shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
        }
        db.close();
    }

    private Intent tapRowThen(int position, int action) {
        // Tapping a row opens a dialog, and action is the id of the dialog button to press. The
        // return value is the next started activity, which is null when the action starts nothing,
        // as save does.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        idle(100);
        return shadowOf(list).getNextStartedActivity();
    }

    private static File[] creations() {
        // listFiles returns null when NameArts is missing or is a plain file. The empty array lets
        // callers simply check the length.
        File[] files = new File(Environment.getExternalStorageDirectory(), "NameArts").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void rowsCarryTheNameInTheirTemplatesFontAndColour() {
        // One row for every background in Constants.bgs, although only the rows laid out on screen
        // are attached as children.
        assertEquals(Constants.bgs.length, rows.getAdapter().getItemCount());
        assertTrue(rows.getChildCount() > 0);
        assertRowsShowTheirOwnTemplate();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowBoundAgainFillsItsOwnViewsOnly() {
        // The list binds a holder again when it takes it back from its pool after a scroll.
        assertTrue(rows.getChildCount() > 1);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter()).bindViewHolder(rows.findViewHolderForAdapterPosition(0), 0);
        assertRowsShowTheirOwnTemplate();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWritesAJpegOfTheRowThatTheGalleryLists() throws Exception {
        // capture_rel is the row view whose drawing is saved, and the picture's size must match
        // it.
        View captured = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.capture_rel);
        assertEquals(null, tapRowThen(0, R.id.save));
        assertEquals("Saved in Gallery", ShadowToast.getTextOfLatestToast());
        File[] saved = creations();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertNotNull(picture);
        // The name (white in template 1) is in the picture over the background.
        View name = ((ViewGroup) captured.findViewById(R.id.main_rel)).getChildAt(0);
        // Counts near-white pixels (every channel above 230) inside the name view's bounds. More
        // than 100 shows that the name was drawn into the JPEG.
        int white = 0;
        for (int x = (int) name.getX(); x < name.getX() + name.getWidth(); x++) {
            for (int y = (int) name.getY(); y < name.getY() + name.getHeight(); y++) {
                int c = picture.getPixel(x, y);
                white += Color.red(c) > 230 && Color.green(c) > 230 && Color.blue(c) > 230 ? 1 : 0;
            }
        }
        assertTrue(white > 100);
        // The top-left corner is not white, so the background was drawn too and the picture is not
        // blank white.
        assertTrue(Color.red(picture.getPixel(2, 2)) < 230 || Color.blue(picture.getPixel(2, 2)) < 230);
        assertEquals(captured.getWidth(), picture.getWidth());
        assertEquals(captured.getHeight(), picture.getHeight());

        // A fresh AppGallery lists exactly one item, the file just saved.
        AppGallery gallery = Robolectric.buildActivity(AppGallery.class,
                new Intent(RuntimeEnvironment.getApplication(), AppGallery.class)).setup().get();
        idle(100);
        assertEquals(1, ((RecyclerView) gallery.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void saveAndShareSaySoWhenThePictureCannotBeWritten() throws Exception {
        // A file where the NameArts folder belongs: no picture can be written there.
        File blocked = new File(Environment.getExternalStorageDirectory(), "NameArts");
        blocked.getParentFile().mkdirs();
        // createNewFile returns false if anything is already there, so this also proves the test
        // starts with no NameArts entry.
        assertTrue(blocked.createNewFile());
        assertEquals(null, tapRowThen(0, R.id.save));
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // Share saves first and fails the same way: one more toast with the same text, and nothing
        // is started.
        int toasts = ShadowToast.shownToastCount();
        assertEquals(null, tapRowThen(0, R.id.share));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editOpensTheEditorOnTheTappedRow() {
        Intent edit = tapRowThen(1, R.id.edit);
        assertEquals(NameArt2.class.getName(), edit.getComponent().getClassName());
        // The editor gets the tapped adapter position. The -1 default tells a missing extra apart
        // from row 0.
        assertEquals(1, edit.getIntExtra("position", -1));
    }

    @Test
    public void shareSavesTheRowAndSendsItThroughTheFileProvider() {
        // The Uri that share hands through the FileProvider must end with NameArts/ followed by
        // the name of the one file it saved.
        Uri stream = GalleryTest.sharedThroughProvider(tapRowThen(0, R.id.share));
        File[] saved = creations();
        assertEquals(1, saved.length);
        assertTrue(stream.getPath().endsWith("/NameArts/" + saved[0].getName()));
    }
}
