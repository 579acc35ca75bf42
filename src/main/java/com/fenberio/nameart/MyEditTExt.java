/*
 * An EditText subclass with no added behaviour. Its three constructors pass straight through, so
 * it can be built in code or inflated from XML with or without a default style.
 */
package com.fenberio.nameart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The name input of TextSelect, inflated from its layout.
 */
public class MyEditTExt extends EditText {

    public MyEditTExt(Context context) {
        super(context);
    }

    public MyEditTExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditTExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
