/*
 * Holds shared static data for the app: a text file path on external storage, background drawable
 * ids, font file paths, Telugu greeting phrases, and the key layouts of two Telugu keypads and a
 * symbol keypad. It also scales sizes from a 1080×1519 design screen to the current screen.
 * Callers set currentWidth and currentHeight first. The scale methods then fit a
 * baseWidth:baseHeight area into both screens through getOptimumSize and multiply the value by the
 * ratio of the two results. isOnline and createLoadingDialog are standalone helpers that take a
 * Context.
 */
package com.fenberio.nameart;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;
import android.view.Window;

import java.io.File;

/**
 * Every member is static, so this state is shared across the process, and mutable fields keep
 * whatever value was last assigned.
 */
public class Constants {
    /**
     * Built once, when the class is first loaded, from the external storage directory plus the
     * folders "Name Arts" and ".Downloads".
     */
    static String nameArtFilePath = Environment.getExternalStorageDirectory()+ File.separator + "Name Arts" + File.separator + ".Downloads" + File.separator + "Nameart.txt";

    /**
     * Holds the ids name1 to name63 in order, so index i selects drawable name(i+1) and valid
     * indices run from 0 to 62.
     */
    public static int[] bgs = {
            R.drawable.name1,
            R.drawable.name2,
            R.drawable.name3,
            R.drawable.name4,
            R.drawable.name5,
            R.drawable.name6,
            R.drawable.name7,
            R.drawable.name8,
            R.drawable.name9,
            R.drawable.name10,
            R.drawable.name11,
            R.drawable.name12,
            R.drawable.name13,
            R.drawable.name14,
            R.drawable.name15,
            R.drawable.name16,
            R.drawable.name17,
            R.drawable.name18,
            R.drawable.name19,
            R.drawable.name20,
            R.drawable.name21,
            R.drawable.name22,
            R.drawable.name23,
            R.drawable.name24,
            R.drawable.name25,
            R.drawable.name26,
            R.drawable.name27,
            R.drawable.name28,
            R.drawable.name29,
            R.drawable.name30,
            R.drawable.name31,
            R.drawable.name32,
            R.drawable.name33,
            R.drawable.name34,
            R.drawable.name35,
            R.drawable.name36,
            R.drawable.name37,
            R.drawable.name38,
            R.drawable.name39,
            R.drawable.name40,
            R.drawable.name41,
            R.drawable.name42,
            R.drawable.name43,
            R.drawable.name44,
            R.drawable.name45,
            R.drawable.name46,
            R.drawable.name47,
            R.drawable.name48,
            R.drawable.name49,
            R.drawable.name50,
            R.drawable.name51,
            R.drawable.name52,
            R.drawable.name53,
            R.drawable.name54,
            R.drawable.name55,
            R.drawable.name56,
            R.drawable.name57,
            R.drawable.name58,
            R.drawable.name59,
            R.drawable.name60,
            R.drawable.name61,
            R.drawable.name62,
            R.drawable.name63,
    };
    /**
     * Not initialized here, so both read 0 until some code assigns them.
     */
    public static int widthPixels;
    public static int heightPixels;


    /**
     * Holds 52 paths: 19 fontN files, then 33 fN files that mix .ttf and .otf. f6.ttf appears
     * twice, so two indices load the same face, and entries are told apart by position, not by
     * name.
     */
    static String[] fontPaths = {
            "fonts/font1.ttf",
            "fonts/font2.ttf",
            "fonts/font3.ttf",
            "fonts/font4.ttf",
            "fonts/font5.ttf",
            "fonts/font6.ttf",
            "fonts/font7.ttf",
            "fonts/font8.ttf",
            "fonts/font9.ttf",
            "fonts/font10.ttf",
            "fonts/font11.ttf",
            "fonts/font12.ttf",
            "fonts/font13.ttf",
            "fonts/font14.ttf",
            "fonts/font15.ttf",
            "fonts/font16.ttf",
            "fonts/font17.ttf",
            "fonts/font18.ttf",
            "fonts/font19.ttf",

            "fonts/f1.ttf",
            "fonts/f2.ttf",
            "fonts/f3.ttf",
            "fonts/f4.ttf",
            "fonts/f5.otf",
            "fonts/f6.ttf",
            "fonts/f7.otf",
            "fonts/f8.otf",
            "fonts/f9.otf",
            "fonts/f10.ttf",
            "fonts/f14.ttf",
            "fonts/f17.ttf",
            "fonts/f11.otf",
            "fonts/f6.ttf",
            "fonts/f12.otf",
            "fonts/f13.otf",
            "fonts/f15.otf",
            "fonts/f21.otf",
            "fonts/f22.ttf",
            "fonts/f20.otf",
            "fonts/f16.otf",
            "fonts/f23.ttf",
            "fonts/f18.otf",
            "fonts/f19.otf",
            "fonts/f25.ttf",
            "fonts/f26.ttf",
            "fonts/f27.ttf",
            "fonts/f28.otf",
            "fonts/f24.otf",
            "fonts/f29.otf",
            "fonts/f30.otf",
            "fonts/f31.otf",
            "fonts/f32.ttf"

    };
    /**
     * Holds 19 entries. telugu1, 2, 3, 6 and 7 each appear twice, and five entries reuse files
     * from fontPaths, so the array length is not the number of distinct fonts.
     */
    static String[] teluguFontPaths = {
            "fonts/telugu1.ttf",
            "fonts/telugu2.ttf",
            "fonts/telugu3.ttf",
            "fonts/telugu4.ttf",
            "fonts/telugu5.ttf",
            "fonts/telugu6.ttf",
            "fonts/telugu7.ttf",
            "fonts/telugu8.ttf",
            "fonts/telugu9.ttf",
            "fonts/font2.ttf",
            "fonts/font15.ttf",
            "fonts/font1.ttf",
            "fonts/font9.ttf",
            "fonts/font3.ttf",
            "fonts/telugu1.ttf",
            "fonts/telugu2.ttf",
            "fonts/telugu3.ttf",
            "fonts/telugu6.ttf",
            "fonts/telugu7.ttf"
    };
    /**
     * Holds 26 Telugu greeting phrases, running from time-of-day greetings through festival wishes
     * to two everyday greetings.
     */
    public static String[] wishes = {"శుభోదయం","శుభ మద్యాహ్నం","శుభ సాయంత్రం","శుభ రాత్రి","ప్రేమికులు రోజు శుభాకాంక్షలు","పుట్టినరోజు శుభాకాంక్షలు","పెళ్లి రోజు శుభాకాంక్షలు",
            "స్నేహితుల రోజు శుభాకాంక్షలు","దసరా శుభాకాంక్షలు","సంక్రాంతి శుభాకాంక్షలు","బోగి శుభాకాంక్షలు","కనుమ శుభాకాంక్షలు","నూతన సంవత్సర శుభాకాంక్షలు","స్వాతంత్ర్య దినోత్సవ శుభాకాంక్షలు","ఉగాది శుభాకాంక్షలు","దీపావళి శుభాకాంక్షలు","హోలీ శుభాకాంక్షలు","నవరాత్రి శుభాకాంక్షలు","దుర్గాష్టమి శుభాకాంక్షలు","వినాయక చవితి శుభాకాంక్షలు","రాఖీ శుభాకాంక్షలు","క్రిష్ట్మస్  శుభాకాంక్షలు","రంజాన్ శుభాకాంక్షలు","బక్రీద్ శుభాకాంక్షలు","నమస్కారం","బాగున్నారా"};

    /**
     * Holds the virama and the dependent vowel signs, which attach to a preceding consonant rather
     * than standing alone. The index comments give the key positions 0 to 9.
     */
    public static Character[] keypad1_row1 = {
            '్',//0
            'ా',//1
            'ి',//2
            'ీ',//3
            'ు',//4
            'ూ',//5
            'ె',//6
            'ే',//7
            'ొ',//8
            'ో'//9
    };
    /**
     * Holds independent vowel letters in the same ten key positions as keypad1_row1.
     */
    public static Character[] keypad2_row1 = {
            'అ',//0
            'ఆ',//1
            'ఇ',//2
            'ఈ',//3
            'ఉ',//4
            'ఊ',//5
            'ఎ',//6
            'ఏ',//7
            'ఐ',//8
            'ఒ'//9
    };
    /**
     * Mixes consonants with signs such as the anusvara and visarga; the signs only combine with a
     * letter typed before them.
     */
    public static Character[] keypad1_row2 = {
            'క',//0 ka
            'ఖ',//1
            'గ',//2
            'ఘ',//3
            'ృ',//4 ru
            'ఁ',//5
            'ః',//6
            'ం',//7 anuswaram
            'ౌ',//8 au
            'ై'//9 ai
    };
    public static Character[] keypad2_row2 = {
            'ఓ',//0 o
            'ఔ',//1 au
            'ఙ',//2 nga
            'ఞ',//3 nya
            'ణ',//4
            'ఋ',//5
            'ళ',//6 la
            'శ',//7 sa
            'ష',//8 sa
            'స'//9 sa
    };
    /**
     * Rows from here on are String arrays because some keys insert several code points at once,
     * such as conjuncts joined by the virama.
     */
    public static String[] keypad2_row3 = {
            "హ",//0
            "క్ష",//1
            "ఱ",//2
            "క్క",//3
            "క్ష్మి",//4
            "భ్భ",//5
            "హ్హ",//6
            "ద్ద",//7
            "ప్ప",//8
            "కచప"//9
    };
    /**
     * Has only 9 entries, one fewer than the rows above, and index 0 holds "123" rather than a
     * letter. Code that indexes rows by key position has to respect each row's own length.
     */
    public static String[] keypad2_row4 = {
            "123",
            "ట్ట",
            "న్న",
            "వ్వ",
            "ల్ల",
            "స్స",
            "భ్భ",
            "క్నో",
            "జ్ను"
    };

    /**
     * Index 9, "అఆ", is two letters, unlike the single consonants in the rest of this row.
     */
    public static String[] keypad1_row3 = {
            "చ",
            "ఛ",
            "జ",//2
            "ఝ",
            "ట",
            "ఠ",
            "డ",
            "ఢ",
            "త",
            "అఆ"
    };

    public static String[] keypad1_row4 = {
            "123",
            "థ",
            "ద",
            "ధ",
            "న",
            "ప",
            "ఫ",
            "బ",
            "భ",
    };

    /**
     * Holds 7 entries, including the text labels "పదాలు" at index 0 and "SPACE" at index 3, which
     * are not single letters.
     */
    public static String[] keypad1_row5 = {"పదాలు","మ",
            "య",
            "SPACE",
            "ర",
            "ల",
            "వ"};

    /**
     * Puts the same labels at indices 0 and 3 as keypad1_row5, with doubled or conjunct consonants
     * in the other slots.
     */
    public static String[] keypad2_row5 = {"పదాలు","య్య","ఘ్ఘ",
            "SPACE",
            "దృ",
            "న్మ",
            "జ్జ",
    };


    /**
     * Five rows of 8, 8, 8, 7 and 6 keys together cover the digits 1 to 9 and 0, followed by ASCII
     * symbols.
     */
    static String[] numberKeys = {"1","2","3","4","5","6","7","8"};
    static String[] numberSymbolKeys = {"9","0","!","@","#","$","%","^"};
    static String[] operatorKeys = {"&","*","(",")","-","+","/","{"};
    static String[] bracketKeys = {"}","[","]",",",".","?","|"};
    static String[] punctuationKeys = {":",";","'","<",">","~"};

    /**
     * Base sizes times multiplier give the aspect area passed to getOptimumSize; with both at 1,
     * that is a 10000×10000 square. currentWidth and currentHeight start at 1, and if they are not
     * set to the screen size before scaling, every result becomes value/1080.
     */
    static int baseHeight = 1;
    static int baseWidth = 1;
    static int currentHeight = 1;
    static int currentWidth = 1;
    /**
     * Makes the area wider than any screen under 10000 pixels, which forces getOptimumSize into
     * its shrink-to-fit branch, so the result is the largest box of the base ratio that fits
     * inside the bounds.
     */
    private static int multiplier = 10000;


    // Screen size the layouts were designed for
    private static int DesignerScreenHeight =	1519;		//		1519
    private static int DesignerScreenWidth  =	1080;		//		1080

    /**
     * Fits the area into both screens on every call and returns value times the current fitted
     * height over the design fitted height. On a 720×1280 screen the square area fits to 720×720,
     * and the design screen fits to 1080×1080, so scaleHeight(30) gives 20.
     */
    static float scaleHeight(float value)
    {
        float[] baseSize = getOptimumSize(baseWidth * multiplier, baseHeight * multiplier, DesignerScreenWidth, DesignerScreenHeight);
        float[] currentSize = getOptimumSize(baseWidth * multiplier, baseHeight * multiplier, currentWidth, currentHeight);
        return currentSize[1] / baseSize[1] * value;
    }

    /**
     * Uses the width ratio instead; with equal base sides, a square fit has equal sides, so this
     * returns the same as scaleHeight.
     */
    static float scaleWidth(float value)
    {
        float[] baseSize = getOptimumSize(baseWidth * multiplier, baseHeight * multiplier, DesignerScreenWidth, DesignerScreenHeight);
        float[] currentSize = getOptimumSize(baseWidth * multiplier, baseHeight * multiplier, currentWidth, currentHeight);
        return currentSize[0] / baseSize[0] * value;
    }

    // Fits an area with the aspect ratio wi:hi into wd x hd, returns {width, height}
    private static float[] getOptimumSize(int wi, int hi, int wd, int hd)
    {
        // Width is tried first, and the height is clamped only when the height derived from the
        // width overflows. Example with wi=hi=10000, wd=1920 and hd=1080: w exceeds wr,
        // newHeight=1920 exceeds 1080, so the width becomes 1080×1 and the result is {1080,1080}.
        float wr = wd;
        float hr = hd;
        float w = wi;
        float h = hi;
        // Logs under the tag "testings" on each call, and each scale method calls this twice.
        Log.i("testings", wr+"  "+hr+"  and  "+w+"  "+h);
        float rat1 = w/h;
        float rat2 = h/w;
        if (w>wr){
            float newHeight = wr * rat2;
            Log.i("testings","if (wd > wr) "+wr+"  "+newHeight);
            if (newHeight>hr){
                wr = hr * rat1;
                Log.i("testings","  if (he > hr) "+wr+"  "+hr);
            }
            else{
                Log.i("testings"," in else "+wr+"  "+newHeight);
                hr = newHeight;
            }
        }
        else if (h>hr){
            float newWidth = hr * rat1;
            Log.i("testings","  if (he > hr) "+newWidth+"  "+hr);
            if (newWidth>wr){
                hr = wr * rat2;
            }
            else{
                Log.i("testings"," in else "+newWidth+"  "+hr);
                wr = newWidth;
            }
        }
        else{
            // Reached only when the area already fits inside the bounds. Width-to-height ratios
            // above 0.75 keep the bound width and derive the height. Height-to-width ratios above
            // 1.5 keep the bound height. Any other ratio is fitted by width and then height, as in
            // the first branch.
            if (rat1>.75f) {
                hr = wr * rat2;
                Log.i("testings"," if (rat1 > .75f) ");
            } else if (rat2>1.5f) {
                wr = hr * rat1;
                Log.i("testings"," if (rat2 > 1.5f) ");
            } else {
                float newHeight = wr * rat2;
                Log.i("testings"," in else ");
                if (newHeight>hr){
                    wr = hr * rat1;
                    Log.i("testings","  if (he > hr) "+wr+"  "+hr);
                }
                else{
                    Log.i("testings"," in else "+wr+"  "+newHeight);
                    hr = newHeight;
                }
            }
        }
        return new float[]{wr, hr};
    }

    /**
     * The cast truncates toward zero, so 20.9 becomes 20; scaleHeightToPixels below computes
     * exactly the same value.
     */
    static int scaleHeightToInt(float value)
    {
        float[] baseSize = getOptimumSize(baseWidth * multiplier, baseHeight * multiplier, DesignerScreenWidth, DesignerScreenHeight);
        float[] currentSize = getOptimumSize(baseWidth * multiplier, baseHeight * multiplier, currentWidth, currentHeight);
        return (int) (currentSize[1] / baseSize[1] * value);
    }

    static int scaleHeightToPixels(float value)
    {
        float[] baseSize = getOptimumSize(baseWidth * multiplier, baseHeight * multiplier, DesignerScreenWidth, DesignerScreenHeight);
        float[] currentSize = getOptimumSize(baseWidth * multiplier, baseHeight * multiplier, currentWidth, currentHeight);
        return (int) (currentSize[1] / baseSize[1] * value);
    }
    /**
     * getActiveNetworkInfo returns null when there is no default network, so that case counts as
     * offline, and a network that is present but not connected also gives false.
     */
    public static boolean isOnline(Context context)
    {
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * The dialog cannot be cancelled with back or by touching outside it, so the caller must show
     * it and later dismiss it. requestWindowFeature has to run before setContentView, because
     * Android rejects feature requests once content has been added.
     */
    static Dialog createLoadingDialog(Context context)
    {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_load);
        return dialog;
    }
}
