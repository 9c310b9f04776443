/*
 * Combines a HuiBubble and a HuiIntervalSeekBar inflated from one layout, so the bubble follows
 * the bar during a range drag. The bubble stays hidden until the bar reports a scroll. It is then
 * placed at the reported x, shows that x as its text, and hides again on release. No outer
 * callback is offered, so bar events only drive the bubble here.
 */
package hik.com.hui.huiseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import hik.com.hui.huiseekbar.utils.LogUtil;

/**
 * 气泡拖动条，范围选择
 */
public class HuiIntervalBubbleSeekBar extends RelativeLayout {

    private HuiBubble hui_seek_bubble;  //提示气泡
    private HuiIntervalSeekBar hui_seek_bar; //SeekBar

    private Context context;

    public HuiIntervalBubbleSeekBar(Context context) {
        this(context, null);
    }

    public HuiIntervalBubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HuiIntervalBubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.hui_seek_bubble_bar_layout2, this);
        initView(view);
    }

    private void initView(View view){
        hui_seek_bubble = view.findViewById(R.id.hui_seek_bubble);
        hui_seek_bar = view.findViewById(R.id.hui_seek_bar);
        hui_seek_bubble.setVisibility(INVISIBLE);
        hui_seek_bar.setProcessCallBack(new HuiIntervalSeekBar.ProcessCallBack() {
            @Override
            public void scrollTo(int touchX) {
                LogUtil.d("x = "+touchX);
                // Unlike HuiBubbleSeekBar, the x is used without adding the bar's line edges.
                hui_seek_bubble.setPosition(touchX);
                // The text is the raw x coordinate, e.g. 130 becomes "130", not a mapped range
                // value.
                hui_seek_bubble.setText(touchX+"");
                hui_seek_bubble.setVisibility(VISIBLE);
            }

            @Override
            public void release() {
                hui_seek_bubble.setVisibility(INVISIBLE);
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passes the enabled state down to the inner interval bar.
        hui_seek_bar.setEnabled(enabled);
    }
}
