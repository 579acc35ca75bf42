/*
 * Supplies a RecyclerView with a fixed list of seven apps, each shown as an icon with a black
 * label. The constructor fills three parallel arrays holding each row's label, store link and
 * icon, and a row's position indexes all three. Tapping a row's icon sends an ACTION_VIEW intent
 * for that row's link through the context given at construction.
 */
package com.fenberio.nameart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerApp extends RecyclerView.Adapter<RecyclerApp.MyViewHolder> {
    /**
     * Labels, links and icons are matched by index, so the three arrays must keep the same length
     * and order, and adding an app means adding to each.
     */
    private String[] appsListText;
    private String[] appsListLink;
    private int[] appsListIcon;
    private Context context;
    private LayoutInflater inflater;

    public RecyclerApp(Context context) {
        this.context = context;
        this.appsListText = new String[]{
                "Video Crop",
                "Photo Motion",
                "Background Eraser",
                "Name on Cake",
                "Video Color Filter",
                "Pencil Sketch",
                "Video Converter"
        };
        this.appsListLink = new String[]{
                "https://play.google.com/store/apps/details?id=com.example.cropvideo",
                "https://play.google.com/store/apps/details?id=com.example.motionpicture",
                "https://play.google.com/store/apps/details?id=com.example.backgrounderaser",
                "https://play.google.com/store/apps/details?id=com.example.nameonbirthdaycake",
                "https://play.google.com/store/apps/details?id=com.myapps.ColorFilterVideo",
                "https://play.google.com/store/apps/details?id=unity.com.samplestudio.sketchart",
                "https://play.google.com/store/apps/details?id=com.myapps.VideoConvertor"
        };
        // Position 3, for example, binds "Name on Cake", the fourth icon here and the fourth link
        // above.
        this.appsListIcon = new int[]{
                R.mipmap.videocrop,
                R.mipmap.photomotion,
                R.mipmap.backgrounderaser,
                R.mipmap.nameoncake,
                R.mipmap.videcolorfilter,
                R.mipmap.pencilsketch,
                R.mipmap.videoconvertor
        };
        // Kept so every row view is inflated from the constructor's context.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The row count comes from the icon array alone, so a shorter label or link array would
        // throw ArrayIndexOutOfBoundsException when the last rows are bound or tapped.
        return this.appsListIcon.length;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.appLabel.setText(appsListText[position]);
        holder.appLabel.setTextColor(Color.BLACK);
        holder.appIcon.setImageResource(appsListIcon[position]);
        // Only the icon takes taps, not the label, and the link is read with the position this
        // bind call received.
        holder.appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri webpage = Uri.parse(appsListLink[position]);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(webpage);
                // The system picks the handler for the link, such as a browser or a store app.
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.apps, null);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView appIcon;
        TextView appLabel;

        /**
         * Finds the icon and label views once per row view, so later binds reuse them.
         */
        MyViewHolder(View apps) {
            super(apps);
            appIcon = (ImageView) apps.findViewById(R.id.app_icon);
            appLabel = apps.findViewById(R.id.app_text);
        }

    }
}
