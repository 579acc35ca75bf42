/*
 * Lets the user pick an image from Constants.bgs in a two-column grid and returns its index to the
 * caller. BgsAdapter calls OnBgClicked on a tap, which sets click_type 1; passActivity then sets
 * RESULT_OK with the index under "position" and finishes. Back sets 901 and finishes without
 * setting a result, so the caller receives RESULT_CANCELED. The toolbar back icon finishes
 * directly with the opposite slide animation.
 */
package com.fenberio.nameart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BgShowActivity extends AppCompatActivity implements BgsAdapter.BgClicked {

    private int position;
    private int click_type;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_show);



        AdView mAdView = (AdView)findViewById(R.id.adView);


        // The ad request is tagged with the test device id from resources, and the ad view is
        // hidden when Constants.isOnline reports no connection.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build();
        mAdView.loadAd(adRequest);


        if (!Constants.isOnline(getApplicationContext()))
        {
            mAdView.setVisibility(View.GONE);
        }

        TextView title = (TextView) findViewById(R.id.title);
        // The "aaaaaa" extra picks the title: 1 gives Backgrounds, and an absent extra (default
        // -1) gives Stickers. Any other value keeps the layout's own text. The grid shows
        // Constants.bgs in every case.
        int titleType = getIntent().getIntExtra("aaaaaa", -1);
        if (titleType == 1)
        {
            title.setText("Backgrounds");
        }
        else if (titleType == -1)
        {
            title.setText("Stickers");
        }

        RecyclerView rv = (RecyclerView)findViewById(R.id.recyclerview_bgs);
        BgsAdapter adapter = new BgsAdapter(this,Constants.bgs);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this,2);
        rv.setLayoutManager(mGridLayoutManager);
        rv.setAdapter(adapter);

        ImageView back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                finish();
                BgShowActivity.this.overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left);
            }
        });
    }

    @Override
    public void OnBgClicked(int bg)
    {
        // Records the tapped index before passActivity reads it for the result intent.
        click_type = 1;
        position = bg;
        passActivity();
    }

    private void passActivity()
    {
        switch (click_type)
        {
            case 1:
                Intent i = new Intent();
                i.putExtra("position", position);
                setResult(RESULT_OK, i);
                finish();
                break;
            case 901:
                finish();
                break;
        }
        // Runs after either branch, so both the picked and the back exits use the same slide
        // animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed()
    {
        click_type = 901;
        passActivity();
    }
}
