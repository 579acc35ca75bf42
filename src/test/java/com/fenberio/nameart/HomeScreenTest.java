/*
 * Exercises the home screen reached through the splash screen's started intent. It covers typing
 * on three keypads into the name box and its preview, the wishes panel and the confirm panel. The
 * confirm panel writes templates through DatabaseHandler and opens Calligraphy_Bg_Selection. The
 * gallery, share and rate buttons, the exit dialog, the storage permission request and the app
 * list are also covered. Each test builds home fresh in startFromLauncher and clears intents
 * started during setup, so next() returns only what the test's own clicks started. Keys are found
 * by row layout id and child index, so reordering the children of a keypad row changes which key a
 * test presses.
 */
package com.fenberio.nameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenberio.nameart.database.DatabaseHandler;
import com.fenberio.nameart.database.TemplateInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The home screen as the launcher opens it: keypads, wishes, confirming a name and its other controls. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private Intent fromLauncher;
    private HomeScreenActivity home;

    @Before
    public void startFromLauncher() {
        // AsyncTasks run inline on the calling thread, so background work that home starts has
        // finished before the test continues.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // SplashActivity sets the screen size and the ad statics, then starts the home screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Kept so the permission test can build a second home from the very same intent.
        fromLauncher = shadowOf(splash).getNextStartedActivity();
        home = Robolectric.buildActivity(HomeScreenActivity.class, fromLauncher).setup().get();
        // Drops whatever home started during setup, so next() sees only the intents the test's
        // clicks start.
        shadowOf(home).clearNextStartedActivities();
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private View find(int id) {
        return home.findViewById(id);
    }

    private View key(int rowId, int index) {
        // index counts the row's children in layout order, so key(row, 9) is the tenth child.
        return ((ViewGroup) find(rowId)).getChildAt(index);
    }

    private String name() {
        return ((TextView) find(R.id.edit)).getText().toString();
    }

    private String preview() {
        return ((TextView) find(R.id.actualtext)).getText().toString();
    }

    private void assertTyped(String expected) {
        // The name box and the preview must always agree, so every typing check reads both.
        assertEquals(expected, name());
        assertEquals(expected, preview());
    }

    /** A finger on the name box's OK, the part of edit_layout that the field does not cover. */
    private void tapNameBox() {
        // Touches through window coordinates, so the tap lands on child 1 of edit_layout, where
        // the field doesn't cover it; the idle then lets the confirm panel appear.
        EditorTest.tapInWindow(home, key(R.id.edit_layout, 1));
        idle(1000);
    }

    private Intent next() {
        // Consumes and returns the next started intent, or null when nothing was started.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void keysOfTheThreeKeypadsTypeIntoNameBoxAndPreview() {
        key(R.id.keypad1_layout2, 0).performClick();
        key(R.id.keypad1_layout1, 1).performClick();
        key(R.id.keypad1_layout5_layou1_3, 0).performClick();
        key(R.id.keypad1_layout4, 1).performClick();
        // The expected string is what these four keys type together, including the space from the
        // layou1_3 key.
        assertTyped("కా థ");
        // Row 3 column 9 switches to keypad 2, whose row 4 column 0 opens the symbol keypad.
        key(R.id.keypad1_layout3, 9).performClick();
        assertEquals(View.INVISIBLE, find(R.id.keypad1_layout_main).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.keypad2_layout_main).getVisibility());
        key(R.id.keypad2_layout1, 0).performClick();
        key(R.id.keypad2_layout4, 0).performClick();
        assertEquals(View.VISIBLE, find(R.id.keypad3_layout_main).getVisibility());
        assertEquals(View.INVISIBLE, find(R.id.keypad2_layout_main).getVisibility());
        key(R.id.keypad3_layout1, 0).performClick();
        // The symbol keypad appends to the name as it stands, so after these two keys the name
        // holds the earlier text plus the two new characters.
        key(R.id.keypad3_layout5_layout1, 5).performClick();
        assertTyped("కా థఅ1~");
        // The XML keys of keypad 3 go through number(): delete, append, back to keypad 1.
        find(R.id.keypad3_layout3_button4).performClick();
        // keypad3_layout3_button4 removes the last character, the one just typed.
        assertTyped("కా థఅ1");
        find(R.id.keypad3_space).performClick();
        assertTyped("కా థఅ1 ");
        find(R.id.keypad3_layout4_button4).performClick();
        assertEquals(View.VISIBLE, find(R.id.keypad1_layout_main).getVisibility());
        assertEquals(View.INVISIBLE, find(R.id.keypad3_layout_main).getVisibility());
        // Row 5 key 3 of keypad 1 types a newline. Row 4 key 9 then removes one character per
        // click and clears the whole name on a long click.
        key(R.id.keypad1_layout5_layou2, 3).performClick();
        assertTyped("కా థఅ1 \n");
        key(R.id.keypad1_layout4, 9).performClick();
        assertTyped("కా థఅ1 ");
        key(R.id.keypad1_layout4, 9).performLongClick();
        assertTyped("");
    }

    @Test
    public void wishesKeyOpensTheListAndAPickedWishFillsTheNameBox() {
        key(R.id.keypad1_layout5_layou1_1, 0).performClick();
        // Opening the wishes makes the keypad GONE while the panel shows; 2500 ms lets the panel's
        // opening and the list's layout finish.
        assertEquals(View.GONE, find(R.id.keypad_relativelayout).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.wishes_layout).getVisibility());
        idle(2500);
        RecyclerView wishes = (RecyclerView) find(R.id.recyclerview_wishes);
        assertEquals(Constants.wishes.length, wishes.getAdapter().getItemCount());
        wishes.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.root_layout).performClick();
        // A tapped wish replaces the name with that wish's text and does not append it.
        assertEquals(Constants.wishes[2], name());
        // The list scrolls inside the panel down to the last wish.
        wishes.scrollToPosition(Constants.wishes.length - 1);
        idle(100);
        // Position 25 has an attached holder only after the scroll and the idle above.
        wishes.findViewHolderForAdapterPosition(25).itemView.findViewById(R.id.root_layout).performClick();
        assertEquals(Constants.wishes[25], name());
        // The close control (XML onClick closeDialouge) folds the list away and the keypad returns.
        ((ViewGroup) find(R.id.wishes_layout)).getChildAt(0).performClick();
        idle(2500);
        // Closing leaves the panel INVISIBLE, not GONE, and shows the keypad again.
        assertEquals(View.INVISIBLE, find(R.id.wishes_layout).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.keypad_relativelayout).getVisibility());
    }

    @Test
    public void yesWrites63TemplatesWithTheNameAndOpensTheTemplateList() {
        key(R.id.keypad1_layout3, 1).performClick();
        key(R.id.keypad1_layout1, 3).performClick();
        // After typing a name, tapping the box's OK shows the confirm panel mainlayout2.
        tapNameBox();
        assertEquals(View.VISIBLE, find(R.id.mainlayout2).getVisibility());
        find(R.id.btn_yes).performClick();
        idle(100);
        assertEquals(Calligraphy_Bg_Selection.class.getName(), next().getComponent().getClassName());
        assertEquals(View.GONE, find(R.id.mainlayout2).getVisibility());
        // Yes hides the panel, closes the latest dialog and starts the template list.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A second name replaces the first on the same 63 templates: ids start at 1 again, and row p
        // of the list and the editor's templateList.get(p) both read template p + 1.
        key(R.id.keypad1_layout4, 9).performLongClick();
        key(R.id.keypad1_layout2, 0).performClick();
        tapNameBox();
        find(R.id.btn_yes).performClick();
        idle(100);
        assertEquals(Calligraphy_Bg_Selection.class.getName(), next().getComponent().getClassName());
        // Opens the same database the screen wrote, through the application context.
        DatabaseHandler db = DatabaseHandler.getDbHandler(RuntimeEnvironment.getApplication());
        List<TemplateInfo> templates = db.getTemplateList("FREESTYLE");
        assertEquals(63, templates.size());
        // Ids run from 1 to 63 in order, and each holds exactly one text, the second name. So
        // confirming again replaced the first name's texts instead of adding to them.
        for (int id = 1; id <= 63; id++) {
            assertEquals(id, templates.get(id - 1).getTEMPLATE_ID());
            ArrayList<StickerTextInfo> texts = db.getTextInfoList(id);
            assertEquals(1, texts.size());
            assertEquals("క", texts.get(0).getTEXT());
        }
        // Template 1's text uses font f1.ttf.
        assertEquals("f1.ttf", db.getTextInfoList(1).get(0).getFONT_NAME());
        db.close();
    }

    @Test
    public void noHidesThePanelAndClearsTheName() {
        key(R.id.keypad1_layout2, 0).performClick();
        tapNameBox();
        // No hides the panel, empties the name and starts nothing; a later tap on the box shows
        // the panel again.
        find(R.id.btn_no).performClick();
        assertEquals(View.GONE, find(R.id.mainlayout2).getVisibility());
        assertEquals("", name());
        assertNull(next());
        tapNameBox();
        assertEquals(View.VISIBLE, find(R.id.mainlayout2).getVisibility());
    }

    @Test
    public void creationsOpensGalleryAndShareSendsTheShareText() {
        find(R.id.creations).performClick();
        idle(1000);
        assertEquals(AppGallery.class.getName(), next().getComponent().getClassName());
        // The shared text is the prefix string, a newline and the content string, with the subject
        // from share_title.
        find(R.id.share).performClick();
        idle(1000);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(home.getString(R.string.share_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(home.getString(R.string.share_text_prefix) + "\n" + home.getString(R.string.share_text_content),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStorePageOrFallsBackToTheWebPage() {
        find(R.id.rate).performClick();
        // Robolectric doesn't check here whether any app resolves the intent, so the market link
        // is started as it is.
        assertEquals(Uri.parse("market://details?id=com.fenberio.nameart"), next().getData());
        // Without a store app the market link has no taker, and the web page opens instead.
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.fenberio.nameart");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web intent gets a resolver here.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With activity checking on, starting the market link throws, because nothing resolves it,
        // and home falls back to the web URI.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        find(R.id.rate).performClick();
        assertEquals(web, next().getData());
    }

    @Test
    public void backAsksFirstThenCancelLetsTheNextBackLeave() {
        // The first back shows the exit dialog and doesn't finish; the dialog's rate button closes
        // it and opens the market link.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(home.isFinishing());
        exit.findViewById(R.id.rate).performClick();
        assertFalse(exit.isShowing());
        assertEquals(Uri.parse("market://details?id=com.fenberio.nameart"), next().getData());
        home.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.cancel).performClick();
        assertFalse(exit.isShowing());
        // After cancel, this third back finishes home instead of asking again.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void storagePermissionIsAskedDirectlyOrAfterTheRationale() {
        // Home requested two permissions during setup, with request code 0.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(0, asked.requestCode);
        assertEquals(2, asked.requestedPermissions.length);
        // When a rationale is due for read storage, a new home requests nothing at first and
        // instead shows a dialog naming the app. Continue closes it and then requests, with write
        // storage as the second permission.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        HomeScreenActivity again = Robolectric.buildActivity(HomeScreenActivity.class, fromLauncher).setup().get();
        assertNull(shadowOf(again).getLastRequestedPermission());
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) rationale.findViewById(R.id.dialogtext)).getText().toString().contains(again.getString(R.string.app_name)));
        rationale.findViewById(R.id.continue1).performClick();
        assertFalse(rationale.isShowing());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(again).getLastRequestedPermission().requestedPermissions[1]);
    }

    @Test
    public void appListEntryOpensItsLink() {
        RecyclerView apps = (RecyclerView) find(R.id.apps);
        // Seven entries; entry 1's icon opens its store page with ACTION_VIEW.
        assertEquals(7, apps.getAdapter().getItemCount());
        View entry = apps.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Photo Motion", ((TextView) entry.findViewById(R.id.app_text)).getText().toString());
        entry.findViewById(R.id.app_icon).performClick();
        Intent open = next();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.motionpicture", open.getDataString());
    }
}
