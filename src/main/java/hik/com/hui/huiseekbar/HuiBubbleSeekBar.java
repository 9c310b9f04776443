/*
 * Combines a HuiBubble and a HuiSeekBar inflated from one layout, so the bubble follows the bar's
 * thumb. The bubble stays hidden until the bar reports a scroll. It is then moved to the thumb and
 * shown, shows the reported progress as text, and is hidden again on release. Each bar event is
 * also forwarded to an optional outer callback set through setProcessCallBack.
 */
package hik.com.hui.huiseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class HuiBubbleSeekBar extends RelativeLayout {
    private HuiBubble hui_seek_bubble;
    private HuiSeekBar hui_seek_bar;
    private HuiSeekBar.ProcessCallBack callBack;

    private Context context;

    /**
     * Inflates the same layout as the other constructors.
     */
    public HuiBubbleSeekBar(Context context) {
        this(context, null);
    }

    public HuiBubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HuiBubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.hui_seek_bubble_bar_layout, this);
        initView(view);
    }

    private void initView(View view){
        hui_seek_bubble = view.findViewById(R.id.hui_seek_bubble);
        hui_seek_bar = view.findViewById(R.id.hui_seek_bar);
        // Hidden at start; only the one-argument scrollTo below makes it visible.
        hui_seek_bubble.setVisibility(INVISIBLE);
        hui_seek_bar.setProcessCallBack(new HuiSeekBar.ProcessCallBack() {
            @Override
            public void scrollTo(int curX, int max) {
                // This resolves to the one-argument overload declared below, not a recursive call.
                scrollTo(curX);
                if(callBack != null)
                    callBack.scrollTo(curX,max);
            }

            @Override
            public void process(int process) {
                // The progress is shown as a plain decimal string, e.g. 42 becomes "42".
                hui_seek_bubble.setText(process + "");
                if(callBack != null)
                    callBack.process(process);
            }

            public void scrollTo(int touchX) {
                // Adds the bar's getLineEdges() to the reported x. With edges of 30 and x of 100,
                // the bubble centre lands at 130.
                hui_seek_bubble.setPosition(hui_seek_bar.getLineEdges() + touchX);
                hui_seek_bubble.setVisibility(VISIBLE);
            }

            @Override
            public void release() {
                hui_seek_bubble.setVisibility(INVISIBLE);
                if(callBack != null)
                    callBack.release();
            }
        });
    }

    /**
     * May be null or set at any time; each forwarding call checks it first.
     */
    public void setProcessCallBack(HuiSeekBar.ProcessCallBack callBack){
        this.callBack = callBack;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passes the enabled state down, so the inner bar follows the compound view.
        hui_seek_bar.setEnabled(enabled);
    }
}
