package hik.common.fp.basekit.baseadapter.listener;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Added with RecyclerView.addOnItemTouchListener: hears clicks on the row children that the
 * BaseQuickAdapter's rows registered with BaseViewHolder.addOnClickListener. The child's own click
 * listener reports the click (see BaseQuickAdapter), so touches pass through untouched here.
 */
public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * The listeners of this type that were added to the RecyclerView, in the order added.
     */
    public static List<OnItemChildClickListener> of(RecyclerView recyclerView) {
        List<OnItemChildClickListener> result = new ArrayList<>();
        try {
            Field field = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
            field.setAccessible(true);
            Object listeners = field.get(recyclerView);
            if (listeners instanceof List) {
                for (Object listener : (List<?>) listeners) {
                    if (listener instanceof OnItemChildClickListener) {
                        result.add((OnItemChildClickListener) listener);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            // no touch listeners to tell
        }
        return result;
    }
}
