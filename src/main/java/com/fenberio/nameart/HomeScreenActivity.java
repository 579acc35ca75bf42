/*
 * Home screen where the user builds a name or phrase on custom in-app keypads, previews it, and
 * turns it into a set of ready-made text templates. Each text key changes the string in
 * edittext_dialog and then copies it into actualTextView, so those two views act as the shared
 * input buffer and its preview. The keypad panels, the wishes grid and the name panel are swapped
 * by toggling view visibility. Confirming the name panel runs DatabaseAsync, which shows a loading
 * dialog, calls init on a worker thread to reset the database and insert each preset template with
 * the typed text, then opens Calligraphy_Bg_Selection. The screen also requests storage
 * permission, loads banner and interstitial ads, opens the creations gallery or a share chooser
 * after a bounce, and intercepts back with an exit dialog driven by showExitDialog and rateChosen.
 */
package com.fenberio.nameart;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fenberio.nameart.database.DatabaseHandler;
import com.fenberio.nameart.database.TemplateInfo;
import com.fenberio.nameart.nameArt.CustomText.MyCustomTextView;

public class HomeScreenActivity extends Activity implements View.OnClickListener {
    public static  String[] typefaces=new String[21];
    /**
     * screenWidth and screenHeight are assigned only in init, on the worker thread DatabaseAsync
     * runs it on, so they stay 0 until a name has been confirmed once.
     */
    int screenHeight;
    int screenWidth;
    private LinearLayout share,rate,creations;
    /**
     * showExitDialog 1 makes back show the exit dialog, and 0 lets it exit. click_type is 2 for creations
     * and 3 for share. rateChosen becomes 1 once rate is chosen in the exit dialog.
     */
    private int showExitDialog=1,click_type,rateChosen=0;
    private LinearLayout layout;
    LinearLayout dialogLayout;
    /**
     * Input buffer for the whole screen. Each text key appends to or trims this view's string, the
     * wishes grid's root tap replaces it, and the name panel's yes button passes its text to
     * DatabaseAsync. After each keypad edit the handler copies it into actualTextView, so the
     * preview matches the buffer after every key.
     */
    private EditText edittext_dialog;
    /**
     * Tells hint_on_anim's end listener which view to grow: 2, set by openWishesLayout, expands
     * recyclerview_wishes, and 1 expands hint_scrollView. The listener resets it to 0 after
     * either, so a later run of the same animation expands nothing. Any other value makes the
     * listener return early.
     */
    private int dummy_hint_anim;
    LinearLayoutManager appsLayoutManager;
    private LinearLayout main_page;
    private WishesAdapter wishadapter;
    /**
     * Preview of the entered text; keypad handlers set it from edittext_dialog, and
     * WishesAdapter's text tap sets it directly.
     */
    private MyCustomTextView actualTextView;
    private RecyclerView recyclerview_wishes;
    private ScrollView hint_scrollView;
    /**
     * hint_on_anim plays when the wishes panel opens, and its end listener starts the height
     * expansion; hint_off_anim is started from expand2's end when the panel closes.
     */
    private Animation hint_on_anim,hint_off_anim;
    private DisplayMetrics displayMetrics;
    /**
     * keypad_relativelayout wraps all three keypads. The wishes keys hide it with GONE, and
     * openKeypad3, number and expand2 show it again. wishes_layout hosts the wishes grid.
     */
    private RelativeLayout keypad_relativelayout,wishes_layout;
    private Bundle savedState;
    /**
     * Key label sizes in pixels, derived from the screen height in onCreate before initKeypad
     * reads them: height / 30 for normal keys and height / 37 for the smaller keypad-3 switch key.
     * With a 1920 px tall display, integer division gives 64 and 51.
     */
    private int buttonsize,buttonsize2;
    private String[] typefaces_telugu;
    private Dialog dialog;
    LinearLayout keypad1Layout1, keypad1Layout2, keypad1Layout3, keypad1Layout4, keypad1Layout5, keypad1Layout5Layout1,
            keypad1Layout5Layout2, keypad1Layout5Layout1First, keypad1Layout5Layout1Second, keypad1Layout5Layout1Third,keypad1LayoutMain;
    LinearLayout keypad2Layout1, keypad2Layout2, keypad2Layout3, keypad2Layout4, keypad2Layout5, keypad2Layout5Layout1,
            keypad2Layout5Layout2, keypad2Layout5Layout1First, keypad2Layout5Layout1Second, keypad2Layout5Layout1Third,keypad2LayoutMain;
    private LinearLayout keypad3_layout1, keypad3_layout2, keypad3_layout3, keypad3_layout4, keypad3_layout5_layout1,keypad3_layout4_layout1,keypad3_layout_main;
    /**
     * Press feedback loaded once in onCreate and started on whichever key is tapped; all keys
     * share this one Animation object.
     */
    Animation buttonAnimation;
    /**
     * Played on keypad_relativelayout only when openKeypad3 has to bring it back from GONE.
     */
    Animation keypadShowAnimation;
    /**
     * Label sources for keypads 1 and 2, read by column index in initKeypad. Rows 1 to 3 read
     * indices 0 to 9, so those arrays need at least 10 entries. The row-5 arrays are read only at
     * 0 to 6, because column 7 of row 5 is an arrow image.
     */
    Character[] keypad1Chars = Constants.keypad1_row1;
    Character[] keypad2Chars = Constants.keypad2_row1;
    Character[] keypad1AltChars = Constants.keypad1_row2;
    Character[] keypad2AltChars = Constants.keypad2_row2;
    String[] keypad2Labels = Constants.keypad2_row3;
    String[] keypad2Row4Labels = Constants.keypad2_row4;
    String[] keypad1Labels = Constants.keypad1_row3;
    String[] keypad1Row4Labels = Constants.keypad1_row4;
    String[] keypad1Row5Labels = Constants.keypad1_row5;
    String[] keypad2Row5Labels = Constants.keypad2_row5;
    /**
     * One params object, MATCH_PARENT both ways with weight 1, is given to every key, so the keys
     * in a row share its space equally. Because the same instance is shared, editing it after
     * initKeypad would affect every key at once.
     */
    LinearLayout.LayoutParams buttonLayoutParams;
    LinearLayout editLayout;
    /**
     * bounce drives the creations and share taps, and bounce1 drives the opening of the name
     * panel. Both load the same bunce2 resource but are separate objects, so their listeners do
     * not replace each other.
     */
    private Animation bounce,bounce1;
    private GridLayoutManager gridLayoutManager2;
    /**
     * Chooses the rationale wording in requestPermission and whether Not now also shows a toast.
     * onCreate sets it to 0 right before requesting, which selects the save-and-get wording and no
     * toast.
     */
    private int permissionval=0;
    /**
     * Adapter for the horizontal apps strip, created in onCreate with this activity as context.
     */
    RecyclerApp recyclerApp=null;
    RecyclerView appsRecyclerView;
    /**
     * Hooks the name panel's buttons. It is called from editLayout's bounce end each time the
     * panel opens, after dialogLayout has been looked up, because both handlers hide dialogLayout.
     * setOnClickListener replaces any earlier listener, so repeated calls do not stack handlers.
     */
    private void bindNameDialogButtons(){
        edittext_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // No closes the panel and empties the buffer, so the next opening starts blank;
        // actualTextView keeps its text until the next key press copies the buffer.
        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLayout.setVisibility(View.GONE);
                edittext_dialog.setText("");
            }
        });
        // Yes hands the current text to a new DatabaseAsync and hides the panel at once; the
        // task's loading dialog then covers the screen until the next activity opens. The buffer
        // is not cleared here.
        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string is read now, on the UI thread, and stored in the task, so later edits
                // cannot change what init inserts. An empty buffer is not rejected; init then
                // stores an empty string in every text row. An AsyncTask instance can be executed
                // only once, so each tap builds a new one.
                new DatabaseAsync(edittext_dialog.getText().toString()).execute();
                dialogLayout.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Runs init off the UI thread behind a loading dialog. AsyncTask calls onPreExecute on the UI
     * thread, then doInBackground on a worker thread, then onPostExecute on the UI thread. As a
     * result the dialog exists before it is dismissed, and Calligraphy_Bg_Selection starts only
     * after every template row is written.
     */
    private class DatabaseAsync extends AsyncTask<Void,Void,Void>{
        Dialog loadingDialog;
        String inputText;
        /**
         * Takes the text at construction so doInBackground does not read the EditText from the
         * worker thread.
         */
        DatabaseAsync(String inputText){
            this.inputText=inputText;
        }
        /**
         * Blocks the worker until init has finished every insert; it returns null because the Void
         * result carries nothing.
         */
        @Override
        protected Void doInBackground(Void... params) {
            HomeScreenActivity.this.init(inputText);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // loadingDialog was created in onPreExecute, which always runs before this callback,
            // so it is non-null here. It is dismissed before the next activity is started.
            loadingDialog.dismiss();
            startActivity(new Intent(HomeScreenActivity.this, Calligraphy_Bg_Selection.class));
        }

        /**
         * Runs on the UI thread before doInBackground, so the loading dialog is on screen before
         * any database work starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new Dialog(HomeScreenActivity.this);
            // Non-cancelable, so back or an outside tap cannot close it while init is still
            // writing; only onPostExecute dismisses it.
            loadingDialog.setCancelable(false);
            // A transparent window background leaves only the layout's own content visible,
            // centred by the gravity set next.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            loadingDialog.getWindow().setGravity(Gravity.CENTER);
            loadingDialog.setContentView(R.layout.loading_dialog);
            ImageView image = (ImageView) loadingDialog.findViewById(R.id.rotate);
            TextView textView = (TextView) loadingDialog.findViewById(R.id.add_text);
            Animation rotate = AnimationUtils.loadAnimation(HomeScreenActivity.this.getApplicationContext(), R.anim.roation);
            image.startAnimation(rotate);
            loadingDialog.show();
        }
    }
    // Resets the database and inserts the preset templates, each with the entered text
    private void init(String name) {
        // Display size goes into screenWidth and screenHeight, and the metrics into
        // Constants.currentWidth and currentHeight, before any row is built. currentHeight is the
        // pixel height less ImageUtils.dpToPx(this, 104).
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Constants.currentWidth = displayMetrics.widthPixels;
        Constants.currentHeight = displayMetrics.heightPixels - ImageUtils.dpToPx(this, 104);
        // resetDatabase is called before the first insert, on every run of init, so the inserts
        // below always follow a fresh reset call.
        DatabaseHandler dbHandler = DatabaseHandler.getDbHandler(getApplicationContext());
        // Every block below is a pair. insertTemplateRow returns the new template's id, and
        // insertTextInfoRow must follow it because the StickerTextInfo takes that id as its first
        // argument. id, id1 and id2 are interchangeable holders; each value is used only by the
        // next line. The (int) cast keeps only the low 32 bits of the returned long.
        dbHandler.resetDatabase();
        // Constants.baseWidth and baseHeight are set to 1 before the first Constants.scale* call
        // below.
        Constants.baseWidth = 1;
        Constants.baseHeight = 1;
        int id1, id2;
        // Template arguments are the same for every pair except the first two, which both carry
        // the background key (nbg26 here). The text row changes only in font file, colour, the
        // scaleWidth/scaleHeight coordinates, the scaleHeightToPixels and scaleHeightToInt sizes,
        // the float after them and the int after "TEXT". The name string is stored unchanged in
        // every text row.
        int id = (int) dbHandler.insertTemplateRow(new TemplateInfo("nbg26", "nbg26", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        // Color.parseColor takes #RRGGBB here and returns an opaque ARGB int, so #ffffff becomes
        // 0xFFFFFFFF.
        dbHandler.insertTextInfoRow(new StickerTextInfo(id,name, "f1.ttf", Color.parseColor("#ffffff"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(400), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id = (int) dbHandler.insertTemplateRow(new TemplateInfo("nbg27", "nbg27", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id, name, "f2.ttf", Color.parseColor("#01ffec"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(230), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id2 = (int) dbHandler.insertTemplateRow(new TemplateInfo("nbg28", "nbg28", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        // The float after the two sizes is 0f for most rows and a value such as 345f, 350f or 25f
        // for some; it is passed to StickerTextInfo unchanged.
        dbHandler.insertTextInfoRow(new StickerTextInfo(id2, name, "f3.ttf", Color.parseColor("#01ffec"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(400), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 345f, "TEXT", 5,0,0,0,0,0,"","",""));
        id = (int) dbHandler.insertTemplateRow(new TemplateInfo("nbg29", "nbg29", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id, name, "f4.ttf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(620), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 350f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg30", "nbg30", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "f5.otf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(400), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id2 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg31", "nbg31", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id2, name, "f6.ttf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(400), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int) dbHandler.insertTemplateRow(new TemplateInfo("nbg32", "nbg32", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        // Coordinates differ per background: this pair uses scaleWidth(70) and scaleHeight(550),
        // where many rows use 270 and a height near 400.
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "f7.otf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(70), Constants.scaleHeight(550), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 340f, "TEXT", 5,0,0,0,0,0,"","",""));
        id2 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg33", "nbg33", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id2, name, "f8.otf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(280), Constants.scaleHeight(360), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 355f, "TEXT", 4,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg34", "nbg34", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "f9.otf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(250), Constants.scaleHeight(400), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(350f), 0f, "TEXT", 4,0,0,0,0,0,"","",""));
        id2 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg35", "nbg35", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id2, name, "f10.ttf", Color.parseColor("#ffffff"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(290), Constants.scaleHeight(400), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        // Insertion follows this source order, not the numbers in the keys: nbg26 to nbg35 go in
        // first, then nbg2, nbg1, and nbg3 onward.
        id = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg2", "nbg2", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id, name, "f11.otf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(350), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int) dbHandler.insertTemplateRow(new TemplateInfo("nbg1", "nbg1", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "f12.otf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(250), Constants.scaleHeight(380), Constants.scaleHeightToPixels(600f), Constants.scaleHeightToInt(250f), 0f, "TEXT", 2,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg3", "nbg3", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        // Font files can repeat across backgrounds: telugu3.ttf is used here and again for nbg56,
        // and f23.otf is used for both nbg4 and nbg6.
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "telugu3.ttf", Color.parseColor("#ffffff"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(300), Constants.scaleHeight(390), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg4", "nbg4", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id, name, "f23.otf", Color.parseColor("#fc0204"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(300), Constants.scaleHeight(480), Constants.scaleHeightToPixels(400f), Constants.scaleHeightToInt(400f), 25f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int) dbHandler.insertTemplateRow(new TemplateInfo("nbg5", "nbg5", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "f14.ttf", Color.parseColor("#f8f80c"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(410), Constants.scaleHeight(260), Constants.scaleHeightToPixels(400f), Constants.scaleHeightToInt(400f), 30f, "TEXT", 5,0,0,0,0,0,"","",""));
        id2 = (int) dbHandler.insertTemplateRow(new TemplateInfo("nbg6", "nbg6", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id2, name, "f23.otf", Color.parseColor("#d92566"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(260), Constants.scaleHeight(215), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(400f), 35f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int) dbHandler.insertTemplateRow(new TemplateInfo("nbg7", "nbg7", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "f16.otf", Color.parseColor("#3D155F"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(500), Constants.scaleHeight(375), Constants.scaleHeightToPixels(510f), Constants.scaleHeightToInt(300f), 38f, "TEXT", 5,0,0,0,0,0,"","",""));
        id2 = (int) dbHandler.insertTemplateRow(new TemplateInfo("nbg8", "nbg8", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id2, name, "f17.ttf", Color.parseColor("#ffffff"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(320), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(350f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id = (int) dbHandler.insertTemplateRow(new TemplateInfo("nbg9", "nbg9", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id, name, "f18.otf", Color.parseColor("#C71585"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(320), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id = (int) dbHandler.insertTemplateRow(new TemplateInfo("nbg10", "nbg10", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id, name, "f19.otf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(320), Constants.scaleHeight(350), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg11", "nbg11", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id, name, "f20.otf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(250), Constants.scaleHeight(400), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(350f), 0f, "TEXT", 4,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg12", "nbg12", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "f21.otf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(280), Constants.scaleHeight(400), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(350f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id2 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg13", "nbg13", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id2, name, "f22.ttf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(320), Constants.scaleHeight(350), Constants.scaleHeightToPixels(400f), Constants.scaleHeightToInt(350f), 330f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg14", "nbg14", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        // f23.ttf here is a different file name from the f23.otf used for nbg4 and nbg6.
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "f23.ttf", Color.parseColor("#ffffff"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(410), Constants.scaleHeight(570), Constants.scaleHeightToPixels(350f), Constants.scaleHeightToInt(300f), 328f, "TEXT", 5,0,0,0,0,0,"","",""));
        id2 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg15", "nbg15", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id2, name, "f24.otf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(420), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg16", "nbg16", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "f25.ttf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(400), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id2 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg17", "nbg17", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id2, name, "f26.ttf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(280), Constants.scaleHeight(400), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg18", "nbg18", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "f27.ttf", Color.parseColor("#ffffff"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(310), Constants.scaleHeight(370), Constants.scaleHeightToPixels(400f), Constants.scaleHeightToInt(350f), 0f, "TEXT", 4,0,0,0,0,0,"","",""));
        id2 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg19", "nbg19", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id2, name, "f28.otf", Color.parseColor("#ffffff"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(460), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(350f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg20", "nbg20", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "f29.otf", Color.parseColor("#0055ff"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(430), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id2 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg21", "nbg21", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id2, name, "f30.otf", Color.parseColor("#5A4692"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(350), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(350f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg22", "nbg22", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "f31.otf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(350), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(350f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg23", "nbg23", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "f32.ttf", Color.parseColor("#ffffff"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(350), Constants.scaleHeightToPixels(400f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg24", "nbg24", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "font15.ttf", Color.parseColor("#142E54"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(300), Constants.scaleHeight(400), Constants.scaleHeightToPixels(400f), Constants.scaleHeightToInt(350f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg25", "nbg25", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "font1.ttf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(280), Constants.scaleHeight(400), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(350f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int) dbHandler.insertTemplateRow(new TemplateInfo("nbg36", "nbg36", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "telugu5.ttf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(400), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int) dbHandler.insertTemplateRow(new TemplateInfo("nbg37", "nbg37", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "font7.ttf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(380), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 355f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int) dbHandler.insertTemplateRow(new TemplateInfo("nbg38", "nbg38", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "font6.ttf", Color.parseColor("#2A3A50"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(400), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 355f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg39", "nbg39", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "font5.ttf", Color.parseColor("#2A3A50"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(400), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg40", "nbg40", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "font4.ttf", Color.parseColor("#ffffff"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(400), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg41", "nbg41", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "font3.ttf", Color.parseColor("#ffffff"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(260), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg42", "nbg42", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "font2.ttf", Color.parseColor("#2A3A50"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(500), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg43", "nbg43", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "font8.ttf", Color.parseColor("#ffffff"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(400), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id2 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg44", "nbg44", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id2, name, "font10.ttf", Color.parseColor("#2A3A50"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(400), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg45", "nbg45", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "font11.ttf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(350), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg46", "nbg46", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "font12.ttf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(280), Constants.scaleHeight(360), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg47", "nbg47", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "font13.ttf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(370), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg48", "nbg48", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "font14.ttf", Color.parseColor("#ffffff"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(370), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg49", "nbg49", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "font15.ttf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(370), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg50", "nbg50", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "font16.ttf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(370), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg51", "nbg51", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "font17.ttf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(370), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg52", "nbg52", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "font18.ttf", Color.parseColor("#ffffff"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(370), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg53", "nbg53", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "font19.ttf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(370), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg54", "nbg54", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "telugu1.ttf", Color.parseColor("#ffffff"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(370), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg55", "nbg55", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "telugu2.ttf", Color.parseColor("#ffffff"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(370), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg56", "nbg56", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "telugu3.ttf", Color.parseColor("#ffffff"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(370), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg57", "nbg57", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "telugu4.ttf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(370), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg58", "nbg58", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "telugu5.ttf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(370), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg59", "nbg59", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "telugu6.ttf", Color.parseColor("#ffffff"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(370), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg60", "nbg60", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "telugu7.ttf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(370), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg61", "nbg61", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "telugu8.ttf", Color.parseColor("#ffffff"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(370), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg62", "nbg62", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "telugu9.ttf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(370), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));

        // The last pair, nbg63, reuses font7.ttf from nbg37, but with 0f instead of 355f and
        // scaleHeight(370) instead of 380.
        id1 = (int)dbHandler.insertTemplateRow(new TemplateInfo("nbg63", "nbg63", "1:1", "Background", "90", "FREESTYLE", "", "", "", 0, 0));
        dbHandler.insertTextInfoRow(new StickerTextInfo(id1, name, "font7.ttf", Color.parseColor("#000000"), 255, 0, 0, 0, 0, "0", 0, 0, Constants.scaleWidth(270), Constants.scaleHeight(370), Constants.scaleHeightToPixels(500f), Constants.scaleHeightToInt(300f), 0f, "TEXT", 5,0,0,0,0,0,"","",""));

    }
    @Override
    public void onBackPressed() {
        // While showExitDialog is 1, back opens the exit/rate dialog instead of leaving. showExitDialog becomes 0
        // after cancel there, or on every resume once rateChosen is 1; then back finishes normally.
        if(showExitDialog == 1) {
            addialog();
        }
        else {
            super.onBackPressed();
        }
    }
    /**
     * Builds the screen in a fixed order: permission request, apps strip and ads, view lookups,
     * animations and the wishes grid, then initKeypad, then click handlers. buttonLayoutParams,
     * buttonsize and buttonsize2 must be set before initKeypad. Every keypad row layout must also
     * be looked up before it, since initKeypad adds keys to those fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.button_animation);
        main_page = (LinearLayout) findViewById(R.id.main_page);
        main_page.setBackgroundColor(getResources().getColor(R.color.white));
        // If either storage permission is missing, both are requested together. The request is
        // asynchronous, and onCreate carries on building the screen whatever the answer.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            permissionval=0;
            requestPermission();
        }
        appsRecyclerView = (RecyclerView) findViewById(R.id.apps);
        // Horizontal, non-reversed strip filled by RecyclerApp.
        appsLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        appsRecyclerView.setLayoutManager(appsLayoutManager);
        recyclerApp=new RecyclerApp(this);
        appsRecyclerView.setAdapter(recyclerApp);
        // The banner loads with a default AdRequest; loading is asynchronous, and the rest of
        // onCreate does not wait for it.
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        creations = (LinearLayout) findViewById(R.id.creations);
        rate = (LinearLayout) findViewById(R.id.rate);
        share = (LinearLayout) findViewById(R.id.share);
        editLayout = (LinearLayout) findViewById(R.id.edit_layout);
        edittext_dialog = (EditText) findViewById(R.id.edit);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        // Loads the interstitial kept in SplashActivity's static field. passActivity later shows
        // it only if isLoaded is true, then replaces it with a fresh one.
        SplashActivity.interstitial.loadAd(adRequest1);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        assert imm != null;
        // Hides the system soft keyboard for this window so text is entered through the custom
        // keypads; flag 0 adds no extra hide conditions.
        imm.hideSoftInputFromWindow(edittext_dialog.getRootView().getWindowToken(), 0);
        hint_on_anim = AnimationUtils.loadAnimation(this, R.anim.hint_on_anim);
        hint_off_anim = AnimationUtils.loadAnimation(this, R.anim.hint_off_anim);
        hint_scrollView = (ScrollView) findViewById(R.id.hint_scrollView);
        // Runs after the wishes panel's show animation has finished, so the expansion starts from
        // a laid-out view; dummy_hint_anim picks the target.
        hint_on_anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(dummy_hint_anim == 1) {
                    int height = hint_scrollView.getHeight();
                    // Because a is 0, expand3 replaces b with the view's own measured height, so
                    // the height read on the line above does not set the end value.
                    expand3(0, height, hint_scrollView, 1000);
                }
                else if(dummy_hint_anim == 2) {
                    int height = recyclerview_wishes.getHeight();
                   // Same as above through expand1: the recycler grows from 0 to its measured
                   // height over 1000 ms, and the height passed in is replaced inside expand1.
                   expand1(0, height, recyclerview_wishes, 1000);
                }
                else {
                    return;
                }
                // Reached only after an expansion; the early return for other values leaves
                // dummy_hint_anim unchanged.
                dummy_hint_anim = 0;
            }
        });
        actualTextView=(MyCustomTextView)findViewById(R.id.actualtext);
        recyclerview_wishes=(RecyclerView)findViewById(R.id.recyclerview_wishes);
        // Row containers for keypad 1, then keypad 2, then keypad 3. initKeypad fills them, so
        // these lookups must stay above the initKeypad call.
        keypad1Layout1 = (LinearLayout) findViewById(R.id.keypad1_layout1);
        keypad1Layout2 = (LinearLayout) findViewById(R.id.keypad1_layout2);
        keypad1Layout3 = (LinearLayout) findViewById(R.id.keypad1_layout3);
        keypad1Layout4 = (LinearLayout) findViewById(R.id.keypad1_layout4);
        keypad1Layout5 = (LinearLayout) findViewById(R.id.keypad1_layout5);
        keypad1Layout5Layout1 = (LinearLayout) findViewById(R.id.keypad1_layout5_layou1);
        keypad1Layout5Layout2 = (LinearLayout) findViewById(R.id.keypad1_layout5_layou2);
        keypad1Layout5Layout1First = (LinearLayout) findViewById(R.id.keypad1_layout5_layou1_1);
        keypad1Layout5Layout1Second = (LinearLayout) findViewById(R.id.keypad1_layout5_layou1_2);
        keypad1Layout5Layout1Third = (LinearLayout) findViewById(R.id.keypad1_layout5_layou1_3);

        keypad2Layout1 = (LinearLayout) findViewById(R.id.keypad2_layout1);
        keypad2Layout2 = (LinearLayout) findViewById(R.id.keypad2_layout2);
        keypad2Layout3 = (LinearLayout) findViewById(R.id.keypad2_layout3);
        keypad2Layout4 = (LinearLayout) findViewById(R.id.keypad2_layout4);
        keypad2Layout5 = (LinearLayout) findViewById(R.id.keypad2_layout5);
        keypad2Layout5Layout1 = (LinearLayout) findViewById(R.id.keypad2_layout5_layou1);
        keypad2Layout5Layout2 = (LinearLayout) findViewById(R.id.keypad2_layout5_layou2);
        keypad2Layout5Layout1First = (LinearLayout) findViewById(R.id.keypad2_layout5_layou1_1);
        keypad2Layout5Layout1Second = (LinearLayout) findViewById(R.id.keypad2_layout5_layou1_2);
        keypad2Layout5Layout1Third = (LinearLayout) findViewById(R.id.keypad2_layout5_layou1_3);

        keypad3_layout1 = (LinearLayout) findViewById(R.id.keypad3_layout1);
        keypad3_layout2 = (LinearLayout) findViewById(R.id.keypad3_layout2);
        keypad3_layout3 = (LinearLayout) findViewById(R.id.keypad3_layout3);
        keypad3_layout4 = (LinearLayout) findViewById(R.id.keypad3_layout4);
        keypad3_layout5_layout1 = (LinearLayout) findViewById(R.id.keypad3_layout5_layout1);
        keypad2Layout5 = (LinearLayout) findViewById(R.id.keypad2_layout5);
        keypad3_layout4_layout1 = (LinearLayout) findViewById(R.id.keypad3_layout4_layout1);
        // keypad_relativelayout holds all keypads. The three *Main layouts are toggled between
        // VISIBLE and INVISIBLE to pick the active keypad.
        keypad_relativelayout=(RelativeLayout)findViewById(R.id.keypad_relativelayout);
        keypad1LayoutMain=(LinearLayout)findViewById(R.id.keypad1_layout_main);
        keypad2LayoutMain=(LinearLayout)findViewById(R.id.keypad2_layout_main);
        keypad3_layout_main=(LinearLayout)findViewById(R.id.keypad3_layout_main);
        wishes_layout=(RelativeLayout)findViewById(R.id.wishes_layout);
        // Two columns, so wishes show in pairs; row height is set in MyViewHolder.
        gridLayoutManager2 = new GridLayoutManager(this, 2);
        recyclerview_wishes.setLayoutManager(gridLayoutManager2);
        wishadapter = new WishesAdapter();
        // activity must be set before the adapter binds any row, since the click handlers reach
        // edittext_dialog and actualTextView through it.
        wishadapter.activity = this;
        recyclerview_wishes.setAdapter(wishadapter);
        buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        buttonLayoutParams.weight = 1.0f;
        displayMetrics = getResources().getDisplayMetrics();
        buttonsize = displayMetrics.heightPixels / 30;
        buttonsize2 = displayMetrics.heightPixels / 37;
        keypadShowAnimation = AnimationUtils.loadAnimation(this, R.anim.keboard_layout_anim1);
        initKeypad();

        bounce1= AnimationUtils.loadAnimation(this, R.anim.bunce2);
        // Opening the name panel: a tap bounces editLayout, and the panel appears in the
        // animation's end callback.
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editLayout.startAnimation(bounce1);
                // setAnimationListener replaces any earlier listener on bounce1, so repeat taps do
                // not add callbacks. It is set after startAnimation but before the end callback
                // can run, since both run on the UI thread.
                bounce1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // dialogLayout is first assigned here, not in onCreate.
                        // bindNameDialogButtons runs after this lookup because its yes and no
                        // handlers hide dialogLayout.
                        layout = (LinearLayout) findViewById(R.id.mainlayout);
                        dialogLayout = (LinearLayout) findViewById(R.id.mainlayout2);
                        // The name panel appears only after the bounce ends, and bindNameDialogButtons is
                        // re-run each time to hook its buttons.
                        layout.setVisibility(View.VISIBLE);
                        dialogLayout.setVisibility(View.VISIBLE);
                        bindNameDialogButtons();
                    }
                });
            }
        });
        // Opens this app's page in the store app through the market scheme. If no installed app
        // handles that scheme, startActivity throws ActivityNotFoundException, and the catch opens
        // the same page over https instead.
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });

        // One bounce animation serves both creations and share. Its end callback acts on
        // click_type as it stands when the bounce ends, so the button tapped last decides the
        // action.
        bounce=AnimationUtils.loadAnimation(this, R.anim.bunce2);
        bounce.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // 2 opens the creations gallery and 3 opens a share chooser; any other value,
                // including the initial 0, does nothing.
                switch (click_type) {
                    case 2:
                        passActivity();
                        break;
                    case 3:
                        // The shared text is the prefix string, a newline, then the content
                        // string, all read from resources.
                        String shareTitle = getString(R.string.share_title);
                        String shareTextPrefix = getString(R.string.share_text_prefix);
                        String shareTextContent = getString(R.string.share_text_content);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
                        shareIntent.putExtra(Intent.EXTRA_TEXT,  shareTextPrefix + "\n"+ shareTextContent);
                        // createChooser shows the app picker with this activity's title as the
                        // picker title.
                        startActivity(Intent.createChooser(shareIntent, getTitle()));
                        break;
                }
            }
        });

        // Both go to this activity's onClick, which sets click_type before starting bounce.
        creations.setOnClickListener(this);
        share.setOnClickListener(this);
    }
    /**
     * Sets click_type first so the bounce's end callback sees it. It then starts the shared bounce
     * on the tapped view and clears any animation on the other view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.creations:
                click_type = 2;
                creations.startAnimation(bounce);
                share.clearAnimation();
                break;
            case R.id.share:
                click_type = 3;
                share.startAnimation(bounce);
                creations.clearAnimation();
                break;
            default:
                break;
        }
    }

    // Builds the buttons of the three on-screen keypads
    private void initKeypad() {
        // Builds keypad 1 column by column. Each of the 10 passes adds one key to rows 1 to 4, and
        // passes 0 to 7 also add one key to a part of row 5, so keys appear left to right in
        // column order.
        for(int i = 0; i < 10; i++) {
            System.out.println("dsfdsafafcade  ");
            final Button button1 = new Button(this);
            button1.setLayoutParams(buttonLayoutParams);
            // Column 0 of row 1 gets button_background3; every other key in rows 1 and 2 uses
            // button_background.
            button1.setBackground(i == 0 ? ContextCompat.getDrawable(this, R.drawable.button_background3)
                    : ContextCompat.getDrawable(this, R.drawable.button_background));
            button1.setText(String.valueOf(keypad1Chars[i]));
            button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
            button1.setTextColor(Color.WHITE);
            keypad1Layout1.addView(button1);
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button1.startAnimation(buttonAnimation);
                    // Append pattern used by every character key. Concatenation builds a new
                    // String from the current text plus this key's label, setText replaces the
                    // buffer with it, and the preview is copied from the buffer afterwards.
                    // Pressing a key labelled b with buffer a leaves both views showing ab.
                    edittext_dialog.setText("" + edittext_dialog.getText() + button1.getText());
                    actualTextView.setText(edittext_dialog.getText());
                }
            });
            final Button button2 = new Button(this);
            button2.setLayoutParams(buttonLayoutParams);
            button2.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
            button2.setText(String.valueOf(keypad1AltChars[i]));
            button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
            button2.setTextColor(Color.WHITE);
            keypad1Layout2.addView(button2);
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button2.startAnimation(buttonAnimation);
                    edittext_dialog.setText("" + edittext_dialog.getText() + button2.getText());
                    actualTextView.setText(edittext_dialog.getText());
                }
            });
            final Button button3 = new Button(this);
            button3.setLayoutParams(buttonLayoutParams);
            button3.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
            // keypad1Labels[9] is read before the switch check below, so this array needs 10
            // entries even though column 9 becomes the keypad switch.
            button3.setText(keypad1Labels[i]);
            button3.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
            button3.setTextColor(Color.WHITE);
            if(i == 9) {
                // setTextSize(float) uses sp units, unlike the COMPLEX_UNIT_PX sizes on other
                // keys, so this label follows the font-scale setting rather than buttonsize.
                button3.setTextSize(16f);
                button3.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background3));
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        button3.startAnimation(buttonAnimation);
                        // Switches to keypad 2 only if keypad 1 is showing. INVISIBLE rather than
                        // GONE keeps keypad 1's space in the layout.
                        if(keypad1LayoutMain.getVisibility() == View.VISIBLE) {
                            keypad1LayoutMain.setVisibility(View.INVISIBLE);
                            keypad2LayoutMain.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            else {
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        button3.startAnimation(buttonAnimation);
                        edittext_dialog.setText("" + edittext_dialog.getText() + button3.getText());
                        actualTextView.setText(edittext_dialog.getText());
                    }
                });
            }
            keypad1Layout3.addView(button3);
            // Row 4 has a special key at each end: column 9 is delete and column 0 opens keypad 3.
            // keypad1Row4Labels has 9 entries because index 9 never reads it.
            if(i == 9) {
                // The delete key is a TextView, not a Button, so it needs gravity CENTER to centre
                // its X label.
                final TextView button4 = new TextView(this);
                button4.setLayoutParams(buttonLayoutParams);
                button4.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background2));
                button4.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                button4.setGravity(Gravity.CENTER);
                button4.setText("X");
                button4.setTextColor(Color.WHITE);
                button4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        button4.startAnimation(buttonAnimation);
                        // Guard for an empty buffer: without it, substring(0, -1) would throw
                        // StringIndexOutOfBoundsException. With abc, substring(0, 2) leaves ab.
                        if(edittext_dialog.getText().toString().length() == 0) {
                            return;
                        }
                        String text = edittext_dialog.getText().toString().substring(0, edittext_dialog.getText().toString().length() - 1);
                        edittext_dialog.setText(text);
                        actualTextView.setText(edittext_dialog.getText());
                    }
                });
                // A long press clears the buffer and the preview. Returning true consumes the
                // event, so the tap handler does not also delete a character.
                button4.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        edittext_dialog.setText("");
                        actualTextView.setText(edittext_dialog.getText());
                        return true;
                    }
                });
                keypad1Layout4.addView(button4);
            }
            else if(i != 0) {
                // Columns 1 to 8 of row 4 append their label from keypad1Row4Labels like any
                // character key.
                final Button button4 = new Button(this);
                button4.setLayoutParams(buttonLayoutParams);
                button4.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
                button4.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                button4.setText(keypad1Row4Labels[i]);
                button4.setTextColor(Color.WHITE);
                button4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        button4.startAnimation(buttonAnimation);
                        edittext_dialog.setText("" + edittext_dialog.getText() + button4.getText());
                        actualTextView.setText(edittext_dialog.getText());
                    }
                });
                keypad1Layout4.addView(button4);
            }
            else {
                // Column 0 of row 4 switches to keypad 3 through openKeypad3. It uses the smaller
                // buttonsize2 and, unlike the other keys, plays no press animation.
                Button button4 = new Button(this);
                button4.setLayoutParams(buttonLayoutParams);
                button4.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background2));
                button4.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize2);
                button4.setText(keypad1Row4Labels[i]);
                button4.setTextColor(Color.WHITE);
                button4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openKeypad3();
                    }
                });
                keypad1Layout4.addView(button4);
            }
            // Row 5 covers columns 0 to 7 and is split across sub-layouts: 0 goes to the first
            // part, 1 and 2 to the second, 3 (space) to the third, and 4 to 6 followed by 7
            // (newline arrow) to keypad1Layout5Layout2. Because passes run in column order, the
            // arrow is added after 4, 5 and 6 and so sits last.
            if(i < 8) {
                if(i == 7) {
                    final ImageButton button5 = new ImageButton(this);
                    button5.setLayoutParams(buttonLayoutParams);
                    button5.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background3));
                    button5.setImageResource(R.drawable.ic_left_arrow);
                    button5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            button5.startAnimation(buttonAnimation);
                            // Appends a line break, so actualTextView then shows the text over
                            // several lines.
                            edittext_dialog.setText(edittext_dialog.getText().toString() + "\n");
                            actualTextView.setText(edittext_dialog.getText());
                        }
                    });
                    keypad1Layout5Layout2.addView(button5);
                }
                else if(i == 3) {
                    // Space key: it appends a single space rather than its label, so
                    // keypad1Row5Labels[3] only sets what is displayed.
                    final Button button5 = new Button(this);
                    button5.setLayoutParams(buttonLayoutParams);
                    button5.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background2));
                    button5.setText(keypad1Row5Labels[i]);
                    button5.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                    button5.setTextColor(Color.WHITE);
                    button5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            button5.startAnimation(buttonAnimation);
                            edittext_dialog.setText(edittext_dialog.getText().toString() + " ");
                            actualTextView.setText(edittext_dialog.getText());
                        }
                    });
                    keypad1Layout5Layout1Third.addView(button5);
                }
                else if(i == 0) {
                    final Button button5 = new Button(this);
                    button5.setLayoutParams(buttonLayoutParams);
                    button5.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background3));
                    button5.setText(keypad1Row5Labels[i]);
                    button5.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                    button5.setTextColor(Color.WHITE);
                    button5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            button5.startAnimation(buttonAnimation);
                            // Hides the keypads if they are showing and opens the wishes panel.
                            // The keypads return when closeDialouge runs expand2, whose end sets
                            // keypad_relativelayout VISIBLE.
                            if(keypad_relativelayout.getVisibility() == View.VISIBLE) {
                                keypad_relativelayout.setVisibility(View.GONE);
                            }
                            openWishesLayout();
                        }
                    });
                    keypad1Layout5Layout1First.addView(button5);
                }
                else if(i == 1 || i == 2) {
                    // Columns 1 and 2 append their labels. They use toString() on the buffer
                    // rather than the "" + prefix, which gives the same string.
                    final Button button5 = new Button(this);
                    button5.setLayoutParams(buttonLayoutParams);
                    button5.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
                    button5.setText(keypad1Row5Labels[i]);
                    button5.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                    button5.setTextColor(Color.WHITE);
                    keypad1Layout5Layout1Second.addView(button5);
                    button5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            button5.startAnimation(buttonAnimation);
                            edittext_dialog.setText(edittext_dialog.getText().toString() + button5.getText());
                            actualTextView.setText(edittext_dialog.getText());
                        }
                    });
                }
                else {
                    final Button button5 = new Button(this);
                    button5.setLayoutParams(buttonLayoutParams);
                    button5.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
                    button5.setText(keypad1Row5Labels[i]);
                    button5.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                    button5.setTextColor(Color.WHITE);
                    keypad1Layout5Layout2.addView(button5);
                    button5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            button5.startAnimation(buttonAnimation);
                            edittext_dialog.setText(edittext_dialog.getText().toString() + button5.getText());
                            actualTextView.setText(edittext_dialog.getText());
                        }
                    });
                }
            }
        }
        // Keypad 2 repeats keypad 1's layout with its own label arrays. Column 0 of row 1 uses the
        // plain background, and column 9 of row 3 uses a 14 sp label and switches back to keypad
        // 1.
        for(int i = 0; i < 10; i++) {
            final Button button1 = new Button(this);
            button1.setLayoutParams(buttonLayoutParams);
            button1.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
            button1.setText(String.valueOf(keypad2Chars[i]));
            button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
            button1.setTextColor(Color.WHITE);
            keypad2Layout1.addView(button1);
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button1.startAnimation(buttonAnimation);
                    edittext_dialog.setText("" + edittext_dialog.getText() + button1.getText());
                    actualTextView.setText(edittext_dialog.getText());
                }
            });
            final Button button2 = new Button(this);
            button2.setLayoutParams(buttonLayoutParams);
            button2.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
            button2.setText(String.valueOf(keypad2AltChars[i]));
            button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
            button2.setTextColor(Color.WHITE);
            keypad2Layout2.addView(button2);
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button2.startAnimation(buttonAnimation);
                    edittext_dialog.setText("" + edittext_dialog.getText() + button2.getText());
                    actualTextView.setText(edittext_dialog.getText());
                }
            });
            final Button button3 = new Button(this);
            button3.setLayoutParams(buttonLayoutParams);
            button3.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
            button3.setText(keypad2Labels[i]);
            button3.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
            button3.setTextColor(Color.WHITE);
            if(i == 9) {
                button3.setTextSize(14f);
                button3.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background3));
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        button3.startAnimation(buttonAnimation);
                        // Mirror of keypad 1's switch: it shows keypad 1 only while keypad 2 is
                        // visible.
                        if(keypad2LayoutMain.getVisibility() == View.VISIBLE) {
                            keypad2LayoutMain.setVisibility(View.INVISIBLE);
                            keypad1LayoutMain.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            else {
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        button3.startAnimation(buttonAnimation);
                        edittext_dialog.setText("" + edittext_dialog.getText() + button3.getText());
                        actualTextView.setText(edittext_dialog.getText());
                    }
                });
            }
            keypad2Layout3.addView(button3);
            if(i == 9) {
                final TextView button4 = new TextView(this);
                button4.setLayoutParams(buttonLayoutParams);
                button4.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background2));
                button4.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                button4.setGravity(Gravity.CENTER);
                button4.setText("X");
                button4.setTextColor(Color.WHITE);
                keypad2Layout4.addView(button4);
                button4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        button4.startAnimation(buttonAnimation);
                        if(edittext_dialog.getText().toString().length() == 0) {
                            return;
                        }
                        String text = edittext_dialog.getText().toString().substring(0, edittext_dialog.getText().toString().length() - 1);
                        edittext_dialog.setText(text);
                        actualTextView.setText(edittext_dialog.getText());
                    }
                });
                button4.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        edittext_dialog.setText("");
                        actualTextView.setText(edittext_dialog.getText());
                        return true;
                    }
                });
            }
            else if(i != 0) {
                final Button button4 = new Button(this);
                button4.setLayoutParams(buttonLayoutParams);
                button4.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
                button4.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                button4.setText(keypad2Row4Labels[i]);
                button4.setTextColor(Color.WHITE);
                keypad2Layout4.addView(button4);
                button4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        button4.startAnimation(buttonAnimation);
                        edittext_dialog.setText("" + edittext_dialog.getText() + button4.getText());
                        actualTextView.setText(edittext_dialog.getText());
                    }
                });
            }
            else {
                Button button4 = new Button(this);
                button4.setLayoutParams(buttonLayoutParams);
                button4.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background2));
                button4.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize2);
                button4.setText(keypad2Row4Labels[i]);
                button4.setTextColor(Color.WHITE);
                keypad2Layout4.addView(button4);
                button4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openKeypad3();
                    }
                });

            }
            if(i < 8) {
                if(i == 7) {
                    final ImageButton button5 = new ImageButton(this);
                    button5.setLayoutParams(buttonLayoutParams);
                    button5.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background3));
                    button5.setImageResource(R.drawable.ic_left_arrow);
                    button5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            button5.startAnimation(buttonAnimation);
                            edittext_dialog.setText(edittext_dialog.getText().toString() + "\n");
                            actualTextView.setText(edittext_dialog.getText());
                        }
                    });
                    keypad2Layout5Layout2.addView(button5);
                }
                else if(i == 3) {
                    final Button button5 = new Button(this);
                    button5.setLayoutParams(buttonLayoutParams);
                    button5.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background2));
                    button5.setText(keypad2Row5Labels[i]);
                    button5.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                    button5.setTextColor(Color.WHITE);
                    button5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            button5.startAnimation(buttonAnimation);
                            edittext_dialog.setText(edittext_dialog.getText().toString() + " ");
                            actualTextView.setText(edittext_dialog.getText());
                        }
                    });
                    keypad2Layout5Layout1Third.addView(button5);
                }
                else if(i == 0) {
                    final Button button5 = new Button(this);
                    button5.setLayoutParams(buttonLayoutParams);
                    button5.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background3));
                    button5.setText(keypad2Row5Labels[i]);
                    button5.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                    button5.setTextColor(Color.WHITE);
                    button5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            button5.startAnimation(buttonAnimation);
                            if(keypad_relativelayout.getVisibility() == View.VISIBLE) {
                                keypad_relativelayout.setVisibility(View.GONE);
                            }
                            openWishesLayout();
                        }
                    });
                    keypad2Layout5Layout1First.addView(button5);
                }
                else if( i == 1 || i == 2) {
                    final Button button5 = new Button(this);
                    button5.setLayoutParams(buttonLayoutParams);
                    button5.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
                    button5.setText(keypad2Row5Labels[i]);
                    button5.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                    button5.setTextColor(Color.WHITE);
                    keypad2Layout5Layout1Second.addView(button5);
                    button5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            button5.startAnimation(buttonAnimation);
                            edittext_dialog.setText(edittext_dialog.getText().toString() + button5.getText());
                            actualTextView.setText(edittext_dialog.getText());
                        }
                    });
                }
                else {
                    final Button button5 = new Button(this);
                    button5.setLayoutParams(buttonLayoutParams);
                    button5.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
                    button5.setText(keypad2Row5Labels[i]);
                    button5.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                    button5.setTextColor(Color.WHITE);
                    keypad2Layout5Layout2.addView(button5);
                    button5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            button5.startAnimation(buttonAnimation);
                            edittext_dialog.setText(edittext_dialog.getText().toString() + button5.getText());
                            actualTextView.setText(edittext_dialog.getText());
                        }
                    });

                }
            }
        }
        // Keypad 3 has 8 columns. Rows 1 to 3 need 8 entries each, row 4 skips column 7, so
        // Constants.bracketKeys needs 7, and row 5 skips columns 6 and 7, so Constants.punctuationKeys needs 6.
        for(int j = 0; j < 8; j++) {
            // Keypad 3's rows 1 to 3 append characters from numberKeys, numberSymbolKeys and
            // operatorKeys. Its return and delete keys are the views that number(View) handles by
            // id, not listeners made here.
            final Button button1 = new Button(this);
            button1.setLayoutParams(buttonLayoutParams);
            button1.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
            button1.setText(String.valueOf(Constants.numberKeys[j]));
            button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
            button1.setTextColor(Color.WHITE);
            keypad3_layout1.addView(button1);
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button1.startAnimation(buttonAnimation);
                    edittext_dialog.setText("" + edittext_dialog.getText() + button1.getText());
                    actualTextView.setText(edittext_dialog.getText());
                }
            });
            final Button button2 = new Button(this);
            button2.setLayoutParams(buttonLayoutParams);
            button2.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
            button2.setText(String.valueOf(Constants.numberSymbolKeys[j]));
            button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
            button2.setTextColor(Color.WHITE);
            keypad3_layout2.addView(button2);
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button2.startAnimation(buttonAnimation);
                    edittext_dialog.setText("" + edittext_dialog.getText() + button2.getText());
                    actualTextView.setText(edittext_dialog.getText());
                }
            });
            final Button button3 = new Button(this);
            button3.setLayoutParams(buttonLayoutParams);
            button3.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
            button3.setText(Constants.operatorKeys[j]);
            button3.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
            button3.setTextColor(Color.WHITE);
            keypad3_layout3.addView(button3);
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button3.startAnimation(buttonAnimation);
                    edittext_dialog.setText("" + edittext_dialog.getText() + button3.getText());
                    actualTextView.setText(edittext_dialog.getText());
                }
            });
            if(j != 7) {
                final Button button5 = new Button(this);
                button5.setLayoutParams(buttonLayoutParams);
                button5.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
                button5.setText(Constants.bracketKeys[j]);
                button5.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                button5.setTextColor(Color.WHITE);
                keypad3_layout4_layout1.addView(button5);
                button5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        button5.startAnimation(buttonAnimation);
                        edittext_dialog.setText("" + edittext_dialog.getText() + button5.getText());
                        actualTextView.setText(edittext_dialog.getText());
                    }
                });
            }
            if(j != 7 && j != 6) {
                final Button button6 = new Button(this);
                button6.setLayoutParams(buttonLayoutParams);
                button6.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
                button6.setText(Constants.punctuationKeys[j]);
                button6.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                button6.setTextColor(Color.WHITE);
                keypad3_layout5_layout1.addView(button6);
                button6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        button6.startAnimation(buttonAnimation);
                        edittext_dialog.setText("" + edittext_dialog.getText() + button6.getText());
                        actualTextView.setText(edittext_dialog.getText());
                    }
                });
            }
        }
    }

    /**
     * Shows Constants.wishes in the two-column grid. Each row has two tap targets: the text view
     * puts the wish into actualTextView only, and the row's root puts it into edittext_dialog
     * only, after clearing it. It depends on activity being set by onCreate.
     */
    class WishesAdapter extends RecyclerView.Adapter<WishesAdapter.MyViewHolder> {
        int itemType;
        HomeScreenActivity activity;
        @Override
        public int getItemCount() {
            // One row per entry in Constants.wishes; an empty array gives an empty grid.
            return Constants.wishes.length;
        }
        @Override
        public void onBindViewHolder(@NonNull final WishesAdapter.MyViewHolder holder, final int position) {
            holder.fontText.setText(Constants.wishes[position]);
            holder.fontText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time. The listener is replaced each time
                    // the holder is rebound, so it matches the row currently shown.
                    WishesAdapter.this.activity.actualTextView.setText(Constants.wishes[position]);
                }
            });
        }
        @Override
        @NonNull
        public WishesAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            System.out.println("@@@@@@@@create");
            // parent is passed so the row's XML layout params are resolved, and attachToRoot false
            // leaves adding the view to RecyclerView.
            return new WishesAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wtishes_layout, parent, false), itemType);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView fontText;
            LinearLayout rootLayout;
            RelativeLayout selectedLayout;

            MyViewHolder(View itemView, int num) {
                super(itemView);
                this.fontText = (TextView) itemView.findViewById(R.id.font_main);
                this.rootLayout = (LinearLayout) itemView.findViewById(R.id.root_layout);
                this.selectedLayout = (RelativeLayout) itemView.findViewById(R.id.layout_selected);
                // Each row fills the width and is a third of Constants.widthPixels tall: with 1080
                // px that is 360 px. These are FrameLayout params, so they apply as set when
                // root_layout's parent in the row layout is a FrameLayout.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.FILL_PARENT, Constants.widthPixels / 3);
                lp.gravity = Gravity.CENTER;
                this.rootLayout.setLayoutParams(lp);
                this.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WishesAdapter.this.activity.edittext_dialog.setText("");
                        // getAdapterPosition is read at tap time instead of a bound position, so
                        // the index follows the holder if rows move.
                        WishesAdapter.this.activity.edittext_dialog.setText(Constants.wishes[MyViewHolder.this.getAdapterPosition()]);
                    }
                });
            }
        }
    }
    /**
     * Asks for read and write storage together with request code 0. If the system says a rationale
     * should be shown, as it does after an earlier denial, a custom dialog explains first and
     * Continue makes the request. Otherwise the system prompt is requested straight away.
     */
    private void requestPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)||ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Kept in a field so the button handlers can dismiss it.
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.permissions_dialog);
            TextView not_text = (TextView) dialog.findViewById(R.id.notnow);
            TextView text_info = (TextView) dialog.findViewById(R.id.dialogtext);
            // permissionval 0 gives the save-and-get wording, and any other value gives the
            // get-only wording; the app name comes from resources.
            text_info.setText(permissionval==0? "To Save images and get Photos on your device, allow "+getString(R.string.app_name)+" to Access photos":"To Get Photos from your device, allow "+getString(R.string.app_name)+" to Access photos");
            TextView continue_button = (TextView) dialog.findViewById(R.id.continue1);
            not_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Not now shows a long toast only when permissionval is 1, then closes the
                    // dialog without requesting.
                    if(permissionval==1)
                    {
                        Toast.makeText(getApplicationContext(),"Sorry.. Images cannot be retrieved, please allow storage permission in app settings, to see images",Toast.LENGTH_LONG).show();
                    }
                    dialog.dismiss();
                }
            });
            continue_button.setOnClickListener(new View.OnClickListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(View v) {
                    // Continue requests both permissions with code 0 and closes this dialog; the
                    // system prompt then appears over the activity.
                    ActivityCompat.requestPermissions(HomeScreenActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            0);
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
        else {
            // No rationale is due, as on a first request, so the system prompt is shown directly.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0);
        }

    }

    /**
     * Exit dialog shown on back while showExitDialog is 1: cancel lets the next back exit, and
     * rate opens the store page and sets rateChosen. It is fullscreen, dimmed, centred on a
     * transparent background and not cancelable, so only its buttons or the key listener below
     * close it.
     */
    public void addialog()
    {
        final Dialog dialog1=new Dialog(this);
        // requestFeature must come before setContentView, because the window refuses feature
        // requests once content has been added.
        dialog1.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Dims the activity behind the dialog at 0.8 on the 0 to 1 scale, set on the window's
        // attributes before show.
        dialog1.getWindow().getAttributes().dimAmount = 0.8f;
        dialog1.setCancelable(false);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog1.getWindow().setGravity(Gravity.CENTER);
        dialog1.setContentView(R.layout.choose_action1);
        TextView cancel=(TextView)dialog1.findViewById(R.id.cancel);
        TextView rate=(TextView)dialog1.findViewById(R.id.rate);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
                // Setting showExitDialog to 0 lets the next back press reach super.onBackPressed and leave.
                // A later onResume sets it back to 1 while rateChosen is 0.
                showExitDialog = 0;
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
                // Marks that the user chose rate. When this activity resumes after the store,
                // onResume leaves showExitDialog at 0 so back exits.
                rateChosen=1;
                String packageName = getPackageName();
                try {
                    // Same store-then-web fallback as the rate button on the home screen.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                }
                catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        // Listeners set after show still apply to later events, so the key listener below is
        // active for every key while the dialog is up.
        dialog1.show();
        // Returning true for every key, not only back, means no key reaches the dialog's default
        // handling while it is shown.
        dialog1.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                // Reacts only to a completed, uncancelled back release; the down event is ignored.
                // Closing this way leaves showExitDialog unchanged, so the next back shows the dialog
                // again.
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && (event.getAction() == KeyEvent.ACTION_UP)
                        && !event.isCanceled()) {
                    dialogInterface.cancel();
                }
                return true;
            }
        });
        dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
    }
    /**
     * Each resume re-arms the back dialog (showExitDialog = 1) unless the user has chosen rate. rateChosen is
     * only ever set to 1 and never back to 0, so after one rate tap back always exits directly for
     * the rest of this activity's life.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(rateChosen==1){
            showExitDialog=0;
        }else{
            showExitDialog=1;}
    }
    /**
     * Closes the wishes panel by animating recyclerview_wishes from its current height down to 0
     * with expand2, whose end hides the panel and shows the keypads again. Its View parameter is
     * not read.
     */
    public void closeDialouge(View view) {
        int height = recyclerview_wishes.getHeight();
        expand2(height, 0, recyclerview_wishes, 1000);
    }
    /**
     * Animates v's height between two values over duration ms with a decelerating curve, writing
     * each frame's value to v's layout params. v is first measured unconstrained, and that
     * measured height replaces a when a is non-zero, or b when a is 0. For example, expand1(0,
     * 480, v, 1000) on a view that measures 600 px animates from 0 to 600, not to 480.
     */
    public void expand1(int a, int b, final View v, long duration) {
        // MeasureSpec.getSize(0) is 0, and a spec of 0 means UNSPECIFIED mode, so v measures to
        // the height it wants without a limit.
        final int widthSpec = View.MeasureSpec.getSize(0);
        v.measure(widthSpec, widthSpec);
        if (a != 0)
            a = v.getMeasuredHeight();
        else
            b = v.getMeasuredHeight();

        // ofInt yields Integer values, which the update listener below unboxes.
        final ValueAnimator mAnimator = ValueAnimator.ofInt(a, b);

        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                int val = (Integer) valueAnimator
                        .getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v
                        .getLayoutParams();
                layoutParams.height = val;
                // requestLayout is needed on each frame because changing layoutParams.height alone
                // does not remeasure the view.
                v.requestLayout();
            }
        });

        mAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
                // Made visible at the start so the growth is seen from the first frame.
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                            v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }
        });

        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.setDuration(duration);
        mAnimator.start();
    }
    /**
     * Same height animation as expand1, but a and b are used as given, so the end value is exact;
     * closeDialouge uses it to go from the current height to 0. At the end it hides v and
     * wishes_layout, plays hint_off_anim and shows the keypads, reversing openWishesLayout.
     */
    public void expand2(int a, int b, final View v, long duration) {

        final int widthSpec = View.MeasureSpec.getSize(0);
        v.measure(widthSpec, widthSpec);

        final ValueAnimator mAnimator = ValueAnimator.ofInt(a, b);

        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                int val = (Integer) valueAnimator
                        .getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v
                        .getLayoutParams();
                layoutParams.height = val;
                v.requestLayout();
            }
        });

        mAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Runs only when the animation finishes, so the keypads reappear after the panel
                // has collapsed.
                v.setVisibility(View.INVISIBLE);
                wishes_layout.setVisibility(View.INVISIBLE);
                wishes_layout.startAnimation(hint_off_anim);
                keypad_relativelayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }
        });

        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.setDuration(duration);
        mAnimator.start();
    }

    /**
     * Same height logic as expand1, including replacing a or b with v's unconstrained measured
     * height; hint_on_anim's listener uses it for hint_scrollView when dummy_hint_anim is 1.
     */
    public void expand3(int a, int b, final View v, long duration) {
        final int widthSpec = View.MeasureSpec.getSize(0);
        v.measure(widthSpec, widthSpec);
        System.out.println("11111111     a   "+a+"      b  "+b+"      height   "+v.getMeasuredHeight());
        if (a != 0) {
            a = v.getMeasuredHeight();
        } else {
            b = v.getMeasuredHeight();
        }
        final ValueAnimator mAnimator = ValueAnimator.ofInt(a, b);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator
                        .getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v
                        .getLayoutParams();
                layoutParams.height = val;
                v.requestLayout();
            }
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                v.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animator animator) {
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                v.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationCancel(Animator animator) {
            }
        });
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.setDuration(duration);
        mAnimator.start();
        System.out.println("wwwwwwwwww        "+v.getHeight());
    }

    /**
     * Handler for keypad 3 views, chosen by id: keypad3_layout4_button4 returns to keypad 1,
     * keypad3_layout3_button4 deletes the last character, and any other view's label is appended.
     * In the last case the view found by v's id must be a Button, or the cast throws
     * ClassCastException.
     */
    public void number(View v){
        // Returning to keypad 1 forces the keypad area visible and keypads 2 and 3 invisible,
        // whatever was showing before.
        if(v.getId() == R.id.keypad3_layout4_button4) {
            keypad_relativelayout.setVisibility(View.VISIBLE);
            keypad2LayoutMain.setVisibility(View.INVISIBLE);
            keypad3_layout_main.setVisibility(View.INVISIBLE);
            keypad1LayoutMain.setVisibility(View.VISIBLE);
        }
        else if(v.getId() == R.id.keypad3_layout3_button4) {
            // Same empty guard as the row-4 delete keys; with abc the result is ab.
            if (edittext_dialog.getText().toString().length() < 1)
                return;
            edittext_dialog.setText(edittext_dialog.getText().toString().substring(0, edittext_dialog.getText().length() - 1));
            actualTextView.setText(edittext_dialog.getText());
        }
        else {
            // The Button is looked up again by id in the activity rather than cast from v, so the
            // first view in the hierarchy with that id is used.
            Button button1 = (Button) findViewById(v.getId());
            System.out.println("           "+button1.getText()+"        "+edittext_dialog.getText().toString());
            edittext_dialog.setText(edittext_dialog.getText().toString() + button1.getText());
            actualTextView.setText(edittext_dialog.getText());
        }
    }
    /**
     * Shows keypad 3 and hides the others. Each change checks the current visibility first, so the
     * show animation plays only when the keypad area was GONE, as after opening the wishes panel.
     * Calling this while keypad 3 is already up changes nothing.
     */
    private void openKeypad3() {
        if(keypad_relativelayout.getVisibility() == View.GONE) {
            keypad_relativelayout.setVisibility(View.VISIBLE);
            keypad_relativelayout.startAnimation(keypadShowAnimation);
        }
        if(keypad1LayoutMain.getVisibility() == View.VISIBLE) {
            keypad1LayoutMain.setVisibility(View.INVISIBLE);
        }
        if(keypad2LayoutMain.getVisibility() == View.VISIBLE) {
            keypad2LayoutMain.setVisibility(View.INVISIBLE);
        }
        if(keypad3_layout_main.getVisibility() == View.INVISIBLE) {
            keypad3_layout_main.setVisibility(View.VISIBLE);
        }
    }

    private void openWishesLayout() {
        // Set before the animation starts so hint_on_anim's end callback expands
        // recyclerview_wishes.
        dummy_hint_anim = 2;
        wishes_layout.setVisibility(View.VISIBLE);
        wishes_layout.startAnimation(hint_on_anim);
}
    /**
     * Opens AppGallery and shows the interstitial if one has loaded, then swaps in a new
     * InterstitialAd for this activity and starts loading it, so the next call has its own ad. The
     * new ad is created even when the old one never loaded. The click_type check repeats the
     * caller's case 2, and the transition override runs outside it.
     */
    private void passActivity() {
        if(click_type==2) {
            Intent intent = new Intent(getApplicationContext(), AppGallery.class);
            startActivity(intent);
            // show is called only when isLoaded is true, so an ad that is still loading is skipped
            // rather than waited for.
            if(SplashActivity.interstitial.isLoaded())
                SplashActivity.interstitial.show();
            SplashActivity.adRequest = new AdRequest.Builder().build();
            SplashActivity.interstitial = new InterstitialAd(this);
            SplashActivity.interstitial.setAdUnitId(getString(R.string.interstitial));
            SplashActivity.interstitial.loadAd(SplashActivity.adRequest);

        }
        // Called right after startActivity, so it sets the slide animations for that transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
