/*
 * Maps framework menu keys to screens. startMenuActivity starts one activity per recognized key
 * and returns true only in that case. getMenuFragment builds fragments for the three tab keys, and
 * getMenuTitle gives no custom title. Several keys handled here, such as fpphone_maintenance and
 * fpphone_linksystem, do not appear in the menuKey list declared on AuthApplicationDelegeta.
 */
package hik.business.fp.fpbphone.framework;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import hik.business.fp.fpbphone.main.port.FaultTagFragment;
import hik.business.fp.fpbphone.main.port.HomeTagFragment;
import hik.business.fp.fpbphone.main.port.NewsFragment;
import hik.business.fp.fpbphone.main.ui.activity.AlarmActivity;
import hik.business.fp.fpbphone.main.ui.activity.DeviceAddListActivity;
import hik.business.fp.fpbphone.main.ui.activity.DutyActivity;
import hik.business.fp.fpbphone.main.ui.activity.FaultListActivity;
import hik.business.fp.fpbphone.main.ui.activity.FirePreventListActivity;
import hik.business.fp.fpbphone.main.ui.activity.FireTaskListActivity;
import hik.business.fp.fpbphone.main.ui.activity.JudgeActivity;
import hik.business.fp.fpbphone.main.ui.activity.LeadershipActivity;
import hik.business.fp.fpbphone.main.ui.activity.LinkSystemMonitorActivity;
import hik.business.fp.fpbphone.main.ui.activity.MaintenanceActivity;
import hik.business.fp.fpbphone.main.ui.activity.MicroStationListActivity;
import hik.business.fp.fpbphone.main.ui.activity.MonitorActivity;
import hik.business.fp.fpbphone.main.ui.activity.MonitorListActivity;
import hik.business.fp.fpbphone.main.ui.activity.NoticeListActivity;
import hik.business.fp.fpbphone.main.ui.activity.RulerDutyCountActivity;
import hik.business.fp.fpbphone.main.ui.activity.StatisticActivity;
import hik.common.hi.framework.menu.interfaces.IHiMenuDelegateV2;

public class AuthMenuDelegate implements IHiMenuDelegateV2 {

    @Override
    public boolean startMenuActivity(Context context, String menuKey) {
        // A null context or an empty key returns false before any activity is started.
        if (context == null) {
            return false;
        }

        if (menuKey == null || menuKey.length() == 0) {
            return false;
        }

        // Keys are matched exactly and case-sensitively. Any key without a case reaches default
        // and returns false, while every matched case breaks out and returns true.
        switch (menuKey) {
            //实时告警页面
            case "fpphone_alarm":
                // Each activity is started with the caller's context and no intent flags.
                context.startActivity(new Intent(context, AlarmActivity.class));
                break;
            //隐患上报页面
            case "fpphone_danger":
                context.startActivity(new Intent(context, FaultListActivity.class));
                break;
            //设备监测页面
            case "fpbphone_device":
                context.startActivity(new Intent(context, MonitorListActivity.class));
                break;
            //数据统计页面
            case "fpphone_datastatistics":
                context.startActivity(new Intent(context, StatisticActivity.class));
                break;
            case "fpphone_device":
                context.startActivity(new Intent(context, DeviceAddListActivity.class));
                break;
            // This case is matched against the key exactly as spelled, the same string that
            // appears in the module annotation.
            case "fpppphone_fireinspection":
                context.startActivity(new Intent(context, FirePreventListActivity.class));
                break;
            case "fpphone_firecontrol":
                context.startActivity(new Intent(context, DutyActivity.class));
                break;
            case "fpphone_maintenance":
                context.startActivity(new Intent(context, MaintenanceActivity.class));
                break;
            case "fpphone_judge":
                context.startActivity(new Intent(context, JudgeActivity.class));
                break;
            case "fpphone_leaderresumption":
                // fpphone_leaderresumption and fpphone_entrecord both open LeadershipActivity and
                // differ only in the intent_type extra, 1 versus 2.
                Intent intent1 = new Intent(context, LeadershipActivity.class);
                intent1.putExtra("intent_type", 1);//领导履职
                context.startActivity(intent1);
                break;
            case "fpphone_entrecord":
                Intent intent2 = new Intent(context, LeadershipActivity.class);
                intent2.putExtra("intent_type", 2);//入户记录
                context.startActivity(intent2);
                break;
            case "fpphone_firetask":
                context.startActivity(new Intent(context, FireTaskListActivity.class));
                break;
            case "fpphone_firestation":
                context.startActivity(new Intent(context, MicroStationListActivity.class));
                break;
            case "fpphone_entnotice":
                context.startActivity(new Intent(context, NoticeListActivity.class));
                break;
            case "fpphone_datamonitor":
                context.startActivity(new Intent(context, MonitorActivity.class));
                break;
            case "fpphone_linksystem":
                context.startActivity(new Intent(context, LinkSystemMonitorActivity.class));
                break;
            case "fpphone_ruleduty":
                context.startActivity(new Intent(context, RulerDutyCountActivity.class));
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public Fragment getMenuFragment(String menuKey) {
        // A null or empty key returns no fragment.
        if (TextUtils.isEmpty(menuKey)) {
            return null;
        }

        // Only the three alarmphone_* keys produce fragments, each built through the fragment's
        // newInstance factory. None of these keys has a case in startMenuActivity, so they are
        // served only as fragments.
        switch (menuKey) {
            case "alarmphone_hometag":
                return HomeTagFragment.newInstance();
            case "alarmphone_news":
                return NewsFragment.newInstance();
            case "alarmphone_faulttag":
                return FaultTagFragment.newInstance();
            default:
                return null;
        }
    }


    @Override
    public View getMenuTitle(Context context, String s) {
        // Returns null for every key, so this module supplies no title view.
        return null;
    }
}
