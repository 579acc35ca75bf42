/*
 * Shows a saved image file whose path arrives in the "uripath" intent extra, together with a
 * banner ad, a share action, a home action and a delete action. The delete action is hidden when
 * the "value" extra is 1. Home and delete clicks first play a bounce animation and act in its end
 * callback: home finishes with a slide transition, and delete opens a confirmation dialog. A
 * confirmed delete removes the file, sets RESULT_OK and finishes, so the calling screen can react.
 * Sharing sends the file through an ACTION_SEND chooser, using a FileProvider content URI on newer
 * API levels and a file URI on older ones.
 */
package com.fenberio.nameart.nameArt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenberio.nameart.R;

import java.io.File;

public class  NameArt_Share extends AppCompatActivity implements Animation.AnimationListener {

    private LinearLayout open_share;
    private ImageView delete,home;
    private File file;
    private Animation bounce,bounce2;
    private Dialog dialog;
    /**
     * Static, so it outlives this activity instance and holds the most recently decoded image.
     */
    public static Bitmap photoshare;



    private Uri mainimageuri;
    /**
     * 1 hides the delete button; any other value, including the default 0 when the extra is
     * absent, leaves it visible.
     */
    private int click;

    @Override
    public void onBackPressed() {
        // Back behaves like the home button without the bounce: the activity finishes with the
        // slide transition.
        passActivity();
    }

    private void passActivity() {
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.name_art_share);

        ImageView im = findViewById(R.id.savedimage);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Any exception in this block finishes the activity and returns before the share listener
        // is attached. For example, a missing "uripath" extra makes new File(null) throw a
        // NullPointerException.
        try {
            delete = findViewById(R.id.delete);
            home = findViewById(R.id.home);
            // This dialog only keeps the field non-null for the check in displayDialog, which
            // builds a fresh dialog each time.
            dialog = new Dialog(this, R.style.CustomDialog);

            file = new File(getIntent().getStringExtra("uripath"));

            click = getIntent().getIntExtra("value",0);

            if (click == 1){
                delete.setVisibility(View.INVISIBLE);

            }
            // Two separate Animation objects are used because each listener decides what happens
            // at the end: bounce2 drives home and bounce drives delete.
            bounce2 = AnimationUtils.loadAnimation(NameArt_Share.this, R.anim.bounce);
            bounce2.setAnimationListener(new Animation.AnimationListener()
            {
                @Override

                public void onAnimationStart(Animation animation)
                {

                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    passActivity();

                }
            });
            bounce = AnimationUtils.loadAnimation(NameArt_Share.this, R.anim.bounce);
            bounce.setAnimationListener(new Animation.AnimationListener()
            {
                @Override

                public void onAnimationStart(Animation animation)
                {

                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    // The confirmation dialog opens only after the bounce has finished, so the
                    // button animation plays out first.
                    if (file != null) {
                        displayDialog();
                    }

                }
            });
            home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    home.startAnimation(bounce2);
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delete.startAnimation(bounce);
                }
            });
            // API 23 and above get a content URI from FileProvider under this authority, which has
            // to match a provider declared in the manifest; older versions share the raw file URI.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                mainimageuri = FileProvider.getUriForFile(getApplicationContext(), "com.fenberio.nameart.provider_paths", file);
            } else {
                mainimageuri = Uri.fromFile(file);
            }

            // decodeFile returns null when the file can't be decoded, and the image view then
            // shows nothing.
            photoshare = BitmapFactory.decodeFile(file.getAbsolutePath());

            open_share = findViewById(R.id.open_share);

            im.setImageBitmap(photoshare);



        } catch (Exception e) {
            finish();
            return;
        }
        open_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareBitmap();
            }
        });


    }

    @SuppressLint("RestrictedApi")
    private void displayDialog() {


        // A new dialog is built only while none is showing, so repeated taps don't stack dialogs.
        if (dialog != null && !dialog.isShowing()) {
            dialog = new Dialog(this, R.style.CustomDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.deletornot);
            ColorDrawable cd = new ColorDrawable(ContextCompat.getColor(this, R.color.transparentDeep));
            dialog.getWindow().setBackgroundDrawable(cd);
            ImageView imageview = dialog.findViewById(R.id.imageview);
            LinearLayout cardviewlayout = dialog.findViewById(R.id.cardviewlayout);
            TextView messagetextview = dialog.findViewById(R.id.textview_dialog);
            ViewTreeObserver viewTreeObserver = imageview.getViewTreeObserver();
            // Once the dialog's image view is laid out, the card and message are moved to its
            // vertical centre. For example, y=100 and height=200 give centerY 200 and a message
            // margin of 210. The listener removes itself after the first pass, because setting new
            // params lays the dialog out again.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    imageview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    float x = imageview.getX();
                    float y = imageview.getY();
                    int height = imageview.getHeight();
                    int width = imageview.getWidth();
                    System.out.println("kkkkkkkkkkkk   " + x + "    " + y + "    " + width + "   " + height);
                    int centerY = (int) (y + (height / 2));
                    RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    cardParams.setMargins(0, centerY, 0, 0);
                    cardviewlayout.setLayoutParams(cardParams);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, centerY + 10, 0, 0);
                    messagetextview.setLayoutParams(layoutParams);

                }
            });

            Button cancel = dialog.findViewById(R.id.cancel);
            Button delete = dialog.findViewById(R.id.delete);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel only dismisses the dialog; the file and the activity stay as they
                    // are.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Order matters here: dismiss first, then delete the file if it exists, then
                    // report RESULT_OK with an empty intent and close with the same slide used by
                    // home.
                    if (file.exists()) {
                        file.delete();
                    }
                    Intent returnIntent = new Intent();

                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });
            dialog.show();
        }
    }

    /**
     * Puts the URI in EXTRA_STREAM and the given text in EXTRA_TEXT, then lets the user pick a
     * target from a chooser titled "Share to". mainimageuri must already have been set in
     * onCreate.
     */
    public void share(String type, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, mainimageuri);
        intent.putExtra(Intent.EXTRA_TEXT, text);

        startActivity(Intent.createChooser(intent, "Share to"));
    }

    public void ShareBitmap() {
        // Shares with a generic image MIME type and empty accompanying text.
        share("image/*", "");

    }

    /**
     * These interface callbacks do nothing; the bounce animations use their own anonymous
     * listeners set in onCreate.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
