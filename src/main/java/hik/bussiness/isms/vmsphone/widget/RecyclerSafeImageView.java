/*
 * An ImageView that catches any RuntimeException thrown while drawing and logs it. A reused list
 * item whose bitmap is gone draws nothing for that frame instead of crashing.
 */
package hik.bussiness.isms.vmsphone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.altelor.GLog;

/**
 * 列表中复用的图片控件：图片的位图已被回收时不画，而不是抛出异常
 */
public class RecyclerSafeImageView extends AppCompatImageView {

    public RecyclerSafeImageView(Context context) {
        super(context);
    }

    public RecyclerSafeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerSafeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every RuntimeException is caught, not only a recycled bitmap, so any drawing error is
        // logged and that frame is skipped.
        try {
            super.onDraw(canvas);
        } catch (RuntimeException e) {
            GLog.e("RecyclerSafeImageView", "draw a recycled bitmap: " + e.getMessage());
        }
    }
}
