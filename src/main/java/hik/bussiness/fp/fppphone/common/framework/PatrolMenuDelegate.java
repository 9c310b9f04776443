/*
 * Connects the home screen's menu keys to this module's screens. startMenuActivity launches the
 * activity for a key, getMenuFragment gives the embedded fragment, and getMenuTitle inflates a
 * clickable header whose listeners open the same activities. The three methods accept different
 * sets of keys, so a key can be launchable without having a fragment or a title view.
 */
package hik.bussiness.fp.fppphone.common.framework;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.patrol.func.firewatchlist.FireWatchListActivity;
import hik.bussiness.fp.fppphone.patrol.ui.activity.MessageListActivity;
import hik.bussiness.fp.fppphone.patrol.ui.activity.OneKeyReportActivity;
import hik.bussiness.fp.fppphone.patrol.ui.activity.PatrolMainActivity;
import hik.bussiness.fp.fppphone.patrol.ui.activity.PostAuditsActivity;
import hik.bussiness.fp.fppphone.patrol.ui.activity.ScanEntryActivity;
import hik.bussiness.fp.fppphone.patrol.ui.fragment.TodayTaskFragment;
import hik.common.hi.framework.menu.interfaces.IHiMenuDelegateV2;

/**
 * description:
 * 首页菜单配置
 * <p>
 * menuKey是根据开发者平台菜单树的实际menuKey值进行定义
 */
public class PatrolMenuDelegate implements IHiMenuDelegateV2 {
    /**
     * Returns true only after a known key has launched its activity. A null context, an empty key
     * or an unknown key returns false and starts nothing.
     */
    @Override
    public boolean startMenuActivity(Context context, String menuKey) {
        if (context == null) {
            return false;
        }
        if (menuKey == null || menuKey.length() == 0) {
            return false;
        }
        switch (menuKey) {
            case MenuConstant.MENU_PATROL_MAIN_KEY:
                //打开首页菜单跳转
                context.startActivity(new Intent(context, PatrolMainActivity.class));
                break;
            case MenuConstant.MENU_SCAN_KEY:
                //扫码绑定菜单跳转
                context.startActivity(new Intent(context, ScanEntryActivity.class));
                break;
            case MenuConstant.MENU_ONEKEY_REPORT_KEY:
                //一键上报跳转
                context.startActivity(new Intent(context, OneKeyReportActivity.class));
                break;
            case MenuConstant.MENU_MESSAGE_KEY:
                //消息跳转
                context.startActivity(new Intent(context, MessageListActivity.class));
                break;
            case MenuConstant.MENU_POST_AUDITS_KEY:
                //防火监督
                context.startActivity(new Intent(context, PostAuditsActivity.class));
                break;
            case MenuConstant.MENU_INSPECT_KEY:
                //消防巡查
                context.startActivity(new Intent(context, FireWatchListActivity.class));
                break;
            // Any other key ends here, including the config key that is registered in the module
            // annotation.
            default:
                return false;
        }
        return true;
    }

    /**
     * Only the main patrol key has a fragment, and each call creates a new instance. Every other
     * key, like an empty one, gives null.
     */
    @Override
    public Fragment getMenuFragment(String menuKey) {
        if (TextUtils.isEmpty(menuKey)) {
            return null;
        }

        switch (menuKey) {
            case MenuConstant.MENU_PATROL_MAIN_KEY:
                return TodayTaskFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public View getMenuTitle(Context context, String menuKey) {
        // Both checks come before createView, whose switch would throw on a null key and whose
        // inflater needs a context.
        if (context == null || TextUtils.isEmpty(menuKey)) {
            return null;
        }
        return createView(context, menuKey);
    }

    private View createView(Context context, String menuKey) {
        switch (menuKey) {
            case MenuConstant.MENU_PATROL_MAIN_KEY:
                // Inflating with a null parent discards the layout root's layout params, so the
                // host container decides the size.
                View titleView = LayoutInflater.from(context).inflate(R.layout.fp_fppphone_entry_menu_patrol_main, null);
                TextView mTvPatrolMain = (TextView) titleView.findViewById(R.id.tv_fp_fppphone_entry_menu_patrol_main);
                mTvPatrolMain.setText(context.getString(R.string.fp_fppphone_patrol_main_title));
                // The listener keeps a reference to the context, so the view holds that context
                // for as long as it exists.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, PatrolMainActivity.class));
                    }
                });
                return titleView;
            // Both keys return the same combined view, which holds both the scan entry and the
            // one-key report entry, so a host that asks for each key gets two separate copies.
            case MenuConstant.MENU_SCAN_KEY:
            case MenuConstant.MENU_ONEKEY_REPORT_KEY:
                View entryView = LayoutInflater.from(context).inflate(R.layout.fp_fppphone_entry_menu_scan_onekey_report, null);
                TextView mTvScan = (TextView) entryView.findViewById(R.id.tv_fp_fppphone_entry_menu_point_scan);
                TextView mTvOnekeyReprot = (TextView) entryView.findViewById(R.id.tv_fp_fppphone_entry_menu_onekey_report);
                mTvScan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, ScanEntryActivity.class));
                    }
                });

                mTvOnekeyReprot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, OneKeyReportActivity.class));
                    }
                });
                return entryView;
            default:
                return null;
        }
    }
}
