/*
 * Lets the user style a piece of text in a live preview and send the styled result back to the
 * activity that started this one. onCreate loads an ad, then runs an AsyncTask in three steps. Its
 * onPreExecute finds views and wires the color lists and the alpha, shadow-radius and shadow-color
 * controls. Its doInBackground fills the font path list and reads the incoming text. Its
 * onPostExecute fills the preview, builds the font grid and wires the tab and add buttons. The
 * controls write into previewText and into fields such as position, shadowRadius, shadowX, shadowY
 * and shadow_color, and passActivity packs these into the result Intent.
 */
package com.fenberio.nameart;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenberio.nameart.nameArt.CustomText.MyCustomTextView;

/**
 * Both color adapters get this activity as their callback: tapping a main color comes back through
 * colorClick, and tapping a shade comes back through colorhanged.
 */
public class SecondClass extends AppCompatActivity implements ColorAdapterInterface, ColorAdapterInterface2{
    private LinearLayout textFontSelectLayout;
    private LinearLayout textColorSelectLayout;
    private LinearLayout shadow_tab;
    private ImageView back, textadd,underline1,underline2,underline3;
    RecyclerView  fontGridView;
    MyAdapter fontAdapter;
    int[] rainbowColors;
    private ColorAdapter1 colorAdapter1;
    private ColorAdapter2 colorAdapter2;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager2;
    private int height_screen;
    private DisplayMetrics displayMetrics;
    private MyCustomTextView previewText;
    public static String[] typefaces = new String[21];
    /**
     * Index into typefaces of the font last tapped in the grid, sent back as the "typeface" extra;
     * it stays -1 if no font was tapped.
     */
    private int position = -1;
    /**
     * Currently shown tab: 1 is fonts, 2 is colors, 3 is shadow, and 4 once the add button has
     * been pressed. The tab listeners skip a tap on the tab already shown and use this value to
     * pick which panel to hide.
     */
    private int click = 1;
    /**
     * Selects the branch in passActivity: 1 returns the styled text with RESULT_OK, and 901 only
     * closes.
     */
    private int click_type;
    private Animation slideInLeft;
    String data;
    int dataKey;
    String text;
    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;
    private int[] mainColors;
    private int[] shadeColors;
    int textColor;
    private Animation new_anim, new_anim2,new_anim3,new_anim4, underline_anim1,underline_anim2;
    private Animation anim_bounce;
    RelativeLayout layoutOne,layoutTwo,layoutThree;
    SeekBar shadowSeekBar;
    private SeekBar  alpha;
    /**
     * Both offsets start at 0 and are set to 2 by the shadow color picker on its first callback.
     * The type difference is why passActivity casts shadowY to float.
     */
    private float shadowX;
    private int shadowY;
    SeekBarColorPicker colorPicker;
    /**
     * colorClick indexes mainColors and this array with the same position, so entry i must be the
     * shade list for entry i of R.array.color. Positions past the 19th entry have no shade list.
     */
    int colorArrayIds[] = {
            R.array.color_Grey,
            R.array.color_red,
            R.array.color_Pink,
            R.array.color_Purple,
            R.array.color_DeepPurple,
            R.array.color_Indigo,
            R.array.color_Blue,
            R.array.color_LightBlue,
            R.array.color_Cyan,
            R.array.color_Teal,
            R.array.color_Green,
            R.array.color_LightGreen,
            R.array.color_Lime,
            R.array.color_Yellow,
            R.array.color_Amber,
            R.array.color_Orange,
            R.array.color_DeepOrange,
            R.array.color_Brown,
            R.array.color_BlueGrey,
    };
    /**
     * Starts as opaque black, which is non-zero, so only a fully transparent picked color makes
     * the color picker's reset check see 0.
     */
    private int shadow_color = Color.BLACK;
    int shadowRadius;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the 901 branch alone closes the screen, without
        // calling setResult.
        click_type = 901;
        passActivity();
    }

    private void passActivity() {

        Intent intent = null;

        switch (click_type) {
            case 1:
                intent = new Intent();
                // Everything the caller needs to rebuild the style is read back from the preview
                // and the shadow fields at the moment of the tap.
                intent.putExtra("text", previewText.getText().toString());
                intent.putExtra("typeface", position);
                intent.putExtra("color", previewText.getCurrentTextColor());
                intent.putExtra("shadow", shadowRadius);
                // "x" and "y" both go out as floats, as the receiver reads them.
                intent.putExtra("x", shadowX);
                intent.putExtra("y", (float) shadowY);
                intent.putExtra("shadowcolor", shadow_color);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.enter_animation, R.anim.exit_animation);
                break;
            case 901:

                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            default:
        }
    }


    /**
     * Keeps its own selected index for the highlight, apart from the activity's position, which is
     * what passActivity returns. Both are set together on a tap.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewH> {

        Context context;
        int screenHeight;
        private int position = -1;


        MyAdapter(int screenHeight, Context context) {
            this.screenHeight = screenHeight;
            this.context = context;

        }

        @NonNull
        @Override
        public MyAdapter.ViewH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            System.out.println( "@@@@@@@@create");


            return new ViewH(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_gridview, parent, false), screenHeight);
        }

        @Override
        public void onBindViewHolder(@NonNull MyAdapter.ViewH holder, final int index) {
            System.out.println( "@@@@@@@@bind");

            // Each bind loads the typeface again from the asset file at the same index.
            // rainbowColors needs an entry for every typeface index, because the next line reads
            // it with that same index.
            Typeface custom_font = Typeface.createFromAsset(getAssets(), typefaces[index]);
            holder.fontText.setTypeface(custom_font);

            holder.fontText.setTextColor(rainbowColors[index]);


            // The adapter's index starts at -1, so no row is highlighted until a font is tapped,
            // even when onPostExecute applied NameArt2.typeface.
            if (position == index) {
                holder.selectedLayout.setVisibility(View.VISIBLE);
            } else {
                holder.selectedLayout.setVisibility(View.INVISIBLE);
            }
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    System.out.println( "sdnckjsdcds     2222222   " + index);
                    // The shared NameArt2.typeface is cleared on each tap. From then on the pick
                    // is held only as the index in the two position fields.
                    NameArt2.typeface=null;
                    System.out.println( "sdnckjsdcds     typeface   " + index);
                    SecondClass.this.position = index;
                    previewText.setTypeface(Typeface.createFromAsset(getAssets(), typefaces[index]));
                    MyAdapter.this.position = index;

                    // Rebinding every row hides the old highlight and shows the new one, since
                    // each bind compares its index with position.
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            // This reads whichever array typefaces holds when it is called. After doInBackground,
            // that is 19 paths.
            return typefaces.length;
        }


        public class ViewH extends RecyclerView.ViewHolder {


            LinearLayout rootLayout;
            RelativeLayout selectedLayout;
            TextView fontText;

            ViewH(View itemView, int screenHeight) {
                super(itemView);
                fontText = itemView.findViewById(R.id.font_main);
                rootLayout = itemView.findViewById(R.id.root_layout);
                selectedLayout = itemView.findViewById(R.id.layout_selected);

                // Each row is a third of the screen width tall. For example, 1080 px gives 360 px
                // rows in the two-column grid.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Constants.widthPixels / 3);
                layoutParams.gravity = Gravity.CENTER;
                rootLayout.setLayoutParams(layoutParams);

            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondclass);
        AdView mAdView = findViewById(R.id.adView);
        // The request registers the device id from the string resource as a test device.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build();
        mAdView.loadAd(adRequest);

        // The request is already sent above; when offline the banner is only hidden.
        if(!Constants.isOnline(getApplicationContext()))
        {
            mAdView.setVisibility(View.GONE);
        }

        new AsyncTask<Void, Void, Void>() {
            private Dialog dialog;

            protected void onPreExecute() {
                super.onPreExecute();

                // The loading dialog is shown before the views are wired and stays up until the
                // end of onPostExecute.
                dialog = Constants.createLoadingDialog(SecondClass.this);
                dialog.show();
                textFontSelectLayout = findViewById(R.id.textfontslect);
                textColorSelectLayout = findViewById(R.id.textcolorslect);
                shadow_tab = findViewById(R.id.shadw_text);
                textadd = findViewById(R.id.textadd);
                underline1 = findViewById(R.id.underline1);
                underline2 = findViewById(R.id.underline2);
                underline3 = findViewById(R.id.underline3);
                rainbowColors = getResources().getIntArray(R.array.rainbow);
                fontGridView = findViewById(R.id.gridview_font);
                previewText = findViewById(R.id.actualtext);
                displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                height_screen = displayMetrics.heightPixels;
                layoutOne = findViewById(R.id.one11);
                layoutTwo = findViewById(R.id.two22);
                layoutThree = findViewById(R.id.three33);
                gridLayoutManager = new GridLayoutManager(SecondClass.this, 2);
                fontGridView.setLayoutManager(gridLayoutManager);
                back = findViewById(R.id.back);
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        overridePendingTransition(R.anim.enter_animation2, R.anim.exit_animation2);
                    }
                });
                recyclerView1 = findViewById(R.id.recyclerView1);
                recyclerView2 = findViewById(R.id.recyclerView2);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SecondClass.this, LinearLayoutManager.HORIZONTAL, false);
                recyclerView1.setLayoutManager(linearLayoutManager);
                // Kept in a field because colorClick scrolls this shade list back to its start.
                linearLayoutManager2 = new LinearLayoutManager(SecondClass.this, LinearLayoutManager.HORIZONTAL, false);
                recyclerView2.setLayoutManager(linearLayoutManager2);
                slideInLeft = AnimationUtils.loadAnimation(SecondClass.this, R.anim.slide_in_left);
                mainColors = getResources().getIntArray(R.array.color);
                // The shade list starts as the first entry of colorArrayIds, the grey shades,
                // before any main color is tapped.
                shadeColors = getResources().getIntArray(colorArrayIds[0]);
                colorAdapter1 = new ColorAdapter1(SecondClass.this, SecondClass.this, mainColors, 1);
                colorAdapter2 = new ColorAdapter2(SecondClass.this, SecondClass.this, shadeColors);
                recyclerView1.setAdapter(colorAdapter1);
                recyclerView2.setAdapter(colorAdapter2);


                alpha = findViewById(R.id.alpha);
                alpha.setOnSeekBarChangeListener(
                        new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                                // The progress is scaled to 0..1. For example, 50 of a max of 100
                                // gives 0.5. This sets the alpha of the whole view, not of the
                                // text color, so getCurrentTextColor in passActivity does not
                                // carry it.
                                float alpha = (float)progress/(float)seekBar.getMax();

                                previewText.setAlpha(alpha);

                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        }
                );

                colorPicker = (SeekBarColorPicker) findViewById(R.id.sc);
                shadowSeekBar = (SeekBar) findViewById(R.id.seekbar_shadow_tab);
                colorPicker.setOnSeekBarColorChangedListener(
                        new SeekBarColorPicker.OnColorChangedListener() {
                            @Override
                            public void onProgressColorChanged(int color, int x) {

                                // The shadow only takes the picked color once radius, both offsets
                                // and color are all non-zero. At first the radius and offsets are
                                // 0, so the first callback instead sets radius 1, offsets 2,2 and
                                // black. The next callback then passes the check and applies the
                                // picked color. A radius later set to 0 by the shadow seek bar
                                // sends the following color change back into the reset branch.
                                if(shadow_color != 0  && shadowX != 0 && shadowY != 0 && shadowRadius != 0 ) {
                                    previewText.getPaint().setShader(null);
                                    shadow_color = color;
                                }else{
                                    shadowRadius = 1;
                                    shadow_color =  Color.BLACK;
                                    shadowX = 2;
                                    shadowY = 2;
                                }

                                // Re-applies the shadow with the stored values on every color
                                // callback, whichever branch ran.
                                previewText.setShadowLayer(shadowRadius, shadowX,shadowY,shadow_color );

                            }

                            @Override
                            public void onStartColorChanged(int color, int x) {

                            }

                            @Override
                            public void onStopColorChanged(int color, int x) {



                            }
                        }

                );

                shadowSeekBar.setOnSeekBarChangeListener(
                        new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                                // Nothing happens while the preview is empty; shadowRadius is not
                                // updated in that case either.
                                if(previewText.getText().length() != 0) {
                                    // The seek bar progress is used directly as the blur radius.
                                    // Before the color picker has run, the offset is still 0, so
                                    // the shadow sits directly behind the text.
                                    shadowRadius= progress;
                                    System.out.println("xxxxxxxxx           shadowX  "+ shadowX);
                                    previewText.setShadowLayer(shadowRadius, shadowX, shadowX, shadow_color);

                                }

                            }


                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {


                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }


                        }
                );
            }


            @Override
            protected Void doInBackground(Void... params) {
                // Runs off the UI thread and replaces the whole static array. The paths repeat:
                // indices 0, 9 and 18 load the same file. The index sent back therefore tells
                // apart grid cells that show the same font.
                typefaces = new String[]{"fonts/telugu1.ttf",
                        "fonts/telugu2.ttf",
                        "fonts/telugu3.ttf",
                        "fonts/telugu4.ttf",
                        "fonts/telugu5.ttf",
                        "fonts/telugu6.ttf",
                        "fonts/telugu7.ttf",
                        "fonts/telugu8.ttf",
                        "fonts/telugu9.ttf",
                        "fonts/telugu1.ttf",
                        "fonts/telugu2.ttf",
                        "fonts/telugu3.ttf",
                        "fonts/telugu4.ttf",
                        "fonts/telugu5.ttf",
                        "fonts/telugu6.ttf",
                        "fonts/telugu7.ttf",
                        "fonts/telugu8.ttf",
                        "fonts/telugu9.ttf",
                        "fonts/telugu1.ttf"};

                Bundle extras = getIntent().getExtras();
                assert extras != null;
                // Without a "data" extra, data stays null and onPostExecute takes its else branch.
                if (extras.containsKey("data")) {

                    data = (String) extras.get("data");
                    dataKey = (int) extras.get("key");
                }
                System.out.println("222222222222               " + data);
                anim_bounce = AnimationUtils.loadAnimation(SecondClass.this, R.anim.bunce2);
                new_anim = AnimationUtils.loadAnimation(SecondClass.this, R.anim.new_anim);
                new_anim2 = AnimationUtils.loadAnimation(SecondClass.this, R.anim.new_anim2);
                new_anim3 = AnimationUtils.loadAnimation(SecondClass.this, R.anim.new_anim3);
                new_anim4 = AnimationUtils.loadAnimation(SecondClass.this, R.anim.new_anim4);
                underline_anim1 = AnimationUtils.loadAnimation(SecondClass.this, R.anim.underline_anim1);
                underline_anim2 = AnimationUtils.loadAnimation(SecondClass.this, R.anim.underline_anim2);

                return null;
            }



            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                // Incoming text from the "data" extra goes straight into the preview; the color
                // and shadow are left as the layout defines them.
                if (data != null) {
                    previewText.setText(data);
                } else {
                    previewText.setText(text);
                    previewText.setTextColor(textColor);
                    previewText.setShadowLayer(shadowRadius, 5,5, Color.BLACK);
                    if (NameArt2.typeface != null) {
                        previewText.setTypeface(NameArt2.typeface);
                        for (int i = 0; i < typefaces.length; i++) {
                            System.out.println("!!!!  typeface " + i + " " + Typeface.createFromAsset(getAssets(), typefaces[i]));
                            if (NameArt2.typeface.equals(Typeface.createFromAsset(getAssets(), typefaces[i]))) {
                                System.out.println("!!!!! position" + i);
                            }
                        }
                    }
                }

                // The grid is built here, after doInBackground has replaced typefaces, so
                // getItemCount and onBindViewHolder see the 19-path array.
                fontAdapter = new MyAdapter(height_screen, SecondClass.this);
                fontGridView.setAdapter(fontAdapter);


                textFontSelectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the tab already shown does nothing. Otherwise this shows the
                        // font panel and hides whichever panel click names.
                        if (click != 1) {

                            textFontSelectLayout.startAnimation(anim_bounce);
                            underline1.setVisibility(View.VISIBLE);
                            underline1.startAnimation(underline_anim1);
                            underline2.setVisibility(View.INVISIBLE);
                            underline3.setVisibility(View.INVISIBLE);
                            layoutOne.setVisibility(View.VISIBLE);

                            layoutOne.startAnimation(new_anim);
                            // Only the panel of the previous tab gets the exit animation. The
                            // other one is already invisible.
                            if (click == 2) {
                                layoutTwo.setVisibility(View.INVISIBLE);
                                layoutTwo.startAnimation(new_anim2);
                            } else if (click == 3) {
                                layoutThree.setVisibility(View.INVISIBLE);
                                layoutThree.startAnimation(new_anim2);

                            }

                            click = 1;
                        }
                    }
                });

                textColorSelectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (click != 2) {
                            textColorSelectLayout.startAnimation(anim_bounce);
                            underline1.setVisibility(View.INVISIBLE);
                            underline2.setVisibility(View.VISIBLE);
                            // The underline animation differs by which tab was shown before: the
                            // font tab versus the shadow tab.
                            if (click == 1) {
                                underline2.startAnimation(underline_anim2);
                            } else {
                                underline2.startAnimation(underline_anim1);
                            }

                            underline3.setVisibility(View.INVISIBLE);
                            // Coming from the font tab, the shadow panel is only hidden, since it
                            // is not on screen. Coming from the shadow tab, that panel gets the
                            // exit animation instead.
                            if (click == 1) {
                                layoutTwo.setVisibility(View.VISIBLE);
                                layoutTwo.startAnimation(new_anim3);
                                layoutOne.setVisibility(View.INVISIBLE);
                                layoutOne.startAnimation(new_anim4);
                                layoutThree.setVisibility(View.INVISIBLE);
                            } else {
                                layoutTwo.setVisibility(View.VISIBLE);
                                layoutTwo.startAnimation(new_anim);
                                layoutOne.setVisibility(View.INVISIBLE);
                                layoutThree.setVisibility(View.INVISIBLE);
                                layoutThree.startAnimation(new_anim2);
                            }
                            click = 2;
                        }
                    }
                });
                shadow_tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the shadow panel and hides the font or color panel, depending on
                        // which tab was shown before.
                        if (click != 3) {

                            shadow_tab.startAnimation(anim_bounce);
                            underline1.setVisibility(View.INVISIBLE);
                            underline2.setVisibility(View.INVISIBLE);
                            underline3.setVisibility(View.VISIBLE);
                            underline3.startAnimation(underline_anim2);
                            layoutThree.setVisibility(View.VISIBLE);
                            layoutThree.startAnimation(new_anim3);

                            if (click == 1) {
                                layoutOne.setVisibility(View.INVISIBLE);
                                layoutOne.startAnimation(new_anim4);
                            } else if (click == 2) {
                                layoutTwo.setVisibility(View.INVISIBLE);
                                layoutTwo.startAnimation(new_anim4);
                            }
                            click = 3;
                        }
                    }
                });
                textadd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Setting click to 4 before returning means a second tap during the
                        // closing transition does not call passActivity again.
                        if (click != 4) {
                            click = 4;
                            textadd.startAnimation(anim_bounce);
                            click_type = 1;
                            passActivity();
                        }
                    }
                });
                // Dismissed last, so the user cannot touch the tabs or the add button before their
                // listeners are set.
                dialog.dismiss();
            }
        }.execute();

    }

    @Override
    public void colorClick(View v, int position) {
        // The adapter must pass its row root, which this cast requires to be a LinearLayout.
        LinearLayout linearLayout = (LinearLayout) v;
        linearLayout.startAnimation(slideInLeft);
        linearLayout.setBackgroundColor(Color.CYAN);
        // The text takes the main color at once. For example, tapping position 6 colors the text
        // with mainColors[6] and loads the shade list at colorArrayIds[6], color_Blue.
        previewText.setTextColor(mainColors[position]);
        previewText.invalidate();
        // Rebinding the main list runs before the shade list is swapped. Then the shade adapter
        // gets the new array and redraws.
        colorAdapter1.notifyDataSetChanged();
        shadeColors = getResources().getIntArray(colorArrayIds[position]);
        colorAdapter2.updateColors(shadeColors);
        colorAdapter2.notifyDataSetChanged();
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(SecondClass.this) {
            // snap the target item to the start
            @Override
            protected int getHorizontalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        // Each new shade list is scrolled back to its first shade, snapped to the left edge.
        smoothScroller.setTargetPosition(0);
        linearLayoutManager2.startSmoothScroll(smoothScroller);
    }

    /**
     * Tapping a shade reads from shadeColors, which colorClick replaces, so position indexes the shade
     * list currently shown.
     */
    @Override
    public void colorhanged(View v, int position) {
        // A shade tap overrides the main color. Both write the same text color, so the last tap
        // wins, and passActivity reads it back through getCurrentTextColor.
        previewText.setTextColor(shadeColors[position]);
        previewText.invalidate();
        colorAdapter2.notifyDataSetChanged();
        recyclerView2.invalidate();
    }

}
