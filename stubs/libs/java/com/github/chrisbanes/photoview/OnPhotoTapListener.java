// Stand-in for the PhotoView library (com.github.chrisbanes.photoview): a tap on the shown photo.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap's place in the photo, each from 0 (left/top) to 1 (right/bottom). */
    void onPhotoTap(ImageView view, float x, float y);
}
