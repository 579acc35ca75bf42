/*
 * Binds the sticker drawable ids to square cells in a RecyclerView for StickersShowActivity. Each
 * bound image view forwards its tap to the activity as OnStickerClicked with the adapter position.
 * Cell size comes from Constants.widthPixels, so that value must be set before any holder is
 * created.
 */
package com.fenberio.nameart;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.MyViewHolder> {

    private final int[] sticker_new;
    StickersShowActivity activity;
    int position;

    public StickersAdapter(StickersShowActivity activity, int[] sticker_new) {
        this.activity=activity;
        this.position=0;
        this.sticker_new=sticker_new;
    }

    @Override
    public int getItemCount() {
        return sticker_new.length;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Bitmap imageBitmap = BitmapFactory.decodeResource(activity.getResources(), sticker_new[position]);
        System.out.println("  bbb    "+imageBitmap);

        // Glide loads the drawable into the recycled view, replacing whatever image the holder
        // showed before.
        Glide.with(activity).load(sticker_new[position]).into(holder.imageView);
        // A copy of the position is taken for the listener. Each rebind replaces the listener, so
        // a recycled holder always reports its current index.
        final int index=position;
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("ajhkhda     000000       "+index);
                activity.OnStickerClicked(index);
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // The item is inflated with no parent, so layout params from the XML root are dropped. The
        // holder sets its own params.
        itemView = LayoutInflater.from(activity).inflate(R.layout.bgview, null);
        MyViewHolder vh = new MyViewHolder(itemView);
        return vh;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout layout;
        ImageView imageView;
        public MyViewHolder(View itemView) {
            super(itemView);

            layout=(RelativeLayout) itemView.findViewById(R.id.layout);
            imageView=(ImageView) itemView.findViewById(R.id.imageview);

            // Each cell is a square one third of the screen width, for example 360×360 px at a
            // width of 1080. This fills a row in a three-column grid.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Constants.widthPixels / 3,
                    Constants.widthPixels/3);

            layout.setLayoutParams(layoutParams);


        }
    }

    /**
     * A callback for passing the index of a tapped sticker back to its host.
     */
    public interface StickerClicked{
        void OnStickerClicked(int position);
    }

    private StickerClicked mClickListener;


}
