/*
 * Callback receiving the tapped color swatch view and its index.
 */
package com.fenberio.nameart;

import android.view.View;

public interface ColorAdapterInterface {

    void colorClick(View v, int position);
}
