package com.fenberio.nameart;

/**
 * Listener type taken by the swatch adapters' setClickListener.
 */
public interface ItemClickListener {
}
