/*
 * Square colour swatch for a colour-selection dialog. It fills a rounded rectangle with its colour
 * and overlays a tick drawable when selected; for the special colour value -2 it shows a
 * colour-picker icon instead. The colour comes from the dialogColor XML attribute or from
 * setColor, and setColor and setSelected invalidate so onDraw repaints. onMeasure forces the
 * height to equal the width, which the tick sizing relies on when it uses the width for both axes.
 * The picker icon is rasterised once into a bitmap one fifth of the screen width on a side and
 * reused afterwards.
 */
package com.fenberio.nameart.nameArt.CustomText;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.graphics.drawable.DrawableCompat;

import com.fenberio.nameart.R;

public class NameArtDialogSelectColorView extends View {

    private int color;
    private boolean selected;
    private BitmapDrawable tickDrawable;
    private Paint paint = new Paint();
    private float lastMeasuredHeight;
    private float measuredHeight;
    private Bitmap colorPickerBitmap;
    private int mScreenWidth;


    public NameArtDialogSelectColorView(Context context) {
        super(context);
        initAttributes(null);
    }

    public NameArtDialogSelectColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public NameArtDialogSelectColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Screen width in pixels, read once here and used only to size the picker bitmap.
        mScreenWidth = displayMetrics.widthPixels;
        paint.setAntiAlias(true);
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.DialogSelectColorView);
            int n = array.getIndexCount();
            for (int i = 0; i < n; i++) {
                int attr = array.getIndex(i);
                // The dialogColor attribute is the swatch colour, with white
                // when it can't be read.
                if (attr == R.styleable.DialogSelectColorView_dialogColor) {
                    color = array.getColor(attr, Color.WHITE);
                }

                Log.d("DEBUG", "init " + attr);
            }
            array.recycle();

        }
        // A colour of 0 (either no attribute was given or it was explicitly fully transparent)
        // becomes opaque black, so the swatch starts out visible.
        if (color == 0) color = Color.BLACK;


    }

    /**
     * Renders a drawable resource into a new ARGB_8888 bitmap, screenWidth/5 pixels square; a 1080
     * px wide screen gives 216 x 216. Before Lollipop the drawable is wrapped and mutated so
     * bounds set here don't alter the shared resource state.
     */
    public Bitmap getBitmapFromVectorDrawable(int drawableId ) {


        Drawable drawable = AppCompatDrawableManager.get().getDrawable(getContext(), drawableId);

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            drawable = (DrawableCompat.wrap(drawable)).mutate();
        }

        Bitmap bitmap = Bitmap.createBitmap(mScreenWidth / 5, mScreenWidth/5, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0,  mScreenWidth / 5, mScreenWidth/5);
        drawable.draw(canvas);

        return bitmap;
    }


    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }


    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // -2 marks the color picker entry
        if (color == -2) {
            // Built lazily on the first draw of a picker swatch and cached for every later draw.
            if (colorPickerBitmap == null) {
                colorPickerBitmap = getBitmapFromVectorDrawable(R.drawable.a_colorpicker);
            }
            // Scaled into the middle 66% of the view: a 200 px view gets the rectangle from 34,34
            // to 166,166.
            canvas.drawBitmap(colorPickerBitmap, null, new Rect((int) (getWidth()* 0.17f) , (int) (getHeight()* 0.17f), (int) (getWidth()* 0.83f), (int) (getHeight()* 0.83f)), null);
        } else {
            paint.setColor(color);
            // Inset 20 px on every side with a 12 px corner radius; for a 200 px view the
            // rectangle spans 20 to 180 on both axes.
            canvas.drawRoundRect(20, 20, getWidth() - 20,  getHeight() - 20, 12, 12, paint);

            if (selected) {
                if (tickDrawable == null) {
                    tickDrawable = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.round_tick);
                }
                // Width is used for both axes, which works because onMeasure keeps the view
                // square; 200 px gives bounds 50 to 150.
                tickDrawable.setBounds((int) (getWidth() * 0.25f), (int)(getWidth() * 0.25f), (int)(getWidth() * 0.75f), (int)(getWidth() * 0.75f));
                tickDrawable.draw(canvas);
            }

        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored and the height is set to the width, so the swatch is square
        // in any parent.
        setMeasuredDimension(width, width);
        measuredHeight = getMeasuredHeight();
        lastMeasuredHeight = measuredHeight;
    }
}
