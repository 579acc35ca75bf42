/*
 * Callback receiving the tapped swatch view and its index in ColorAdapter2.
 */
package com.fenberio.nameart;

import android.view.View;

public interface ColorAdapterInterface2 {

    void colorhanged(View v, int position);
}
