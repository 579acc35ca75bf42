/*
 * Callback through which BgAdapter reports the tapped tile view and its index.
 */
package com.fenberio.nameart;

import android.view.View;

public interface BgInterface
{
    void bgChanged(View view, int position);
}
