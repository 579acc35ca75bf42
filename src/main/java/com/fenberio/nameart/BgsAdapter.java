/*
 * Loads each drawable id in bgIds into a square tile with Glide and forwards taps to the owning
 * BgShowActivity. The value it passes is the tile's index, which the activity returns as the
 * chosen background. Each tile is half of Constants.widthPixels wide, to fill the activity's
 * two-column grid.
 */
package com.fenberio.nameart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class BgsAdapter extends RecyclerView.Adapter<BgsAdapter.MyViewHolder>
{


    BgShowActivity activity;
    private int[] bgIds;

    public BgsAdapter(BgShowActivity activity,int[] bgIds)
    {
        this.activity = activity;
        this.bgIds = bgIds;
    }

    @Override
    public int getItemCount()
    {
        System.out.println("nkdskcdks      111111    "+bgIds.length);
        return bgIds.length;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position)
    {
        System.out.println("nkdskcdks      222222222    "+position);

        Glide.with(activity)
                .load(bgIds[position])
                .into(holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                System.out.println("ajhkhda     000000       "+position);
                // The position captured at bind time is the index into bgIds, and the activity
                // returns it unchanged as "position".
                activity.OnBgClicked(position);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the XML root's layout params, so the holder sets the
        // size itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.bgview,null);
        return new MyViewHolder(view);
    }

   class MyViewHolder extends RecyclerView.ViewHolder
   {

        RelativeLayout itemLayout;
        ImageView imageView;

        MyViewHolder(View view)
        {
            super(view);
            itemLayout = view.findViewById(R.id.layout);

            imageView = view.findViewById(R.id.imageview);
            // Each tile is half the screen width square, using integer division: a widthPixels of
            // 1080 gives 540 by 540. Constants.widthPixels must already hold the width when
            // holders are created.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    Constants.widthPixels/2 , Constants.widthPixels/2);
            itemLayout.setLayoutParams(params);
        }
    }

    /**
     * Implemented by BgShowActivity. bg is the tapped index into the adapter's bgIds array.
     */
    public interface  BgClicked
    {
        void OnBgClicked(int  bg);
    }
}
