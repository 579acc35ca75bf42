/*
 * Shows the images saved in the NameArts folder on external storage as a two-column grid, newest
 * first, and opens the share screen for a tapped image. onCreate starts getData, whose
 * onPostExecute calls loadSavedImages to refill paths and then offLineData to build a new adapter
 * over that list. A tap stores its index in pos and goes through passActivity with click_type 1,
 * and back goes through it with 901. When the share screen returns RESULT_OK for request 100, the
 * same task runs again to rescan the folder and rebuild the grid.
 */
package com.fenberio.nameart;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenberio.nameart.nameArt.NameArt_Share;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class AppGallery extends AppCompatActivity
{


    /**
     * Files shown in the grid, in display order. loadSavedImages clears and refills it, and pos
     * indexes it on a tap, so its order must match what the adapter shows.
     */
    private ArrayList<File> paths = new ArrayList<>();
    /**
     * Built from the external storage root when the activity is constructed, with a trailing
     * slash.
     */
    String savedImagesPath = Environment.getExternalStorageDirectory().toString() + "/NameArts/";
    OfflineAdapter offlineAdapter;
    RecyclerView imageGrid;

    private int[] default_images = {R.drawable.name1, R.drawable.name2, R.drawable.name3, R.drawable.name4, R.drawable.name5, R.drawable.name6,
            R.drawable.name7, R.drawable.name8, R.drawable.name9, R.drawable.name10, R.drawable.name11, R.drawable.name12, R.drawable.name13,
            R.drawable.name14, R.drawable.name15, R.drawable.name16, R.drawable.name17, R.drawable.name18, R.drawable.name19, R.drawable.name20,
            R.drawable.name21, R.drawable.name22, R.drawable.name23, R.drawable.name24, R.drawable.name25, R.drawable.name26, R.drawable.name27,
            R.drawable.name28, R.drawable.name29, R.drawable.name30, R.drawable.name31, R.drawable.name32, R.drawable.name33, R.drawable.name34,
            R.drawable.name35, R.drawable.name36, R.drawable.name37, R.drawable.name38, R.drawable.name39, R.drawable.name40, R.drawable.name41,
            R.drawable.name42, R.drawable.name43, R.drawable.name44, R.drawable.name45, R.drawable.name46, R.drawable.name47};

    /**
     * Selects the branch in passActivity: 1 for a grid tap, 901 for back. It is set just before
     * each call.
     */
    private int click_type;
    private TextView no_images;
    /**
     * Index of the last tapped tile, read by passActivity to pick the file from paths.
     */
    public int pos;


    /**
     * doInBackground does nothing, so the folder scan and grid rebuild run in onPostExecute on the
     * UI thread while the loading dialog is up.
     */
    private class getData extends AsyncTask<Void, Void, Void>
    {

        private Dialog dialog;

        @Override
        protected void onPreExecute() {

            dialog = Constants.createLoadingDialog(AppGallery.this);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            return null;
        }


        @Override
        protected void onPostExecute(Void result)
        {
            // Must run before offLineData, because the new adapter is built over whatever paths
            // holds at that moment.
            loadSavedImages();
            dialog.dismiss();
            offLineData();
            super.onPostExecute(result);
        }
    }


    /**
     * Clears paths, creates the folder if it is absent, lists it, sorts the files newest first and
     * appends them. When the listing is null or empty, paths stays empty and the no-images label
     * and a toast are shown.
     */
    private void loadSavedImages()
    {
        paths.clear();

        File targetDirectory = new File(savedImagesPath);

        // mkdirs' result is not checked. If the folder still cannot be created, listFiles returns
        // null and the empty branch below handles it.
        if (!targetDirectory.exists())
        {
            targetDirectory.mkdirs();
        }

        File[] files = targetDirectory.listFiles();


        if (files != null) {
            // newest files first
            Arrays.sort(files, new Comparator() {
                // Sorts newest first by lastModified. A file at 2000 ms compared with one at 1000
                // ms returns -1, so it comes first. Equal times return 0, and the stable object
                // sort keeps their listing order.
                public int compare(Object o1, Object o2) {

                    if (((File) o1).lastModified() > ((File) o2).lastModified()) {

                        System.out.println("xxxxxxxx   111111      " + ((File) o1).lastModified() + "-----" + ((File) o2).lastModified());
                        return -1;
                    } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {

                        System.out.println("xxxxxxxx   222222      " + ((File) o1).lastModified() + "-----" + ((File) o2).lastModified());
                        return 1;
                    } else {
                        return 0;
                    }
                }

            });

        }

        // A null array covers a missing or unreadable directory, and length 0 covers an empty one.
        if(files != null && files.length != 0)
        {
            Collections.addAll(paths, files);
        }
        else
        {
            no_images.setVisibility(View.VISIBLE);
            Toast.makeText(getApplicationContext(),"No Saved images",Toast.LENGTH_SHORT).show();
        }
    }

    private void offLineData()
    {

        // A new adapter is built on every load, so a rescan replaces the grid's contents rather
        // than updating the old adapter.
        offlineAdapter = new OfflineAdapter(AppGallery.this,paths);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        imageGrid.setLayoutManager(gridLayoutManager);
        imageGrid.setAdapter(offlineAdapter);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appgallery);
        no_images = (TextView) findViewById(R.id.no_images);
        imageGrid = (RecyclerView) findViewById(R.id.recyclerView);

        // The grid stays empty until this task finishes. The ad and the tap listener below are set
        // up without waiting for it.
        new AppGallery.getData().execute();

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



        // Attached once, while later rescans swap the adapter. The reported position is used
        // directly as an index into paths.
        imageGrid.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                pos = position;
                click_type = 1;
                passActivity();
            }
        }));
    }

    /**
     * Shared exit point for taps and back: click_type chooses between opening the share screen and
     * finishing.
     */
    private void passActivity()
    {
        switch (click_type)
        {
            case 1:
                try
                {
                    Intent intent = new Intent(getApplicationContext(), NameArt_Share.class);
                    // Forwards this activity's "gallerytype" extra as "galleryval", defaulting to
                    // 1 when it is absent. "value" is always 0 from here.
                    intent.putExtra("galleryval", getIntent().getIntExtra("gallerytype", 1));
                    intent.putExtra("uripath", paths.get(pos).toString());
                    intent.putExtra("value", 0);
                    // Request code 100 is what onActivityResult checks to decide whether to
                    // rescan.
                    startActivityForResult(intent, 100);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                } 
                catch (Exception ignored)
                {
                    // If building or starting the share screen throws, for example when pos is
                    // outside paths, the gallery closes with the back animation instead.
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;

            case 901:
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 100)
        {
            // Only a successful return rescans the folder and rebuilds the grid.
            if(resultCode == RESULT_OK)
            {
                new AppGallery.getData().execute();
            }
        }

    }

    @Override
    public void onBackPressed()
    {
        // Routes back through passActivity so the exit uses the same closing animation as the 901
        // case.
        click_type = 901;
        passActivity();
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        getDelegate().setSupportActionBar(toolbar);
    }

    @Override
    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }



}
