/*
 * Lets the user type a name, style it in a live preview and hand it back to the caller as result
 * code 472, with the text and its style in intent extras. Startup runs as an AsyncTask in three
 * steps. onPreExecute binds views and listeners, doInBackground copies key labels, font paths and
 * wishes from Constants and reads the incoming extras, and onPostExecute builds the keypads,
 * applies those extras and wires the remaining listeners. Keys, wishes and the system keyboard all
 * write into inputText, which a TextWatcher and direct setText calls copy into previewText; the
 * five tool panels change its font, colour, texture shader, shadow and alpha. Two modes share the
 * screen: lang 1 with the Telugu label uses three custom keypads and a blinking cursor, and lang 2
 * with the English label uses the system keyboard. The int flags click, dummy_anim_bounce and
 * dummy_hint_anim record the open tab and which overlay the shared bounce and hint animations
 * reveal when they end.
 */
package com.fenberio.nameart;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenberio.nameart.nameArt.CustomText.MyCustomTextView;
import com.fenberio.nameart.nameArt.CustomText.NameArtDialogSelectColorView;
import com.xiaopo.flying.sticker.TextSticker;

/**
 * Implements BgInterface, ColorAdapterInterface and ColorAdapterInterface2 so that the texture and
 * colour adapters, which receive this activity when they are built, can call bgChanged, colorClick
 * and colorhanged back on it.
 */
public class TextSelect extends Activity implements BgInterface, ColorAdapterInterface, ColorAdapterInterface2 {
    /**
     * Static flag for whether the keyboard for the current mode counts as shown: the custom keypad
     * in lang 1, the system keyboard in lang 2. Most places that change it also swap the
     * keypad_visible icon and the keypadToggleText label. Those name the action the next tap will
     * take, so "Visible" appears while the keyboard is hidden.
     */
    public static boolean keypad_visble;
    /**
     * Keyboard toggle icon, static like the flag above and assigned in onPreExecute. Its click
     * listener in onPostExecute drives either the custom keypad or the system keyboard, depending
     * on which language label is current.
     */
    public static ImageView keypad_visible;

    //Current Fonts
    public static String[] typefaces = new String[51];

    //Language
    public static String LANG = "language";

    //Intent extra key for the selected color
    public static String COLOR = "colour";

    /**
     * Shadow blur radius passed to setShadowLayer. It comes from the shadow1 extra, the shadow
     * seek bar, or the default of 1 set by the shadow colour picker, and is returned under the
     * shadow extra. A radius of 0 removes the shadow layer.
     */
    public int shadow;
    DisplayMetrics displayMetrics;
    RecyclerView fontRecycler;
    RecyclerView wishesRecycler;
    /**
     * Enter and exit animations for the tool panels. new_anim/new_anim2 and new_anim3/new_anim4
     * act as two pairs, and each tab handler picks a pair from the value of click before it
     * changes it.
     */
    public Animation new_anim,new_anim2;
    /**
     * Row containers of the first keypad, found in onPreExecute. Row 5 is split into column 1 and
     * column 2. Column 1 holds three item slots: the wishes key, two character keys and the space
     * key. Column 2 holds three character keys followed by the new-line key, in the order
     * initKeypad adds them.
     */
    LinearLayout keypad1Row1Layout, keypad1Row2Layout, keypad1Row3Layout, keypad1Row4Layout, keypad1Row5Layout, keypad1Row5Column1Layout, keypad1Row5Column2Layout, keypad1Row5Column1Item1Layout, keypad1Row5Column1Item2Layout, keypad1Row5Column1Item3Layout;
    /**
     * Same structure for the second keypad, filled by the second loop of initKeypad from the
     * keypad2 label arrays.
     */
    LinearLayout keypad2Row1Layout, keypad2Row2Layout, keypad2Row3Layout, keypad2Row4Layout, keypad2Row5Layout, keypad2Row5Column1Layout, keypad2Row5Column2Layout, keypad2Row5Column1Item1Layout, keypad2Row5Column1Item2Layout, keypad2Row5Column1Item3Layout;

    /**
     * Texture drawables for the background panel. BgAdapter receives this array and bgChanged
     * decodes bg[position], so every position the adapter reports must fall within its 22 entries.
     */
    private int[] bg = new int[]{R.drawable.t1,R.drawable.t2,R.drawable.t3,R.drawable.t4,R.drawable.t5,
            R.drawable.t6,R.drawable.t7,R.drawable.t8,R.drawable.t9,R.drawable.t10,R.drawable.t,
            R.drawable.t11,R.drawable.t12,R.drawable.t13,R.drawable.t14,R.drawable.t15,R.drawable.t16,
            R.drawable.t17,R.drawable.t18,R.drawable.t19,R.drawable.t20,R.drawable.t21};

    //layout params
    private RelativeLayout.LayoutParams lp_kepad1_main;
    /**
     * Weighted LayoutParams with weights 1, 2 and 4, built in onPreExecute. Every key created in
     * initKeypad shares weight1Params, so the keys of a row split its width equally. This is why
     * these params must exist before initKeypad runs.
     */
    LinearLayout.LayoutParams weight1Params, weight2Params, weight4Params;
    private RelativeLayout.LayoutParams shadow_layout_params;

    //layouts
    RelativeLayout keypadLayout;
    LinearLayout bgTextSelectLayout;
    private CardView cardview;
    /**
     * Container of wishesRecycler. openWishesLayout shows it and the hint animation's end listener
     * grows the list through expand1. expand2 shrinks the list and then hides this container.
     */
    RelativeLayout wishesLayout;
    LinearLayout languageDialogLayout;
    /**
     * Help content. expand3 grows it from 0 to its measured height and expand4 shrinks it back to
     * 0. hintLayout below is its container: it is made visible before the grow and left GONE after
     * the shrink.
     */
    ScrollView hintScrollView;
    RelativeLayout hintLayout;

    /**
     * Tool panels, one per tab: panelOne opens from textFontSelectLayout (click 1), panelTwo from
     * textColorSelectLayout (2), panelThree from shadowTextLayout (3), panelFour from optin_icon
     * (4) and panelFive from bgTextSelectLayout (5).
     */
    RelativeLayout panelOne, panelTwo, panelThree, panelFour, panelFive;
    TextView keypadToggleText;

    /**
     * Show and hide animations for keypadLayout, loaded in onPreExecute and played whenever the
     * custom keypad area appears or disappears.
     */
    Animation keypadShowAnim, keypadHideAnim;

    /**
     * Display size in pixels, read in onPreExecute. The key text sizes, preview card size, top
     * card height, keypad height, colour slider width and font grid cell height are all derived
     * from it.
     */
    int screenWidth;
    int screenHeight;

    /**
     * Index of the first visible font grid cell, kept current by the grid's scroll listener.
     */
    int firstVisiblePosition;
    private LinearLayout textColorSelectLayout;
    LinearLayout textFontSelectLayout;
    LinearLayout keypad1Main, keypad2Main;
    private LinearLayout keypad3_layout_main;
    private LinearLayout keypad3_layout1;
    private LinearLayout keypad3_layout2;
    private LinearLayout keypad3_layout3;
    private LinearLayout keypad3_layout4_layout1;
    private LinearLayout keypad3_layout4;
    private LinearLayout keypad3_layout5_layout1;
    private WishesAdapter wishadapter;
    LinearLayout shadowTextLayout;
    /**
     * Edit field that holds the real text; keys, wishes and the system keyboard all write here.
     * passActivity returns this text rather than the preview's, so the blinking '|' or trailing
     * space the cursor loop adds to previewText never reaches the result.
     */
    MyEditTExt inputText;
    private LinearLayout keypad2_layout5_layou4;
    private LinearLayout keypad2_layout5_layou5;
    /**
     * Font grid adapter. It is created in doInBackground after typefaces has been assigned,
     * because getItemCount and onBindViewHolder read that static array.
     */
    private MyAdapter adapter;
    LinearLayout rootLayout;
    private ImageView back;
    private GridLayoutManager gridLayoutManager;
    private GridLayoutManager gridLayoutManager2;
    /**
     * Styled preview. Its current typeface, text colour, paint shader and alpha (through
     * getalllval) are what passActivity copies into the sticker and the result intent.
     */
    private MyCustomTextView previewText;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private String terminalText;
    private TextView terminal;
    /**
     * Cursor blink switches. displayCursor, set true in onPreExecute, enables the blink in
     * runCursorThread, and cursorOn alternates on every tick between appending '|' and a space.
     */
    private boolean displayCursor;
    private boolean cursorOn;

    /**
     * Key text sizes in pixels: screenHeight/30 for most keys and screenHeight/37 for the two keys
     * that open the symbol keypad. On a 1920-pixel-high screen that gives 64 and 51 (1920/37 =
     * 51.9, truncated).
     */
    private int buttonsize, buttonsize2;
    Animation buttonAnim;

    SeekBar shadowSeekBar;
    ImageView helpView;
    TextView englishLabel, teluguLabel;
    /**
     * One bounce animation shared by the help icon, the five tab buttons and the add button. Its
     * end listener acts only when dummy_anim_bounce is 1, and only the help icon sets that value.
     */
    private Animation anim_bounce;
    /**
     * Name from the name1 extra. It is read in doInBackground and written into inputText in
     * onPostExecute, because views are only changed on the UI thread.
     */
    private String name_main;
    private float p_f;
    private String name2;
    private float x_f;
    private float y_f;

    private RelativeLayout.LayoutParams upper;
    /**
     * Extras of the launching intent, kept so onPostExecute can test the same keys doInBackground
     * read. When the intent carried no extras this is null, and the block near the end of
     * onPostExecute then switches the screen to English mode.
     */
    private Bundle intentExtras;
    private int color_main;
    private float shadow_main;
    private Animation new_anim3;
    private Animation new_anim4;
    private Animation underline_anim1;
    private Animation underline_anim2;
    /**
     * Set to 1 by a help icon tap. When anim_bounce ends, the help panel opens and this is reset
     * to 0.
     */
    private int dummy_anim_bounce;
    private Animation slideInLeft;
    /**
     * Colour slider for the shadow colour; its listener in onPreExecute also supplies a default
     * shadow when none is set.
     */
    private SeekBarColorPicker seekBarColorPicker1;
    /**
     * Horizontal lists: recyclerView1 shows the main colours, recyclerView2 the shades of the
     * chosen main colour, and recyclerView6 the background textures.
     */
    private RecyclerView recyclerView1,recyclerView2,recyclerView6;
    private LinearLayoutManager  linearLayoutManager2,linearLayoutManager3;
    private ColorAdapter1 colorAdapter1;
    private ColorAdapter2 colorAdapter2;
    private BgAdapter bgTextAdapter;

    /**
     * Main colours from R.array.color. colorClick uses the same position to index colorArrayIds,
     * so the entries of this array must line up with that table by index.
     */
    private int[] mainColors;
    /**
     * Shades of the chosen colour family. It starts as the palette of colorArrayIds[0] and is
     * replaced by colorClick; colorhanged indexes it with the shade list position.
     */
    private int[] shadeColors;
    private float dx;
    /**
     * Shadow offsets in pixels for setShadowLayer. They come from the x and y extras, become 2
     * each when the colour picker installs its default shadow, and become 0 after a tap on the
     * Telugu label.
     */
    float shadowX, shadowY;

    /**
     * Shadow colour, black by default; returned under the shadowcolor extra.
     */
    int shadowColor=Color.BLACK;
    /**
     * Holds either a texture index set by bgChanged (0 to 21) or Color.WHITE, meaning no texture.
     * colorClick, colorhanged, the shadow colour picker and a typeface match in doInBackground
     * reset it to Color.WHITE. As an int Color.WHITE is -1, so under the bgcolor extra it cannot
     * collide with a texture index.
     */
    int bgColor=Color.WHITE;
    private LinearLayout optin_icon;
    /**
     * Shade palettes, one per main colour, indexed by the main colour position in colorClick.
     * There are 19 entries, so valid positions run from 0 to 18.
     */
    int[] colorArrayIds = {R.array.color_Grey,R.array.color_red, R.array.color_Pink,
            R.array.color_Purple, R.array.color_DeepPurple,
            R.array.color_Indigo, R.array.color_Blue,
            R.array.color_LightBlue, R.array.color_Cyan,
            R.array.color_Teal, R.array.color_Green,
            R.array.color_LightGreen, R.array.color_Lime,
            R.array.color_Yellow, R.array.color_Amber,
            R.array.color_Orange, R.array.color_DeepOrange,
            R.array.color_Brown, R.array.color_BlueGrey};

    /**
     * Text colours for the font grid cells. onBindViewHolder reads rainbowColors[position], so
     * R.array.rainbow needs at least as many entries as the longer font path list.
     */
    int[] rainbowColors;

    //Character arrays
    Character[] keypad1Row1Chars = new Character[10];
    Character[] keypad2Row1Chars = new Character[10];
    Character[] keypad1Row2Chars = new Character[10];
    Character[] keypad2Row2Chars = new Character[10];

    //Labels of the buttons
    String[] keypad2Row3Labels = new String[10];
    /**
     * Sized to what initKeypad reads. Row 4 labels are read at indexes 0–8, because the tenth slot
     * is the delete key. Row 5 labels are read at 0–6, because the eighth slot is the new-line
     * image key. doInBackground replaces these arrays with the Constants ones, which need at least
     * those lengths.
     */
    String[] keypad2Row4Labels = new String[9];
    String[] keypad1Row3Labels = new String[10];
    String[] keypad1Row4Labels = new String[9];
    String[] keypad1Row5Labels = new String[7];
    String[] keypad2Row5Labels = new String[7];

    //Wishes list
    String[] wishes = new String[26];

    //English Fonts
    private String[] typefaces_english;
    //Telugu Fonts
    private String[] typefaces_telugu;

    //Default shadow color
    int defaultShadowColor = Color.BLACK;

    //Labels for different languages
    String englishName = "Name";
    /**
     * Drawn in every font grid cell, and also used as the mode test: the toggle, text and language
     * handlers compare it with teluguNameLabel or englishName rather than reading lang. The
     * language handlers switch it together with lang and currentHint.
     */
    String currentNameLabel = "పేరు";
    String teluguNameLabel = "పేరు";
    String teluguHint = "పేరు వ్రాయండి";
    /**
     * Hint shown by previewText while it is empty; it is switched together with the label.
     */
    String currentHint = "పేరు వ్రాయండి";
    String englishHint = "Enter Name";

    /**
     * Font index returned as the typeface extra, or -1 when no font has been picked. It is set by
     * a font grid tap, or by a match against NameArt2.typeface in doInBackground.
     */
    public int position = -1;

    String[] hexCodes = {
            "#123",
            "1a2",
            "#2af",
            "#223",
            "1b2",
            "#faf",
            "#321",
            "fa2",
            "#baf",
            "#c23",
            "eb2",
            "#aaf",
            "#a23",
            "ba2",
            "#eaf",
            "#aa3",
            "bb2",
            "#aff",
            "#421",
            "4a2",
            "#e2f"
    };
    /**
     * Open tab, 1 to 5, matching panelOne to panelFive. Each tab handler does nothing when click
     * already equals its own number. Otherwise it chooses its animations from the old value and
     * stores its own number last.
     */
    private int click=1;
    /**
     * Set to 1 by the add button just before passActivity, which produces a result only for that
     * value.
     */
    private int click_type;
    /**
     * Mode: 1 for the custom keypads, 2 for the system keyboard. It is read from the langg extra
     * and gates the blinking cursor, which changes the preview only in mode 1.
     */
    private int lang=1;
    private int colorMark=2;
    /**
     * Tells the end listener of hint_on_anim what to reveal: 1 grows the help scroll view, 2 grows
     * the wishes list. The listener then resets it to 0, so a later end with no pending request
     * does nothing.
     */
    private int dummy_hint_anim;
    private Animation hint_on_anim;
    private Animation hint_off_anim;
    private SeekBar alpha;
    private int alpha_progress;

    /**
     * Tab indicators: underline2 for tab 1, underline3 for tab 2, underline4 for tab 3, underline5
     * for tab 4 and underline6 for tab 5. Each tab handler shows its own and hides the other four.
     */
    ImageView underline2View, underline3View, underline4View, underline5View, underline6View;
    private ImageView textadd;

    /**
     * Hides only the custom keypad area, with its hide animation. Unlike the tap handlers it
     * leaves keypad_visble and the toggle icon unchanged. onPostExecute calls it when restoring
     * langg 2.
     */
    private void closeKeypad() {
        if (keypadLayout.getVisibility() == View.VISIBLE) {
            keypadLayout.setVisibility(View.INVISIBLE);
            keypadLayout.startAnimation(keypadHideAnim);
        }
    }

    /**
     * Two-argument overload, distinct by arity from the four-argument expand4 near the end. When
     * the view already has a height, it collapses that height to 0 with a decelerating animation
     * and, on end, sets hintLayout GONE and plays hint_off_anim on it.
     */
    private void expand4(final View view, int duration) {
        int startHeight = view.getHeight();
        int targetHeight;
        if (startHeight == 0) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, widthSpec);
            view.getWidth();
            targetHeight = view.getHeight();
        } else {
            targetHeight = 0;
        }

        if (startHeight == 0) {
            ValueAnimator.ofInt(0, targetHeight);
        } else {
            ValueAnimator mAnimator = ValueAnimator.ofInt(startHeight, 0);

            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    //Update Height
                    int value = (Integer) valueAnimator.getAnimatedValue();

                    // Each frame writes the animated value into the layout height and requests a
                    // layout, so the view resizes step by step. expand1 to expand4 below use the
                    // same update pattern.
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = value;
                    view.requestLayout();
                }
            });
            mAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    hintLayout.setVisibility(View.GONE);
                    hintLayout.startAnimation(hint_off_anim);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            mAnimator.setInterpolator(new DecelerateInterpolator());
            mAnimator.setDuration(duration);
            mAnimator.start();
        }
    }

    // Builds the buttons of the three on-screen keypads
    private void initKeypad() {
        // Ten passes fill keypad 1 column by column. Pass i adds the i-th key of every row that
        // has a slot at i, so the keys in each row appear in index order. In row 1, key 0 alone
        // uses button_background3.
        for (int i = 0; i < 10; i++) {
            final Button row1Button = new Button(this);
            row1Button.setLayoutParams(weight1Params);
            row1Button.setBackground(i == 0 ? ContextCompat.getDrawable(this, R.drawable.button_background3)
                    : ContextCompat.getDrawable(this, R.drawable.button_background));
            row1Button.setText(String.valueOf(keypad1Row1Chars[i]));
            row1Button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
            row1Button.setTextColor(Color.WHITE);
            keypad1Row1Layout.addView(row1Button);
            row1Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    row1Button.startAnimation(buttonAnim);
                    // The leading empty string makes + a String concatenation, since getText()
                    // returns an Editable. The key label is always appended at the end of the
                    // text, whatever the cursor position.
                    inputText.setText("" + inputText.getText() + row1Button.getText());
                    // The TextWatcher added in onPostExecute copies the same text as well, so both
                    // paths leave the preview equal to inputText until the next cursor tick.
                    previewText.setText(inputText.getText());
                }
            });

            final Button row2Button = new Button(this);
            row2Button.setLayoutParams(weight1Params);
            row2Button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
            row2Button.setText(String.valueOf(keypad1Row2Chars[i]));
            row2Button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
            row2Button.setTextColor(Color.WHITE);
            keypad1Row2Layout.addView(row2Button);
            row2Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    row2Button.startAnimation(buttonAnim);
                    inputText.setText("" + inputText.getText() + row2Button.getText());
                    previewText.setText(inputText.getText());
                }
            });

            final Button row3Button = new Button(this);
            row3Button.setLayoutParams(weight1Params);
            row3Button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
            row3Button.setText(keypad1Row3Labels[i]);
            row3Button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
            row3Button.setTextColor(Color.WHITE);
            // Index 9 of row 3 is a mode key rather than a character. setTextSize(float) works in
            // scaled pixels, so 16 sp replaces the buttonsize pixel value set just above.
            if (i == 9) {
                // switches to the second keypad
                row3Button.setTextSize(16.0f);
                row3Button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background3));
                row3Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        row3Button.startAnimation(buttonAnim);
                        // Acts only while keypad 1 is the one showing; keypadLayout itself stays
                        // visible, and only the inner keypad is swapped.
                        if (keypad1Main.getVisibility() == View.VISIBLE) {
                            keypad1Main.setVisibility(View.INVISIBLE);
                            keypad2Main.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                row3Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        row3Button.startAnimation(buttonAnim);
                        inputText.setText("" + inputText.getText() + row3Button.getText());
                        previewText.setText(inputText.getText());
                    }
                });
            }
            keypad1Row3Layout.addView(row3Button);

            // Row 4 has nine labels (indexes 0–8). On pass 9 the delete key takes their place as
            // the row's tenth view.
            if (i != 9) {
                final Button row4Button = new Button(this);
                row4Button.setLayoutParams(weight1Params);
                if (i == 0) {
                    // opens the third keypad
                    row4Button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background2));
                    row4Button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize2);
                    row4Button.setText(keypad1Row4Labels[i]);
                    row4Button.setTextColor(Color.WHITE);
                    row4Button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // openKeypad3 also slides keypadLayout in if it was hidden, and leaves
                            // the symbol keypad as the only visible inner keypad. This key plays
                            // no buttonAnim.
                            openKeypad3();
                        }
                    });
                } else {
                    row4Button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
                    row4Button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                    row4Button.setText(keypad1Row4Labels[i]);
                    row4Button.setTextColor(Color.WHITE);
                    row4Button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            row4Button.startAnimation(buttonAnim);
                            inputText.setText("" + inputText.getText() + row4Button.getText());
                            previewText.setText(inputText.getText());
                        }
                    });
                }
                keypad1Row4Layout.addView(row4Button);
            } else {
                final TextView deleteKey = new TextView(this);
                deleteKey.setLayoutParams(weight1Params);
                deleteKey.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background2));
                deleteKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                deleteKey.setGravity(Gravity.CENTER);
                deleteKey.setText("X");
                deleteKey.setTextColor(Color.WHITE);
                deleteKey.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteKey.startAnimation(buttonAnim);
                        // Removes the last character only when there is one; on empty text the tap
                        // does nothing. Like the keys, it works on the end of the string, so "abc"
                        // becomes "ab" wherever the cursor is. A character made of several UTF-16
                        // units needs one tap per unit.
                        if (inputText.getText().toString().length() != 0) {
                            inputText.setText(inputText.getText().toString()
                                    .substring(0, inputText.getText().toString().length() - 1));
                            previewText.setText(inputText.getText());
                        }
                    }
                });
                // A long press clears the whole text. Returning true consumes the press, so no
                // click follows the long press and removes a further character.
                deleteKey.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        inputText.setText("");
                        previewText.setText(inputText.getText());
                        return true;
                    }
                });
                keypad1Row4Layout.addView(deleteKey);
            }

            // Row 5 uses passes 0–7 only: 0 is the wishes key, 1–2 are character keys, 3 is space,
            // 4–6 are character keys and 7 is new line. Labels are read for passes 0–6, so
            // keypad1Row5Labels needs seven entries.
            if (i < 8) {
                if (i == 7) {
                    final ImageButton newLineButton = new ImageButton(this);
                    newLineButton.setLayoutParams(weight1Params);
                    newLineButton.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background3));
                    newLineButton.setImageResource(R.drawable.ic_left_arrow);
                    newLineButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newLineButton.startAnimation(buttonAnim);
                            // Appends a line break, so both the preview and the returned text can
                            // span several lines.
                            inputText.setText(inputText.getText().toString() + "\n");
                            previewText.setText(inputText.getText());
                        }
                    });
                    keypad1Row5Column2Layout.addView(newLineButton);
                } else if (i == 3) {
                    final Button spaceButton = new Button(this);
                    spaceButton.setLayoutParams(weight1Params);
                    spaceButton.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background2));
                    spaceButton.setText(keypad1Row5Labels[i]);
                    spaceButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                    spaceButton.setTextColor(Color.WHITE);
                    spaceButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            spaceButton.startAnimation(buttonAnim);
                            inputText.setText(inputText.getText().toString() + " ");
                            previewText.setText(inputText.getText());
                        }
                    });
                    keypad1Row5Column1Item3Layout.addView(spaceButton);
                } else if (i == 0) {
                    final Button wishesButton = new Button(this);
                    wishesButton.setLayoutParams(weight1Params);
                    wishesButton.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background3));
                    wishesButton.setText(keypad1Row5Labels[i]);
                    wishesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                    wishesButton.setTextColor(Color.WHITE);
                    wishesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wishesButton.startAnimation(buttonAnim);
                            // Hides the custom keypad and resets the toggle to its hidden state
                            // before opening the wishes list. When the keypad was already hidden,
                            // only openWishesLayout runs.
                            if (keypadLayout.getVisibility() == View.VISIBLE) {
                                keypad_visble = false;
                                keypad_visible.setImageResource(R.drawable.visible);
                                keypadToggleText.setText("Visible");
                                keypadLayout.setVisibility(View.INVISIBLE);
                                keypadLayout.startAnimation(keypadHideAnim);
                            }
                            openWishesLayout();
                        }
                    });
                    keypad1Row5Column1Item1Layout.addView(wishesButton);
                } else if (i == 1 || i == 2) {
                    final Button row5Button = new Button(this);
                    row5Button.setLayoutParams(weight1Params);
                    row5Button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
                    row5Button.setText(keypad1Row5Labels[i]);
                    row5Button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                    row5Button.setTextColor(Color.WHITE);
                    keypad1Row5Column1Item2Layout.addView(row5Button);
                    row5Button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            row5Button.startAnimation(buttonAnim);
                            inputText.setText(inputText.getText().toString() + row5Button.getText());
                            previewText.setText(inputText.getText());
                        }
                    });
                } else {
                    final Button row5Button = new Button(this);
                    row5Button.setLayoutParams(weight1Params);
                    row5Button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
                    row5Button.setText(keypad1Row5Labels[i]);
                    row5Button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                    row5Button.setTextColor(Color.WHITE);
                    // Passes 4–6 go into column 2 before the new-line key added at pass 7, so
                    // column 2 ends with the new-line key.
                    keypad1Row5Column2Layout.addView(row5Button);
                    row5Button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            row5Button.startAnimation(buttonAnim);
                            inputText.setText(inputText.getText().toString() + row5Button.getText());
                            previewText.setText(inputText.getText());
                        }
                    });
                }
            }
        }

        // Keypad 2 follows the same column-by-column scheme with its own label arrays. Key 0 of
        // row 1 gets the plain background, key 9 of row 3 switches back to keypad 1 at 14 sp, key
        // 0 of row 4 opens the symbol keypad and key 9 of row 4 deletes.
        for (int i = 0; i < 10; i++) {
            final Button row1Button = new Button(this);
            row1Button.setLayoutParams(weight1Params);
            row1Button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
            row1Button.setText(String.valueOf(keypad2Row1Chars[i]));
            row1Button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
            row1Button.setTextColor(Color.WHITE);
            keypad2Row1Layout.addView(row1Button);
            row1Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    row1Button.startAnimation(buttonAnim);
                    inputText.setText("" + inputText.getText() + row1Button.getText());
                    previewText.setText(inputText.getText());
                }
            });

            final Button row2Button = new Button(this);
            row2Button.setLayoutParams(weight1Params);
            row2Button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
            row2Button.setText(String.valueOf(keypad2Row2Chars[i]));
            row2Button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
            row2Button.setTextColor(Color.WHITE);
            keypad2Row2Layout.addView(row2Button);
            row2Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    row2Button.startAnimation(buttonAnim);
                    inputText.setText("" + inputText.getText() + row2Button.getText());
                    previewText.setText(inputText.getText());
                }
            });

            final Button row3Button = new Button(this);
            row3Button.setLayoutParams(weight1Params);
            row3Button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
            row3Button.setText(keypad2Row3Labels[i]);
            row3Button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
            row3Button.setTextColor(Color.WHITE);
            if (i == 9) {
                // switches back to the first keypad
                row3Button.setTextSize(14.0f);
                row3Button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background3));
                row3Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        row3Button.startAnimation(buttonAnim);
                        if (keypad2Main.getVisibility() == View.VISIBLE) {
                            keypad2Main.setVisibility(View.INVISIBLE);
                            keypad1Main.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                row3Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        row3Button.startAnimation(buttonAnim);
                        inputText.setText("" + inputText.getText() + row3Button.getText());
                        previewText.setText(inputText.getText());
                    }
                });
            }
            keypad2Row3Layout.addView(row3Button);

            // Row 4 of keypad 2: indexes 1–8 are character keys, 9 is the delete key and 0 opens
            // keypad 3. keypad2Row4Labels is therefore read at indexes 0–8, matching its nine
            // slots.
            if (i != 9 && i != 0) {
                final Button row4Button = new Button(this);
                row4Button.setLayoutParams(weight1Params);
                row4Button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
                row4Button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                row4Button.setText(String.valueOf(keypad2Row4Labels[i]));
                row4Button.setTextColor(Color.WHITE);
                keypad2Row4Layout.addView(row4Button);
                row4Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        row4Button.startAnimation(buttonAnim);
                        inputText.setText("" + inputText.getText() + row4Button.getText());
                        previewText.setText(inputText.getText());
                    }
                });
            } else if (i == 9) {
                final TextView deleteKey = new TextView(this);
                deleteKey.setLayoutParams(weight1Params);
                deleteKey.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background2));
                deleteKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                deleteKey.setGravity(Gravity.CENTER);
                deleteKey.setText("X");
                deleteKey.setTextColor(Color.WHITE);
                keypad2Row4Layout.addView(deleteKey);
                deleteKey.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteKey.startAnimation(buttonAnim);
                        if (inputText.getText().toString().length() != 0) {
                            inputText.setText(inputText.getText().toString()
                                    .substring(0, inputText.getText().toString().length() - 1));
                            previewText.setText(inputText.getText());
                        }
                    }
                });
                deleteKey.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        inputText.setText("");
                        previewText.setText(inputText.getText());
                        return true;
                    }
                });
            } else if (i == 0) {
                // opens the third keypad
                final Button row4Button = new Button(this);
                row4Button.setLayoutParams(weight1Params);
                row4Button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background2));
                row4Button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize2);
                row4Button.setText(String.valueOf(keypad2Row4Labels[i]));
                row4Button.setTextColor(Color.WHITE);
                keypad2Row4Layout.addView(row4Button);
                row4Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openKeypad3();
                    }
                });
            }

            // Row 5 repeats keypad 1's arrangement, with the same slot for each pass and labels
            // from keypad2Row5Labels at indexes 0–6.
            if (i < 8) {
                if (i == 7) {
                    final ImageButton newLineButton = new ImageButton(this);
                    newLineButton.setLayoutParams(weight1Params);
                    newLineButton.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background3));
                    newLineButton.setImageResource(R.drawable.ic_left_arrow);
                    newLineButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newLineButton.startAnimation(buttonAnim);
                            inputText.setText(inputText.getText().toString() + "\n");
                            previewText.setText(inputText.getText());
                        }
                    });
                    keypad2Row5Column2Layout.addView(newLineButton);
                } else if (i == 3) {
                    final Button spaceButton = new Button(this);
                    spaceButton.setLayoutParams(weight1Params);
                    spaceButton.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background2));
                    spaceButton.setText(keypad2Row5Labels[i]);
                    spaceButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                    spaceButton.setTextColor(Color.WHITE);
                    spaceButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            spaceButton.startAnimation(buttonAnim);
                            inputText.setText(inputText.getText().toString() + " ");
                            previewText.setText(inputText.getText());
                        }
                    });
                    keypad2Row5Column1Item3Layout.addView(spaceButton);
                } else if (i == 0) {
                    final Button wishesButton = new Button(this);
                    wishesButton.setLayoutParams(weight1Params);
                    wishesButton.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background3));
                    wishesButton.setText(keypad2Row5Labels[i]);
                    wishesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                    wishesButton.setTextColor(Color.WHITE);
                    wishesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wishesButton.startAnimation(buttonAnim);
                            if (keypadLayout.getVisibility() == View.VISIBLE) {
                                keypad_visble = false;
                                keypad_visible.setImageResource(R.drawable.visible);
                                keypadToggleText.setText("Visible");
                                keypadLayout.setVisibility(View.INVISIBLE);
                                keypadLayout.startAnimation(keypadHideAnim);
                            }
                            openWishesLayout();
                        }
                    });
                    keypad2Row5Column1Item1Layout.addView(wishesButton);
                } else if (i == 1 || i == 2) {
                    final Button row5Button = new Button(this);
                    row5Button.setLayoutParams(weight1Params);
                    row5Button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
                    row5Button.setText(keypad2Row5Labels[i]);
                    row5Button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                    row5Button.setTextColor(Color.WHITE);
                    keypad2Row5Column1Item2Layout.addView(row5Button);
                    row5Button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            row5Button.startAnimation(buttonAnim);
                            inputText.setText(inputText.getText().toString() + row5Button.getText());
                            previewText.setText(inputText.getText());
                        }
                    });
                } else {
                    final Button row5Button = new Button(this);
                    row5Button.setLayoutParams(weight1Params);
                    row5Button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
                    row5Button.setText(keypad2Row5Labels[i]);
                    row5Button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                    row5Button.setTextColor(Color.WHITE);
                    keypad2Row5Column2Layout.addView(row5Button);
                    row5Button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            row5Button.startAnimation(buttonAnim);
                            inputText.setText(inputText.getText().toString() + row5Button.getText());
                            previewText.setText(inputText.getText());
                        }
                    });
                }
            }
        }

        // The symbol keypad has 8 columns. Row 4 stops at index 6 (7 keys) and row 5 at index 5 (6
        // keys). Constants.bracketKeys and punctuationKeys are read only up to those indexes.
        for (int i = 0; i < 8; i++) {
            final Button row1Button = new Button(this);
            row1Button.setLayoutParams(weight1Params);
            row1Button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
            // Rows 1 to 3 read indexes 0–7 of numberKeys, numberSymbolKeys and operatorKeys, so
            // each of those Constants arrays needs eight entries.
            row1Button.setText(String.valueOf(Constants.numberKeys[i]));
            row1Button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
            row1Button.setTextColor(Color.WHITE);
            keypad3_layout1.addView(row1Button);
            row1Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    row1Button.startAnimation(buttonAnim);
                    inputText.setText("" + inputText.getText() + row1Button.getText());
                    previewText.setText(inputText.getText());
                }
            });

            final Button row2Button = new Button(this);
            row2Button.setLayoutParams(weight1Params);
            row2Button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
            row2Button.setText(String.valueOf(Constants.numberSymbolKeys[i]));
            row2Button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
            row2Button.setTextColor(Color.WHITE);
            keypad3_layout2.addView(row2Button);
            row2Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    row2Button.startAnimation(buttonAnim);
                    inputText.setText("" + inputText.getText() + row2Button.getText());
                    previewText.setText(inputText.getText());
                }
            });

            final Button row3Button = new Button(this);
            row3Button.setLayoutParams(weight1Params);
            row3Button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
            row3Button.setText(Constants.operatorKeys[i]);
            row3Button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
            row3Button.setTextColor(Color.WHITE);
            keypad3_layout3.addView(row3Button);
            row3Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    row3Button.startAnimation(buttonAnim);
                    inputText.setText("" + inputText.getText() + row3Button.getText());
                    previewText.setText(inputText.getText());
                }
            });

            if (i != 7) {
                final Button row4Button = new Button(this);
                row4Button.setLayoutParams(weight1Params);
                row4Button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
                row4Button.setText(Constants.bracketKeys[i]);
                row4Button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                row4Button.setTextColor(Color.WHITE);
                keypad3_layout4_layout1.addView(row4Button);
                row4Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        row4Button.startAnimation(buttonAnim);
                        inputText.setText("" + inputText.getText() + row4Button.getText());
                        previewText.setText(inputText.getText());
                    }
                });
            }

            if (i != 7 && i != 6) {
                final Button row5Button = new Button(this);
                row5Button.setLayoutParams(weight1Params);
                row5Button.setBackground(ContextCompat.getDrawable(this, R.drawable.button_background));
                row5Button.setText(Constants.punctuationKeys[i]);
                row5Button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsize);
                row5Button.setTextColor(Color.WHITE);
                keypad3_layout5_layout1.addView(row5Button);
                row5Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        row5Button.startAnimation(buttonAnim);
                        inputText.setText("" + inputText.getText() + row5Button.getText());
                        previewText.setText(inputText.getText());
                    }
                });
            }
        }
    }

    /**
     * Shows the symbol keypad alone inside keypadLayout, first sliding keypadLayout in if it was
     * INVISIBLE. It does not touch keypad_visble or the toggle icon. Each check changes a view
     * only when it is in the opposite state, so a repeated call changes nothing.
     */
    private void openKeypad3() {
        if (keypadLayout.getVisibility() == View.INVISIBLE) {
            keypadLayout.setVisibility(View.VISIBLE);
            keypadLayout.startAnimation(keypadShowAnim);
        }
        if (keypad1Main.getVisibility() == View.VISIBLE) {
            keypad1Main.setVisibility(View.INVISIBLE);
        }
        if (keypad2Main.getVisibility() == View.VISIBLE) {
            keypad2Main.setVisibility(View.INVISIBLE);
        }
        if (keypad3_layout_main.getVisibility() == View.INVISIBLE) {
            keypad3_layout_main.setVisibility(View.VISIBLE);
        }
    }

    /**
     * dummy_hint_anim is set to 2 before hint_on_anim starts, because that animation's end
     * listener reads the flag only when it ends. With 2 it grows wishesRecycler through expand1
     * instead of opening the help panel.
     */
    private void openWishesLayout() {
        dummy_hint_anim = 2;
        wishesLayout.setVisibility(View.VISIBLE);
        wishesLayout.startAnimation(hint_on_anim);
    }

    /**
     * Each back press closes one layer, in a fixed order: the help panel, then the custom keypad,
     * then the wishes list. Only when none of these is showing does the activity leave, clearing
     * the text and dismissing the soft keyboard.
     */
    @Override
    public void onBackPressed() {

        if(hintLayout.getVisibility()==View.VISIBLE) {
            // Shrinks the help scroll view from its current height to 0 over 900 ms. The int
            // duration widens to long, so this calls the four-argument expand4, whose end listener
            // hides hintLayout. The help icon reappears at once.
            expand4(hintScrollView.getHeight(),0,hintScrollView,900);
            helpView.setVisibility(View.VISIBLE);
        } else if(keypadLayout.getVisibility()==View.VISIBLE){
            keypadLayout.setVisibility(View.INVISIBLE);
            keypadLayout.startAnimation(keypadHideAnim);
            keypad_visble=false;
            keypad_visible.setImageResource(R.drawable.visible);
            keypadToggleText.setText("Visible");
        } else if(wishesLayout.getVisibility()==View.VISIBLE){
            // Shrinks the wishes list to 0 over 700 ms; expand2 hides wishesLayout when the
            // animation ends.
            expand2(wishesRecycler.getHeight(),0,wishesRecycler,700);
        } else {
            // Activity.onBackPressed finishes the activity, but the statements after it still run
            // within this call. They clear both texts, dismiss the soft keyboard and set the slide
            // transition.
            super.onBackPressed();

            inputText.setText("");
            previewText.setText("");
            InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm1.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * The suppression covers the anonymous AsyncTask below, which keeps a reference to this
     * activity until it completes.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.textselect);

        // The ad request is sent first; if Constants.isOnline then reports no connection, the
        // banner is removed from the layout with GONE.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.device_id))
                .build();
        adView.loadAd(adRequest);

        if(!Constants.isOnline(getApplicationContext())){
            adView.setVisibility(View.GONE);
        }

        // Startup is split across the AsyncTask callbacks. onPreExecute and onPostExecute run on
        // the UI thread and touch views, while doInBackground copies data and reads extras. The
        // loading dialog covers the whole sequence: it is shown in onPreExecute and dismissed at
        // the end of onPostExecute.
        new AsyncTask<Void, Void, Void>(){
            Dialog dialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog = Constants.createLoadingDialog(TextSelect.this);
                dialog.show();

                hintScrollView = findViewById(R.id.hint_scrollView);
                anim_bounce = AnimationUtils.loadAnimation(TextSelect.this, R.anim.bunce2);

                back = findViewById(R.id.back);
                // Back arrow. Unlike the system back key it skips the overlay checks and always
                // leaves, after clearing the text and dismissing the soft keyboard if an input
                // manager is available.
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        inputText.setText("");
                        previewText.setText("");

                        InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm1 != null) {
                            imm1.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
                        }

                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });

                displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                screenHeight = displayMetrics.heightPixels;
                screenWidth = displayMetrics.widthPixels;

                buttonsize = screenHeight / 30;
                buttonsize2 = screenHeight / 37;

                keypad_visible = findViewById(R.id.keypad_visible);
                keypadToggleText = findViewById(R.id.keypad_text);

                keypad3_layout_main = findViewById(R.id.keypad3_layout_main);

                pref = getSharedPreferences("ViewH", MODE_PRIVATE);
                editor = pref.edit();

                // An empty listener makes the symbol keypad container clickable, so taps in its
                // gaps are consumed by it instead of passing to the views beneath.
                keypad3_layout_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                cardview = findViewById(R.id.cardview);
                // The preview card is centred and sized from the screen width only: about 0.56 by
                // 0.45 of it. On a 1080-pixel-wide screen that is 600 by 490 (1080/2.2 = 490.9,
                // truncated).
                int ww = (int)(screenWidth/1.8f);
                int hh = (int)(screenWidth/2.2f);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ww,hh);
                params2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                cardview.setLayoutParams(params2);


                new_anim = AnimationUtils.loadAnimation(TextSelect.this,R.anim.new_anim);
                new_anim2 = AnimationUtils.loadAnimation(TextSelect.this,R.anim.new_anim2);
                new_anim3 = AnimationUtils.loadAnimation(TextSelect.this,R.anim.new_anim3);
                new_anim4 = AnimationUtils.loadAnimation(TextSelect.this,R.anim.new_anim4);
                underline_anim1 = AnimationUtils.loadAnimation(TextSelect.this,R.anim.underline_anim1);
                underline_anim2 = AnimationUtils.loadAnimation(TextSelect.this,R.anim.underline_anim2);
                hint_on_anim = AnimationUtils.loadAnimation(TextSelect.this,R.anim.hint_on_anim);
                hint_off_anim = AnimationUtils.loadAnimation(TextSelect.this,R.anim.hint_off_anim);
                // hint_on_anim is shared by the help panel and the wishes list. Its end listener
                // uses dummy_hint_anim to pick which view to grow, then clears the flag. Both
                // expand calls pass 0 as the start, so expand3 and expand1 replace the end value
                // with the view's measured height.
                hint_on_anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if(dummy_hint_anim==1){
                            expand3(0,hintScrollView.getHeight(),hintScrollView,1000);
                        } else if(dummy_hint_anim==2){
                            expand1(0,wishesRecycler.getHeight(),wishesRecycler,1000);
                        }
                        dummy_hint_anim=0;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


                languageDialogLayout = findViewById(R.id.lang_dialouge);
                teluguLabel = findViewById(R.id.telugu);
                englishLabel = findViewById(R.id.english);


                wishesLayout = findViewById(R.id.wishes_layout);


                previewText = findViewById(R.id.actualtext);
                hintLayout = findViewById(R.id.hint_layout);
                helpView = findViewById(R.id.help);

                textFontSelectLayout = findViewById(R.id.textfontslect);
                bgTextSelectLayout = findViewById(R.id.bg_text);
                textColorSelectLayout = findViewById(R.id.textcolorslect);
                textadd=findViewById(R.id.textadd);
                optin_icon = findViewById(R.id.optin_icon);
                underline2View = findViewById(R.id.underline2);
                underline3View= findViewById(R.id.underline3);
                underline4View= findViewById(R.id.underline4);
                underline5View= findViewById(R.id.underline5);
                underline6View= findViewById(R.id.underline6);
                cursorOn = false;
                displayCursor = true;

                // The top card height is screenHeight/4.3, for example 446 px on a 1920-pixel-high
                // screen.
                int upper_lay = (int) (screenHeight/4.3f);
                upper = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, upper_lay);
                upper.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                CardView c = findViewById(R.id.lay1);
                c.setLayoutParams(upper);

                recyclerView1 = findViewById(R.id.recyclerView1);
                recyclerView2 = findViewById(R.id.recyclerView2);
                recyclerView6=findViewById(R.id.recyclerView6);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TextSelect.this,LinearLayoutManager.HORIZONTAL,false);
                recyclerView1.setLayoutManager(linearLayoutManager);
                linearLayoutManager2 = new LinearLayoutManager(TextSelect.this,LinearLayoutManager.HORIZONTAL,false);
                recyclerView2.setLayoutManager(linearLayoutManager2);
                linearLayoutManager3 = new LinearLayoutManager(TextSelect.this,LinearLayoutManager.HORIZONTAL,false);
                recyclerView6.setLayoutManager(linearLayoutManager3);

                slideInLeft = AnimationUtils.loadAnimation(TextSelect.this,R.anim.slide_in_left);
                mainColors = getResources().getIntArray(R.array.color);
                // The shade list starts with the first family's palette, so recyclerView2 already
                // has content before any main colour is tapped.
                shadeColors = getResources().getIntArray(colorArrayIds[0]);


                colorAdapter1 =new ColorAdapter1(TextSelect.this,TextSelect.this ,mainColors,1);
                colorAdapter2 =new ColorAdapter2(TextSelect.this,TextSelect.this ,shadeColors);
                recyclerView1.setAdapter(colorAdapter1);
                recyclerView2.setAdapter(colorAdapter2);

                bgTextAdapter =new BgAdapter(TextSelect.this,TextSelect.this ,bg);
                recyclerView6.setAdapter(bgTextAdapter);


                seekBarColorPicker1 = findViewById(R.id.sc);

                ViewGroup.LayoutParams seekbarLayoutParams = seekBarColorPicker1.getLayoutParams();
                // The colour slider width is 80% of the screen width, for example 864 of 1080 px.
                // The existing params object is modified directly.
                seekbarLayoutParams.width = (int)(0.8*screenWidth);
                shadowSeekBar=findViewById(R.id.seekbar_shadow_tab);

                seekBarColorPicker1.setOnSeekBarColorChangedListener(new SeekBarColorPicker.OnColorChangedListener() {
                    @Override
                    public void onProgressColorChanged(@ColorInt int color, int x) {

                        // While no usable shadow exists (transparent colour, or a zero offset or
                        // radius), the first colour change installs a default shadow of radius 1,
                        // black, offset 2,2, and ignores the picked colour. Later changes keep the
                        // radius and offsets, take the picked colour, drop any texture shader and
                        // reset bgColor. For example, after the Telugu label zeroes the shadow,
                        // one drag gives a black shadow and the next gives the slider colour.
                        if(shadowColor==Color.TRANSPARENT || shadowX==0 || shadowY == 0|| shadow == 0){
                            shadow=1;
                            shadowColor = Color.BLACK;
                            shadowX = 2;
                            shadowY =  2;
                        } else {
                            previewText.getPaint().setShader(null);
                            bgColor = Color.WHITE;
                            shadowColor = color;
                        }


                        // The shadow is redrawn on every change, including the first one that only
                        // installs the default.
                        previewText.setShadowLayer(shadow,shadowX,shadowY,shadowColor);
                    }

                    @Override
                    public void onStartColorChanged(@ColorInt int color, int x) {

                    }

                    @Override
                    public void onStopColorChanged(@ColorInt int color, int x) {

                    }
                });

                shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // While the preview is empty the change is ignored, and the stored radius
                        // is not updated either. Otherwise progress becomes the radius directly:
                        // progress 10 gives radius 10, and 0 removes the shadow.
                        if(previewText.getText().length()!=0) {
                            shadow = progress;

                            previewText.setShadowLayer(shadow, shadowX, shadowY, shadowColor);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });


                fontRecycler = findViewById(R.id.gridview_font);

                wishesRecycler = findViewById(R.id.recyclerview_wishes);


                keypadShowAnim = AnimationUtils.loadAnimation(TextSelect.this, R.anim.keboard_layout_anim1);
                keypadHideAnim = AnimationUtils.loadAnimation(TextSelect.this, R.anim.keypad_layout_anim2);

                keypadLayout = findViewById(R.id.keypad_relativelayout);
                // The keypad area is anchored to the bottom with a height of screenHeight/2.5, for
                // example 768 px on a 1920-pixel-high screen.
                lp_kepad1_main = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int)(screenHeight/2.5));
                lp_kepad1_main.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                keypadLayout.setLayoutParams(lp_kepad1_main);


                shadow_layout_params = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                shadow_layout_params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);


                rainbowColors = getResources().getIntArray(R.array.rainbow);


                inputText = findViewById(R.id.entertext1);
                // inputText starts unfocusable and GONE. The language handlers later decide
                // whether the system keyboard may use it, and onPostExecute makes it visible.
                inputText.setFocusable(false);
                inputText.setVisibility(View.GONE);

                // Starts the 400 ms blink loop. It must come after previewText and inputText are
                // found above, because the first tick runs immediately.
                runCursorThread();
                shadowTextLayout = findViewById(R.id.shadw_text);


                rootLayout = findViewById(R.id.textselect);

                panelOne = findViewById(R.id.one11);
                panelTwo = findViewById(R.id.two22);
                panelThree = findViewById(R.id.three33);
                panelFour = findViewById(R.id.four44);
                panelFive = findViewById(R.id.two66);


                previewText.setTextColor(Color.BLACK);


                // Two-column grids for the fonts and the wishes; with a span of 2, item indexes 0
                // and 1 form the first row.
                gridLayoutManager = new GridLayoutManager(TextSelect.this,2);
                fontRecycler.setLayoutManager(gridLayoutManager);


                gridLayoutManager2 = new GridLayoutManager(TextSelect.this,2);
                wishesRecycler.setLayoutManager(gridLayoutManager2);


                keypad1Row1Layout = findViewById(R.id.keypad1_layout1);
                keypad1Row2Layout = findViewById(R.id.keypad1_layout2);
                keypad1Row3Layout = findViewById(R.id.keypad1_layout3);
                keypad1Row4Layout = findViewById(R.id.keypad1_layout4);
                keypad1Row5Layout = findViewById(R.id.keypad1_layout5);
                keypad1Row5Column1Layout = findViewById(R.id.keypad1_layout5_layou1);
                keypad1Row5Column2Layout = findViewById(R.id.keypad1_layout5_layou2);
                keypad1Row5Column1Item1Layout = findViewById(R.id.keypad1_layout5_layou1_1);
                keypad1Row5Column1Item2Layout = findViewById(R.id.keypad1_layout5_layou1_2);
                keypad1Row5Column1Item3Layout = findViewById(R.id.keypad1_layout5_layou1_3);
                keypad2Row1Layout = findViewById(R.id.keypad2_layout1);
                keypad2Row2Layout = findViewById(R.id.keypad2_layout2);
                keypad2Row3Layout = findViewById(R.id.keypad2_layout3);
                keypad2Row4Layout = findViewById(R.id.keypad2_layout4);
                keypad2Row5Layout = findViewById(R.id.keypad2_layout5);
                keypad2Row5Column1Layout = findViewById(R.id.keypad2_layout5_layou1);
                keypad2Row5Column2Layout = findViewById(R.id.keypad2_layout5_layou2);
                keypad2Row5Column1Item1Layout = findViewById(R.id.keypad2_layout5_layou1_1);
                keypad2Row5Column1Item2Layout = findViewById(R.id.keypad2_layout5_layou1_2);
                keypad2Row5Column1Item3Layout = findViewById(R.id.keypad2_layout5_layou1_3);

                keypad3_layout1 = findViewById(R.id.keypad3_layout1);

                keypad3_layout2 = findViewById(R.id.keypad3_layout2);

                keypad3_layout3 = findViewById(R.id.keypad3_layout3);
                keypad3_layout4 = findViewById(R.id.keypad3_layout4);
                keypad3_layout5_layout1 = findViewById(R.id.keypad3_layout5_layout1);
                keypad2Row5Layout = findViewById(R.id.keypad2_layout5);
                keypad3_layout4_layout1 = findViewById(R.id.keypad3_layout4_layout1);

                keypad1Main = findViewById(R.id.keypad1_layout_main);
                keypad2Main = findViewById(R.id.keypad2_layout_main);

                weight1Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                weight2Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                weight4Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                weight1Params.weight = 1.0f;
                weight2Params.weight = 2.0f;
                weight4Params.weight = 4.0f;
                // End listener of the shared bounce. It acts only after a help icon tap: it sets
                // dummy_hint_anim to 1, shows hintLayout with hint_on_anim, dismisses the soft
                // keyboard and hides the custom keypad. Other users of the bounce leave the flag
                // at 0, so their bounce ends with no effect.
                anim_bounce.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if (dummy_anim_bounce == 1) {
                            dummy_hint_anim=1;
                            helpView.setVisibility(View.INVISIBLE);
                            hintLayout.setVisibility(View.VISIBLE);
                            hintLayout.startAnimation(hint_on_anim);
                            InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            assert imm1 != null;
                            imm1.hideSoftInputFromWindow(helpView.getWindowToken(), 0);
                            keypad_visble = false;
                            keypad_visible.setImageResource(R.drawable.visible);
                            keypadToggleText.setText("Visible");
                            if(keypadLayout.getVisibility()==View.VISIBLE) {
                                keypadLayout.startAnimation(keypadHideAnim);
                                keypadLayout.setVisibility(View.INVISIBLE);
                            }
                            dummy_anim_bounce=0;
                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


                alpha = findViewById(R.id.alpha);
                alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        alpha_progress = progress;
                        // The cast binds to progress before the division, so this is float division. For
                        // example, progress 50 of max 100 gives alpha 0.5. Without the cast,
                        // integer division would give only 0 or 1.
                        float alpha=(float) progress/seekBar.getMax();
                        previewText.setAlpha(alpha);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });

            }

            // Runs off the UI thread. It replaces the font, wish and key label arrays with those
            // from Constants, then reads the launch extras into fields; the views that show them
            // are updated in onPostExecute.
            @Override
            protected Void doInBackground(Void... voids) {
                typefaces_english = Constants.fontPaths;
                typefaces_telugu = Constants.teluguFontPaths;

                wishes = Constants.wishes;
                keypad1Row1Chars = Constants.keypad1_row1;
                keypad2Row1Chars = Constants.keypad2_row1;
                keypad1Row2Chars = Constants.keypad1_row2;
                keypad2Row2Chars = Constants.keypad2_row2;
                keypad2Row3Labels = Constants.keypad2_row3;
                keypad2Row4Labels = Constants.keypad2_row4;
                keypad1Row3Labels = Constants.keypad1_row3;
                keypad1Row4Labels = Constants.keypad1_row4;
                keypad1Row5Labels = Constants.keypad1_row5;
                keypad2Row5Labels = Constants.keypad2_row5;

                // The Telugu font paths are the default list; a langg value of 2 switches to the
                // English list below.
                typefaces = typefaces_telugu;
                // Created only after typefaces is assigned, because the adapter reads that static
                // array for its item count and cell fonts.
                adapter = new MyAdapter(screenHeight,TextSelect.this);


                buttonAnim = AnimationUtils.loadAnimation(TextSelect.this, R.anim.button_animation);

                Intent intent = getIntent();
                intentExtras = intent.getExtras();

                if(intentExtras!=null && intentExtras.containsKey("name1")){
                    name_main = intentExtras.getString("name1");
                    System.out.println("!!!!!   name  "+ name_main);
                }

                if(intentExtras!=null && intentExtras.containsKey("color1")){
                    color_main = intentExtras.getInt("color1");
                }

                // The shadow1 float is truncated to the int radius, so 3.8 becomes 3; shadow_main
                // keeps the original value.
                if(intentExtras!=null && intentExtras.containsKey("shadow1")){
                    shadow_main = intentExtras.getFloat("shadow1");
                    shadow = (int) shadow_main;
                }
                if(intentExtras!=null && intentExtras.containsKey("x")){
                    shadowX = intentExtras.getFloat("x");
                }

                if(intentExtras!=null && intentExtras.containsKey("y")){
                    shadowY = intentExtras.getFloat("y");
                }

                if(intentExtras!=null && intentExtras.containsKey("shadowcolor")){
                    shadowColor = intentExtras.getInt("shadowcolor");
                }
                // colorMark is not used here. It is read from the COLOR extra and written back
                // unchanged under the same key; it stays 2 when absent.
                if(intentExtras!=null && intentExtras.containsKey(COLOR)){
                    colorMark = intentExtras.getInt(COLOR);
                    System.out.println("                                  colorMark     "+colorMark);

                }
                // langg selects the mode. 1 keeps the Telugu hint, label and fonts, 2 switches all
                // three to English, and any other value leaves the defaults.
                if(intentExtras!=null && intentExtras.containsKey("langg")){
                    lang = intentExtras.getInt("langg");
                    if(lang==1) {


                        currentHint = teluguHint;
                        currentNameLabel = teluguNameLabel;

                        typefaces = typefaces_telugu;
                        adapter.refresh();

                        System.out.println("!!!!!!!!!!");
                    } else if(lang==2) {
                        currentHint = englishHint;
                        currentNameLabel = englishName;
                        typefaces = typefaces_english;

                        adapter.notifyDataSetChanged();
                    }
                }

                System.out.println("!!!! typeface"+ NameArt2.typeface);
                // Looks for the path in the current font list whose typeface equals the one held
                // in NameArt2.typeface. The loop does not break, so the last match wins; position
                // stays -1 when nothing matches. A match also resets bgColor.
                if(NameArt2.typeface!=null){
                    for (int i = 0; i < typefaces.length; i++) {
                        System.out.println("!!!!  typeface "+i+" "+ Typeface.createFromAsset(getAssets(), typefaces[i]));
                        if(NameArt2.typeface.equals(Typeface.createFromAsset(getAssets(), typefaces[i]))){
                            position=i;
                            bgColor=Color.WHITE;
                            System.out.println("!!!!! position"+i);
                        }
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

                rootLayout.setFocusable(true);
                rootLayout.setFocusableInTouchMode(true);

                inputText.setVisibility(View.VISIBLE);
                // initKeypad needs the label arrays and buttonAnim from doInBackground and
                // weight1Params and buttonsize from onPreExecute, so it can run only here, after
                // both.
                initKeypad();

                if(intentExtras!=null){

                    // setText comes before setSelection because the selection index, the name's
                    // length, is valid only once the text is in place; it puts the cursor after
                    // the last character.
                    if(intentExtras.containsKey("name1")) {
                        inputText.setText(name_main);
                        inputText.setSelection(name_main.length());
                        previewText.setText(inputText.getText());
                    }

                    if(intentExtras.containsKey("color1")) {
                        previewText.setTextColor(color_main);
                    }

                    // shadow, shadowX, shadowY and shadowColor were all read in doInBackground,
                    // but only the presence of shadow1 draws them. An x, y or shadowcolor extra on
                    // its own is stored and first used at the next shadow change.
                    if(intentExtras.containsKey("shadow1")) {
                        previewText.setShadowLayer(shadow, shadowX, shadowY, shadowColor);
                    }

                    if(intentExtras.containsKey("langg")) {
                        // Restoring lang 1: the Telugu label is highlighted, inputText stays
                        // unfocusable, the soft keyboard is dismissed and the custom keypad opens
                        // on keypad 1.
                        if(lang==1){
                            teluguLabel.setTextColor(getResources().getColor(R.color.azure));
                            englishLabel.setTextColor(getResources().getColor(R.color.dark_black));
                            inputText.setFocusable(false);
                            previewText.setHint(currentHint);
                            InputMethodManager imm;
                            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            assert imm != null;
                            imm.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);


                            openKeypad();
                        } else if(lang==2){
                            englishLabel.setTextColor(getResources().getColor(R.color.azure));
                            teluguLabel.setTextColor(getResources().getColor(R.color.dark_black));
                            helpView.setVisibility(View.INVISIBLE);
                            previewText.setHint(currentHint);
                            inputText.setFocusableInTouchMode(true);
                            inputText.setFocusable(true);

                            closeKeypad();
                        }
                        panelOne.setVisibility(View.VISIBLE);
                        panelTwo.setVisibility(View.INVISIBLE);
                        panelThree.setVisibility(View.INVISIBLE);
                        panelFour.setVisibility(View.INVISIBLE);
                        panelFive.setVisibility(View.INVISIBLE);

                    }
                    System.out.println("!!!! typeface      "+ NameArt2.typeface);
                    // A typeface handed over in NameArt2.typeface is shown directly, even when no
                    // index in the current list matched it.
                    if(NameArt2.typeface!=null) {
                        previewText.setTypeface(NameArt2.typeface);
                    }

                } else {
                    openKeypad();
                }


                // The font grid gets its adapter only now, after doInBackground built it and may
                // have switched typefaces.
                fontRecycler.setAdapter(adapter);


                // The help icon only sets the flag and bounces; the help panel itself opens in
                // anim_bounce's end listener.
                helpView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(v!=null){
                            dummy_anim_bounce=1;
                            helpView.startAnimation(anim_bounce);
                        }
                    }
                });


                // Font tab (click 1). Every tab handler first bounces its button, dismisses the
                // soft keyboard and hides the custom keypad. It switches panels only when a
                // different tab was open.
                textFontSelectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textFontSelectLayout.startAnimation(anim_bounce);

                        if(v!=null){
                            InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            assert imm1 != null;
                            imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            keypad_visble = false;
                            keypad_visible.setImageResource(R.drawable.visible);
                            keypadToggleText.setText("Visible");
                            if(keypadLayout.getVisibility()==View.VISIBLE) {

                                keypadLayout.startAnimation(keypadHideAnim);
                                keypadLayout.setVisibility(View.INVISIBLE);
                            }
                        }

                        // Moving to tab 1 shows panelOne with new_anim and plays new_anim2 on
                        // whichever other panels were visible.
                        if(click==1){

                        } else {
                            click=1;
                            panelOne.setVisibility(View.VISIBLE);
                            panelOne.startAnimation(new_anim);

                            if (panelTwo.getVisibility() == View.VISIBLE) {
                                panelTwo.setVisibility(View.INVISIBLE);
                                panelTwo.startAnimation(new_anim2);
                            }
                            if (panelFive.getVisibility() == View.VISIBLE) {
                                panelFive.setVisibility(View.INVISIBLE);
                                panelFive.startAnimation(new_anim2);
                            }
                            if (panelThree.getVisibility() == View.VISIBLE) {
                                panelThree.setVisibility(View.INVISIBLE);
                                panelThree.startAnimation(new_anim2);
                            }
                            if (panelFour.getVisibility() == View.VISIBLE) {
                                panelFour.setVisibility(View.INVISIBLE);
                                panelFour.startAnimation(new_anim2);
                            }
                            if (panelFive.getVisibility() == View.VISIBLE) {
                                panelFive.setVisibility(View.INVISIBLE);
                                panelFive.startAnimation(new_anim2);
                            }
                            underline2View.setVisibility(View.VISIBLE);
                            underline2View.startAnimation(underline_anim1);
                            underline3View.setVisibility(View.INVISIBLE);
                            underline4View.setVisibility(View.INVISIBLE);
                            underline5View.setVisibility(View.INVISIBLE);
                            underline6View.setVisibility(View.INVISIBLE);
                        }
                    }
                });

                // Background texture tab (click 5): panelFive enters with new_anim3 and each other
                // visible panel leaves with new_anim4.
                bgTextSelectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        bgTextSelectLayout.startAnimation(anim_bounce);
                        if(v!=null){
                            InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            assert imm1 != null;
                            imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            keypad_visble = false;
                            keypad_visible.setImageResource(R.drawable.visible);
                            keypadToggleText.setText("Visible");
                            if(keypadLayout.getVisibility()==View.VISIBLE) {
                                keypadLayout.startAnimation(keypadHideAnim);
                                keypadLayout.setVisibility(View.INVISIBLE);
                            }
                        }

                        if(click==5){

                        } else {
                            click=5;
                            panelFive.setVisibility(View.VISIBLE);
                            panelFive.startAnimation(new_anim3);

                            if (panelTwo.getVisibility() == View.VISIBLE) {
                                panelTwo.setVisibility(View.INVISIBLE);
                                panelTwo.startAnimation(new_anim4);
                            }

                            if (panelThree.getVisibility() == View.VISIBLE) {
                                panelThree.setVisibility(View.INVISIBLE);
                                panelThree.startAnimation(new_anim4);
                            }
                            if (panelFour.getVisibility() == View.VISIBLE) {
                                panelFour.setVisibility(View.INVISIBLE);
                                panelFour.startAnimation(new_anim4);
                            }

                            if (panelOne.getVisibility() == View.VISIBLE) {
                                panelOne.setVisibility(View.INVISIBLE);
                                panelOne.startAnimation(new_anim4);
                            }

                            underline6View.setVisibility(View.VISIBLE);
                            underline6View.startAnimation(underline_anim1);
                            underline3View.setVisibility(View.INVISIBLE);
                            underline4View.setVisibility(View.INVISIBLE);
                            underline5View.setVisibility(View.INVISIBLE);
                            underline2View.setVisibility(View.INVISIBLE);
                        }
                    }
                });

                textColorSelectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        textColorSelectLayout.startAnimation(anim_bounce);

                        if(v!=null){
                            InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            assert imm1 != null;
                            imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            keypad_visble = false;
                            keypad_visible.setImageResource(R.drawable.visible);
                            keypadToggleText.setText("Visible");
                            if(keypadLayout.getVisibility()==View.VISIBLE) {
                                keypadLayout.startAnimation(keypadHideAnim);
                                keypadLayout.setVisibility(View.INVISIBLE);
                            }
                        }
                        // Colour tab (click 2). Coming from tab 1, panelTwo enters with new_anim3
                        // and the other panels are hidden without an exit animation. From tabs 3
                        // to 5 it enters with new_anim and only the previous panel plays
                        // new_anim2. The underline animation also depends on whether tab 1 was
                        // open.
                        if(click==2){

                        }else {

                            underline2View.setVisibility(View.INVISIBLE);
                            underline3View.setVisibility(View.VISIBLE);
                            underline6View.setVisibility(View.INVISIBLE);
                            if(click==1) {
                                underline3View.startAnimation(underline_anim2);
                            } else {
                                underline3View.startAnimation(underline_anim1);
                            }

                            underline4View.setVisibility(View.INVISIBLE);
                            underline5View.setVisibility(View.INVISIBLE);
                            underline6View.setVisibility(View.INVISIBLE);

                            if(click==1) {
                                panelTwo.setVisibility(View.VISIBLE);
                                panelTwo.startAnimation(new_anim3);

                                panelOne.setVisibility(View.INVISIBLE);
                                panelThree.setVisibility(View.INVISIBLE);
                                panelFour.setVisibility(View.INVISIBLE);
                                panelFive.setVisibility(View.INVISIBLE);
                                panelFive.setVisibility(View.INVISIBLE);
                            } else {
                                panelTwo.setVisibility(View.VISIBLE);
                                panelTwo.startAnimation(new_anim);
                                panelOne.setVisibility(View.INVISIBLE);

                                if (click == 3) {
                                    panelThree.setVisibility(View.INVISIBLE);
                                    panelThree.startAnimation(new_anim2);
                                } else if (click == 4) {
                                    panelFour.setVisibility(View.INVISIBLE);
                                    panelFour.startAnimation(new_anim2);
                                } else if(click == 5) {
                                    panelFive.setVisibility(View.INVISIBLE);
                                    panelFive.startAnimation(new_anim2);
                                }
                            }
                            // click is updated last because both branches above read its old
                            // value.
                            click = 2;
                        }
                    }
                });

                // Keyboard toggle. With the Telugu label it shows or hides the custom keypad,
                // always reopening on keypad 1. Otherwise it focuses inputText and shows or hides
                // the system keyboard.
                keypad_visible.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (currentNameLabel.equals(teluguNameLabel)) {
                            if (keypad_visble) {
                                keypad_visble = false;
                                keypad_visible.setImageResource(R.drawable.visible);
                                keypadToggleText.setText("Visible");
                                keypadLayout.setVisibility(View.INVISIBLE);
                                keypadLayout.startAnimation(keypadHideAnim);
                            } else {
                                keypad_visble = true;
                                keypad_visible.setImageResource(R.drawable.invisible);
                                keypadToggleText.setText("Invisible");
                                keypadLayout.setVisibility(View.VISIBLE);
                                keypadLayout.startAnimation(keypadShowAnim);
                                keypad1Main.setVisibility(View.VISIBLE);
                                keypad2Main.setVisibility(View.INVISIBLE);
                                keypad3_layout_main.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            System.out.println("@@@@@english");
                            inputText.setFocusableInTouchMode(true);
                            inputText.requestFocus();
                            if(keypad_visble) {
                                keypad_visble = false;
                                keypad_visible.setImageResource(R.drawable.visible);
                                keypadToggleText.setText("Visible");

                                // Hiding the soft keyboard is posted 300 ms later on this thread's
                                // Handler, instead of being done at once.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                        imm1.hideSoftInputFromWindow(keypad_visible.getWindowToken(),0);
                                    }
                                }, 300);


                            } else {
                                keypad_visble = true;
                                keypad_visible.setImageResource(R.drawable.invisible);
                                keypadToggleText.setText("Invisible");
                                InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                // toggleSoftInput with SHOW_FORCED raises the system keyboard for
                                // the inputText just focused above.
                                imm1.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);

                            }
                        }

                    }
                });


                // With the Telugu label, a tap dismisses any system keyboard 300 ms later and
                // opens the custom keypad on keypad 1 if it was hidden. In English mode the tap
                // marks the keyboard as shown and forces the system keyboard up.
                inputText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("@@@@@english");
                        if (currentNameLabel.equals(teluguNameLabel)) {
                            System.out.println("@@@@@telugu");

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    imm1.hideSoftInputFromWindow(inputText.getWindowToken(),0);
                                }
                            }, 300);


                            if (keypadLayout.getVisibility() == View.INVISIBLE) {
                                keypad_visble = true;
                                keypad_visible.setImageResource(R.drawable.invisible);
                                keypadToggleText.setText("Invisible");
                                keypad1Main.setVisibility(View.VISIBLE);
                                keypad2Main.setVisibility(View.INVISIBLE);
                                keypad3_layout_main.setVisibility(View.INVISIBLE);
                                keypadLayout.setVisibility(View.VISIBLE);
                                keypadLayout.startAnimation(keypadShowAnim);
                            }

                        } else {
                            keypad_visble = true;
                            keypad_visible.setImageResource(R.drawable.invisible);
                            keypadToggleText.setText("Invisible");
                            System.out.println("@@@@@english");
                            InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm1.showSoftInput(v,InputMethodManager.SHOW_FORCED);
                        }
                    }
                });

                // Mirrors every edit into previewText, including paths that set inputText without
                // touching the preview themselves, such as the system keyboard, wishes and
                // number().
                inputText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        System.out.println("@@@@@@11111  gfgggf");
                        previewText.setText(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });


                // A grid tap drops the typeface handed over in NameArt2.typeface, records the
                // index later returned as the typeface extra and loads that font from assets. The
                // highlighted cell is tracked separately in MyAdapter.position.
                fontRecycler.addOnItemTouchListener(new RecyclerTouchListener(TextSelect.this, fontRecycler, new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {
                        NameArt2.typeface=null;
                        TextSelect.this.position=position;
                        previewText.setTypeface(Typeface.createFromAsset(getAssets(), typefaces[position]));
                    }
                }));


                fontRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        System.out.println("222222222222111111    call");

                        int visibleItemCount = gridLayoutManager.getChildCount();
                        int totalItemCount = gridLayoutManager.getItemCount();
                        int pastVisiblesItems = gridLayoutManager.findFirstVisibleItemPosition();

                        System.out.println("sssss " + visibleItemCount);
                        System.out.println("sssss " + pastVisiblesItems);
                        System.out.println("sssss " + totalItemCount);
                        // Hides the custom keypad once index 2 or later is the first visible cell,
                        // which in the two-column grid means the first row has scrolled out of
                        // view.
                        if (pastVisiblesItems > 1 && keypadLayout.getVisibility() == View.VISIBLE) {
                            keypad_visble = false;
                            keypadLayout.setVisibility(View.INVISIBLE);
                            keypadLayout.startAnimation(keypadHideAnim);
                            keypad_visible.setImageResource(R.drawable.visible);
                            keypadToggleText.setText("Visible");
                        }
                        System.out.println("111111111111111111111             onscroll");


                        // Both branches store the current index, so after this block
                        // firstVisiblePosition always equals pastVisiblesItems.
                        if (pastVisiblesItems > firstVisiblePosition) {
                            firstVisiblePosition = pastVisiblesItems;
                        } else if (pastVisiblesItems < firstVisiblePosition) {
                            firstVisiblePosition = pastVisiblesItems;

                        }

                        if ((pastVisiblesItems + visibleItemCount) <= totalItemCount) {
                            System.out.println("sssssssss  1111111111");
                        }

                        if ((pastVisiblesItems + visibleItemCount) >= totalItemCount) {
                            System.out.println("sssssssss  222222222221");

                        }
                    }
                });


                // Switches to the custom-keypad mode. The shadow fields are zeroed on every tap.
                // The rest runs only on an actual change: it clears the text, font choice, grid
                // highlight and shadow, and does not open the keypad.
                teluguLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        teluguLabel.setTextColor(getResources().getColor(R.color.azure));
                        englishLabel.setTextColor(getResources().getColor(R.color.dark_black));

                        shadow=0;
                        shadowX=0;
                        shadowY=0;
                        helpView.setVisibility(View.VISIBLE);

                        if (!currentNameLabel.equals(teluguNameLabel)) {

                            lang=1;
                            inputText.setFocusable(false);

                            currentHint = teluguHint;
                            currentNameLabel = teluguNameLabel;
                            typefaces = typefaces_telugu;

                            // typefaces must be swapped before this refresh, because the grid
                            // reads it for the item count and for each cell's font.
                            adapter.refresh();
                            // The chained assignment clears both the returned font index and the
                            // grid highlight; -1 matches no cell, so no frame is drawn.
                            position = adapter.position = -1;

                            previewText.setText("");
                            inputText.setText("");

                            shadowSeekBar.setProgress(0);
                            keypad_visble = false;
                            previewText.setTypeface(null);
                            previewText.setHint(currentHint);
                            previewText.setShadowLayer(0, 0, 0, Color.WHITE);
                            System.out.println("111111111111111111111             tecugu click");
                            InputMethodManager imm1;
                            imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm1.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);

                        }

                        click=1;
                        panelOne.setVisibility(View.VISIBLE);
                        panelTwo.setVisibility(View.INVISIBLE);
                        panelThree.setVisibility(View.INVISIBLE);
                        panelFour.setVisibility(View.INVISIBLE);
                        panelFive.setVisibility(View.INVISIBLE);


                        underline2View.setVisibility(View.VISIBLE);
                        underline3View.setVisibility(View.INVISIBLE);
                        underline4View.setVisibility(View.INVISIBLE);
                        underline5View.setVisibility(View.INVISIBLE);
                        underline6View.setVisibility(View.INVISIBLE);
                    }
                });

                // Switches to the system-keyboard mode. It mirrors the Telugu handler, but makes
                // inputText focusable and hides the custom keypad. shadow, shadowX and shadowY
                // keep their values: only the drawn shadow is removed, so the next shadow change
                // brings the old offsets back.
                englishLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        englishLabel.setTextColor(getResources().getColor(R.color.azure));
                        teluguLabel.setTextColor(getResources().getColor(R.color.dark_black));
                        helpView.setVisibility(View.INVISIBLE);


                        if (!currentNameLabel.equals(englishName)) {
                            lang=2;
                            inputText.setText("");
                            inputText.setFocusableInTouchMode(true);
                            inputText.setFocusable(true);

                            currentHint = englishHint;
                            currentNameLabel = englishName;
                            typefaces=typefaces_english;
                            adapter.notifyDataSetChanged();
                            position = adapter.position = -1;


                            previewText.setText("");
                            shadowSeekBar.setProgress(0);
                            previewText.setHint(currentHint);
                            keypad_visble = false;
                            keypad_visible.setImageResource(R.drawable.visible);
                            keypadToggleText.setText("Visible");

                            previewText.setTypeface(null);
                            previewText.setShadowLayer(0, 0, 0, Color.WHITE);
                            if (keypadLayout.getVisibility() == View.VISIBLE) {
                                keypadLayout.setVisibility(View.INVISIBLE);
                                keypadLayout.startAnimation(keypadHideAnim);
                            }


                        }

                        click=1;
                        panelOne.setVisibility(View.VISIBLE);
                        panelTwo.setVisibility(View.INVISIBLE);
                        panelThree.setVisibility(View.INVISIBLE);
                        panelFour.setVisibility(View.INVISIBLE);
                        panelFive.setVisibility(View.INVISIBLE);


                        underline2View.setVisibility(View.VISIBLE);
                        underline3View.setVisibility(View.INVISIBLE);
                        underline4View.setVisibility(View.INVISIBLE);
                        underline5View.setVisibility(View.INVISIBLE);
                        underline6View.setVisibility(View.INVISIBLE);
                    }
                });


                // Tapping the options panel itself dismisses both keyboards and leaves panelFour
                // as the only visible panel among panels 1 to 4. panelFive and click are left as
                // they were.
                panelFour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(v!=null){
                            System.out.println("111111111111111111111             four44");
                            InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            if(keypadLayout.getVisibility()==View.VISIBLE) {
                                keypad_visble = false;
                                keypadLayout.setVisibility(View.INVISIBLE);
                                keypadLayout.startAnimation(keypadHideAnim);
                                keypad_visible.setImageResource(R.drawable.visible);
                                keypadToggleText.setText("Visible");
                            }
                        }
                        panelOne.setVisibility(View.INVISIBLE);
                        panelTwo.setVisibility(View.INVISIBLE);
                        panelThree.setVisibility(View.INVISIBLE);
                        panelFour.setVisibility(View.VISIBLE);

                    }
                });


                // Options tab (click 4): panelFour enters with new_anim3 and underline5 with
                // underline_anim2.
                optin_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        optin_icon.startAnimation(anim_bounce);
                        if(v!=null){
                            keypad_visble = false;
                            keypad_visible.setImageResource(R.drawable.visible);
                            keypadToggleText.setText("Visible");
                            InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            System.out.println("111111111111111111111             option icon");
                            if(keypadLayout.getVisibility()==View.VISIBLE) {
                                keypadLayout.setVisibility(View.INVISIBLE);
                                keypadLayout.startAnimation(keypadHideAnim);
                            }
                        }
                        if(click==4){

                        } else {
                            underline2View.setVisibility(View.INVISIBLE);
                            underline3View.setVisibility(View.INVISIBLE);
                            underline4View.setVisibility(View.INVISIBLE);
                            underline6View.setVisibility(View.INVISIBLE);
                            underline5View.setVisibility(View.VISIBLE);
                            underline5View.startAnimation(underline_anim2);

                            panelFour.setVisibility(View.VISIBLE);
                            panelFour.startAnimation(new_anim3);

                            // Only the panel that was open is animated out; for tab 5 it is only
                            // hidden.
                            switch (click) {
                                case 3:
                                    panelThree.setVisibility(View.INVISIBLE);
                                    panelThree.startAnimation(new_anim4);
                                    break;
                                case 2:
                                    panelTwo.setVisibility(View.INVISIBLE);
                                    panelTwo.startAnimation(new_anim4);
                                    break;
                                case 1:
                                    panelOne.setVisibility(View.INVISIBLE);
                                    panelOne.startAnimation(new_anim4);
                                    break;
                                default:
                                    panelFive.setVisibility(View.INVISIBLE);
                                    break;
                            }
                            click = 4;
                        }
                    }
                });


                // Shadow tab (click 3). underline4 uses underline_anim1 when coming from tab 4 and
                // underline_anim2 otherwise. panelThree enters with new_anim when coming from tab
                // 5 and with new_anim3 otherwise.
                shadowTextLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        shadowTextLayout.startAnimation(anim_bounce);
                        if(v!=null){
                            keypad_visble = false;
                            keypad_visible.setImageResource(R.drawable.visible);
                            keypadToggleText.setText("Visible");
                            InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            if(keypadLayout.getVisibility()==View.VISIBLE) {
                                keypadLayout.startAnimation(keypadHideAnim);
                                keypadLayout.setVisibility(View.INVISIBLE);
                            }

                        }
                        if(click==3){

                        } else {
                            underline2View.setVisibility(View.INVISIBLE);
                            underline3View.setVisibility(View.INVISIBLE);
                            underline5View.setVisibility(View.INVISIBLE);
                            underline6View.setVisibility(View.INVISIBLE);
                            underline4View.setVisibility(View.VISIBLE);

                            if (click==4) {
                                underline4View.startAnimation(underline_anim1);
                            } else {
                                underline4View.startAnimation(underline_anim2);
                            }

                            if(click==5) {
                                panelThree.setVisibility(View.VISIBLE);
                                panelThree.startAnimation(new_anim);

                                panelOne.setVisibility(View.INVISIBLE);
                                panelTwo.setVisibility(View.INVISIBLE);
                                panelFive.setVisibility(View.INVISIBLE);
                            } else {
                                panelThree.setVisibility(View.VISIBLE);
                                panelThree.startAnimation(new_anim3);
                                // Only tabs 1 and 2 get an exit animation here; coming from tab 4,
                                // the options panel is simply hidden below.
                                switch (click) {
                                    case 1:
                                        panelOne.setVisibility(View.INVISIBLE);
                                        panelOne.startAnimation(new_anim4);
                                        break;
                                    case 2:
                                        panelTwo.setVisibility(View.INVISIBLE);
                                        panelTwo.startAnimation(new_anim4);
                                        break;
                                    default:
                                        break;
                                }
                                panelFour.setVisibility(View.INVISIBLE);
                                panelFive.setVisibility(View.INVISIBLE);
                                panelFive.startAnimation(new_anim2);
                            }
                            click = 3;
                        }
                    }
                });


                // Add button. Empty input shows a toast and keeps the screen open; otherwise
                // passActivity returns the result. The check reads inputText, so the cursor
                // character in the preview does not count as input.
                textadd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        textadd.startAnimation(anim_bounce);
                        if(!inputText.getText().toString().isEmpty()) {
                            click_type=1;
                            passActivity();
                        } else {
                            Toast.makeText(TextSelect.this, "please enter name", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                //end of event Listeners

                // Without extras the screen starts in English mode: the label starts as the
                // Telugu literal, so this block resets lang to 2 and hides the custom keypad that
                // openKeypad() above opened. With extras, the restored name, colour, shadow and
                // language stay.
                if (intentExtras == null && !currentNameLabel.equals(englishName)) {
                    englishLabel.setTextColor(getResources().getColor(R.color.azure));
                    teluguLabel.setTextColor(getResources().getColor(R.color.dark_black));
                    helpView.setVisibility(View.INVISIBLE);
                    lang=2;
                    inputText.setText("");
                    inputText.setFocusableInTouchMode(true);
                    inputText.setFocusable(true);

                    currentHint = englishHint;
                    currentNameLabel = englishName;
                    typefaces=typefaces_english;
                    adapter.notifyDataSetChanged();


                    previewText.setText("");
                    shadowSeekBar.setProgress(0);
                    previewText.setHint(currentHint);
                    keypad_visble = false;
                    keypad_visible.setImageResource(R.drawable.visible);
                    keypadToggleText.setText("Visible");

                    previewText.setTypeface(null);
                    previewText.setShadowLayer(0, 0, 0, Color.WHITE);
                    if (keypadLayout.getVisibility() == View.VISIBLE) {
                        keypadLayout.setVisibility(View.INVISIBLE);
                        keypadLayout.startAnimation(keypadHideAnim);
                    }


                }

                // Whatever the extras, the screen opens on tab 1, with panelOne and underline2
                // shown.
                click=1;
                panelOne.setVisibility(View.VISIBLE);
                panelTwo.setVisibility(View.INVISIBLE);
                panelThree.setVisibility(View.INVISIBLE);
                panelFour.setVisibility(View.INVISIBLE);


                underline2View.setVisibility(View.VISIBLE);
                underline3View.setVisibility(View.INVISIBLE);
                underline4View.setVisibility(View.INVISIBLE);
                underline5View.setVisibility(View.INVISIBLE);

                // The wishes grid reads the wishes array, which doInBackground replaced, so it is
                // attached only after that.
                wishadapter = new WishesAdapter(screenHeight,TextSelect.this);
                wishesRecycler.setAdapter(wishadapter);
                // Dismissed only after every view, listener and adapter above has been set up.
                dialog.dismiss();
                super.onPostExecute(aVoid);
            }
        }.execute();
    }


    /**
     * Despite the name, no thread is started. The Runnable runs on the UI thread and reposts
     * itself on previewText every 400 ms, unconditionally. Each tick flips cursorOn. In lang 1
     * with non-empty input it rewrites the preview as the text plus '|' or a space, so "ab" shows
     * as "ab|" and then "ab ".
     */
    private void runCursorThread() {

        Runnable cursorBlink = new Runnable() {
            @Override
            public void run() {
                if (displayCursor) {
                    if (!inputText.getText().toString().isEmpty() && lang==1) {
                        if (cursorOn) {
                            previewText.setText(inputText.getText().toString() + '|');
                        } else {
                            previewText.setText(inputText.getText().toString()+" ");
                        }
                    }
                    cursorOn = !cursorOn;
                }
                previewText.postDelayed(this,400);
            }
        };
        cursorBlink.run();
    }


    /**
     * Public with a single View parameter, the signature Android requires for a layout onClick
     * handler. It collapses the wishes list over 1000 ms, and expand2 then hides wishesLayout.
     */
    public void closeDialouge(View view) {
        expand2(wishesRecycler.getHeight(),0,wishesRecycler,1000);

    }

    /**
     * Layout onClick handler that collapses the help scroll view over 1000 ms and shows the help
     * icon again; expand4 hides hintLayout when the animation ends.
     */
    public void closeHelp(View view) {
        expand4(hintScrollView.getHeight(),0,hintScrollView,1000);
        helpView.setVisibility(View.VISIBLE);


    }


    /**
     * Fills the preview text with a texture. bg[position] is decoded and set as a BitmapShader on
     * the text paint, which then paints the glyphs instead of the solid colour until a colour
     * choice clears the shader. CLAMP repeats the bitmap's edge pixels where the text extends past
     * it. bgColor keeps the index for the result.
     */
    @Override
    public void bgChanged(View view, int position) {
        bgColor=position;
        // Decoded again on every tap; position must be a valid index into the 22 entries of bg.
        Bitmap textureBitmap = BitmapFactory.decodeResource(getResources(), bg[position]);
        previewText.getPaint().setShader(new BitmapShader(textureBitmap, Shader.TileMode.CLAMP,Shader.TileMode.CLAMP));
        previewText.invalidate();
    }

    /**
     * Grid of preset wishes from the wishes array. Tapping a cell replaces inputText with that
     * wish, and the TextWatcher copies it into the preview.
     */
    class WishesAdapter extends RecyclerView.Adapter<WishesAdapter.ViewH> {

        public class ViewH extends RecyclerView.ViewHolder {

            TextView wishText;
            LinearLayout rootLayout;

            RelativeLayout selectedLayout;

            ViewH(View view, int screenHeight) {
                super(view);
                wishText = view.findViewById(R.id.font_main);
                rootLayout = view.findViewById(R.id.root_layout);
                selectedLayout = view.findViewById(R.id.layout_selected);

                // Cell height is Constants.widthPixels / 3, for example 360 px when that value is
                // 1080.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (Constants.widthPixels /3));
                lp.gravity = Gravity.CENTER;
                rootLayout.setLayoutParams(lp);

                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inputText.setText("");
                        // getAdapterPosition gives the cell's position at the time of the tap, not
                        // a value captured when the holder was created.
                        inputText.setText(wishes[getAdapterPosition()]);
                    }
                });

            }
        }

        int screenHeight;
        Context context;

        WishesAdapter(int screenHeight, Context c) {
            this.screenHeight = screenHeight;
            context = c;
        }

        @Override
        public int getItemCount() {
            return wishes.length;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewH viewHolder, final int position) {

            viewHolder.wishText.setText(wishes[position]);

        }

        @NonNull
        @Override
        public ViewH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            System.out.println("@@@@@@@@create");
            return new ViewH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wtishes_layout, viewGroup, false), screenHeight);
        }
    }

    /**
     * Font grid. Each cell draws currentNameLabel in one font from typefaces, using that cell's
     * rainbow colour, and a frame marks the cell whose index equals position. Because it reads the
     * shared typefaces and currentNameLabel at bind time, a change to either shows only after
     * notifyDataSetChanged.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewH> {
        public class ViewH extends RecyclerView.ViewHolder {

            TextView fontText;
            LinearLayout rootLayout;
            RelativeLayout selectedLayout;

            ViewH(View view, int screenHeight) {
                super(view);
                fontText = view.findViewById(R.id.font_main);
                rootLayout = view.findViewById(R.id.root_layout);
                selectedLayout = view.findViewById(R.id.layout_selected);
                // Cell height is screenWidth/3, for example 360 px on a 1080-pixel-wide screen.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (screenWidth /3));
                lp.gravity = Gravity.CENTER;
                rootLayout.setLayoutParams(lp);
            }
        }

        int screenHeight;
        Context context;
        /**
         * Highlighted cell, -1 for none. It is separate from TextSelect.position, although the
         * language handlers reset both together.
         */
        public int position = -1;

        /**
         * Same as notifyDataSetChanged, plus a log line.
         */
        void refresh() {
            System.out.println("@@@@@@@@@@@@@@@");
            notifyDataSetChanged();
        }

        MyAdapter(int screenHeight, Context c) {
            this.screenHeight = screenHeight;
            context = c;
        }

        @Override
        public int getItemCount() {
            return typefaces.length;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewH viewHolder, final int position) {
            System.out.println("@@@@@@@@bind");
            viewHolder.fontText.setText(currentNameLabel);
            viewHolder.fontText.setTag(viewHolder.fontText);
            // The font is loaded from assets on every bind; typefaces[position] is an asset path.
            viewHolder.fontText.setTypeface(Typeface.createFromAsset(getAssets(), typefaces[position]));
            viewHolder.fontText.setTextColor(rainbowColors[position]);

            viewHolder.selectedLayout.setVisibility(this.position == position ? View.VISIBLE : View.INVISIBLE);

            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the frame to this cell. The whole list is rebound, so the previously
                    // framed cell loses its frame. position here is the index captured when this
                    // cell was bound.
                    MyAdapter.this.position = position;
                    MyAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public ViewH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            System.out.println("@@@@@@@@create");
            return new ViewH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.font_gridview, viewGroup, false), screenHeight);
        }
    }

    /**
     * Opens the custom keypad on keypad 1 only when keypadLayout is INVISIBLE; a GONE or already
     * visible layout is left alone. When it acts, it also sets keypad_visble and swaps the toggle
     * icon and label.
     */
    public void openKeypad() {
        if (keypadLayout.getVisibility() == View.INVISIBLE) {
            keypad_visble = true;
            keypad_visible.setImageResource(R.drawable.invisible);
            keypadToggleText.setText("Invisible");
            keypadLayout.setVisibility(View.VISIBLE);
            keypadLayout.startAnimation(keypadShowAnim);
            keypad2Main.setVisibility(View.INVISIBLE);
            keypad3_layout_main.setVisibility(View.INVISIBLE);
            keypad1Main.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public View handler of the layout onClick kind. keypad3_layout4_button4 returns from the
     * symbol keypad to keypad 1, and keypad3_layout3_button4 deletes the last character. Any other
     * view is looked up by its id as a Button and its label appended. previewText is updated by
     * the TextWatcher, not here.
     */
    public void number(View view) {
        view.startAnimation(buttonAnim);

        if (view.getId() == R.id.keypad3_layout4_button4) {

            keypadLayout.setVisibility(View.VISIBLE);
            keypad2Main.setVisibility(View.INVISIBLE);
            keypad3_layout_main.setVisibility(View.INVISIBLE);
            keypad1Main.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.keypad3_layout3_button4) {
            // The length check handles empty text, so a delete on "" does nothing.
            if (inputText.getText().toString().length() >= 1) {
                inputText.setText(inputText.getText().toString().substring(0, inputText.getText().length() - 1));
            }
        } else {
            Button keypadButton = (Button) findViewById(view.getId());
            System.out.println("           " + keypadButton.getText() + "        " + inputText.getText().toString());

            inputText.setText(inputText.getText().toString() + keypadButton.getText());
        }
    }


    /**
     * Only a click_type of 1 (set by the add button) produces a result. The result carries code
     * 472 with the text, font index, colours, shadow values, background index and colorMark. LANG is
     * always written as 2.
     */
    private void passActivity() {
        if (click_type == 1) {
            TextSticker textSticker = new TextSticker(TextSelect.this);


            textSticker.setText(inputText.getText().toString());
            textSticker.setAlpha(previewText.getalllval());

            textSticker.setTypeface(previewText.getTypeface());
            textSticker.setTextColor(previewText.getCurrentTextColor());
            textSticker.setLinearShader(previewText.getPaint().getShader());

            textSticker.resizeText();


            Intent intent = new Intent();
            intent.putExtra("text", inputText.getText().toString());
            System.out.println("!!!!  position typeface " +position);
            // -1 when no font was chosen or matched; otherwise an index into the font list that
            // was active when the font was chosen.
            intent.putExtra("typeface", position);
            intent.putExtra("color", previewText.getCurrentTextColor());
            System.out.println("!!!!!!  color"+previewText.getCurrentTextColor());


            intent.putExtra("shadow", shadow);
            intent.putExtra("x",shadowX);
            intent.putExtra("y",shadowY);
            intent.putExtra("shadowcolor",shadowColor);
            // Texture index, or Color.WHITE (-1) when no texture is applied.
            intent.putExtra("bgcolor",bgColor);

            intent.putExtra(COLOR, colorMark);
            intent.putExtra(LANG, 2);

            InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm1.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);


            // RESULT_OK is -1, so a caller that checks for RESULT_OK will not match this result,
            // which uses code 472.
            setResult(472, intent);
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

    }

    /**
     * Main colour tap. It sets the solid text colour, clears the texture shader, which would
     * otherwise paint over that colour, and resets bgColor. It then loads that family's shades
     * into the second list and scrolls that list back to its first item.
     */
    @Override
    public void colorClick(View v, int position) {
        LinearLayout layout = (LinearLayout) v;
        layout.startAnimation(slideInLeft);
        layout.setBackgroundColor(Color.CYAN);
        previewText.setTextColor(mainColors[position]);
        previewText.getPaint().setShader(null);
        bgColor = Color.WHITE;
        previewText.invalidate();
        colorAdapter1.notifyDataSetChanged();

        // position must be 0–18 to index colorArrayIds; mainColors and colorArrayIds are paired by
        // index.
        shadeColors = getResources().getIntArray(colorArrayIds[position]);
        colorAdapter2.updateColors(shadeColors);
        colorAdapter2.notifyDataSetChanged();
        // SNAP_TO_START aligns the first shade with the list's start edge, rather than scrolling
        // only the minimum distance needed to reveal it.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this) {

            @Override protected int getHorizontalSnapPreference() { return LinearSmoothScroller.SNAP_TO_START; }

        };
        smoothScroller.setTargetPosition(0);
        linearLayoutManager2.startSmoothScroll(smoothScroller);
    }

    /**
     * Shade tap. It treats the text colour, texture shader and bgColor as colorClick does, but
     * indexes the current shadeColors, which colorClick keeps in step with colorAdapter2.
     */
    @Override
    public void colorhanged(View v, int position) {
        previewText.setTextColor(shadeColors[position]);
        previewText.getPaint().setShader(null);
        bgColor = Color.WHITE;
        previewText.invalidate();

        colorAdapter2.notifyDataSetChanged();
        recyclerView2.invalidate();


    }


    /**
     * Marks only the view at index selected and clears the rest; a selected value outside the
     * array, such as -1, clears every view.
     */
    private void setcolorviews(NameArtDialogSelectColorView[] colorViews, int selected) {
        for (int i = 0; i < colorViews.length; i++) {
            if (i == selected) {
                colorViews[i].setSelected(true);
            } else {
                colorViews[i].setSelected(false);
            }
        }
    }


    private void setRadius(MyCustomTextView cardView) {
    }

    /**
     * Animates a view's layout height between a and b. The view is first measured unconstrained; a
     * nonzero a is replaced by the measured height, otherwise b is. So expand1(0, 500, v, d) on a
     * view measuring 820 runs from 0 to 820. The view is left visible at the start and at the end.
     */
    public void expand1(int a, int b, View view, long duration) {

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, widthSpec);
        if(a!=0){
            a = view.getMeasuredHeight();
        } else {
            b = view.getMeasuredHeight();
        }

        ValueAnimator mAnimator = ValueAnimator.ofInt(a, b);

        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //Update Height
                int value = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.requestLayout();
            }
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.setDuration(duration);
        mAnimator.start();
    }

    /**
     * Animates the height from a to b exactly as given. When it ends, the view and wishesLayout
     * become invisible and wishesLayout plays hint_off_anim. The layout height stays at b; expand1
     * measures again on the next opening.
     */
    public void expand2(int a, int b, View view, long duration) {

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, widthSpec);


        ValueAnimator mAnimator = ValueAnimator.ofInt(a, b);

        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //Update Height
                int value = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.requestLayout();
            }
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.INVISIBLE);
                wishesLayout.setVisibility(View.INVISIBLE);

                wishesLayout.startAnimation(hint_off_anim);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.setDuration(duration);
        mAnimator.start();
    }

    /**
     * Same height logic as expand1, used to open the help scroll view: a nonzero a is replaced by
     * the measured height, otherwise b is. The view stays visible at the start and at the end.
     */
    public void expand3(int a, int b, View view, long duration) {

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, widthSpec);
        System.out.println("11111111     a   "+a+"      b  "+b+"      height   "+view.getMeasuredHeight());
        if(a!=0){
            a = view.getMeasuredHeight();
        } else {
            b = view.getMeasuredHeight();
        }

        ValueAnimator mAnimator = ValueAnimator.ofInt(a, b);

        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //Update Height
                int value = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.requestLayout();
            }
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.setDuration(duration);
        mAnimator.start();
        System.out.println("wwwwwwwwww        "+view.getHeight());
    }

    /**
     * Animates the height from a to b exactly as given. When it ends, it hides the view, plays
     * hint_off_anim on hintLayout and leaves hintLayout GONE, so the help panel takes no space
     * until it is opened again. Both callers restore the help icon themselves.
     */
    public void expand4(int a, int b, View view, long duration) {

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, widthSpec);
        System.out.println("11111111     a   "+a+"      b  "+b+"      height   "+view.getMeasuredHeight());


        ValueAnimator mAnimator = ValueAnimator.ofInt(a, b);

        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //Update Height
                int value = (Integer) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.requestLayout();
            }
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                view.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.INVISIBLE);
                hintLayout.setVisibility(View.INVISIBLE);
                hintLayout.startAnimation(hint_off_anim);

                hintLayout.setVisibility(View.GONE);
                System.out.println("end                   ");
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.setDuration(duration);
        mAnimator.start();

    }
}
