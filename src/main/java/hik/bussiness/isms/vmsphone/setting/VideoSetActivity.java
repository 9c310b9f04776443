/*
 * Video settings screen that shows and edits values held in the VMSInfoCache singleton. init gives
 * five switches their states from the cache and makes this activity their listener, so each toggle
 * writes straight back through onCheckedChanged. Decode mode and stream quality are edited on
 * DecodeSetActivity and StreamQualitySetActivity, which onClick opens. onResume reads both values
 * again, so the labels are current after those screens finish. The Ezviz preview and playback rows
 * are hidden when HikUtils.isOverseas() returns true.
 */
package hik.bussiness.isms.vmsphone.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalsabex.hui.huiwitch.HUISwitch;

import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.VMSInfoCache;
import hik.common.isms.basic.base.BaseActivity;
import hik.common.isms.basic.widget.IsmsCommonTitleBar;
import hik.common.isms.corewrapper.utils.HikUtils;
import hik.common.isms.player.bean.StreamType;

public class VideoSetActivity extends BaseActivity implements View.OnClickListener, HUISwitch.OnCheckedChangeListener {

    /**
     * Labels for the current decode mode and stream quality, filled by showDecode and
     * showStreamQuality.
     */
    private TextView mDecodeView;
    private TextView mStreamQualityView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vmsphone_activity_video_set);
        init();
    }

    private void init(){
        IsmsCommonTitleBar toolBarLayout = $(R.id.toolbar_layout);
        toolBarLayout.setLeftViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.decode_layout).setOnClickListener(this);
        mDecodeView = findViewById(R.id.decode_text);
        findViewById(R.id.stream_quality_layout).setOnClickListener(this);
        mStreamQualityView = findViewById(R.id.stream_quality_text);
        HUISwitch  flowSwitch = findViewById(R.id.flow_switch);
        HUISwitch  smartSetSwitch = findViewById(R.id.smart_set_switch);
        HUISwitch  directConnectionSwitch = findViewById(R.id.direct_connection_switch);
        HUISwitch  ezPreviewSwitch = findViewById(R.id.ez_preview_connection_switch);
        HUISwitch  ezPlaybackSwitch = findViewById(R.id.ez_playback_connection_switch);

        flowSwitch.setOnCheckedChangeListener(this);
        smartSetSwitch.setOnCheckedChangeListener(this);
        directConnectionSwitch.setOnCheckedChangeListener(this);
        ezPreviewSwitch.setOnCheckedChangeListener(this);
        ezPlaybackSwitch.setOnCheckedChangeListener(this);

        VMSInfoCache infoCache = VMSInfoCache.getIns();
        flowSwitch.setChecked(infoCache.getVideoFlowWindow());
        smartSetSwitch.setChecked(infoCache.getIntelligentDetection());
        //重置直连的值为关闭
        infoCache.setDeviceDirectlyConnect(false);
        // The cache was just set to false, so this switch starts unchecked each time the screen is
        // created, whatever value was saved before.
        directConnectionSwitch.setChecked(infoCache.getDeviceDirectlyConnect());

        ezPreviewSwitch.setChecked(infoCache.getEzvizDirectPreview());
        ezPlaybackSwitch.setChecked(infoCache.getEzvizDirectPlayback());
        // Only the decode label is filled here; the stream quality label is first filled in
        // onResume, which runs after onCreate.
        showDecode();
        showOrHideEzvizSetting(ezPreviewSwitch, ezPlaybackSwitch);
    }

    /**
     * Runs on first show and on each return from DecodeSetActivity or StreamQualitySetActivity,
     * which save their choice and finish, so both labels match the latest cache values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showDecode();
        showStreamQuality();
    }

    private void showStreamQuality() {
        // Only the main-stream high value shows the high label; any other stored value reads as
        // standard, the same rule StreamQualitySetActivity uses to mark its buttons.
        if (VMSInfoCache.getIns().getStreamQuality() == StreamType.MAIN_STREAM_HIGH.stream) {
            mStreamQualityView.setText(R.string.vmsphone_quality_high);
        } else {
            mStreamQualityView.setText(R.string.vmsphone_quality_standard);
        }
    }

    private void showDecode(){
        mDecodeView.setText(VMSInfoCache.getIns().isDecode() ? R.string.vmsphone_decode_hard : R.string.vmsphone_decode_soft);
    }

    private void showOrHideEzvizSetting(HUISwitch ezPreviewSwitch,HUISwitch ezPlaybackSwitch){
        // Hides the hint text, the divider and both Ezviz switch rows; init has already given
        // those switches their cached states and listener.
        if(HikUtils.isOverseas()){
            findViewById(R.id.ez_connection_hint_text).setVisibility(View.GONE);
            findViewById(R.id.ez_preview_divider).setVisibility(View.GONE);
            findViewById(R.id.ez_preview_connection_switch_layout).setVisibility(View.GONE);
            findViewById(R.id.ez_playback_connection_switch_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        // Both sub-screens start without a result, so their choice reaches this screen only
        // through the cache and onResume.
        if (id == R.id.decode_layout) {
            intent = new Intent(this, DecodeSetActivity.class);
            startActivity(intent);
        } else if (id == R.id.stream_quality_layout) {
            intent = new Intent(this, StreamQualitySetActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onCheckedChanged(HUISwitch buttonView, boolean isChecked) {
        VMSInfoCache infoCache = VMSInfoCache.getIns();
        // Dispatches on the switch's view id; each of the five switches writes its own cache flag,
        // and any other id is ignored.
        if (buttonView.getId() == R.id.flow_switch) {
            infoCache.setVideoFlowWindow(isChecked);
        } else if (buttonView.getId() == R.id.smart_set_switch) {
            infoCache.setIntelligentDetection(isChecked);
        } else if (buttonView.getId() == R.id.direct_connection_switch) {
            infoCache.setDeviceDirectlyConnect(isChecked);
        } else if (buttonView.getId() == R.id.ez_preview_connection_switch) {
            infoCache.setEzvizDirectPreview(isChecked);
        } else if (buttonView.getId() == R.id.ez_playback_connection_switch) {
            infoCache.setEzvizDirectPlayback(isChecked);
        }
    }
}
