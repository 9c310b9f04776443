/*
 * Hosts the video module's preview, replay and picture query menu pages without a header. Each tab
 * change swaps the matching menu fragment into one container, and preview is shown first.
 */
package hik.fp.baseline.port.module.video;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import hik.common.fp.basekit.base.BaseActivity;
import hik.common.hi.framework.manager.HiMenuManager;
import hik.fp.baseline.port.R;

/**
 * 视频：承载视频模块的预览、回放与图片查询菜单页面，底部页签切换
 */
public class VideoActivity extends BaseActivity {

    private static final String MENU_PREVIEW = "vmsphone_preview";
    private static final String MENU_REPLAY = "vmsphone_replay";
    private static final String MENU_PICTURE_QUERY = "vmsphone_picture_query";

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_baseline_activity_video;
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        setNeedHeadLayout(false);
    }

    @Override
    protected void init() {
        RadioGroup tabs = findViewById(R.id.fp_baseline_video_tabs);
        // Any checked id other than the replay and picture tabs, including -1 when the check is
        // cleared, falls back to preview.
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.fp_baseline_video_tab_replay) {
                show(MENU_REPLAY);
            } else if (checkedId == R.id.fp_baseline_video_tab_picture) {
                show(MENU_PICTURE_QUERY);
            } else {
                show(MENU_PREVIEW);
            }
        });
        // Shown directly because the listener only fires on a change, not for a tab that is
        // already checked.
        show(MENU_PREVIEW);
    }

    private void show(String menuKey) {
        Fragment fragment = HiMenuManager.getInstance().getMenuFragment(menuKey);
        // A key whose module supplies no fragment leaves the previous page in place.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fp_baseline_video_container, fragment)
                    .commitAllowingStateLoss();
        }
    }
}
