package hik.bussiness.isms.elsphone.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that is as tall as all its rows, for use inside a scrolling screen.
 */
public class MessageMaxListView extends ListView {

    public MessageMaxListView(Context context) {
        super(context);
    }

    public MessageMaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageMaxListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
