/*
 * An EasyRecyclerView whose inner RecyclerView, after setAssociatedRecyclerView is called, tells
 * its ancestors on each down and move whether they may intercept. The listener only sets that flag
 * and returns false, so the list still handles every event itself.
 */
package hik.bussiness.isms.vmsphone.resource.regionres;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * 放在可上下拖动的 ScrollLayout 中的列表：列表还能向上滚动时，上下滑动由列表处理，不拖动外层。
 */
public class ScrollLayoutRecyclerView extends EasyRecyclerView {

    public ScrollLayoutRecyclerView(Context context) {
        super(context);
    }

    public ScrollLayoutRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollLayoutRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 让当前显示的列表和外层 ScrollLayout 关联
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setAssociatedRecyclerView() {
        getRecyclerView().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                        || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    // canScrollVertically(-1) is true when the list is not at its top. In that
                    // case ancestors are barred from intercepting and the list scrolls. At the top
                    // the flag is cleared, so an outer drag can take over.
                    v.getParent().requestDisallowInterceptTouchEvent(v.canScrollVertically(-1));
                }
                return false;
            }
        });
    }
}
