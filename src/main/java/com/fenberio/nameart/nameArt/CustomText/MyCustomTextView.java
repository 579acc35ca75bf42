/*
 * Draws a separately held string twice on top of the normal TextView output: first as an outline
 * in strokeColor and strokewidth, then as a fill in textColor with an optional shadow, both
 * centred horizontally at half the view's cached size. A global layout listener registered during
 * construction keeps the cached width and height current, and onDraw reads those cached values.
 * The typeface comes from an asset under fonts/, either from the fontName XML attribute at
 * construction or later through setFontType. getTypeface then feeds both paints. The colour, text
 * and selection setters call invalidate so the next draw picks up the change.
 */
package com.fenberio.nameart.nameArt.CustomText;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.fenberio.nameart.R;

/**
 * TextView that also paints its own text field, centred, on top of what TextView draws. The
 * outline uses strokeColor/strokewidth and the fill uses textColor with an optional shadow.
 */
public class MyCustomTextView extends TextView {


    public int textColor = Color.BLACK;
    public int strokeColor = Color.YELLOW;
    private boolean isselected;
    private String fontname;
    /**
     * Outline width in pixels, passed to Paint.setStrokeWidth; 0 turns the outline pass off in
     * onDraw.
     */
    public float strokewidth;
    /**
     * Filled in by the layout listener from setvals and zero until the first layout pass, so
     * anything drawn before then is anchored at (0, 0).
     */
    public int height;
    public int width;
    /**
     * Text painted by onDraw; it is separate from the TextView's own text set through setText and
     * changes only through setCusomText or direct assignment.
     */
    public CharSequence text = "";
    public float shadow_radius;
    public float dx;
    public float dy;
    public int shadow_color = Color.BLACK;

    private int alval = 255;


    public MyCustomTextView(Context context) {
        super(context);
        setvals(null);
    }

    public MyCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setvals(attrs);
    }

    public MyCustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setvals(attrs);

    }

    public int getColor() {
        return textColor;
    }

    private void setvals(AttributeSet attrs) {


        // The listener is never removed, so width and height are refreshed after every layout and
        // not only the first.
        ViewTreeObserver observer = this.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                height = getHeight();
                width = getWidth();
            }
        });

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MyCustomTextView);
        int n = array.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = array.getIndex(i);
            // The fontName attribute is read as a font file name under
            // assets/fonts/.
            if (attr == R.styleable.MyCustomTextView_fontName) {
                fontname = array.getString(attr);
                if (fontname != null) {
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontname);
                    setTypeface(typeface);
                }
            }
        }
        array.recycle();
    }


    @Override
    public boolean isSelected() {
        return isselected;
    }

    @Override
    public void setSelected(boolean selected) {
        isselected = selected;
        // Selection is held in this class's own field rather than the framework's selected state,
        // and invalidate requests a redraw after each change.
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Outline paint
        Paint p = new Paint();
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(getTextSize());
        p.setTypeface(getTypeface());
        // STROKE draws only the glyph outlines, and the stroke is centred on the outline, so the
        // fill drawn afterwards covers its inner half.
        p.setStyle(Paint.Style.STROKE);
        p.setAntiAlias(true);
        p.setColor(strokeColor);


        p.setStrokeWidth(strokewidth);


        // Fill paint
        Paint p1 = new Paint();
        p1.setColor(textColor);
        p1.setAntiAlias(true);
        p1.setTextAlign(Paint.Align.CENTER);
        p1.setTextSize(getTextSize());
        p1.setTypeface(getTypeface());
        // With a zero radius no shadow layer is set, so dx, dy and shadow_color only take effect
        // when a radius is given.
        if(shadow_radius!=0){
            p1.setShadowLayer(shadow_radius,dx,dy,shadow_color);
        }
        // A zero stroke width would make Paint draw a hairline, so the outline pass is skipped
        // instead. The y value is the text baseline, so in a 300 px tall view glyphs sit above
        // y=150. Integer division gives x=150 for a width of 301.
        if (strokewidth != 0) {
            canvas.drawText(text, 0, text.length(), width / 2, height / 2, p);
        }
        canvas.drawText(text, 0, text.length(), width / 2, height / 2, p1);


    }

    public void setColor(int color) {
        this.textColor = color;
        invalidate();
    }

    public void setCusomText(CharSequence text) {

        this.text = text;
        invalidate();
    }

    public void setFontType(String fontType) {

        fontname = fontType;
        // A null or empty name resets to the default typeface by passing null to setTypeface;
        // otherwise the name is looked up under assets/fonts/ as in setvals.
        if (TextUtils.isEmpty(fontType)) {
            setTypeface(null);
        } else {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontType);
            setTypeface(typeface);
        }
    }

    public int getalllval(){
        return alval;
    }


    public void setalllval(int al){

        alval=al;

    }

    public String getfonttype() {
        return fontname;

    }

    @Override
    public boolean onSetAlpha(int alpha) {
        // Only the TextView's own text, hint and link colours get the alpha. Returning true tells
        // the framework the view applied the alpha itself rather than through an offscreen layer.
        setTextColor(getTextColors().withAlpha(alpha));
        setHintTextColor(getHintTextColors().withAlpha(alpha));
        setLinkTextColor(getLinkTextColors().withAlpha(alpha));
        return true;
    }
}
