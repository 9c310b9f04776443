/*
 * A zoomable PhotoView that catches any RuntimeException thrown while drawing and logs it. A
 * reused pager page whose bitmap is gone draws nothing for that frame instead of crashing.
 */
package hik.bussiness.isms.vmsphone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.altelor.GLog;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * 翻页中复用的可缩放图片控件：图片的位图已被回收时不画，而不是抛出异常
 */
public class RecyclerSafePhotoView extends PhotoView {

    public RecyclerSafePhotoView(Context context) {
        super(context);
    }

    public RecyclerSafePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every RuntimeException from drawing is caught and logged, and the frame is skipped.
        try {
            super.onDraw(canvas);
        } catch (RuntimeException e) {
            GLog.e("RecyclerSafePhotoView", "draw a recycled bitmap: " + e.getMessage());
        }
    }
}
