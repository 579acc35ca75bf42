/*
 * Shows one tile per background resource id, marks the selected tile with an overlay view, and
 * reports taps to a BgInterface. The selected index is held in the static position field. A tap
 * sets it, redraws every row through notifyDataSetChanged so that only the new tile shows the
 * overlay, then calls bgChanged with the tile view and its index.
 */
package com.fenberio.nameart;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

public class BgAdapter extends RecyclerView.Adapter<BgAdapter.Myholder>
{
    private final Animation slideInLeft;
    private int[] colors;
    /**
     * Static, so it is shared by every BgAdapter and outlives any one adapter. It starts at 0, so
     * the first tile is marked until another is picked.
     */
    public static int position;
    public Context mcontext;
    private BgInterface bgInterface;

    /**
     * The listener parameter is typed TextSelect and stored as a BgInterface, so only that class
     * can construct this adapter.
     */
    public BgAdapter(TextSelect bgInterface, Context context, int[] colors) {
        this.mcontext = context;
        this.colors = colors;
        this.bgInterface = bgInterface;
        slideInLeft = AnimationUtils.loadAnimation(mcontext,R.anim.slide_in_left);

    }

    public void setClickListener(ItemClickListener colorClickListener) {


    }


    @Override
    public int getItemCount()
    {
        return this.colors.length;
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull final Myholder holder, final int i)
    {

        holder.background.setBackgroundResource(colors[i]);

        // Hides and stops the overlay first, so a rebind after a selection change shows it only on
        // the tile whose index equals position.
        holder.upView.setVisibility(View.INVISIBLE);
        holder.upView.clearAnimation();
        if (i == position) {
            holder.upView.setVisibility(View.VISIBLE);

        }
        System.out.println("qqqqqqqqqqqqqqqqqq    11111111111      " + i);

        holder.background.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Position is updated before notifyDataSetChanged so the rebind sees the new
                // selection; the callback then gets the tile's background view and index.
                position = i;
                System.out.println("qqqqqqqqqqqqqqqqqq    22222222222      " + i);
                notifyDataSetChanged();
                bgInterface.bgChanged(holder.background, i);
            }
        });
    }

    @NonNull
    @Override
    public Myholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_view_layout,parent,false);
        return new Myholder(view);
    }



    public class Myholder extends RecyclerView.ViewHolder
    {
        LinearLayout background ;
        LinearLayout upView;

        public Myholder(View itemView)
        {
            super(itemView);
            // Keeps each holder out of RecyclerView's recycle pool, so bound views are not reused
            // for other positions.
            setIsRecyclable(false);
            background = itemView.findViewById(R.id.background);
            upView = itemView.findViewById(R.id.upview);
        }
    }

}
