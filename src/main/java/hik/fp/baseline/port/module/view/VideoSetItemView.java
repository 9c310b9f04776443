/*
 * Side-menu setting row for video settings: it inflates the shared setting item layout and, when
 * tapped, starts the video module's settings activity by class name.
 */
package hik.fp.baseline.port.module.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import hik.fp.baseline.port.R;

/**
 * 侧边栏"视频设置"条目，点击进入视频模块的视频设置页
 */
public class VideoSetItemView extends FrameLayout implements View.OnClickListener {

    /**
     * 视频模块的设置页，按类名启动，门户不依赖视频模块
     */
    private static final String VIDEO_SET_ACTIVITY = "hik.bussiness.isms.vmsphone.setting.VideoSetActivity";

    private Context mContext;

    public VideoSetItemView(@NonNull Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_baseline_item_setting, this);
        TextView title = view.findViewById(R.id.tv_fp_baseline_item_setting_title);
        title.setText(R.string.fp_baseline_setting_video);
        view.setClickable(true);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Starting the activity by name compiles without that module; if the class is not in the
        // app, startActivity throws ActivityNotFoundException, which is not caught here.
        intent.setClassName(mContext, VIDEO_SET_ACTIVITY);
        // Needed when mContext is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
