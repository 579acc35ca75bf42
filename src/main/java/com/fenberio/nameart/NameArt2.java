/*
 * Runs a name-art editor screen. The image is a square background with stickers layered on top,
 * and it can be painted with a magic brush before being saved as a PNG. Start-up takes the
 * template index from the intent "position" extra. LordTemplateAsync copies that template's
 * fields, drawBackgroundImage crops and sizes the background, and setImageBitmapAndResizeLayout
 * then starts LordStickersAsync, which rebuilds txtStickerLayout from the template's stored text
 * and component entries. Many taps only set dummy_anim_bounce and start bounceAnim, and the
 * animation's end listener does the real work. Child screens send images, text and quotes back
 * through onActivityResult, which adds them to stickerView. saveimage captures saveLayout, and
 * passActivity opens the share screen.
 */
package com.fenberio.nameart;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fenberio.nameart.database.DatabaseHandler;
import com.fenberio.nameart.database.TemplateInfo;
import com.fenberio.nameart.nameArt.DotsBrush.BitmapVals;
import com.fenberio.nameart.nameArt.DotsBrush.New_touchview;
import com.fenberio.nameart.nameArt.NameArt_Share;
import com.fenberio.nameart.nameArt.StickerView.Images;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class NameArt2 extends Activity implements
        AutofitTextRel.TouchEventListener, ResizableStickerView.TouchEventListener {
    /**
     * Opened in onCreate from ExternalDbHelper2. returnallQuotes reads from it, and it is static,
     * so every instance of the activity shares it.
     */
    static SQLiteDatabase database;
    /**
     * Quote texts from column 0 of the quote table. onCreate fills it through returnallQuotes, and
     * passActivity case 5 reads the entry at pos.
     */
    public static ArrayList<String> allquotes;
    public static DisplayMetrics displayMetrics;
    public static int height;
    /**
     * The last background bitmap handed to setImageBitmapAndResizeLayout. It is static, so
     * freeMemory in onDestroy recycles whatever bitmap is stored here at that moment.
     */
    public static Bitmap imgBtmap;
    /**
     * The "fav_list" intent extra, default 0. Quotes load only when it lies in 0..390, so the
     * default loads them.
     */
    public static int list;
    public static Typeface typeface;
    public static int width;
    /**
     * Index of the tapped quote row, set by quoteList's item listener just before passActivity
     * runs case 5.
     */
    public static int pos = 0;
    /**
     * Request code for the masking screen. bounceAnim case 22 uses it to start masking_class1, and
     * onActivityResult checks for it.
     */
    private final int MASK = 505;

    /**
     * Shared animation objects. bounceAnim's end listener dispatches on dummy_anim_bounce.
     * slideDownAnim's end listener opens the gallery when dummy_anim_down is 1. Starting one of
     * these on another view reuses the same listener.
     */
    Animation bounceAnim,slideDownAnim,comingAnim,zoomInAnim,enterAnim,exitAnim,enterAnimation,exitAnimation,animationUp;
    private Animation coming_anim2,anim_bounce_paint;

    /**
     * maxWidth is the screen width and maxHeight is the screen height minus 104dp, both set in
     * onCreate. They bound the background resize and are passed to each ResizableStickerView.
     */
    float maxWidth, maxHeight;
    /**
     * Set only by request 301. The blur seek bar blurs this bitmap when released and does nothing
     * while it is still null.
     */
    Bitmap originalBitmap;
    ProgressDialog loadingDialog;
    RelativeLayout stickerLayout,txtStickerLayout,magicStickerOpacity,topLayout;
    private RelativeLayout top2;
    LinearLayout textStickerColor,bgsScroll,stickerBackground,saveButton,addTextButton,magicBrushLayout,magicToOpacity,
            magicToSize;
    private LinearLayout texturebg;
    LinearLayout.LayoutParams weightParams1,weightParams2,weightParams4;
    ImageView bgImage,rateImage,magicEraserImage;
    /**
     * loadedStickerCount counts every entry LordStickersAsync walks, skipped components included.
     * It is compared with stickerMap's size before dialogIs is dismissed.
     */
    int dummyHeight,loadedStickerCount;
    RecyclerView bgRecycler,fontRecycler;
    ListView quoteList;
    /**
     * textAlpha through bgColor below hold style values copied from the last text entry
     * LordStickersAsync processes. textColor also follows the colour bar.
     */
    int textAlpha = 100;
    int bgAlpha;
    int bgColor;

    private HorizontalScrollView stack_bg_scroll;
    SeekBar magicEraserSlider,magicOpacitySlider,magicStickerSlider;
    TextView magicText;
    StickerView stickerView;

    int textColor = Color.WHITE,templateId;
    int overlayOpacity;
    int overlayBlur;
    int shadowColor;
    int shadowProgress;
    int shadowX = 1;
    float textRotation;
    int shadowY = 1;

    String ratio,profileType;
    String bgDrawable = "0";
    String overlayName="";
    String frameName="";
    String tempColor;
    String fontName = "f1.ttf";
    ExternalDbHelper2 dbHelper;
    SharedPreferences prefs;
    /**
     * Keyed by each entry's ORDER value and holding StickerTextInfo or ComponentInfo values.
     * Components are put after text entries, so when both share an ORDER the component replaces
     * the text entry.
     */
    HashMap<Integer, Object> stickerMap;
    SeekBarColorPicker textColorBar;


    /**
     * Sample string that FontAdapter draws in every row, each in its own font.
     */
    String previewText = "Name";

    /**
     * Background and template index from the intent. A value below Constants.bgs.length picks a
     * bundled resource, and any higher value makes drawBackgroundImage decode the "path" extra as
     * a file. A negative value skips template loading.
     */
    int position;
    /**
     * click_type selects what passActivity does. present is 0 after the background-thread save and
     * 1 after the inline save, and both values lead to the same share step.
     */
    private int click_type,present;

    RelativeLayout saveLayout,buttonsLayout2,buttonsLayout,brushLayout,brushLayout2;
    private ImageView paint_iv;
    /**
     * One AutofitTextRel shared by the colour bar, FontAdapter and LordStickersAsync. A colour or
     * font change always applies to this single view.
     */
    private AutofitTextRel rl;
    /**
     * paintAction picks the case run when anim_bounce_paint ends. The seek bar listeners keep
     * brushSize at 1 or more and brushOpacity in 0..255.
     */
    private int paintAction, brushSize = 10, brushOpacity = 150;
    /**
     * Opaque red in ARGB: alpha ff, red ff, green and blue 00.
     */
    int brushColor = 0xffff0000;
    private Animation  alpha1, alpha2, bounceAnimation;
    private LinearLayout seekbarBlurLayout;
    private int blurRadius;
    private RelativeLayout paint_size_layout, paint_opacity_layout;
    int[] rainbowColors;
    private File temp;
    private int dummy_anim_down, dummy_anim_bounce;
    /**
     * Created in onCreate and added to brushLayout by AsyncTaskRunner. Callers set its
     * magic-brush, erase, paint and text-brush flags together, so switching mode means setting all
     * four.
     */
    private New_touchview touchview;
    LinearLayout magicBrushTypes;
    LinearLayout magicEraserLayout,magicStickerLayout;
    LinearLayout magicEraserLl,magicTypesOnOff;
    /**
     * The PNG written by saveimage. passActivity sends its absolute path to the share screen, and
     * a failed background write leaves it null.
     */
    private File savedFile;
    /**
     * Null until paintAction 6 creates a FingerPaintView. The opacity and size seek bars and the
     * undo and redo cases check for null before using it.
     */
    private FingerPaintView customCanvasForBrush;
    /**
     * Tag passed to stickerView.addSticker for image stickers from the sticker picker and the
     * masking screen.
     */
    public String STICKER_SYMBOL = "stickerSymbol";
    boolean flag = false;
    public final String PREFERENCE_NAME = "MyPreference";
    /**
     * Starts true and is checked together with loadedStickerCount before LordStickersAsync
     * dismisses dialogIs.
     */
    boolean dialogPending = true;
    /**
     * Created and shown by LordTemplateAsync.onPreExecute. It is dismissed in that task's
     * onPostExecute and may be dismissed again by LordStickersAsync.
     */
    private ProgressDialog dialogIs;
    /**
     * Type given to quote and plain-text stickers through setType, which marks them apart from
     * name text.
     */
    private String NOTNAME="not_name";

    /**
     * Texture drawables for text stickers. onActivityResult uses them for indices 0 and up.
     */
    private int[] bg = new int[]{R.drawable.t1, R.drawable.t2, R.drawable.t3,
            R.drawable.t4, R.drawable.t5, R.drawable.t6, R.drawable.t7,
            R.drawable.t8, R.drawable.t9, R.drawable.t10, R.drawable.t,
            R.drawable.t11, R.drawable.t12, R.drawable.t13, R.drawable.t14,
            R.drawable.t15, R.drawable.t16, R.drawable.t17, R.drawable.t18,
            R.drawable.t19, R.drawable.t20, R.drawable.t21,
    };
    /**
     * Absolute path of the cache copy of a picked photo. bounceAnim case 22 passes it to the
     * masking screen as "path".
     */
    private String picturePath;
    /**
     * Index of the highlighted row in BgAdapter. It starts as the intent position and moves when a
     * row is tapped.
     */
    private int bgclickpos;
    /**
     * FREESTYLE templates loaded in onCreate. LordTemplateAsync indexes it directly, so a position
     * at or past its size throws in doInBackground.
     */
    private List<TemplateInfo> templateList = new ArrayList<>();
    private int READ__EXTERNAL_STORAGE1 = 35;
    /**
     * wr and hr are scale factors passed to each sticker view's optimize. This class only ever
     * sets them to 1.0.
     */
    private float wr = 1.0f;
    private float hr = 1.0f;


    private void closeAll(){
        // Unlocks and deselects stickerView. Taps on stickerLayout and the paint button go through
        // here.
        setstickersoff();
    }

    /**
     * Loads the start-up background, crops it square, resizes it to the screen bounds and applies
     * it. Passing true to setImageBitmapAndResizeLayout also starts LordStickersAsync for the
     * current templateId.
     */
    private void drawBackgroundImage() {
        System.out.println("11111111111b  ");

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.Options tempOptions = new BitmapFactory.Options();
        tempOptions.inSampleSize = ImageUtils.getClosestResampleSize(options.outWidth, options.outHeight, (int)(maxWidth < maxHeight ? maxWidth : maxHeight));
        options.inJustDecodeBounds = false;

        // With N bundled backgrounds, positions 0..N-1 decode a resource and position N or higher
        // decodes the file named by the "path" extra.
        Bitmap background = position < Constants.bgs.length ?
                BitmapFactory.decodeResource(getResources(), Constants.bgs[position]) :
                BitmapFactory.decodeFile(getIntent().getStringExtra("path"));

        // Crops to 1:1 first, so the resize below always works on a square image.
        background =cropInRatio (background,1,1);

        Bitmap resizedBg = ImageUtils.resizeBitmap(background,(int) maxWidth, (int)maxHeight);
        setImageBitmapAndResizeLayout(resizedBg, true);
    }

    /**
     * Same crop, resize and apply path for a bitmap that is already decoded, used when a BgAdapter
     * row is tapped. It also starts LordStickersAsync.
     */
    private void drawBackgroundImage(Bitmap background1) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.Options tempOptions = new BitmapFactory.Options();
        tempOptions.inSampleSize = ImageUtils.getClosestResampleSize(options.outWidth, options.outHeight, (int)(maxWidth < maxHeight ? maxWidth : maxHeight));
        options.inJustDecodeBounds = false;

        background1 =cropInRatio (background1,1,1);
        Bitmap resizedBg = ImageUtils.resizeBitmap(background1,(int) maxWidth, (int)maxHeight);
        setImageBitmapAndResizeLayout(resizedBg, true);



    }

    private void showBlurredBitmap(int radius, Bitmap bitmap) {
        // Radius 0 shows the bitmap as is, because makeblur returns null below radius 1. Any other
        // radius first shrinks the bitmap so its longer side is 200: a 1080x1080 image becomes
        // 200x200, so the blur touches 40,000 pixels instead of about 1.17 million.
        if (radius != 0) {
            Bitmap smallBitmap = resizeimageblur(bitmap, 200);
            bgImage.setImageBitmap(makeblur(smallBitmap, 1.0f, radius));
        } else {
            bgImage.setImageBitmap(bitmap);
        }
        // invalidate asks bgImage to redraw with the new bitmap.
        bgImage.invalidate();
    }

    /**
     * Height that matches the width at ratio ratioWidth:ratioHeight. For 4:3 and a width of 1200 this gives 900.
     */
    private float getnewHeight(int ratioWidth, int ratioHeight, float width) {
        return ratioHeight * width / ratioWidth;
    }

    /**
     * Width that matches the height at ratio ratioWidth:ratioHeight. For 4:3 and a height of 900 this gives 1200.
     */
    private float getnewWidth(int ratioWidth, int ratioHeight, float height) {
        return ratioWidth * height / ratioHeight;
    }

    private void showGifHintDialog() {
        // The "show_dialog1" flag in "MyPreference" defaults to true. The dialog keeps appearing
        // on every call until the box is ticked when OK is pressed.
        prefs = getSharedPreferences("MyPreference", MODE_PRIVATE);
        if (prefs.getBoolean("show_dialog1", true)) {
            final Dialog gifDialog = new Dialog(this);
            gifDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            gifDialog.setContentView(R.layout.custom_dialog_gif);
            gifDialog.setCancelable(false);
            gifDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The ImageView's background must be an AnimationDrawable, or this cast throws
            // ClassCastException.
            AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) gifDialog.findViewById(R.id.zommgifim2)).getBackground();
            animationDrawable.start();
            final CheckBox checkBox = (CheckBox) gifDialog.findViewById(R.id.checkds);
            gifDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ticked writes false, which hides the dialog on later calls. Unticked writes
                    // true, which keeps it.
                    if (checkBox.isChecked()) {
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putBoolean("show_dialog1", false);
                        edit.commit();
                    } else {
                        SharedPreferences.Editor edit2 = prefs.edit();
                        edit2.putBoolean("show_dialog1", true);
                        edit2.commit();
                    }
                    gifDialog.dismiss();
                }
            });
            gifDialog.show();
        }
        prefs.edit().commit();
    }

    // Stack blur: a horizontal pass over the rows, then a vertical pass over the columns.
    private Bitmap makeblur(Bitmap sentBitmap, float scale, int radius) {
        // The radius controls both passes. The bitmap is first scaled by factor scale, and this class
        // always passes 1.0, which leaves the size unchanged. With radius=2, every output channel is a
        // weighted mean of 5 neighbours, weighted 1,2,3,2,1.
        int scaledWidth = Math.round(sentBitmap.getWidth() * scale);
        // scale multiplies both sides and Math.round picks whole pixels: at 0.5 a 201x100 bitmap
        // becomes 101x50.
        int scaledHeight = Math.round(sentBitmap.getHeight() * scale);
        Bitmap scaled = Bitmap.createScaledBitmap(sentBitmap, scaledWidth, scaledHeight, false);
        // setPixels at the end only works on a mutable bitmap, so the scaled bitmap is copied with
        // isMutable true.
        Bitmap copy = scaled.copy(scaled.getConfig(), true);
        // A radius below 1 returns null instead of a bitmap. showBlurredBitmap avoids this for
        // radius 0 by showing the original instead.
        if (radius < 1) {
            // Callers must handle null here. showBlurredBitmap avoids it by never passing radius
            // 0.
            return null;
        }
        int width = copy.getWidth();
        int height = copy.getHeight();
        // wh is the pixel count. The three channel arrays hold the horizontal result for every
        // pixel.
        int wh = width * height;
        int[] pixels = new int[wh];
        Log.e("pix", width + " " + height + " " + pixels.length);
        copy.getPixels(pixels, 0, width, 0, 0, width, height);
        // wm and hm are the last column and row indices, used to clamp reads that would run past
        // the edge.
        int wm = width - 1;
        int hm = height - 1;
        // div is the window size, 2*radius+1: 5 for radius 2.
        int div = (radius + radius) + 1;
        int[] red = new int[wh];
        int[] green = new int[wh];
        int[] blue = new int[wh];
        // vmin caches, per column and later per row, where the pixel entering the window comes
        // from. It is filled on the first row or column and reused afterwards.
        int[] vmin = new int[Math.max(width, height)];
        // divsum works out to (radius+1)^2, the sum of the weights r1-|k|. For radius=2 that is 1+2+3+2+1 =
        // 9.
        int divsum = (div + 1) >> 1;
        divsum *= divsum;
        // The lookup table turns a weighted sum into its average without a division per pixel. Its
        // largest sum is 255*divsum, so 256*divsum entries always cover it. For radius=2 there are 2304
        // entries and the largest sum is 2295.
        int dv_len = 256 * divsum;
        int[] dv = new int[dv_len];
        for (int k = 0; k < dv_len; k++) {
            dv[k] = k / divsum;
        }
        // A circular buffer of div slots holding the channel values now in the window.
        // stackpointer marks the centre slot.
        int[][] stack = new int[div][3];
        int r1 = radius + 1;
        int yi = 0;
        int yw = 0;

        // Horizontal pass. It reads packed pixels and writes unpacked channel sums into red, green and
        // blue. Alpha is not carried here; the vertical pass restores it from pixels.
        for (int y = 0; y < height; y++) {
            // rsum is the weighted window sum. rinsum holds the values right of centre, whose
            // weights will rise, and routsum holds the centre and left values, whose weights will
            // fall.
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            for (int k = -radius; k <= radius; k++) {
                // Priming the window for x=0: Math.max(k,0) makes every left-side slot repeat
                // column 0, and Math.min(wm,…) stops a narrow row from reading past its end.
                int p = pixels[yi + Math.min(wm, Math.max(k, 0))];
                int[] sir = stack[k + radius];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0xff00) >> 8;
                sir[2] = p & 0xff;
                int rbs = r1 - Math.abs(k);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                if (k > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            // stackpointer starts at the centre slot, index radius.
            int stackpointer = radius;
            // Each step stores the average and then slides right. Subtracting routsum lowers every
            // left weight by one. The oldest slot is replaced by the entering pixel, whose value
            // joins rinsum. Adding rinsum raises every right weight by one, and the new centre
            // value moves from the in-sum to the out-sum.
            for (int x = 0; x < width; x++) {
                // dv turns the weighted sum into the average by table lookup: for radius 2 a sum
                // of 1150 gives 1150/9 = 127.
                red[yi] = dv[rsum];
                green[yi] = dv[gsum];
                blue[yi] = dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                // The slot radius places behind the centre holds the oldest value, the one leaving
                // the window, so it is reused for the entering pixel.
                int[] sir = stack[((stackpointer - radius) + div) % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (y == 0) {
                    // Index of the pixel entering on the right, clamped to the last column. With
                    // width 200 and radius 2, x=198 gives min(201,199) = 199.
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                int p = pixels[yw + vmin[x]];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0xff00) >> 8;
                sir[2] = p & 0xff;
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % div;
                // stackpointer is already below div after the modulo above, so this second modulo
                // leaves the index unchanged.
                sir = stack[stackpointer % div];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi++;
            }
            // yw is the index of the row's first pixel, so yw plus vmin[x] addresses the entering
            // pixel in this row.
            yw += width;
        }

        // Vertical pass over each column. It reads the horizontal results in red, green and blue,
        // uses the same sliding window, and writes finished pixels back into pixels.
        for (int x = 0; x < width; x++) {
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            // yp starts radius rows above the top. Math.max(0, yp) repeats row 0 for those reads.
            int yp = -radius * width;
            for (int k = -radius; k <= radius; k++) {
                // yi is clamped to row 0 while yp is still negative, so the rows above the top all
                // repeat the first row.
                yi = Math.max(0, yp) + x;
                int[] sir = stack[k + radius];
                sir[0] = red[yi];
                sir[1] = green[yi];
                sir[2] = blue[yi];
                int rbs = r1 - Math.abs(k);
                rsum += red[yi] * rbs;
                gsum += green[yi] * rbs;
                bsum += blue[yi] * rbs;
                if (k > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                // Keeps yp from passing the last row. With height 1, hm is 0: yp moves from
                // -2*width up to 0 for k=-2 and k=-1 and then stays, so every read uses row 0.
                if (k < hm) {
                    yp += width;
                }
            }
            yi = x;
            int stackpointer = radius;
            for (int y = 0; y < height; y++) {
                // The alpha byte is kept from the original pixel, and the three blurred channels
                // replace the rest.
                pixels[yi] = (pixels[yi] & 0xff000000) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] sir = stack[((stackpointer - radius) + div) % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (x == 0) {
                    // For rows, vmin stores the entering row's start offset, already multiplied by
                    // width and clamped to the last row.
                    vmin[y] = Math.min(y + r1, hm) * width;
                }
                int p = vmin[y] + x;
                sir[0] = red[p];
                sir[1] = green[p];
                sir[2] = blue[p];
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi += width;
            }
        }
        Log.e("pix", width + " " + height + " " + pixels.length);
        // Writes the blurred pixels into the mutable copy, which is what the caller displays.
        copy.setPixels(pixels, 0, width, 0, 0, width, height);
        return copy;

    }

    private void openGallery() {
        // From Android 6.0 on, the picker opens when either storage permission is granted.
        // Otherwise both are requested, and onRequestPermissionsResult opens the picker if the
        // first is granted. Before 6.0, permissions are granted at install, so the picker opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    // Request code 99 returns the chosen image URI to onActivityResult, which
                    // copies it to a cache file.
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 99);
                    // Deselects stickers so no sticker stays active while the picker is open.
                    stickerView.disable();
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(getApplicationContext(), "Gallery Activity Not Found", Toast.LENGTH_LONG).show();
                }
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, READ__EXTERNAL_STORAGE1);
            }
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 99);
            stickerView.disable();
        }
    }

    /**
     * Dispatches on click_type. 1 opens NameArt_Share after a save, 3 opens the background picker, 4
     * the sticker picker, 5 the quote editor and 6 the text editor. Any other value, such as 2,
     * starts nothing.
     */
    private void passActivity() {
        Intent intent;
        if(click_type==1) {
            // present 0 and present 1 run the same steps: a toast, then the share screen with the
            // file path and value 1 under request code 470.
            if (present == 0) {
                Intent intent2 = new Intent(this, NameArt_Share.class);
                intent2.putExtra("uripath", savedFile.getAbsolutePath());
                intent2.putExtra("value", 1);
                Toast.makeText(getApplicationContext(), "Imaged Saved to Gallery", Toast.LENGTH_SHORT).show();
                startActivityForResult(intent2, 470);

                // Shows the interstitial only if it has loaded. Either way the static
                // SplashActivity.interstitial is then replaced with a fresh ad that starts loading
                // for next time.
                if (SplashActivity.interstitial.isLoaded()) {
                    SplashActivity.interstitial.show();
                }
                SplashActivity.adRequest = new AdRequest.Builder().build();
                SplashActivity.interstitial = new InterstitialAd(this);
                SplashActivity.interstitial.setAdUnitId(getString(R.string.interstitial));
                SplashActivity.interstitial.loadAd(SplashActivity.adRequest);
                stickerView.disable();

            } else if (present == 1) {
                Intent intent2 = new Intent(this, NameArt_Share.class);
                intent2.putExtra("uripath", savedFile.getAbsolutePath());
                intent2.putExtra("value", 1);

                Toast.makeText(getApplicationContext(), "Imaged Saved to Gallery", Toast.LENGTH_SHORT).show();
                startActivityForResult(intent2, 470);

                if (SplashActivity.interstitial.isLoaded()) {
                    SplashActivity.interstitial.show();
                }
                SplashActivity.adRequest = new AdRequest.Builder().build();
                SplashActivity.interstitial = new InterstitialAd(this);
                SplashActivity.interstitial.setAdUnitId(getString(R.string.interstitial));
                SplashActivity.interstitial.loadAd(SplashActivity.adRequest);
                stickerView.disable();

            }
        }else {
            switch (click_type) {
                // Each case starts a picker or editor with the request code that onActivityResult
                // handles: 301 backgrounds, 401 stickers, 473 quotes, 472 text.
                case 3:
                    intent = new Intent(this, BgShowActivity.class);
                    intent.putExtra("aaaaaa", 1);
                    startActivityForResult(intent, 301);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    break;
                case 4:
                    intent = new Intent(this, Stickers.class);
                    startActivityForResult(intent, 401);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    break;
                case 5:
                    intent = new Intent(getApplicationContext(), SecondClass.class);
                    // Sends the tapped quote text with key 3. pos must be a valid index into
                    // allquotes.
                    intent.putExtra("data", allquotes.get(pos));
                    intent.putExtra("key", 3);
                    startActivityForResult(intent, 473);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    break;
                case 6:
                    intent = new Intent(this, TextSelect.class);
                    startActivityForResult(intent, 472);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    break;
            }
        }

    }

    /**
     * Scales the bitmap so its longer side is maxSide and keeps the aspect ratio. A 1000x500 bitmap with
     * maxSide=200 becomes 200x100, and a 500x1000 one becomes 100x200.
     */
    private Bitmap resizeimageblur(Bitmap bitmap, int maxSide) {
        int newHeight;
        int newWidth;
        float aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
        // A square image has aspect ratio 1.0 and takes the else branch: 500x500 with maxSide 200
        // gives 200x200.
        if (aspectRatio > 1.0f) {
            newHeight = (int) (maxSide / aspectRatio);
            newWidth = maxSide;
        } else {
            newWidth = (int) (maxSide * aspectRatio);
            newHeight = maxSide;
        }
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    private void setImageBitmapAndResizeLayout(Bitmap resizedBg, boolean getStickers) {
        System.out.println("edzrgfdzh  ");
        // Sizes stickerLayout to the bitmap, so the stickers' coordinate space matches the visible
        // background.
        stickerLayout.getLayoutParams().width = resizedBg.getWidth();
        stickerLayout.getLayoutParams().height = resizedBg.getHeight();
        stickerLayout.postInvalidate();
        stickerLayout.requestLayout();
        bgImage.setImageBitmap(resizedBg);
        // Kept in the static field that freeMemory later recycles.
        imgBtmap = resizedBg;
        if (getStickers) {
            // templateId comes from LordTemplateAsync.doInBackground, which at start-up finishes
            // before drawBackgroundImage runs from its onPostExecute.
            new LordStickersAsync().execute(new String[]{templateId + ""});
        }
    }

    private void touchDown(View view) {

        // Only resizable stickers get a border on touch. Touches on AutofitTextRel views change
        // nothing here.
        if (view instanceof ResizableStickerView) {
            ResizableStickerView resizableStickerView = (ResizableStickerView) view;
            resizableStickerView.setBorderVisibility(true);
        }
    }

    private void touchUp(View view) {
    }

    /**
     * Returns null when the view is null or the bitmap cannot be created. A zero-sized view makes
     * createBitmap throw, and that is caught here. Drawing errors are swallowed, so a blank bitmap
     * can come back.
     */
    public Bitmap captureScreen(View view) {
        Bitmap bitmap = null;
        if (view != null) {
            try {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            } catch (Exception unused2) {
                System.gc();
                return bitmap;
            }
            try {
                view.draw(new Canvas(bitmap));
            } catch (Exception unused) {
            }
        }
        System.gc();
        return bitmap;
    }

    /**
     * Crops the bitmap around its centre to the aspect ratio ratioWidth:ratioHeight. With 1:1
     * and a 1200x800 bitmap, newWidth is 800, so an 800x800 region starting at x=200 is returned.
     * A bitmap that already has the ratio is returned unchanged.
     */
    public Bitmap cropInRatio(Bitmap bitmap, int ratioWidth, int ratioHeight) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float newHeight = getnewHeight(ratioWidth, ratioHeight, width);
        float newWidth = getnewWidth(ratioWidth, ratioHeight, height);
        // A width crop happens only when newWidth is smaller than the width, centred by offsetting
        // half the difference.
        Bitmap widthCropped = (newWidth > width || newWidth >= width) ? null : Bitmap.createBitmap(bitmap, (int) ((width - newWidth) / 2.0f), 0, (int) newWidth, (int) height);
        // The height crop is the tall case. For 1:1 on 800x1200, newHeight is 800, so an 800x800
        // region starting at y=200 is returned and widthCropped, null here, goes unused.
        Bitmap cropped = (newHeight > height || newHeight >= height) ? widthCropped : Bitmap.createBitmap(bitmap, 0, (int) ((height - newHeight) / 2.0f), (int) width, (int) newHeight);
        return (newWidth != width || newHeight != height) ? cropped : bitmap;
    }

    public void disablestickers() {
        // Hides the selection border on every template text and component view in
        // txtStickerLayout. Callers run it before adding a new sticker.
        int childCount = txtStickerLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = txtStickerLayout.getChildAt(i);
            if (childAt instanceof AutofitTextRel) {
                ((AutofitTextRel) childAt).setBorderVisibility(false);
            }
            if (childAt instanceof ResizableStickerView) {
                ((ResizableStickerView) childAt).setBorderVisibility(false);
            }
        }
    }

    public void freeMemory() {
        // The static background bitmap is recycled and cleared, then the runtime is asked to run
        // finalizers and collect garbage.
        if (imgBtmap != null) {
            imgBtmap.recycle();
            imgBtmap = null;
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Has the public View-argument signature that android:onClick handlers need, and passes the
     * brush style chosen for the clicked view to touchview.
     */
    public void magicBrushStyleClicked(View view) {
        touchview.setMagicBrushStyle(BitmapVals.getBrushStyle(view));
    }

    /**
     * Each request code matches the one passed to startActivityForResult elsewhere in this class.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Bitmap decodedBitmap;
        super.onActivityResult(requestCode, resultCode, intent);
       if (requestCode == 401 && resultCode == RESULT_OK) {
            // -1 means no sticker was chosen. Any other value indexes Images.sticker_new.
            int stickerIndex = intent.getIntExtra("position", -1);
            if (stickerIndex != -1) {
                decodedBitmap = BitmapFactory.decodeResource(getResources(), Images.sticker_new[stickerIndex]);
                disablestickers();
                stickerView.setLocked(false);
                DrawableSticker drawableSticker = new DrawableSticker(decodedBitmap);
                stickerView.addSticker(drawableSticker, STICKER_SYMBOL);
                stickerView.setLocked(false);
            }
        }
        // A picked photo is copied out of its content URI into a file that masking_class1 can
        // decode, and bounce case 22 then opens the masking screen with that path.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            try {
                // Copies the chosen content URI into the app cache file in 8 KB chunks until read
                // returns 0 or -1. Any failure, including a null intent or stream, shows "Image
                // not found".
                InputStream in = getContentResolver().openInputStream(intent.getData());
                File picked = new File(getCacheDir(), "picked_photo");
                FileOutputStream out = new FileOutputStream(picked);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                in.close();
                out.close();
                picturePath = picked.getAbsolutePath();
                // Case 22 of bounceAnim's listener runs when sticker_gallery's bounce ends and
                // opens the masking screen with picturePath.
                dummy_anim_bounce = 22;
                findViewById(R.id.sticker_gallery).startAnimation(bounceAnim);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Image not found", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == MASK && resultCode == RESULT_OK) {
            disablestickers();
            stickerView.setLocked(false);
            // The masked image comes back through the static masking_class1.bmp field, not through
            // the result intent.
            DrawableSticker drawableSticker = new DrawableSticker(masking_class1.bmp);
            stickerView.addSticker(drawableSticker, STICKER_SYMBOL);
            stickerView.setLocked(false);


        }
        // The text result from TextSelect is handled whatever the result code. A null intent, as
        // after a cancel, skips it, and empty text adds nothing.
        if (requestCode == 472) {
            String text;
            int color, typefaceIndex, lang,colors;
            if (intent != null) {
                text = intent.getExtras().getString("text");
                color = intent.getExtras().getInt("color");
                typefaceIndex = intent.getExtras().getInt("typeface");
                lang = intent.getExtras().getInt(TextSelect.LANG);
                 colors = intent.getExtras().getInt(TextSelect.COLOR);
                int bgcolor = intent.getExtras().getInt("bgcolor");
                assert text != null;
                if(!text.equals("")){
                    disablestickers();
                    TextSticker textSticker = new TextSticker(this);
                    textSticker.setText(text);
                    textSticker.setColorMark(colors);
                    textSticker.setDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_transparent_background));
                    textSticker.setTextColor(color);
                    // bgcolor -1 means no texture. Any other value indexes the bg array, so it
                    // must stay below its 22 entries.
                    if(bgcolor>=0){
                        decodedBitmap = BitmapFactory.decodeResource(getResources(), bg[bgcolor]);
                        BitmapShader bitmapShader = new BitmapShader(decodedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                        textSticker.setLinearShader(bitmapShader);

                    }


                    // -1 falls back to the activity's typeface field. Any other value indexes
                    // TextSelect.typefaces.
                    if(typefaceIndex!=-1)
                        textSticker.setTypeface(Typeface.createFromAsset(getAssets(), TextSelect.typefaces[typefaceIndex]));
                    else
                        textSticker.setTypeface(typeface);
                    // A shadow is applied only when the result carries a "shadow" extra, using its
                    // x, y and shadowcolor extras.
                    if (intent.getExtras().containsKey("shadow"))
                        textSticker.setShadowLayer(intent.getExtras().getInt("shadow"), intent.getExtras().getFloat("x"), intent.getExtras().getFloat("y"), intent.getExtras().getInt("shadowcolor"));


                    textSticker.setLang(lang);
                    textSticker.resizeText();
                    // Constrained mode is switched on before each text sticker is added.
                    stickerView.setConstrained(true);
                    stickerView.addSticker(textSticker,"text");
                    stickerView.setLocked(false);

                }
            }

        }
        // Plain text with a 30 maximum text size and the NOTNAME type. Empty text adds nothing.
        if (requestCode == 499) {
            String text;
            if (intent != null) {
                System.out.println("111111111111");
                text = intent.getExtras().getString("text");
                assert text != null;
                if(!text.equals("")){
                    disablestickers();
                    TextSticker textSticker = new TextSticker(this);
                    textSticker.setText(text);
                    textSticker.setMaxTextSize(30f);
                    textSticker.setType(NOTNAME);
                    textSticker.setDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_transparent_background));
                    textSticker.resizeText();
                    stickerView.setConstrained(true);
                    stickerView.addSticker(textSticker,"");
                    stickerView.setLocked(false);
                }

            }

        }
        // Quote result from SecondClass. The list is hidden and the edited quote is added as a
        // NOTNAME sticker. A shadow value of 0 means no shadow layer.
        if (requestCode == 473) {
            if (intent != null) {
                quoteList.setVisibility(View.INVISIBLE);

                System.out.println("111111111111");
                String text = intent.getExtras().getString("text");
                    int colors = intent.getExtras().getInt("color");
                System.out.println("!!!!!!  color22" + colors);
                int typefaceIndex = intent.getExtras().getInt("typeface");
                int shadow = intent.getExtras().getInt("shadow");
                System.out.println("!!!!   typeface" + typefaceIndex);

                if (!text.equals("")) {
                    TextSticker textSticker = new TextSticker(this);
                    textSticker.setText(text);
                    textSticker.setType(NOTNAME);
                    textSticker.setDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_transparent_background2));
                    textSticker.setTextColor(colors);
                    // -1 uses the activity's typeface field. Other values index
                    // SecondClass.typefaces.
                    if (typefaceIndex != -1)
                        textSticker.setTypeface(Typeface.createFromAsset(getAssets(), SecondClass.typefaces[typefaceIndex]));
                    else
                        textSticker.setTypeface(typeface);
                    if (shadow != 0)
                        textSticker.setShadowLayer(shadow, intent.getExtras().getFloat("x"), intent.getExtras().getFloat("y"), intent.getExtras().getInt("shadowcolor"));

                    // Quotes get a 10 maximum text size, smaller than the 30 used for request 499.
                    textSticker.setMaxTextSize(10f);
                    textSticker.resizeText();
                    stickerView.setConstrained(true);
                    textSticker.setType(NOTNAME);
                    stickerView.addSticker(textSticker,"");
                    stickerView.setLocked(false);
                }


            }

        }



        if (requestCode == 301 && resultCode == RESULT_OK) {

            // 0 is the default index if the extra is missing. The decoded copy becomes
            // originalBitmap so the blur seek bar can work on the new background.
            int bgIndex = intent.getIntExtra("position", 0);
            bgImage.setImageResource(Constants.bgs[bgIndex]);
            originalBitmap= BitmapFactory.decodeResource(getResources(), Constants.bgs[bgIndex]);
            bgImage.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    public void onBackPressed() {

        // Each press closes only the first open panel in a fixed order. The exit dialog appears
        // only when no checked panel is open.
        if (textStickerColor.getVisibility() == View.VISIBLE) {
            textStickerColor.setVisibility(View.GONE);
            textStickerColor.startAnimation(slideDownAnim);
            buttonsLayout.setVisibility(View.VISIBLE);
            buttonsLayout.startAnimation(animationUp);
        } else if(bgRecycler.getVisibility()==View.VISIBLE){
            bgRecycler.setVisibility(View.GONE);
            bgRecycler.startAnimation(slideDownAnim);
        }else {
            if (seekbarBlurLayout.getVisibility() == View.VISIBLE) {
                seekbarBlurLayout.setVisibility(View.INVISIBLE);
                seekbarBlurLayout.startAnimation(slideDownAnim);
            } else if (magicStickerOpacity.getVisibility() == View.VISIBLE) {
                magicStickerOpacity.setVisibility(View.INVISIBLE);
                magicStickerOpacity.startAnimation(slideDownAnim);

            } else if (magicBrushTypes.getVisibility() == View.VISIBLE) {
                magicBrushTypes.setVisibility(View.INVISIBLE);
                magicBrushTypes.startAnimation(slideDownAnim);

            } else if (paint_size_layout.getVisibility() == View.VISIBLE) {
                paint_size_layout.setVisibility(View.INVISIBLE);
                paint_size_layout.startAnimation(slideDownAnim);

            } else if (paint_opacity_layout.getVisibility() == View.VISIBLE) {
                paint_opacity_layout.setVisibility(View.INVISIBLE);
                paint_opacity_layout.startAnimation(slideDownAnim);
            } else {
                if (quoteList.getVisibility() == View.VISIBLE) {
                    quoteList.setVisibility(View.INVISIBLE);
                    // The quote list hides with coming_anim2. The other panels use slideDownAnim.
                    quoteList.startAnimation(coming_anim2);
                } else {
                    if (magicEraserLl.getVisibility() == View.VISIBLE) {
                        magicEraserLl.setVisibility(View.INVISIBLE);
                        magicEraserLl.startAnimation(slideDownAnim);

                    } else {
                        if (magicBrushLayout.getVisibility() == View.VISIBLE) {
                            // Leaving magic-brush mode clears all four touchview mode flags and
                            // makes stickerLayout clickable again so stickers get taps.
                            top2.setVisibility(View.GONE);
                            magicBrushLayout.setVisibility(View.INVISIBLE);
                            magicBrushLayout.startAnimation(slideDownAnim);

                            buttonsLayout.setVisibility(View.VISIBLE);
                            buttonsLayout.startAnimation(animationUp);
                            touchview.setMagicBrush(false);
                            touchview.setPainting(false);
                            touchview.setErase(false);
                            touchview.settextBrush(false);
                            stickerLayout.setClickable(true);
                            if (magicEraserLl.getVisibility() == View.VISIBLE) {
                                magicEraserLl.setVisibility(View.INVISIBLE);
                            }
                            setstickersoff();

                        } else {
                            if (magicBrushTypes.getVisibility() == View.VISIBLE) {
                                    if (magicBrushTypes.getVisibility() == View.VISIBLE) {
                                        magicBrushTypes.startAnimation(slideDownAnim);
                                        magicBrushTypes.setVisibility(View.INVISIBLE);
                                    }
                                    if (magicEraserLl.getVisibility() == View.VISIBLE) {
                                        magicEraserLl.setVisibility(View.INVISIBLE);
                                    }
                                    magicBrushLayout.setVisibility(View.VISIBLE);
                                    magicBrushLayout.startAnimation(animationUp);


                            } else {
                                if(stack_bg_scroll.getVisibility() == View.VISIBLE){
                                    stack_bg_scroll.setVisibility(View.GONE);
                                    stack_bg_scroll.startAnimation(slideDownAnim);

                                }else if(bgsScroll.getVisibility() == View.VISIBLE){
                                    bgsScroll.setVisibility(View.INVISIBLE);
                                    bgsScroll.startAnimation(slideDownAnim);
                                    top2.setVisibility(View.GONE);
                                    if(buttonsLayout.getVisibility()==View.INVISIBLE){
                                        buttonsLayout.setVisibility(View.VISIBLE);
                                        buttonsLayout.startAnimation(animationUp);
                                    }


                                } else{


                                    AlertDialog.Builder builder;
                                    builder = new AlertDialog.Builder(this);
                                    // Neither button fires on an outside touch, because
                                    // setCancelable is false. "Yes" finishes the activity with a
                                    // slide transition.
                                    builder.setMessage("Are you sure, want to exit")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    NameArt2.this.finish();
                                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                                }
                                            })
                                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    AlertDialog alert = builder.create();
                                    alert.show();
                                    // Returning here skips the setstickersoff call that follows
                                    // the other branches.
                                    return;
                                }
                                setstickersoff();
                            }
                        }
                    }
                }
            }
        }
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.name_art2);
        loadingDialog = new ProgressDialog(this);
        stickerView = findViewById(R.id.sticker_view);


        bgRecycler=findViewById(R.id.bgrview);
        rateImage=findViewById(R.id.rate);
        fontRecycler=findViewById(R.id.fontrview);
        rl=new AutofitTextRel(this);
        textStickerColor=findViewById(R.id.textstickercolor);

        stickerView.setLocked(false);
        rainbowColors = getResources().getIntArray(R.array.rainbow);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The 104dp taken from the height leaves room for the top and bottom bars. Both values
        // bound the background resize.
        maxWidth = metrics.widthPixels;
        maxHeight = metrics.heightPixels - ImageUtils.dpToPx(this, 104);

        DatabaseHandler dbHandler = DatabaseHandler.getDbHandler(getApplicationContext());
        // Must load before the LordTemplateAsync posted below reads templateList by position.
        templateList = dbHandler.getTemplateList("FREESTYLE");
        dbHandler.close();


        saveLayout=findViewById(R.id.savelayout);

        position = getIntent().getIntExtra("position", 0);
        System.out.println("ersdtfsrtg"+" "+position);
        bgclickpos=position;
        if(position>-1) {
            // Posting defers the template load until after onCreate returns, so the views found
            // later in onCreate exist when drawBackgroundImage uses them.
            saveLayout.post(new Runnable() {
                @Override
                public void run() {
                    new LordTemplateAsync(position, true).execute();
                }
            });
        }
        // Opens this package's store listing through an ACTION_VIEW intent.
        rateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_VIEW);
                String appLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
                share.setData(Uri.parse(appLink));
                startActivity(share);
            }
        });
        // Starts loading the shared interstitial that passActivity shows after a save.
        SplashActivity.adRequest = new AdRequest.Builder().build();
        SplashActivity.interstitial = new InterstitialAd(this);
        SplashActivity.interstitial.setAdUnitId(getString(R.string.interstitial));
        SplashActivity.interstitial.loadAd(SplashActivity.adRequest);
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        displayMetrics = new DisplayMetrics();
        enterAnimation = AnimationUtils.loadAnimation(this, R.anim.enter_animation);
        exitAnimation = AnimationUtils.loadAnimation(this, R.anim.exit_animation);
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Static screen size in pixels. The square canvas, bar heights and the eraser preview are
        // derived from these.
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;

        quoteList = findViewById(R.id.listquot);

        paint_iv = (ImageView) findViewById(R.id.paint_iv);

        alpha1 = AnimationUtils.loadAnimation(this, R.anim.alpha1);
        alpha2 = AnimationUtils.loadAnimation(this, R.anim.alpha2);

        seekbarBlurLayout = (LinearLayout) findViewById(R.id.seekbarBlurLayout);

        bgRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        // Gets the same Constants.bgs array that its getItemCount counts.
        BgAdapter bgAdapter=new BgAdapter(this,Constants.bgs);
        bgRecycler.setAdapter(bgAdapter);

        fontRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        // Font taps apply to rl, the shared text view.
        FontAdapter fontAdapter=new FontAdapter(this,Constants.fontPaths,rl);
        fontRecycler.setAdapter(fontAdapter);


        temp = new File(Environment.getExternalStorageDirectory(), "/storage/emulated/0/mobogenie/Image/man.jpg");
        // Creates the parent directories of temp in external storage.
        temp.getParentFile().mkdirs();
        animationUp = AnimationUtils.loadAnimation(this, R.anim.animation_up);
        bounceAnim=AnimationUtils.loadAnimation(this,R.anim.bunce2);
        anim_bounce_paint = AnimationUtils.loadAnimation(this, R.anim.bunce2);
        comingAnim=AnimationUtils.loadAnimation(this,R.anim.coming);
        zoomInAnim=AnimationUtils.loadAnimation(this,R.anim.zoomin);
        coming_anim2 = AnimationUtils.loadAnimation(this,R.anim.coming2);
        slideDownAnim = AnimationUtils.loadAnimation(this, R.anim.animation_down);
        slideDownAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The flag is reset before openGallery so later slide-downs do not open the picker
                // again.
                if (dummy_anim_down == 1) {
                    dummy_anim_down = 0;
                    openGallery();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // paintAction picks the paint action run after the paint bounce ends. Cases 2 and 3 toggle the
        // opacity or size panel and close the other one.
        anim_bounce_paint.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                switch (paintAction) {
                    case 1:
                        // paintAction 1 closes both paint panels. Cases 2 and 3 toggle one panel
                        // and close the other. Cases 4 and 5 undo and redo. Case 6 replaces the
                        // finger-paint canvas.
                        if (paint_opacity_layout.getVisibility() == View.VISIBLE) {
                            paint_opacity_layout.setVisibility(View.INVISIBLE);
                            paint_opacity_layout.startAnimation(slideDownAnim);
                        }
                        if (paint_size_layout.getVisibility() == View.VISIBLE) {
                            paint_size_layout.setVisibility(View.INVISIBLE);
                            paint_size_layout.startAnimation(slideDownAnim);
                        }

                        break;
                    case 2:
                        if (paint_size_layout.getVisibility() == View.VISIBLE) {
                            paint_size_layout.setVisibility(View.INVISIBLE);
                            paint_size_layout.startAnimation(slideDownAnim);
                        }
                        if (paint_opacity_layout.getVisibility() == View.INVISIBLE) {
                            paint_opacity_layout.startAnimation(animationUp);
                            paint_opacity_layout.setVisibility(View.VISIBLE);
                        } else {
                            paint_opacity_layout.startAnimation(slideDownAnim);
                            paint_opacity_layout.setVisibility(View.INVISIBLE);
                        }

                        break;
                    case 3:
                        if (paint_opacity_layout.getVisibility() == View.VISIBLE) {
                            paint_opacity_layout.setVisibility(View.INVISIBLE);
                            paint_opacity_layout.startAnimation(slideDownAnim);
                        }
                        if (paint_size_layout.getVisibility() == View.INVISIBLE) {
                            paint_size_layout.startAnimation(animationUp);
                            paint_size_layout.setVisibility(View.VISIBLE);
                        } else {
                            paint_size_layout.startAnimation(slideDownAnim);
                            paint_size_layout.setVisibility(View.INVISIBLE);
                        }

                        break;
                    case 4:
                        if (customCanvasForBrush != null)
                            customCanvasForBrush.onUndo();

                        // A garbage collection is requested after an undo.
                        System.gc();
                        break;
                    case 5:
                        if (customCanvasForBrush != null)
                            customCanvasForBrush.onRedo();
                        break;
                    case 6:

                        // Clears and drops the old canvas, then adds a new full-size
                        // FingerPaintView to brushLayout2 and empties paint_iv.
                        if (customCanvasForBrush != null)
                            customCanvasForBrush.clearCanvas();
                        brushLayout2.removeAllViews();
                        customCanvasForBrush = new FingerPaintView(getApplicationContext());
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);


                        brushLayout2.addView(customCanvasForBrush, params);
                        paint_iv.setImageBitmap(null);


                        break;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        final SeekBar blurSeekBar = (SeekBar) findViewById(R.id.blur_seekbar);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only records the value while dragging. The blur runs once in
                // onStopTrackingTouch, so each drag step does not blur again.
                blurRadius = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null != originalBitmap) {
                    showBlurredBitmap(blurRadius, originalBitmap);
                }
            }
        });
        //Paint Opacity setOnSeekBarChangeListener


        SeekBar paintOpacitySeekBar = (SeekBar) findViewById(R.id.paint_opacity_seekbar);
        // 255 is the top of the alpha range, so brushOpacity spans 0..255 and starts at 150.
        paintOpacitySeekBar.setMax(255);
        paintOpacitySeekBar.setProgress(brushOpacity);
        paintOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress < 0)
                    brushOpacity = 1;
                else
                    brushOpacity = progress;
                if (customCanvasForBrush != null) {
                    customCanvasForBrush.setOpacity(brushOpacity);
                    customCanvasForBrush.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }
        });
        //Paint Size setOnSeekBarChangeListener

        SeekBar paintSizeSeekBar = (SeekBar) findViewById(R.id.paint_size_seekbar);

        paintSizeSeekBar.setProgress(brushSize);
        paintSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 becomes size 1, so strokes never have zero width.
                if (progress <= 0)
                    brushSize = 1;
                else
                    brushSize = progress;
                if (customCanvasForBrush != null) {
                    customCanvasForBrush.setStrokeSize(brushSize);
                    customCanvasForBrush.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        paint_size_layout = (RelativeLayout) findViewById(R.id.paint_size_layout);
        paint_opacity_layout = (RelativeLayout) findViewById(R.id.paint_opacity_layout);


        LinearLayout paint_image = (LinearLayout) findViewById(R.id.paint_image);
        paint_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enters magic-brush mode. stickerView is locked and stickerLayout stops taking
                // clicks so touches reach touchview, and the bounce end then shows top2 and hides
                // the bottom buttons.
                closeAll();

                if (magicBrushLayout.getVisibility() == View.INVISIBLE){
                    magicBrushLayout.startAnimation(animationUp);
                    magicBrushLayout.setVisibility(View.VISIBLE);
                }
                if (stickerView != null) {
                    stickerView.setLocked(true);
                    stickerView.disable();
                }
                stickerLayout.setClickable(false);
                touchview.setMagicBrush(true);
                touchview.setErase(false);
                touchview.setPainting(false);
                touchview.settextBrush(false);
                // bounceAnimation is assigned later in onCreate, which is fine because this
                // listener can only run after a tap.
                v.startAnimation(bounceAnimation);
                showGifHintDialog();
            }
        });



        bounceAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // dummy_anim_bounce is set by the tapped control just before bounceAnim starts.
                // Only case 19 resets it, so other values stay until the next tap sets a new one.
                switch (dummy_anim_bounce) {
                    case 1:
                        if (seekbarBlurLayout.getVisibility() == View.VISIBLE) {
                            seekbarBlurLayout.setVisibility(View.INVISIBLE);
                        }
                        if(bgsScroll.getVisibility() == View.VISIBLE){
                            bgsScroll.setVisibility(View.INVISIBLE);
                            bgsScroll.startAnimation(slideDownAnim);
                        }
                        if(stack_bg_scroll.getVisibility() == View.VISIBLE){
                            stack_bg_scroll.setVisibility(View.GONE);
                            stack_bg_scroll.startAnimation(slideDownAnim);
                        }
                        setstickersoff();
                        stickerView.disable();
                        click_type=6;
                        // Case 1 closes the background panels and opens TextSelect through
                        // passActivity case 6.
                        passActivity();

                        break;
                    case 2:
                        if (magicStickerOpacity.getVisibility() == View.VISIBLE) {
                            magicStickerOpacity.setVisibility(View.INVISIBLE);
                            magicStickerOpacity.startAnimation(slideDownAnim);
                        }
                        if (magicEraserLl.getVisibility() == View.INVISIBLE) {
                            magicEraserLl.setVisibility(View.VISIBLE);
                            magicEraserLl.startAnimation(slideDownAnim);
                        }
                        if (magicBrushTypes.getVisibility() == View.VISIBLE) {
                            magicBrushTypes.setVisibility(View.INVISIBLE);
                            magicBrushTypes.startAnimation(slideDownAnim);
                        }

                        break;
                    case 4:
                        setstickersoff();
                        Intent intent1 = new Intent(NameArt2.this, Stickers.class);
                        // Opens the sticker picker directly with request code 401, as passActivity
                        // case 4 does.
                        startActivityForResult(intent1, 401);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        break;

                    case 11:
                        // Case 11 switches to magic-brush mode and toggles the brush-type panel,
                        // closing the eraser and sticker-opacity panels.
                        touchview.setMagicBrush(true);
                        touchview.setErase(false);
                        touchview.setPainting(false);
                        touchview.settextBrush(false);
                        if (magicBrushTypes.getVisibility() == View.INVISIBLE) {
                            magicBrushTypes.setVisibility(View.VISIBLE);
                            magicBrushTypes.startAnimation(animationUp);
                        } else {
                            magicBrushTypes.setVisibility(View.INVISIBLE);
                            magicBrushTypes.startAnimation(slideDownAnim);
                        }
                        if (magicEraserLl.getVisibility() == View.VISIBLE) {
                            magicEraserLl.setVisibility(View.INVISIBLE);
                            magicEraserLl.startAnimation(slideDownAnim);
                        }
                        if (magicStickerOpacity.getVisibility() == View.VISIBLE) {
                            magicStickerOpacity.setVisibility(View.INVISIBLE);
                            magicStickerOpacity.startAnimation(slideDownAnim);
                        }


                        break;


                    case 14:
                        // Case 14 toggles the sticker-opacity panel and closes the eraser and
                        // brush-type panels.
                        if (magicStickerOpacity.getVisibility() == View.INVISIBLE) {
                            magicStickerOpacity.setVisibility(View.VISIBLE);
                            magicStickerOpacity.startAnimation(animationUp);
                        } else {
                            magicStickerOpacity.setVisibility(View.INVISIBLE);
                            magicStickerOpacity.startAnimation(slideDownAnim);
                        }
                        if (magicEraserLl.getVisibility() == View.VISIBLE) {
                            magicEraserLl.setVisibility(View.INVISIBLE);
                            magicEraserLl.startAnimation(slideDownAnim);
                        }
                        if (magicBrushTypes.getVisibility() == View.VISIBLE) {
                            magicBrushTypes.setVisibility(View.INVISIBLE);
                            magicBrushTypes.startAnimation(slideDownAnim);
                        }
                        break;

                    case 19:
                        // click_type 2 matches no case in passActivity, so nothing starts.
                        click_type=2;
                        passActivity();
                        dummy_anim_bounce = 0;
                        break;

                    case 21:
                        setstickersoff();
                        disablestickers();
                        // Case 21 deselects stickers and hides their borders before saving, so the
                        // capture shows no selection borders.
                        saveimage();
                        break;
                    case 22:
                        Intent intent=new Intent(NameArt2.this, masking_class1.class);
                        intent.putExtra("path",picturePath);
                        startActivityForResult(intent, MASK);
                        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                        stickerView.disable();
                        break;

                    case 99:
                        touchview.redoremove();
                        break;
                    case 98:
                        touchview.undoremove();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // Text passed in at launch becomes a NOTNAME text sticker with a fixed black shadow at
        // offset 5,5 and the intent's shadow radius.
        if(getIntent().getExtras()!=null) {
            if (getIntent().getExtras().containsKey("text")) {
                Intent intent;
                String text;
                int typefaceIndex, colors;
                int lan;
                    intent = getIntent();
                    text = intent.getExtras().getString("text");
                    intent.getExtras().getInt("key");
                    colors = intent.getExtras().getInt("color");
                System.out.println("!!!!!!  color22" + colors);
                    typefaceIndex = intent.getExtras().getInt("typeface");
                System.out.println("!!!!   typeface" + typefaceIndex);
                    int shadow = intent.getExtras().getInt("shadow");
                    lan = intent.getExtras().getInt(TextSelect.LANG);


                    if (!text.equals("")) {
                        disablestickers();
                        TextSticker textSticker = new TextSticker(this);
                        textSticker.setText(text);
                        textSticker.setDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_transparent_background2));
                        textSticker.setTextColor(colors);
                        if(typefaceIndex!=-1)
                            textSticker.setTypeface(Typeface.createFromAsset(getAssets(), SecondClass.typefaces[typefaceIndex]));
                        else
                            textSticker.setTypeface(typeface);
                        textSticker.setShadowLayer(shadow, 5.0f, 5.0f, Color.BLACK);
                        textSticker.setLang(lan);
                        textSticker.setType(NOTNAME);

                        textSticker.resizeText();
                        stickerView.setConstrained(true);
                        stickerView.addSticker(textSticker,"text1");
                        stickerView.setLocked(false);
                    }
            }
        }



        textColorBar= (SeekBarColorPicker) findViewById(R.id.textcolorbar);

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textColorBar.setVisibility(View.VISIBLE);
            }
        });


        textColorBar.setOnSeekBarColorChangedListener(new SeekBarColorPicker.OnColorChangedListener() {
            @Override
            public void onStartColorChanged(int color, int x) {
                // Both colour callbacks store the colour in textColor and apply it to rl. The
                // StickerTextInfo object is not kept.
                StickerTextInfo textInfo = new StickerTextInfo();
                textColor = color;
                textInfo.setTEXT_COLOR(color);
                rl.setTextColor(color);

            }

            @Override
            public void onProgressColorChanged(int color, int x) {
                StickerTextInfo textInfo = new StickerTextInfo();
                textColor = color;
                textInfo.setTEXT_COLOR(color);
                rl.setTextColor(color);
            }

            @Override
            public void onStopColorChanged(int color, int x) {

            }
        });

        touchview = new New_touchview(this);

        addTextButton= (LinearLayout) findViewById(R.id.addtext);
        saveButton= (LinearLayout) findViewById(R.id.save);
        magicText=(TextView)findViewById(R.id.magictext);
        topLayout=(RelativeLayout)findViewById(R.id.topl);
        top2 = (RelativeLayout)findViewById(R.id.top2);
        ImageView ok=(ImageView)findViewById(R.id.ok);
        // OK closes the background panel if it is open. Otherwise, if magic-brush mode is on, it
        // hides every magic panel, clears the touchview modes and shows the bottom buttons.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                top2.setVisibility(View.GONE);
                setstickersoff();
                if(bgsScroll.getVisibility() == View.VISIBLE){
                    bgsScroll.setVisibility(View.INVISIBLE);
                    bgsScroll.startAnimation(slideDownAnim);
                    if(buttonsLayout.getVisibility()==View.INVISIBLE){
                        buttonsLayout.setVisibility(View.VISIBLE);
                        buttonsLayout.startAnimation(animationUp);
                    }

                }
                else {
                    if (magicBrushLayout.getVisibility() == View.VISIBLE) {
                        magicBrushTypes.setVisibility(View.INVISIBLE);
                        magicStickerOpacity.setVisibility(View.INVISIBLE);
                        magicEraserLl.setVisibility(View.INVISIBLE);
                        magicBrushLayout.setVisibility(View.INVISIBLE);
                        magicBrushLayout.startAnimation(slideDownAnim);


                        buttonsLayout.setVisibility(View.VISIBLE);
                        buttonsLayout.startAnimation(animationUp);
                        touchview.setMagicBrush(false);
                        touchview.setPainting(false);
                        touchview.setErase(false);
                        touchview.settextBrush(false);
                        stickerLayout.setClickable(true);
                        if (magicEraserLl.getVisibility() == View.VISIBLE) {
                            magicEraserLl.setVisibility(View.INVISIBLE);
                        }
                        setstickersoff();

                    }

                }
            }
        });

        LinearLayout stickerGallery = (LinearLayout) findViewById(R.id.sticker_gallery);
        LinearLayout stickerViews = (LinearLayout) findViewById(R.id.sticker_views);


        stickerGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i;
                try {
                    // Opens the picker with code 99 directly, with no permission check, unlike
                    // openGallery.
                    i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, 99);
                    stickerView.disable();
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Gallery Activity Not Found", Toast.LENGTH_LONG).show();
                }
            }
        });
        stickerViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerView.disable();
                click_type = 4;
                passActivity();
            }
        });

        // Top bar height is one twelfth of the screen height, the same height used for the bottom
        // bars below.
        RelativeLayout.LayoutParams topBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, height / 12);
        topBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        topLayout.setLayoutParams(topBarParams);
        quoteList.setVerticalScrollBarEnabled(false);
        quoteList.setScrollContainer(false);
        quoteList.setClickable(false);
        quoteList.setFastScrollEnabled(true);
        list = getIntent().getIntExtra("fav_list", 0);


        dbHelper = new ExternalDbHelper2(this);
        database = dbHelper.openDatabase();
        allquotes = new ArrayList<>();


        // The quote table is read only for this range. returnallQuotes also sets the list's
        // adapter.
        if (list >= 0 && list <= 390) {
            allquotes.removeAll(allquotes);
            allquotes = returnallQuotes("Select * from love_allgreetings");

        }
        quoteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                stickerView.disable();
                // Records the tapped row so passActivity case 5 can send that quote to
                // SecondClass.
                pos=position;
                click_type=5;

                passActivity();

            }
        });


        bgsScroll=(LinearLayout)findViewById(R.id.bgs_scroll);


        saveLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                if (stickerView != null) {
                    stickerView.setLocked(false);
                    stickerView.disable();
                }
            }
        });



        stack_bg_scroll=(HorizontalScrollView)findViewById(R.id.stack_bg_scroll);
        texturebg=(LinearLayout)findViewById(R.id.texturebg);
        stickerLayout=(RelativeLayout)findViewById(R.id.stickerlayout);
        bgImage=(ImageView)findViewById(R.id.bgimage);
        magicEraserSlider=(SeekBar)findViewById(R.id.magiceraserslider);
        magicOpacitySlider=(SeekBar)findViewById(R.id.magicopacityslider);
        magicStickerSlider=(SeekBar)findViewById(R.id.magicstcikerslider);
        stickerBackground = (LinearLayout)findViewById(R.id.sticker_background);
        magicEraserImage=(ImageView)findViewById(R.id.magiceraserimage);
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 10);
        magicStickerOpacity =(RelativeLayout)findViewById(R.id.magicstickeropacity);

        buttonsLayout = (RelativeLayout)findViewById(R.id.buttonslayout);
        buttonsLayout2 = (RelativeLayout)findViewById(R.id.buttonslayout2);
        RelativeLayout buttonslayout3 = (RelativeLayout)findViewById(R.id.buttonslayout3);
        brushLayout= (RelativeLayout)findViewById(R.id.brushlayout);
        brushLayout2= (RelativeLayout)findViewById(R.id.brushlayout2);
        txtStickerLayout = (RelativeLayout)findViewById(R.id.txt_stk_lay);

        txtStickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disablestickers();

                if(textStickerColor.getVisibility()==View.VISIBLE && buttonsLayout.getVisibility()==View.GONE){
                    textStickerColor.setVisibility(View.GONE);
                    textStickerColor.startAnimation(slideDownAnim);
                    buttonsLayout.setVisibility(View.VISIBLE);
                    buttonsLayout.startAnimation(animationUp);
                }

            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height / 6);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // A single LayoutParams instance is shared by the three button bars and magicBrushLayout,
        // so changing it changes all of them.
        RelativeLayout.LayoutParams bottomBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height / 12);
        bottomBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        buttonsLayout.setLayoutParams(bottomBarParams);
        buttonsLayout2.setLayoutParams(bottomBarParams);
        buttonslayout3.setLayoutParams(bottomBarParams);
        enterAnim = AnimationUtils.loadAnimation(this, R.anim.enter_animation);
        exitAnim = AnimationUtils.loadAnimation(this, R.anim.exit_animation);


        magicBrushLayout =(LinearLayout)findViewById(R.id.magicbrushlayout);
        magicBrushLayout.setLayoutParams(bottomBarParams);
        magicTypesOnOff =(LinearLayout)findViewById(R.id.magictypesonoff);
        magicBrushTypes=(LinearLayout)findViewById(R.id.magicbrushtypes);
        magicEraserLayout=(LinearLayout)findViewById(R.id.magiceraserl);
        magicEraserLl=(LinearLayout)findViewById(R.id.magiceraserll);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height / 12);
        layoutParams5.addRule(RelativeLayout.ABOVE, buttonslayout3.getId());
        // One tenth of the screen height, shared by the eraser and sticker-size panels.
        RelativeLayout.LayoutParams magicPanelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height / 10);
        magicEraserLayout.setLayoutParams(magicPanelParams);

        magicStickerLayout=(LinearLayout)findViewById(R.id.magicstcikerl);
        magicStickerLayout.setLayoutParams(magicPanelParams);
        magicToOpacity =(LinearLayout) findViewById(R.id.magictopacity);

        magicToSize =(LinearLayout)findViewById(R.id.magictsize);
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, dummyHeight / 2);
        layoutParams7.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {

                // After the paint button's bounce, top2 appears and the blur panel and bottom
                // buttons are hidden.
                top2.setVisibility(View.VISIBLE);
                if (seekbarBlurLayout.getVisibility() == View.VISIBLE) {
                    seekbarBlurLayout.setVisibility(View.INVISIBLE);
                }
                if(buttonsLayout.getVisibility()==View.VISIBLE){
                    buttonsLayout.setVisibility(View.INVISIBLE);
                    buttonsLayout.startAnimation(slideDownAnim);
                }

            }

            public void onAnimationRepeat(Animation animation) {

            }
        });




        // Shows loadingDialog, sizes the canvas views and then wires the remaining listeners.
        new AsyncTaskRunner().execute();
    }

    public void onDelete(View view) {
    }
    protected void onDestroy() {
        super.onDestroy();
        freeMemory();
    }
    public void onDoubleTap() {
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ__EXTERNAL_STORAGE1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 99);
            stickerView.disable();
        }
    }

    public void onRotateDown(View view) {
    }


    public void onRotateMove(View view) {
    }

    public void onRotateUp(View view) {
    }

    public void onScaleDown(View view) {
    }

    public void onScaleMove(View view) {
    }

    public void onScaleUp(View view) {
    }

    public void onTouchDown(View view) {
        touchDown(view);
    }

    public void onTouchMove(View view) {
    }



    public void onTouchUp(View view) {
        touchUp(view);
    }

    private  class AsyncTaskRunner extends AsyncTask<String, Object, String> {

        @Override
        protected String doInBackground(String... strings) {

            // All the work is posted to the UI thread, because views may only be changed there.
            // The background thread itself does nothing else.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    brushLayout.addView(touchview);

                    touchview.setErase(true);
                    touchview.setSize(75);
                    touchview.setErase(false);
                    touchview.setmagicscaleval(1);
                    touchview.settextscaleval(1);

                    ViewGroup.LayoutParams eraserPreviewParams = magicEraserImage.getLayoutParams();
                    // The eraser preview starts at one tenth of the screen width. The eraser
                    // slider formula below gives the same size at progress 150.
                    eraserPreviewParams.width = width / 10;
                    eraserPreviewParams.height =width / 10;
                    magicEraserImage.setLayoutParams(eraserPreviewParams);


                    ViewGroup.LayoutParams bgImageParams = bgImage.getLayoutParams();
                    // bgImage, brushLayout, saveLayout and stickerView are all made width x width,
                    // so the saved capture is always square.
                    bgImageParams.width = width;
                    bgImageParams.height =width;
                    bgImage.setLayoutParams(bgImageParams);

                    ViewGroup.LayoutParams brushLayoutParams = brushLayout.getLayoutParams();
                    brushLayoutParams.width = width;
                    brushLayoutParams.height =width;
                    brushLayout.setLayoutParams(brushLayoutParams);

                    RelativeLayout.LayoutParams saveLayoutParams = new RelativeLayout.LayoutParams(width,width);
                    saveLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    saveLayout.setLayoutParams(saveLayoutParams);


                    ViewGroup.LayoutParams stickerViewParams = stickerView.getLayoutParams();
                    stickerViewParams.width=width;
                    stickerViewParams.height=width;
                    stickerView.setLayoutParams(stickerViewParams);

                    weightParams1= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                    weightParams2= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                    weightParams4= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                    weightParams1.weight=1;
                    weightParams2.weight=2;
                    weightParams4.weight=4;



                }
            });
            return null;
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.setMessage("Loading Details...");
            loadingDialog.show();
        }

        @Override
        protected void onPostExecute(String unused) {

            // Listeners that need the sized views are attached here, then loadingDialog is
            // dismissed.
            stickerBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(bgRecycler.getVisibility()==View.VISIBLE){
                        bgRecycler.setVisibility(View.GONE);
                    }

                        // Case 4 of bounceAnim's listener opens the sticker picker when the bounce
                        // ends.
                        dummy_anim_bounce=4;
                    stickerBackground.startAnimation(bounceAnim);
                }
            });

            texturebg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    stickerView.disable();
                    // Toggles the background strip, sliding it up when hidden and down when shown.
                    if (bgRecycler.getVisibility() == View.GONE) {
                        bgRecycler.setVisibility(View.VISIBLE);
                        bgRecycler.startAnimation(animationUp);
                    } else {
                        bgRecycler.setVisibility(View.GONE);
                        bgRecycler.startAnimation(slideDownAnim);
                    }
                }
            });


            stickerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeAll();

                }
            });

            magicToOpacity.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dummy_anim_bounce=14;
                    magicToOpacity.startAnimation(bounceAnim);

                }
            });

            magicToSize.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dummy_anim_bounce=2;
                    magicToSize.startAnimation(bounceAnim);

                }
            });

            magicEraserSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    ViewGroup.LayoutParams eraserPreviewParams = magicEraserImage.getLayoutParams();
                    // Preview side is width*progress/1500: on a 1080-pixel screen, progress 150
                    // gives 108 pixels, and touchview's size is set to the raw progress.
                    eraserPreviewParams.width = width*seekBar.getProgress()/1500;
                    eraserPreviewParams.height =width*seekBar.getProgress()/1500;
                    magicEraserImage.setLayoutParams(eraserPreviewParams);
                    touchview.setSize(seekBar.getProgress());

                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });


            magicOpacitySlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    touchview.setalphaa(seekBar.getProgress());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            magicStickerSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // Progress is divided by 100, so 100 gives scale 1.0 and 50 gives 0.5.
                    touchview.setmagicscaleval((float)seekBar.getProgress()/100);

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            magicTypesOnOff.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                dummy_anim_bounce=11;
                    magicTypesOnOff.startAnimation(bounceAnim);


                }
            });

            saveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Case 21 of bounceAnim's listener calls saveimage after the bounce.
                    dummy_anim_bounce=21;
                    saveButton.startAnimation(bounceAnim);

                }
            });

            addTextButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    if(bgRecycler.getVisibility()==View.VISIBLE){
                        bgRecycler.setVisibility(View.GONE);
                    }
                    // Case 1 of bounceAnim's listener opens the text editor.
                    dummy_anim_bounce=1;
                    addTextButton.startAnimation(bounceAnim);

                }
            });

            loadingDialog.dismiss();
        }
    }


    /**
     * Captures saveLayout as a PNG under NameArts in external storage, falling back to the app
     * files directory when storage is not mounted. It then registers the file with the media
     * scanner and opens NameArt_Share. On API 21 and below every step runs on the UI thread, and
     * present is set to 1 instead of 0.
     */
    public void saveimage() {
        // Above Android 5.0 the file write runs on a background thread. At 5.0 and below the same
        // steps run inline.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){

            new AsyncTask<Void, Integer, Void>() {
                private Bitmap finalgreeting;
                private Dialog dialog;
                @Override
                protected Void doInBackground(Void... params) {



                    File baseDir;
                    Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

                    if (isSDPresent) {
                        baseDir = Environment.getExternalStorageDirectory();
                    } else {
                        baseDir = getFilesDir();
                    }

                    File appDir = new File(baseDir.getAbsolutePath() + "/NameArts/");
                    // Names run from NameArt-0.png to NameArt-9999.png. An existing file with the
                    // drawn name is deleted first, so a repeated number replaces an earlier save.
                    appDir.mkdirs();
                    Random gen = new Random();
                    int n = 10000;
                    n = gen.nextInt(n);
                    String fname = "NameArt-" + n + ".png";
                    savedFile = new File(appDir, fname);
                    if (savedFile.exists())
                        savedFile.delete();
                    try (FileOutputStream out = new FileOutputStream(savedFile)) {
                        finalgreeting.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A null savedFile tells onPostExecute the write failed.
                        savedFile = null;
                    }
                    return null;
                }

                // savedFile is assigned in doInBackground, and onPostExecute runs after it, so the
                // path is set by the time it is scanned and passed on; it is null when the write
                // failed.
                protected void onPostExecute(Void unused) {
                    super.onPostExecute(unused);
                    if (savedFile == null) {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    MediaScannerConnection.scanFile(NameArt2.this,
                            new String[]{savedFile.toString()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {

                                    Log.i("ExternalStorage", "Scanned " + path
                                            + ":");
                                    Log.i("ExternalStorage", "-> uri=" + uri);
                                }
                            });
                    // NameArt_Share gets the image through this static field and the file path
                    // through the intent.
                    NameArt_Share.photoshare = finalgreeting;
                    // Marks the save as finished on the background thread before passActivity
                    // opens the share screen.
                    present = 0;
                    dialog.dismiss();
                    click_type=1;
                    passActivity();


                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    dialog = Constants.createLoadingDialog(NameArt2.this);
                    dialog.show();
                    saveLayout.setDrawingCacheEnabled(true);
                    // The drawing cache is read here in onPreExecute, on the UI thread, and copied
                    // so the bitmap stays valid after the cache is disabled.
                    finalgreeting = Bitmap.createBitmap(saveLayout.getDrawingCache());
                    saveLayout.setDrawingCacheEnabled(false);
                }
            }.execute();

        }else {
            saveLayout.setDrawingCacheEnabled(true);
            Bitmap finalgreeting =Bitmap.createBitmap(saveLayout.getDrawingCache());
            saveLayout.setDrawingCacheEnabled(false);


            File baseDir;
            Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

            if (isSDPresent) {
                baseDir = Environment.getExternalStorageDirectory();
            } else {
                baseDir = getFilesDir();
            }

            File appDir = new File(baseDir.getAbsolutePath() + "/NameArts/");
            appDir.mkdirs();
            Random gen = new Random();
            int n = 10000;
            n = gen.nextInt(n);
            String fname = "NameArt-" + n + ".png";
            savedFile = new File(appDir, fname);
            if (savedFile.exists())
                savedFile.delete();
            try (FileOutputStream out = new FileOutputStream(savedFile)) {
                finalgreeting.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // On an inline write failure the method returns early, so the panel clean-up below
                // is skipped.
                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }


            MediaScannerConnection.scanFile(NameArt2.this,
                    new String[]{savedFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {

                            Log.i("ExternalStorage", "Scanned " + path
                                    + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
            NameArt_Share.photoshare = finalgreeting;
            present = 1;
            click_type=1;
            passActivity();
        }
        // On the background-thread path this clean-up runs right after the task starts, before the
        // file is written.
        if(magicStickerLayout.getVisibility() == View.VISIBLE) {
            magicStickerLayout.setVisibility(View.GONE);
            magicEraserLl.setVisibility(View.INVISIBLE);
            magicEraserLl.startAnimation(slideDownAnim);
        }
        if(magicBrushLayout.getVisibility() == View.VISIBLE) {
            magicBrushLayout.setVisibility(View.INVISIBLE);
            magicBrushLayout.startAnimation(slideDownAnim);
            touchview.setMagicBrush(false);
            touchview.setPainting(false);
            touchview.setErase(false);
            touchview.settextBrush(false);
            stickerLayout.setClickable(true);
            if (magicEraserLl.getVisibility() == View.VISIBLE) {
                magicEraserLl.setVisibility(View.INVISIBLE);
            }
        }else{
            if (magicBrushTypes.getVisibility() == View.VISIBLE) {
                if (magicBrushTypes.getVisibility() == View.VISIBLE) {
                    magicBrushTypes.setVisibility(View.INVISIBLE);
                    magicBrushTypes.startAnimation(slideDownAnim);
                }
                if (magicEraserLl.getVisibility() == View.VISIBLE) {
                    magicEraserLl.setVisibility(View.INVISIBLE);
                }
            }
        }


        if (bgsScroll.getVisibility() == View.VISIBLE) {
            bgsScroll.setVisibility(View.INVISIBLE);
            bgsScroll.startAnimation(slideDownAnim);
        }
        if(stack_bg_scroll.getVisibility() == View.VISIBLE){
            stack_bg_scroll.setVisibility(View.GONE);
            stack_bg_scroll.startAnimation(slideDownAnim);
        }
        if(buttonsLayout.getVisibility()==View.INVISIBLE){
            buttonsLayout.setVisibility(View.VISIBLE);
            buttonsLayout.startAnimation(animationUp);
        }

    }

    public void setstickersoff() {
        stickerLayout.getChildCount();

        if (stickerView != null) {
            // Unlocks stickerView and clears its active sticker. It is called before most panel
            // changes.
            stickerView.setLocked(false);
            stickerView.disable();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class LordTemplateAsync extends AsyncTask<Object[], Object, Boolean> {
        int templatePos;
        boolean applyBackground;

        private LordTemplateAsync(int templatePos, boolean applyBackground) {
            this.templatePos = templatePos;
            this.applyBackground = applyBackground;
        }


        protected Boolean doInBackground(Object[]... objArr) {
            System.out.println("fdaefddsfas 1111 "+templatePos);
            // Copies the template's frame, ratio, profile type, colour and overlay settings into
            // activity fields, as well as templateId, which LordStickersAsync later uses.
            TemplateInfo template = templateList.get(templatePos);

            templateId = template.getTEMPLATE_ID();
            frameName = template.getFRAME_NAME();
            ratio = template.getRATIO();
            profileType = template.getPROFILE_TYPE();
            tempColor=template.getTEMPCOLOR();


            overlayName = template.getOVERLAY_NAME();
            overlayOpacity = template.getOVERLAY_OPACITY();
            overlayBlur = template.getOVERLAY_BLUR();

            return true;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            dialogIs = new ProgressDialog(NameArt2.this);
            dialogIs.setMessage("Please Wait it's loading....");
            dialogIs.setCancelable(false);
            dialogIs.show();
        }

        protected void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            dialogIs.dismiss();
            // Only the start-up call passes true. BgAdapter passes false and draws its chosen
            // background itself.
            if(applyBackground) {
                drawBackgroundImage();
                System.out.println("11111111111cc  ");
            }
        }
    }

    private class LordStickersAsync extends AsyncTask<String, String, Boolean> {

        protected Boolean doInBackground(String... str) {
            List<StickerTextInfo> textInfoList;
            List<ComponentInfo> componentInfoList;
            DatabaseHandler dbHandler = DatabaseHandler.getDbHandler(getApplicationContext());
            // Reads the template's text entries and its STICKER components by templateId, on the
            // background thread.
            textInfoList = dbHandler.getTextInfoList(templateId);
            componentInfoList = dbHandler.getComponentInfoList(templateId, "STICKER");

            dbHandler.close();

            stickerMap = new HashMap();
            for (StickerTextInfo textInfo : textInfoList) {
                stickerMap.put(textInfo.getORDER(), textInfo);
            }
            for (ComponentInfo componentInfo : componentInfoList) {
                stickerMap.put(componentInfo.getORDER(), componentInfo);
            }

            return true;
        }


        @SuppressLint("NewApi")
        protected void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            if (stickerMap.size() == 0) {

                dialogIs.dismiss();
            }
            // Keys are sorted in ascending ORDER. Views are added in that order, so later entries
            // draw above earlier ones in the RelativeLayout.
            List keys = new ArrayList<>(stickerMap.keySet());
            Collections.sort(keys);
            int keyLength = keys.size();

            for (int i = 0; i < keyLength; i++) {
                Object entry = stickerMap.get(keys.get(i));

                if (entry instanceof ComponentInfo) {
                    ComponentInfo componentInfo = (ComponentInfo) entry;

                    // Only components with an empty STKR_PATH get a ResizableStickerView. Others
                    // are skipped but still counted.
                    if (!componentInfo.getSTKR_PATH().equals("")){
                        continue;
                    } else {
                        ResizableStickerView resizableStickerView = new ResizableStickerView(NameArt2.this);

                        txtStickerLayout.addView(resizableStickerView);
                        resizableStickerView.optimizeScreen(maxWidth, maxHeight);
                        resizableStickerView.setMainLayoutWH(stickerLayout.getWidth(), stickerLayout.getHeight());


                        resizableStickerView.setComponentInfo(componentInfo);
                        // View.generateViewId needs API 17, which the NewApi suppression on this
                        // method covers.
                        resizableStickerView.setId(View.generateViewId());
                        resizableStickerView.optimize(wr, hr);
                        resizableStickerView.setOnTouchCallbackListener(NameArt2.this);
                        resizableStickerView.setBorderVisibility(false);

                    }
                } else {
                    // Text entries configure the single shared rl view rather than a new view per
                    // entry; it is added with the first of them.
                    StickerTextInfo stickerTextInfo = (StickerTextInfo) entry;
                        // addView throws if rl already has a parent, so the check keeps a second
                        // text entry from adding it twice.
                        if (rl.getParent() == null) txtStickerLayout.addView(rl);
                        rl.setTextInfo(stickerTextInfo, false);
                        rl.setId(View.generateViewId());
                        rl.optimize(wr, hr);
                        rl.setOnTouchCallbackListener(NameArt2.this);
                        rl.setBorderVisibility(false);

                    // The style fields end up with the values of the last text entry in ORDER.
                    fontName = stickerTextInfo.getFONT_NAME();
                    textColor = stickerTextInfo.getTEXT_COLOR();
                    shadowColor = stickerTextInfo.getSHADOW_COLOR();
                    shadowProgress = stickerTextInfo.getSHADOW_PROG();
                    shadowX = stickerTextInfo.getSHADOW_X();
                    shadowY = stickerTextInfo.getSHADOW_Y();
                    textAlpha = stickerTextInfo.getTEXT_ALPHA();
                    bgDrawable = stickerTextInfo.getBG_DRAWABLE();
                    bgAlpha = stickerTextInfo.getBG_ALPHA();
                    textRotation = stickerTextInfo.getROTATION();
                    bgColor = stickerTextInfo.getBG_COLOR();
                }

                loadedStickerCount++;
            }

            // The dialog closes once every entry has been walked, which holds on each call because
            // all entries are counted.
            if (stickerMap.size() == loadedStickerCount && dialogPending) {
                dialogIs.dismiss();
            }
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Clears the text layer before loading, so a template change does not keep the old
            // template's views.
            txtStickerLayout.removeAllViews();
        }
    }

    /**
     * Collects column 0 of every row the query returns and shows it in quoteList. On any failure
     * it finishes the activity and returns null.
     */
    public ArrayList<String> returnallQuotes(String query) {
        // An empty result still works: moveToFirst finds no row, isAfterLast is true and the loop
        // adds nothing, leaving an empty list.
        ArrayList<String> allquotes = new ArrayList<>();
        try {
            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                allquotes.add(cursor.getString(0));
                cursor.moveToNext();
            }
            cursor.close();
            quoteList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, allquotes));
            return allquotes;
        } catch (Exception unused) {
            // On failure the activity finishes and returns null. The caller then stores null in
            // allquotes.
            finish();
            Toast.makeText(this, "There is no Quotes list.", Toast.LENGTH_SHORT).show();
            return null;
        }
    }


    private class BgAdapter extends RecyclerView.Adapter<BgAdapter.MyViewHolder> {

        Context context;
        int[] bgIds;

        class MyViewHolder extends RecyclerView.ViewHolder {
            private final ImageView imageView;
            private final ImageButton selection;
            MyViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.iv_recycle);
                selection = itemView.findViewById(R.id.selection);
            }
        }

        BgAdapter(NameArt2 nameArt, final int[] backgrounds) {
            context = nameArt;
            bgIds = backgrounds;
        }

        @Override
        public int getItemCount() {
            // The count comes from Constants.bgs, the same array onCreate passes in as bgIds.
            return Constants.bgs.length;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            Glide.with(context)
                    .load(bgIds[position])
                    .into(holder.imageView);
            // Only the row at bgclickpos gets the highlight background. The others are cleared,
            // because recycled rows keep their old state.
            if(bgclickpos==position){
            holder.imageView.setBackgroundResource(R.drawable.cr8);
            } else{
                holder.imageView.setBackgroundColor(Color.TRANSPARENT);
            }
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Loads the template at the same index without redrawing, decodes and applies
                    // that background, then moves the highlight. notifyDataSetChanged rebinds
                    // every row so the old highlight is cleared.
                    new LordTemplateAsync(position, false).execute();
                    drawBackgroundImage(BitmapFactory.decodeResource(getResources(), Constants.bgs[position]));
                    bgclickpos=position;
                    notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.bg_recycle, parent, false);
            return new MyViewHolder(view);
        }

    }

    private class FontAdapter extends RecyclerView.Adapter<FontAdapter.MyViewHolder> {

        Context context;
        String[] fonts;
        AutofitTextRel textView;

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView fontText;

            MyViewHolder(@NonNull View itemView) {
                super(itemView);
                fontText = itemView.findViewById(R.id.font_text);
            }
        }

        FontAdapter(NameArt2 nameArt, String[] fonts, AutofitTextRel textView) {
            context = nameArt;
            this.fonts = fonts;
            this.textView = textView;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.font_layout, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            holder.fontText.setText(previewText);
            // Each bind loads the row's font file from assets to preview previewText.
            holder.fontText.setTypeface(Typeface.createFromAsset(getAssets(), fonts[position]));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StickerTextInfo textInfo = new StickerTextInfo();
                    // A tap records fontName and applies it to the shared text view. The
                    // StickerTextInfo object is not kept.
                    fontName = fonts[position];
                    textInfo.setFONT_NAME(fontName);
                    textView.setTextFont1(fontName);

                }
            });
        }

        @Override
        public int getItemCount() {
            return fonts.length;
        }

    }


}
