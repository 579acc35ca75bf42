/*
 * Drives the Creations flow under Robolectric. Each test starts at the splash screen and follows
 * its started intent to the home screen. It then writes small JPEG files, with chosen modified
 * times, into the NameArts folder under external storage. Finally it opens the gallery and checks
 * its grid, the share screen a tap launches, the delete dialog and the two picker screens. The
 * helpers depend on the home and folder fields set in startHome, so every test runs after it. idle
 * advances the paused main looper so that delayed clicks and posted work run before each
 * assertion.
 */
package com.fenberio.nameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenberio.nameart.nameArt.NameArt_Share;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Creations: the gallery of saved arts, the share screen it opens, and the two picker screens. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    private HomeScreenActivity home;
    private File folder;

    /**
     * Moves the paused main looper's clock forward by ms and runs everything that falls due, so
     * work posted with a delay, such as the 1000 ms waits below, takes effect.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** FileProvider keeps the storage roots of the first test that used it; each test has its own. */
    static void forgetFileProviderRoots() throws Exception {
        // Reads the private static cache by reflection; if the field is missing, getDeclaredField
        // throws NoSuchFieldException and every test fails in setup.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The stream that a share chooser sends: an ACTION_SEND with a content URI of the app's FileProvider. */
    static Uri sharedThroughProvider(Intent chooser) {
        // Fails unless the intent is a chooser that wraps an ACTION_SEND whose EXTRA_STREAM is a
        // content URI with the app's provider authority; a file URI would fail the scheme check.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.fenberio.nameart.provider_paths", stream.getAuthority());
        return stream;
    }

    @Before
    public void startHome() throws Exception {
        // Cleared before any activity below can build a provider URI.
        forgetFileProviderRoots();
        // The gallery lists its folder in an AsyncTask: run it in order with the main thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Home is built from the intent the splash screen started, not from a fresh one, so it
        // gets whatever extras that launch carries.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        home = Robolectric.buildActivity(HomeScreenActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Clears anything home started during setup, so later reads of started activities see only
        // intents the test's own clicks caused.
        shadowOf(home).clearNextStartedActivities();
        // This is the folder the gallery lists, and save writes into it.
        folder = new File(Environment.getExternalStorageDirectory(), "NameArts");
    }

    private File save(String name, long modified) throws Exception {
        // mkdirs returns false when the folder already exists; the result is ignored, so repeated
        // saves work.
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 bitmap compressed as JPEG gives a small real image the share screen can
            // decode. The extension is never checked against the format, so Image-3.png also holds
            // JPEG bytes.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The grid order follows this time, not the name or the order of the writes.
        file.setLastModified(modified);
        return file;
    }

    /** Opens Creations from the home screen. */
    private AppGallery openGallery() {
        home.findViewById(R.id.creations).performClick();
        // The click's start of the gallery may be delayed; idling first lets it happen before the
        // started intent is read.
        idle(1000);
        AppGallery gallery = Robolectric.buildActivity(AppGallery.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Lets the folder listing, run inline by the overridden executor, and the first layout
        // pass finish, so the grid has child views to tap.
        idle(100);
        return gallery;
    }

    /**
     * Taps with real touch events rather than performClick, so the grid's touch handling is
     * exercised. The cell must already be laid out, because findViewByPosition returns null for a
     * position with no attached view.
     */
    private static ShadowActivity.IntentForResult tapCell(AppGallery gallery, int position) {
        RecyclerView grid = grid(gallery);
        View cell = grid.getLayoutManager().findViewByPosition(position);
        // The centre of the cell, in the grid's coordinates: getX and getY are relative to the
        // parent, which is what dispatchTouchEvent on the grid expects.
        float x = cell.getX() + cell.getWidth() / 2f;
        float y = cell.getY() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and then UP 50 ms later, at the same point and with the same downTime, read as a
        // single tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Consumes the gallery's next startActivityForResult, so each call sees only the intent
        // its own tap started.
        return shadowOf(gallery).getNextStartedActivityForResult();
    }

    private static RecyclerView grid(Activity gallery) {
        return gallery.findViewById(R.id.recyclerView);
    }

    @Test
    public void gridListsNewestFirstAndATapOpensTheShareScreenOnThatFile() throws Exception {
        // Saved out of time order, so the checks below prove sorting by modified time: 3000000
        // comes first, then 2000000, then 1000000.
        File oldest = save("Image-1.jpg", 1000000L);
        File newest = save("Image-3.png", 3000000L);
        File middle = save("Image-2.jpg", 2000000L);
        AppGallery gallery = openGallery();
        assertEquals(3, grid(gallery).getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid(gallery).getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, gallery.findViewById(R.id.no_images).getVisibility());
        File[] expected = {newest, middle, oldest};
        for (int p = 0; p < 3; p++) {
            ShadowActivity.IntentForResult opened = tapCell(gallery, p);
            // Each tap opens the share screen for result with request code 100, the absolute path
            // as uripath and value 0; under value 0 the share screen shows delete.
            assertEquals(100, opened.requestCode);
            assertEquals(NameArt_Share.class.getName(), opened.intent.getComponent().getClassName());
            assertEquals(expected[p].getAbsolutePath(), opened.intent.getStringExtra("uripath"));
            assertEquals(0, opened.intent.getIntExtra("value", -1));
        }
    }

    @Test
    public void emptyFolderShowsNoImages() {
        AppGallery gallery = openGallery();
        assertEquals(0, grid(gallery).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.no_images).getVisibility());
        // An empty folder also shows this toast.
        assertEquals("No Saved images", ShadowToast.getTextOfLatestToast());
        // With nothing listed, a single back finishes the gallery.
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void shareScreenShowsTheImageAndSharesItThroughTheFileProvider() throws Exception {
        File art = save("Image-1.jpg", 1000000L);
        AppGallery gallery = openGallery();
        // The share screen is built from exactly the intent the tap started.
        NameArt_Share share = Robolectric.buildActivity(NameArt_Share.class, tapCell(gallery, 0).intent).setup().get();
        assertNotNull(((ImageView) share.findViewById(R.id.savedimage)).getDrawable());
        assertEquals(View.VISIBLE, share.findViewById(R.id.delete).getVisibility());
        // The stream path ends with the NameArts folder and the file name, which shows that the
        // provider mapped the external file and not a copy elsewhere.
        share.findViewById(R.id.open_share).performClick();
        Uri stream = sharedThroughProvider(shadowOf(share).getNextStartedActivity());
        assertTrue(stream.getPath().endsWith("/NameArts/" + art.getName()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deleteAsksThenRemovesTheFileAndTheGalleryListsAgainWithoutIt() throws Exception {
        File kept = save("Image-1.jpg", 1000000L);
        File doomed = save("Image-2.jpg", 2000000L);
        AppGallery gallery = openGallery();
        ShadowActivity.IntentForResult opened = tapCell(gallery, 0);
        NameArt_Share share = Robolectric.buildActivity(NameArt_Share.class, opened.intent).setup().get();
        share.findViewById(R.id.delete).performClick();
        // The confirm dialog is shown from posted work; idling lets it appear before it is read.
        idle(1000);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Each button reads on one line.
        assertEquals(1, ((TextView) ask.findViewById(R.id.cancel)).getLineCount());
        assertEquals(1, ((TextView) ask.findViewById(R.id.delete)).getLineCount());
        // Cancel closes the dialog and keeps both the file and the share screen.
        ask.findViewById(R.id.cancel).performClick();
        assertFalse(ask.isShowing());
        assertTrue(doomed.exists());
        assertFalse(share.isFinishing());

        share.findViewById(R.id.delete).performClick();
        idle(1000);
        // Confirming in the newest dialog deletes only the opened file, then finishes the share
        // screen with RESULT_OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        assertFalse(doomed.exists());
        assertTrue(kept.exists());
        assertTrue(share.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());

        // Separately built activities don't pass results to each other, so the test hands the
        // share result to the gallery by hand, together with the original request intent.
        shadowOf(gallery).receiveResult(opened.intent, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        // The gallery lists its folder again on that result; idling lets the adapter update run.
        idle(100);
        assertEquals(1, grid(gallery).getAdapter().getItemCount());
        assertEquals(kept.getAbsolutePath(), tapCell(gallery, 0).intent.getStringExtra("uripath"));
    }

    @Test
    public void openedAfterASaveDeleteIsHiddenAndHomeLeaves() throws Exception {
        File art = save("Image-1.jpg", 1000000L);
        // The editor opens the share screen after a save with "value" 1.
        Intent afterSave = new Intent(home, NameArt_Share.class).putExtra("uripath", art.getAbsolutePath()).putExtra("value", 1);
        NameArt_Share share = Robolectric.buildActivity(NameArt_Share.class, afterSave).setup().get();
        // With value 1, delete is INVISIBLE rather than GONE, so the layout keeps its space.
        assertEquals(View.INVISIBLE, share.findViewById(R.id.delete).getVisibility());
        // Home leaves only after a delay: the screen is still open right after the click and
        // finishing once the looper has idled, while the file stays.
        share.findViewById(R.id.home).performClick();
        assertFalse(share.isFinishing());
        idle(1000);
        assertTrue(share.isFinishing());
        assertTrue(art.exists());
    }

    @Test
    public void pickerScreensReturnTheTappedPosition() {
        // Built with the extra aaaaaa set to 1; with it the title reads Backgrounds.
        Intent fromEditor = new Intent(home, BgShowActivity.class).putExtra("aaaaaa", 1);
        BgShowActivity bgs = Robolectric.buildActivity(BgShowActivity.class, fromEditor).setup().get();
        assertEquals("Backgrounds", ((TextView) bgs.findViewById(R.id.title)).getText().toString());
        RecyclerView tiles = bgs.findViewById(R.id.recyclerview_bgs);
        assertEquals(Constants.bgs.length, tiles.getAdapter().getItemCount());
        // The click goes to the tile's imageview child, not to the item view.
        tiles.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imageview).performClick();
        StickersShowActivity stickers = Robolectric.buildActivity(StickersShowActivity.class,
                new Intent(home, StickersShowActivity.class)).setup().get();
        RecyclerView cells = stickers.findViewById(R.id.recyclerview_bgs);
        cells.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imageview).performClick();
        // Both pickers are checked after both clicks: bgs returns position 3 and stickers position
        // 2, hence 3 - i.
        Activity[] pickers = {bgs, stickers};
        for (int i = 0; i < 2; i++) {
            assertTrue(pickers[i].isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(pickers[i]).getResultCode());
            assertEquals(3 - i, shadowOf(pickers[i]).getResultIntent().getIntExtra("position", -1));
        }
    }
}
