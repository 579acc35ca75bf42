/*
 * Lists color swatches from an int array and marks the selected one with an upView overlay. The
 * selected index is a static field shared by each ColorAdapter1, so it starts at 0, survives
 * recreating the adapter and matches across instances. A tap stores the tapped index, rebinds each
 * row so only that swatch shows the marker, then reports the swatch view and index to the
 * ColorAdapterInterface given to the constructor.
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

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

public class ColorAdapter1 extends RecyclerView.Adapter<ColorAdapter1.Myholder> {

    public final Animation slideInLeft;
    public final int[] colors;
    ColorAdapterInterface colorListener;
    public ItemClickListener clickListener;
    public  Context mcontext;
    public static int position;

    /**
     * Either constructor works because SecondClass and TextSelect are both assignable to
     * ColorAdapterInterface. The color array is kept by reference, so later changes to it show on
     * the next bind.
     */
    public ColorAdapter1(SecondClass secondClass, Context context, int[] color, int position) {


        this.mcontext = context;

        this.colors = color;
        this.slideInLeft = AnimationUtils.loadAnimation(mcontext, R.anim.slide_in_left);



        this.colorListener=secondClass;

    }
    public ColorAdapter1(TextSelect textSelect, Context context, int[] color, int position) {


        this.mcontext = context;

        this.colors = color;
        this.slideInLeft = AnimationUtils.loadAnimation(mcontext, R.anim.slide_in_left);



        this.colorListener=textSelect;

    }


    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(final Myholder holder, final int position) {

        // The marker is hidden first because holders are reused, and a reused row may still show
        // it from another index.
        holder.background.setBackgroundColor(colors[position]);
        holder.upView.setVisibility(View.INVISIBLE);
        holder.upView.clearAnimation();

        if (position == ColorAdapter1.position) {
            holder.upView.setVisibility(View.VISIBLE);

        }


        holder.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Updated before notifyDataSetChanged so the rebinding rows compare against the
                // new index; position here is the index captured at bind time.
                ColorAdapter1.position = position;

                notifyDataSetChanged();
                colorListener.colorClick(holder.background,position);
            }
        });

    }


    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_view_layout, parent, false);
        return new Myholder(view);
    }

    public class Myholder extends RecyclerView.ViewHolder  {

        LinearLayout background;
        LinearLayout upView;

        public Myholder(View v) {
            super(v);

            background = (LinearLayout) v.findViewById(R.id.background);
            upView = (LinearLayout) v.findViewById(R.id.upview);

        }


    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
