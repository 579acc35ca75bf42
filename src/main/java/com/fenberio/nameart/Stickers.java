/*
 * Shows a screen where the user picks a sticker from a grid and returns the chosen index to the
 * caller. onCreate loads a banner ad, sizes the title bar and fills a GridView from
 * Images.sticker_new through the inner adapter. A tap in the grid stores the tapped position and
 * click type on the activity, then calls passActivity. passActivity reads both fields to decide
 * whether to return a result or just close. The back key uses the same path with a cancel code.
 */
package com.fenberio.nameart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenberio.nameart.nameArt.StickerView.Images;

public class Stickers extends android.app.Activity {
    /**
     * click_type selects the branch in passActivity: 1 means a sticker was chosen and 901 means
     * back was pressed. pos holds the chosen index.
     */
    private int click_type,pos;

    private void passActivity() {

        // The 901 branch finishes without setResult, so the caller gets RESULT_CANCELED and no
        // "position" extra. Any other click_type finishes nothing, but the transition below still
        // runs.
        switch (click_type) {
            case 1:
                Intent intent = new Intent();
                intent.putExtra("position", pos);
                setResult(Activity.RESULT_OK, intent);
                // The caller receives RESULT_OK with the index into Images.sticker_new under the
                // key "position".
                finish();
                break;
            case 901:
                finish();
                break;
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    @Override
    public void onBackPressed() {
        click_type = 901;
        passActivity();
    }
    public static Bitmap sticker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select__sticker);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The ad request is still sent when offline; only the view is collapsed so it takes no
        // space.
        if (!Constants.isOnline(getApplicationContext())) {
            mAdView.setVisibility(View.GONE);
        }
        GridView grid = (GridView) findViewById(R.id.sticker_grid);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout6);
        TextView textView = (TextView) findViewById(R.id.title_Text6);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        textView.setText("Stickers");

        // The title takes the full screen width and one eleventh of the height. For example, a
        // height of 2200 px gives a 200 px bar.
        textView.setLayoutParams(new LinearLayout.LayoutParams(width, height / 11));
        GridViewAdapter adapter = new GridViewAdapter(getApplicationContext(), Images.sticker_new);
        grid.setAdapter(adapter);

    }

    /**
     * Maps each drawable resource id in the array to one grid cell. getItem and getItemId carry no
     * data, so clicks are handled by each cell's own listener.
     */
    public class GridViewAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        int[] mImages;

        GridViewAdapter(Context context, int[] images) {
            this.context = context;
            mImages = images;
        }

        @Override
        public int getCount() {
            return mImages.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View gridView;
            // A new cell is inflated on every call and convertView is ignored, so no recycled view
            // carries an old listener.
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            gridView = inflater.inflate(R.layout.sticker, parent,
                    false);

            ImageView stickerImage = (ImageView) gridView
                    .findViewById(R.id.newtag);

            // thumbnail(0.1f) first shows a copy at 10% size while the full image loads.
            Glide.with(getApplicationContext()).load(mImages[position]).thumbnail(0.1f).into(stickerImage);

            gridView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View gridView) {
                    // Writing the outer fields before passActivity is required, because
                    // passActivity reads them rather than taking arguments.
                    Stickers.this.pos = position;
                    click_type = 1;
                    passActivity();
                }
            });

            return gridView;
        }

    }

}
