/*
 * Lets the user choose between two stream qualities, saved in VMSInfoCache as the stream value of
 * StreamType.MAIN_STREAM_HIGH or StreamType.SUB_STREAM_STANDARD. onCreate marks the stored choice.
 * A tap saves the picked value and finishes, and VideoSetActivity refreshes its label in onResume.
 */
package hik.bussiness.isms.vmsphone.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.VMSInfoCache;
import hik.common.isms.basic.base.BaseActivity;
import hik.common.isms.basic.widget.IsmsCommonTitleBar;
import hik.common.isms.player.bean.StreamType;

public class StreamQualitySetActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vmsphone_activity_stream_quality_set);
        IsmsCommonTitleBar toolBarLayout = $(R.id.toolbar_layout);
        toolBarLayout.setLeftViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        RadioButton standardQualityBtn = findViewById(R.id.rb_quality_standard);
        standardQualityBtn.setOnClickListener(this);
        RadioButton highQualityBtn = findViewById(R.id.rb_quality_high);
        highQualityBtn.setOnClickListener(this);
        // Only an exact match with the high value marks the high button; any other stored number,
        // even one equal to neither constant, marks standard.
        if (VMSInfoCache.getIns().getStreamQuality() == StreamType.MAIN_STREAM_HIGH.stream) {
            highQualityBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.isms_ic_radio_24_skin, 0);
        } else {
            standardQualityBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.isms_ic_radio_24_skin, 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rb_quality_standard) {
            // Standard stores the sub-stream value, so the two choices also switch between sub and
            // main stream values in the cache.
            VMSInfoCache.getIns().setStreamQuality(StreamType.SUB_STREAM_STANDARD.stream);
            finish();
        } else if (v.getId() == R.id.rb_quality_high) {
            VMSInfoCache.getIns().setStreamQuality(StreamType.MAIN_STREAM_HIGH.stream);
            finish();
        }
    }
}
