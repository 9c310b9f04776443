/*
 * A settings row that shows either a new-version marker or the current app version, and opens
 * VersionActivity when tapped. init inflates the row, then a background thread fetches the latest
 * version from HiVersion and compares it with the installed version. It then posts the matching
 * visibility change to the UI thread.
 */
package hik.business.fp.settingphone.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;

import hik.business.fp.settingphone.R;
import hik.business.fp.settingphone.main.version.VersionActivity;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.hi.core.function.version.HiVersion;

/**
 * @description：版本信息条目
 */
public class VersionItemView extends FrameLayout implements View.OnClickListener {

    /**
     * Kept for inflation, for string formatting and for starting VersionActivity.
     */
    private Context mContext;

    private String mLastVersion;
    private TextView mTvNew;
    private TextView mTvCurVersion;

    public VersionItemView(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    public VersionItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // When a root is given, inflate attaches the layout to this view and returns this view, so
        // later calls on view act on the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_settingphone_item_version, this);
        mTvNew = view.findViewById(R.id.tv_fp_settingphone_version_new);
        mTvCurVersion = view.findViewById(R.id.tv_fp_settingphone_cur_version);

        getLastVersion();

        view.setClickable(true);
        view.setOnClickListener(this);
    }

    // 获取最新版本
    private void getLastVersion() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both the fetch and the comparison run on this worker thread; only the view
                // changes are posted to the UI thread.
                mLastVersion = HiVersion.getInstance().getLatestVersion();

                if (HiVersion.getInstance().isNeedUpgrade(AppUtils.getAppVersionName(),
                        mLastVersion)) {
                    // If an upgrade is needed, show the marker and hide the version text. The else
                    // branch does the reverse and fills in the installed version.
                    mTvNew.post(new Runnable() {
                        @Override
                        public void run() {
                            mTvNew.setVisibility(VISIBLE);
                            mTvCurVersion.setVisibility(GONE);
                        }
                    });
                } else {
                    mTvNew.post(new Runnable() {
                        @Override
                        public void run() {
                            mTvNew.setVisibility(GONE);
                            mTvCurVersion.setVisibility(VISIBLE);
                            mTvCurVersion.setText(String.format(mContext.getString(R.string.fp_settingphone_cur_version),
                                    AppUtils.getAppVersionName()));
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Opens the version screen, where the user can run the check.
        JumpUtil.overlay(mContext, VersionActivity.class);
    }
}
