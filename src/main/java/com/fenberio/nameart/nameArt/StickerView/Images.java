/*
 * A picker's returned position p means sticker_new[p], so reordering this array changes which
 * sticker each position gives.
 */
package com.fenberio.nameart.nameArt.StickerView;

import com.fenberio.nameart.R;

/**
 * The bundled stickers, in the order the sticker pickers show them and return their positions.
 */
public class Images {

    public static int[] sticker_new = {
            R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3,
            R.drawable.sticker4, R.drawable.sticker5, R.drawable.sticker6
    };
}
