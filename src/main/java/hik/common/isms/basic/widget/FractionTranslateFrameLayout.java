package hik.common.isms.basic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame that the video module's collect-select panel (CollectSelectView) is built on.
 */
public class FractionTranslateFrameLayout extends FrameLayout {

    public FractionTranslateFrameLayout(Context context) {
        super(context);
    }

    public FractionTranslateFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FractionTranslateFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
