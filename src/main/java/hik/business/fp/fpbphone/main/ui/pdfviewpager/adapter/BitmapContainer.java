/*
 * Abstracts a position-indexed bitmap store with lookup, removal and clearing.
 */
package hik.business.fp.fpbphone.main.ui.pdfviewpager.adapter;

import android.graphics.Bitmap;

public interface BitmapContainer {

    Bitmap get(int position);

    void remove(int position);

    void clear();
}
