/*
 * Maps menu keys to fragments: vmsphone_preview, vmsphone_replay and vmsphone_picture_query each
 * yield a new fragment from the matching newInstance factory. Any other key, including null,
 * yields null. startMenuActivity returns false for every key, so this delegate never launches an
 * activity itself.
 */
package hik.bussiness.isms.vmsphone.framework;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import hik.bussiness.isms.vmsphone.picturequery.PictureQueryHomeFragment;
import hik.bussiness.isms.vmsphone.playback.MultiPlaybackFragment;
import hik.bussiness.isms.vmsphone.preview.MultiPreviewFragment;
import hik.common.hi.framework.menu.interfaces.IHiMenuDelegate;

/**
 * @describe: isms业务模块实现，具体功能为该业务模块目录菜单实现。实现IHiMenuDelegate接口，返回该业务模块需要的Fragment或Activity。
 */
@Keep
public class VideoMenuDelegate implements IHiMenuDelegate {


    @Override
    public boolean startMenuActivity(Context context, String menuKey) {
        return false;
    }

    @Override
    public Fragment getMenuFragment(String menuKey) {
        // TextUtils.equals compares content and accepts a null key without throwing. Each call
        // builds a fresh fragment instead of reusing an earlier one.
        if (TextUtils.equals(menuKey, "vmsphone_preview")) {
            return MultiPreviewFragment.newInstance();
        } else if (TextUtils.equals(menuKey, "vmsphone_replay")) {
            return MultiPlaybackFragment.newInstance();
        } else if (TextUtils.equals(menuKey, "vmsphone_picture_query")) {
            return PictureQueryHomeFragment.newInstance();
        }
        return null;
    }
}
