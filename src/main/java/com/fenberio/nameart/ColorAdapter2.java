/*
 * Shows one swatch per int color and marks the selected index with an upView overlay. The index is
 * a static field, shared by all ColorAdapter2 instances and separate from ColorAdapter1's. A tap
 * stores the index, rebinds all rows and then reports the swatch view and index through
 * ColorAdapterInterface2.colorhanged. updateColors swaps in a new array, resets the selection to
 * the first swatch and rebinds everything.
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

public class ColorAdapter2 extends RecyclerView.Adapter<ColorAdapter2.Myholder> {

    private final Animation slideInLeft;
    private int[] colors;
    private ColorAdapterInterface2 colorAdapterInterface2;


    public void setClickListener(ItemClickListener clickListener) { }

    public  Context mcontext;
    /**
     * Being static, it starts at 0 and keeps the selection across adapter instances; updateColors
     * resets it to 0.
     */
    public static int position;

    public ColorAdapter2(SecondClass secondClass, Context context, int[] color) {


        this.mcontext = context;

        this.colors = color;
        this.slideInLeft = AnimationUtils.loadAnimation(mcontext, R.anim.slide_in_left);



        this.colorAdapterInterface2=secondClass;

    }
    public ColorAdapter2(TextSelect textSelect, Context context, int[] color) {


        this.mcontext = context;

        this.colors = color;
        this.slideInLeft = AnimationUtils.loadAnimation(mcontext, R.anim.slide_in_left);



        this.colorAdapterInterface2=textSelect;

    }

    /**
     * For example, a new 5-color array after swatch 7 was picked shows 5 rows with swatch 0
     * marked, so the old index can't point past the new array.
     */
    void updateColors(int[] colors) {
        this.colors = colors;
        position = 0;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(@NonNull final Myholder holder, final int position) {

        holder.background.setBackgroundColor(colors[position]);
        holder.upView.setVisibility(View.INVISIBLE);
        holder.upView.clearAnimation();

        if (position == ColorAdapter2.position) {
            holder.upView.setVisibility(View.VISIBLE);

        }
        System.out.println("qqqqqqqqqqqqqqqqqq    11111111111      "+position);

        holder.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Set before the rebind so the new marker shows and the old one clears; the
                // listener is told last.
                ColorAdapter2.position = position;
                System.out.println("qqqqqqqqqqqqqqqqqq    22222222222      "+position);

                notifyDataSetChanged();
                colorAdapterInterface2.colorhanged(holder.background,position);
            }
        });

    }


    @NonNull
    @Override
    public Myholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_view_layout, parent, false);
        return new Myholder(view);
    }

    public class Myholder extends RecyclerView.ViewHolder  {

        LinearLayout background;
        LinearLayout upView;

        public Myholder(@NonNull View v) {
            super(v);
            // Keeps this holder out of the recycled pool, so it is dropped rather than rebound for
            // another position.
            setIsRecyclable(false);
            background = (LinearLayout) v.findViewById(R.id.background);
            upView = (LinearLayout) v.findViewById(R.id.upview);

        }


    }

}
