/*
 * Binds a list of image files to grid cells. The item count is the list size, each cell is
 * inflated from bgview and sized in its holder, and Glide loads the file at that position into the
 * cell's image view. The list is kept by reference, so changes to it show up once the adapter is
 * notified.
 */
package com.fenberio.nameart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the saved image files of AppGallery as square tiles, one per file, in the given order.
 * Taps are handled by the RecyclerItemClickListener set on the grid.
 */
public class OfflineAdapter extends RecyclerView.Adapter<OfflineAdapter.MyViewHolder>
{

    private Context context;
    private ArrayList<File> paths;

    public OfflineAdapter(Context context, ArrayList<File> paths)
    {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getItemCount()
    {
        // One cell per file; the list must not be null.
        return paths.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
    {
        // Glide loads into the recycled image view and replaces any earlier request on it.
        Glide.with(context)
                .load(paths.get(position))
                .into(holder.imageView);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // false because RecyclerView attaches the cell itself.
        View view = LayoutInflater.from(context).inflate(R.layout.bgview, parent, false);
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
            // Square tiles half the screen width, matching the two-column grid.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    Constants.widthPixels / 2, Constants.widthPixels / 2);
            itemLayout.setLayoutParams(params);
        }
    }
}
