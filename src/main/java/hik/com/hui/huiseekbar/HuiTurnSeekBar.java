/*
 * Places a HuiDegreeSeekBar from an inflated layout between a minus button and an add button,
 * which shift the bar's thumb 10 pixels left or right. move writes the bar's mTouchX directly,
 * clamps it to the bar's track insets and invalidates, and it calls no listener itself. The bar's
 * listener is one whose methods do nothing, and the enabled state is passed down to the bar.
 */
package hik.com.hui.huiseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

/***
 * 带加减的旋转play seek bar
 */
public class HuiTurnSeekBar extends RelativeLayout implements View.OnClickListener {
    Context context;
    private HuiDegreeSeekBar hui_seek_bar;
    private RelativeLayout turn_bar_add_btn;
    private RelativeLayout turn_bar_minus_btn;

    public HuiTurnSeekBar(Context context) {
        this(context, null);
    }

    public HuiTurnSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HuiTurnSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById calls below can find them.
        View view = LayoutInflater.from(context).inflate(R.layout.hui_seek_trun_bar_layout, this);
        initView(view);
    }

    private void initView(View view) {
        hui_seek_bar = (HuiDegreeSeekBar) view.findViewById(R.id.hui_seek_bar);
        hui_seek_bar.setProcessCallBack(new HuiSeekBar.ProcessCallBack() {
            @Override
            public void scrollTo(int curX, int max) {

            }

            @Override
            public void process(int process) {

            }

            @Override
            public void release() {

            }
        });

        turn_bar_add_btn = (RelativeLayout) view.findViewById(R.id.turn_bar_add_btn);
        turn_bar_minus_btn = (RelativeLayout) view.findViewById(R.id.turn_bar_minus_btn);
        turn_bar_minus_btn.setOnClickListener(this);
        turn_bar_add_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.turn_bar_minus_btn) {
            move(-10);
        }

        if (v.getId() == R.id.turn_bar_add_btn) {
            move(10);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        hui_seek_bar.setEnabled(enabled);
    }

    /**
     * The step is in pixels, not progress units. With lineEdges 30 and measuredWidth 300, a thumb
     * at 265 moved by 10 stops at 270.
     */
    private void move(int step) {
        hui_seek_bar.mTouchX += step;
        if (hui_seek_bar.mTouchX < hui_seek_bar.lineEdges) {
            hui_seek_bar.mTouchX = hui_seek_bar.lineEdges;
        }
        if (hui_seek_bar.mTouchX > hui_seek_bar.measuredWidth - hui_seek_bar.lineEdges) {
            hui_seek_bar.mTouchX = hui_seek_bar.measuredWidth - hui_seek_bar.lineEdges;
        }
        hui_seek_bar.invalidate();
    }

}
