/*
 * Shows stickers in a three-column RecyclerView and returns the tapped index to the calling
 * activity. StickersAdapter calls OnStickerClicked, which records the index and click type and
 * runs passActivity. That method either sets RESULT_OK with a "position" extra or just finishes.
 * The system back key goes through passActivity with code 901. The on-screen back icon closes the
 * screen directly.
 */
package com.fenberio.nameart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenberio.nameart.nameArt.StickerView.Images;

public class StickersShowActivity extends AppCompatActivity implements StickersAdapter.StickerClicked {
    /**
     * click_type decides passActivity's branch: 1 for a chosen sticker and 901 for system back.
     * position is the chosen index into Images.sticker_new.
     */
    private int click_type,position;
    @Override
    public void OnStickerClicked(int position) {
        this.position=position;
        click_type=1;
        passActivity();
    }

    private void passActivity() {

        // With 901, no result is set, so the caller sees RESULT_CANCELED. Other values neither
        // finish nor set a result.
        switch (click_type) {
            case 1:
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(Activity.RESULT_OK, intent);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_show);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        // The request is tagged with the test device id from resources, so ads served to that
        // device are test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build();
        mAdView.loadAd(adRequest);
        if (!Constants.isOnline(getApplicationContext())) {
            mAdView.setVisibility(View.GONE);
        }

        RecyclerView rv=(RecyclerView)findViewById(R.id.recyclerview_bgs);

        StickersAdapter stickersAdapter=new StickersAdapter(this,Images.sticker_new);


        // Three columns match the adapter's cells of a third of the screen width.
        rv.setLayoutManager(new GridLayoutManager(this,3));
        rv.setAdapter(stickersAdapter);
        stickersAdapter.notifyDataSetChanged();

        ImageView back=(ImageView)findViewById(R.id.back);
        // This skips passActivity and sets no result, so the caller gets RESULT_CANCELED. It also
        // slides in the opposite direction from the other exits.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);

            }
        });

    }
}
