/*
 * Runs the home screen: a settings drawer beside a grid of feature tiles, each of which opens a
 * module through HiMenuManager only when the account's menu codes allow it. The codes live in
 * mMenuList, which starts empty and is filled by getMenuListSuccess. That method runs first with
 * an empty list from initViewByMenuV1 and later with the list fetched on a worker thread in init,
 * and it also shows or hides the scan key and the alarm card. File logging starts once storage
 * permission is held. EventBus message events received between onStart and onStop light the unread
 * badge, and logout tears down the session and returns to LoginActivity.
 */
package hik.fp.baseline.port.module.main;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.gridlayout.widget.GridLayout;

import com.blankj.utilcode.util.FragmentUtils;
import com.altelor.GLog;
import com.altelor.send.SendLogCallback;

import hik.business.fp.fpbphone.main.common.util.PermissionUtil;
import hik.bussiness.fp.fppphone.patrol.data.CacheDataManager;
import hik.common.fp.basekit.dagger.AppDaggerHelper;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.BaseSP;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.LogUtil;
import hik.common.fp.basekit.utils.ScreenUtil;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.common.hi.core.function.msg.business.HiMessagePushManager;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiItemViewManager;
import hik.common.hi.framework.manager.HiMenuManager;
import hik.common.isms.upmservice.UPMDataSource;
import hik.common.isms.upmservice.UPMDataSourceInjection;
import hik.fp.baseline.port.R;
import hik.fp.baseline.port.framework.PortSharePreference;
import hik.fp.baseline.port.module.adapter.SettingListAdapter;
import hik.fp.baseline.port.module.bean.MessageEvent;
import hik.fp.baseline.port.module.data.Cons;
import hik.fp.baseline.port.module.login.LoginActivity;
import hik.fp.baseline.port.module.splash.SplashActivity;
import hik.fp.baseline.port.module.util.BLogUtil;
import hik.fp.baseline.port.module.util.MpsUtil;
import hik.fp.baseline.port.module.video.VideoActivity;
import hik.fp.baseline.port.module.view.PasswordItemView;
import hik.fp.baseline.port.module.view.VideoSetItemView;
import hik.hui.toast.HuiToast;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP view whose presenter comes in through setupActivityComponent. It handles every click
 * registered in initListener itself, dispatching on view id in onClick.
 */
public class MainActivity extends BaseMVPDaggerActivity<MainPresenter> implements IMainContract.IMainView, View.OnClickListener {

    ImageView mIVMessage, mIVMessageTips;
    ImageView mIVToggler;
    ListView mLVSetting;
    TextView mTVName, mTVLogout;
    DrawerLayout mDrawerlayout;
    LinearLayout mLLHome, mLLMid;
    SettingListAdapter mAdapter;
    GridLayout mGlMenus;
    FrameLayout mFLHomeTagAlarmContainer,  mFLHomeTagSafetyContainer, mFLNewsContainer, mFLKeyContainer;
    /**
     * Feature tiles inside mGlMenus. initMenus may remove some of them from the grid, but the
     * fields still hold their views, so initListener can attach listeners to them without null
     * checks.
     */
    FrameLayout mFLMenuAlarm, mLLJudge, mFLMenuVideo, mFLMenuMonitor, mFLMenuFault, mFLMenuPatrol, mFLMenuDevice, mFLMenuMaintenance, mFLMenuStatistic,mFLMenuMicrostation, mFLMenuFiretask, mFLMenuFireprevent,
            mFLMenuLinksystem, mFLMenuNotice, mFLMenuDuty, mFLMenuRuleduty, mFlPostAudits;
    View mSplitView;
    CardView mCvMainCard;

    /**
     * initViewByMenuV1 sets both flags to true before it uses them to decide mLLMid's visibility.
     */
    boolean mHasAlarm = false, mHasVideo = false;

    /**
     * Menu codes granted to the account, checked with contains in onClick and getMenuListSuccess.
     * getMenuListSuccess only appends and never clears, so a code delivered twice appears twice,
     * which changes no contains result.
     */
    private List<String> mMenuList = new LinkedList<>();


    @Override
    protected int getLayoutResID() {
        return R.layout.fp_baseline_activity_main;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app-wide AppComponent and a MainModule that holds
        // this view, then injects into this activity.
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system is recreating this activity from saved state. Instead
        // of rebuilding the home screen from that state, the app restarts at SplashActivity.
        // FLAG_ACTIVITY_CLEAR_TASK removes the existing task, this activity included, before the
        // new one starts.
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        // MpsUtil.registerMPS runs on its own thread so onCreate returns without waiting for it;
        // nothing joins the thread or checks the result.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MpsUtil.registerMPS();
            }
        }).start();
    }


    @Override
    protected void init() {
        // findView must come first because every later step dereferences the view fields it fills.
        // initViewByMenuV1 then sets the starting visibility before initListener wires the clicks.
        findView();
        initListView();
        initViewByMenuV1();
        initListener();
        // Account info may be absent, so the drawer name is set only when it exists; otherwise
        // mTVName keeps its layout text.
        if(HiCoreServerClient.getInstance().getAccountInfo() != null) {
            mTVName.setText(HiCoreServerClient.getInstance().getAccountInfo().getAccountName());
        }
        // The scan key view comes from HiMenuManager's "fpps_menu_scan" entry. getMenuListSuccess
        // later decides whether it shows, based on the patrol code.
        mFLKeyContainer.addView(HiMenuManager.getInstance().getMenuTitle(this, "fpps_menu_scan"));
        // Logging writes to external storage, so it starts here only when both storage permissions
        // are already held. Otherwise the permission request is made, and
        // onRequestPermissionsResult starts logging if the grant comes back.
        if(PermissionUtil.getInstance().hasPermissons(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startLog();
        } else {
            PermissionUtil.getInstance().requestAll(this);
        }


        // The permission menu is fetched on a worker thread. On success the list is saved through
        // BaseSP and passed to getMenuListSuccess. onError does nothing, so mMenuList stays empty;
        // every gated tile then shows the no-permission toast, while the video tile still opens.
        new Thread(new Runnable() {
            @Override
            public void run() {
                UPMDataSourceInjection.provideDataSourceFactory().getAppPermissionMenuList(new UPMDataSource.UPMInfoCallback<List<String>>() {
                    @Override
                    public void onSuccess(@Nullable List<String> strings) {
                        LogUtil.d("menu:" + strings.toString());
                        BaseSP.getInstance().setMenuList(strings);
                        getMenuListSuccess(strings);
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }
        }).start();
    }

    private void findView() {
        mLLHome = ViewUtil.findViewById(this, R.id.fp_baseline_main_home_layout);
        mFLHomeTagAlarmContainer = ViewUtil.findViewById(this, R.id.fp_baseline_hometag_alarm_container);
        mFLHomeTagSafetyContainer = ViewUtil.findViewById(this, R.id.fp_baseline_hometag_safety_container);

        mFLMenuAlarm = ViewUtil.findViewById(this, R.id.fp_baseline_port_menu_alarm);
        mFLMenuVideo = ViewUtil.findViewById(this, R.id.fp_baseline_port_menu_video);
        mFLMenuMonitor = ViewUtil.findViewById(this, R.id.fp_baseline_port_menu_monitor);
        mFLMenuFault = ViewUtil.findViewById(this, R.id.fp_baseline_port_menu_fault);
        mFLMenuPatrol = ViewUtil.findViewById(this, R.id.fp_baseline_port_menu_patrol);
        mFLMenuDevice = ViewUtil.findViewById(this, R.id.fp_baseline_port_menu_device);
        mFLMenuMicrostation = ViewUtil.findViewById(this, R.id.fp_baseline_port_menu_microstation);
        mFLMenuMaintenance = ViewUtil.findViewById(this, R.id.fp_baseline_port_menu_maintenance);
        mFLMenuLinksystem = ViewUtil.findViewById(this, R.id.fp_baseline_port_menu_linksystem);
        mFLMenuStatistic = ViewUtil.findViewById(this, R.id.fp_baseline_port_menu_statistic);
        mFLMenuDuty = ViewUtil.findViewById(this, R.id.fp_baseline_port_menu_duty);
        mFLMenuFireprevent = ViewUtil.findViewById(this, R.id.fp_baseline_port_menu_fireprevent);
        mFLMenuFiretask = ViewUtil.findViewById(this, R.id.fp_baseline_port_menu_firetask);
        mFLMenuNotice = ViewUtil.findViewById(this, R.id.fp_baseline_port_menu_notice);
        mFLMenuRuleduty = ViewUtil.findViewById(this, R.id.fp_baseline_port_menu_ruleduty);

        mGlMenus= ViewUtil.findViewById(this, R.id.fp_fpphone_grid_menu);
        mFLNewsContainer = ViewUtil.findViewById(this, R.id.fp_baseline_alarmphone_news_container);
        mFLKeyContainer = ViewUtil.findViewById(this, R.id.fp_baseline_layout_key_container);


        mDrawerlayout = ViewUtil.findViewById(this, R.id.fp_baseline_main_drawerlayout);
        mLVSetting = ViewUtil.findViewById(this, R.id.fp_baseline_port_setting_listview);
        mIVToggler= ViewUtil.findViewById(this, R.id.fp_baseline_drawer_toggler);
        mIVMessage = ViewUtil.findViewById(this, R.id.fp_baseline_message);
        mIVMessageTips = ViewUtil.findViewById(this, R.id.fp_baseline_message_tips);
        mTVName = ViewUtil.findViewById(this, R.id.fp_baseline_port_text_name);
        mTVLogout = ViewUtil.findViewById(this, R.id.fp_baseline_port_text_logout);

        mLLMid = ViewUtil.findViewById(this, R.id.fp_baseline_port_menu_mid_layout);
        mCvMainCard = ViewUtil.findViewById(this, R.id.cv_fp_baseline_main_cardview);
        mSplitView = ViewUtil.findViewById(this, R.id.fp_main_split_view);
        mLLJudge = ViewUtil.findViewById(this, R.id.fp_baseline_port_menu_judge);
        mFlPostAudits = ViewUtil.findViewById(this, R.id.fp_baseline_port_menu_post_audits);
    }

    /**
     * Adjusts the grid according to the manifest meta-data value "PRODUCT". For "isc", six tiles
     * are removed: statistic, duty, fireprevent, firetask, notice and judge. Any other value keeps
     * all tiles and gives the device tile a top margin instead. That includes "" from a failed
     * lookup and null for a missing key.
     */
    private void initMenus() {
        if(TextUtils.equals(getAppManifestApplicationMetaData("PRODUCT"), "isc")) {
            mGlMenus.removeView(mFLMenuStatistic);
            mGlMenus.removeView(mFLMenuDuty);
            mGlMenus.removeView(mFLMenuFireprevent);
            mGlMenus.removeView(mFLMenuFiretask);
            mGlMenus.removeView(mFLMenuNotice);
            mGlMenus.removeView(mLLJudge);
        } else {
            // Editing the tile's existing LayoutParams and setting them back keeps its grid row
            // and column specs. Only the top margin changes, with 8dp converted to pixels for the
            // screen density.
            GridLayout.LayoutParams params = (GridLayout.LayoutParams) mFLMenuDevice.getLayoutParams();
            params.setMargins(0, ScreenUtil.dp2px(this, 8), 0, 0);
            mFLMenuDevice.setLayoutParams(params);
        }
    }



    /**
     * Tiles and toolbar controls all share this activity as their listener. Adding a tile means
     * registering it here and adding a branch for its id in onClick.
     */
    private void initListener() {
        // 监控
        mFLMenuMonitor.setOnClickListener(this);
        // 报警事件
        mFLMenuAlarm.setOnClickListener(this);
        // 视频回看
        mFLMenuVideo.setOnClickListener(this);
        // 设备管理
        mFLMenuDevice.setOnClickListener(this);
        // 系统维保
        mFLMenuMaintenance.setOnClickListener(this);
        // 故障事件
        mFLMenuFault.setOnClickListener(this);
        // 统计分析
        mFLMenuStatistic.setOnClickListener(this);
        // 在线巡检
        mFLMenuPatrol.setOnClickListener(this);
        // 微型消防站
        mFLMenuMicrostation.setOnClickListener(this);
        // 联动作战系统
        mFLMenuLinksystem.setOnClickListener(this);
        // 消防值班
        mFLMenuDuty.setOnClickListener(this);
        // 火警处置
        mFLMenuFiretask.setOnClickListener(this);
        // 防火巡检
        mFLMenuFireprevent.setOnClickListener(this);
        // 消防管理制度
        mFLMenuRuleduty.setOnClickListener(this);
        // 企业消防公示
        mFLMenuNotice.setOnClickListener(this);

        mIVToggler.setOnClickListener(this);
        mIVMessage.setOnClickListener(this);
        mTVLogout.setOnClickListener(this);
        // 判断
        mLLJudge.setOnClickListener(this);

        mFlPostAudits.setOnClickListener(this);

        // Moves the home layout sideways along with the drawer; scrollTo with a negative x draws
        // the content shifted right. With a 300px settings list at slideOffset 0.5, the home
        // layout scrolls to -150 and sits 150px to the right. At 1.0 it is pushed the full width
        // of the list.
        mDrawerlayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                mLLHome.scrollTo(-(int)(slideOffset * mLVSetting.getWidth()), 0);
            }
        });

    }

    /**
     * Prepares the home screen before the fetched menu arrives. It shows the alarm container, sets
     * both flags, lets initMenus trim the grid, and runs getMenuListSuccess with an empty list.
     */
    private void initViewByMenuV1() {
        mFLHomeTagAlarmContainer.setVisibility(View.VISIBLE);
        mHasAlarm = true;
        mHasVideo = true;
        initMenus();
        if(!mHasAlarm && !mHasVideo) {
            mLLMid.setVisibility(View.GONE);
        }
        // With an empty list, neither "fpphone_patrol" nor "fpphone_monitor" or "fpphone_alarm" is
        // found. The scan key, split line and alarm card therefore start hidden, and no fragments
        // are added until the fetched list arrives.
        getMenuListSuccess(new ArrayList<>());
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        // HiMenuManager loads its menus here, ahead of init. init asks it for a menu title
        // directly, and for fragments and menu activities through getMenuListSuccess and onClick.
        HiMenuManager.getInstance().loadMenus();
        setNeedHeadLayout(false);
    }


    /**
     * The settings drawer lists the password and video items first, then the items
     * HiItemViewManager supplies for the "b-fp-settingphone" module, in that order. The empty
     * TextView footer adds a blank row after the last item.
     */
    private void initListView() {
        List<View> settingViews = new ArrayList<>();
        settingViews.add(new PasswordItemView(getApplicationContext()));
        settingViews.add(new VideoSetItemView(getApplicationContext()));
        settingViews.addAll(HiItemViewManager.getInstance().getSettingItemViewsOfModule(this, "b-fp-settingphone", null));
        mAdapter = new SettingListAdapter(settingViews);
        mLVSetting.setAdapter(mAdapter);
        mLVSetting.addFooterView(new TextView(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cons.bNewMsg is a shared static flag. This class clears it only when the message icon is
        // tapped, so until then the badge reappears on every resume. The null check guards the
        // view field.
        if(Cons.bNewMsg) {
            if(mIVMessageTips != null) {
                mIVMessageTips.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.fp_baseline_port_menu_alarm) {
            if(!mMenuList.contains("fpphone_monitor") && !mMenuList.contains("fpphone_alarm")) {
                HuiToast.showToast(this, getString(R.string.fp_baseline_main_toast_no_permission));
            } else {
                HiMenuManager.getInstance().startMenuActivity(this, "fpphone_alarm");
            }
        } else if (v.getId() == R.id.fp_baseline_port_menu_video) {
            // The video tile opens VideoActivity from this package directly, with no menu-code
            // check.
            JumpUtil.overlay(this, VideoActivity.class);

        } else if (v.getId() == R.id.fp_baseline_port_menu_monitor) {
            if(!mMenuList.contains("fpphone_monitor") && !mMenuList.contains("fpphone_datamonitor")) {
                HuiToast.showToast(this, getString(R.string.fp_baseline_main_toast_no_permission));
            } else {
                HiMenuManager.getInstance().startMenuActivity(this, "fpphone_datamonitor");
            }
        } else if (v.getId() == R.id.fp_baseline_port_menu_fault) {
            if(!mMenuList.contains("fpphone_monitor") && !mMenuList.contains("fpphone_danger")) {
                HuiToast.showToast(this, getString(R.string.fp_baseline_main_toast_no_permission));
            } else {
                HiMenuManager.getInstance().startMenuActivity(this, "fpphone_danger");
            }
        } else if (v.getId() == R.id.fp_baseline_port_menu_statistic) {
            if(!mMenuList.contains("fpphone_monitor") && !mMenuList.contains("fpphone_datastatistics")) {
                HuiToast.showToast(this, getString(R.string.fp_baseline_main_toast_no_permission));
            } else {
                HiMenuManager.getInstance().startMenuActivity(this, "fpphone_datastatistics");
            }
        } else if (v.getId() == R.id.fp_baseline_port_menu_patrol) {
            if(!mMenuList.contains("fpphone_patrol") && !mMenuList.contains("fpphone_patrol")) {
                HuiToast.showToast(this, getString(R.string.fp_baseline_main_toast_no_permission));
            } else {
                HiMenuManager.getInstance().startMenuActivity(this, "fpphone_patrol");
            }
        } else if (v.getId() == R.id.fp_baseline_port_menu_device) {
            if(!mMenuList.contains("fpphone_monitor") && !mMenuList.contains("fpphone_device")) {
                HuiToast.showToast(this, getString(R.string.fp_baseline_main_toast_no_permission));
            } else {
                HiMenuManager.getInstance().startMenuActivity(this, "fpphone_device");
            }
        } else if (v.getId() == R.id.fp_baseline_port_menu_maintenance) {
            if(!mMenuList.contains("fpphone_monitor") && !mMenuList.contains("fpphone_maintenance")) {
                HuiToast.showToast(this, getString(R.string.fp_baseline_main_toast_no_permission));
            } else {
                HiMenuManager.getInstance().startMenuActivity(this, "fpphone_maintenance");
            }
        } else if(v.getId() == R.id.fp_baseline_port_menu_microstation) {
            if(!mMenuList.contains("fpphone_monitor") && !mMenuList.contains("fpphone_firestation")) {
                HuiToast.showToast(this, getString(R.string.fp_baseline_main_toast_no_permission));
            } else {
                HiMenuManager.getInstance().startMenuActivity(this, "fpphone_firestation");
            }
        } else if(v.getId() == R.id.fp_baseline_port_menu_linksystem) {
            if(!mMenuList.contains("fpphone_monitor") && !mMenuList.contains("fpphone_datamonitor")) {
                HuiToast.showToast(this, getString(R.string.fp_baseline_main_toast_no_permission));
            } else {
                HiMenuManager.getInstance().startMenuActivity(this, "fpphone_linksystem");
            }
        } else if (v.getId() == R.id.fp_baseline_port_menu_duty) {
            if(!mMenuList.contains("fpphone_monitor") && !mMenuList.contains("fpphone_firecontrol")) {
                HuiToast.showToast(this, getString(R.string.fp_baseline_main_toast_no_permission));
            } else {
                HiMenuManager.getInstance().startMenuActivity(this, "fpphone_firecontrol");
            }
        } else if (v.getId() == R.id.fp_baseline_port_menu_firetask) {
            if(!mMenuList.contains("fpphone_monitor") && !mMenuList.contains("fpphone_firetask")) {
                HuiToast.showToast(this, getString(R.string.fp_baseline_main_toast_no_permission));
            } else {
                HiMenuManager.getInstance().startMenuActivity(this, "fpphone_firetask");
            }
        } else if (v.getId() == R.id.fp_baseline_port_menu_notice) {
            if(!mMenuList.contains("fpphone_monitor") && !mMenuList.contains("fpphone_entnotice")) {
                HuiToast.showToast(this, getString(R.string.fp_baseline_main_toast_no_permission));
            } else {
                HiMenuManager.getInstance().startMenuActivity(this, "fpphone_entnotice");
            }

        } else if (v.getId() == R.id.fp_baseline_port_menu_judge) {
            if(!mMenuList.contains("fpphone_monitor") && !mMenuList.contains("fpphone_judge")) {
                HuiToast.showToast(this, getString(R.string.fp_baseline_main_toast_no_permission));
            } else {
                HiMenuManager.getInstance().startMenuActivity(this, "fpphone_judge");
            }
        } else if (v.getId() == R.id.fp_baseline_port_menu_ruleduty) {
            if(!mMenuList.contains("fpphone_monitor") && !mMenuList.contains("fpphone_ruleduty")) {
                HuiToast.showToast(this, getString(R.string.fp_baseline_main_toast_no_permission));
            } else {
                HiMenuManager.getInstance().startMenuActivity(this, "fpphone_ruleduty");
            }
        } else if (v.getId() == R.id.fp_baseline_port_menu_fireprevent) {
            if(!mMenuList.contains("fpphone_monitor") && !mMenuList.contains("fpphone_fireinspection")) {
                HuiToast.showToast(this, getString(R.string.fp_baseline_main_toast_no_permission));
            } else {
                HiMenuManager.getInstance().startMenuActivity(this, "fpphone_fireinspection");
            }
        } else if (v.getId() == R.id.fp_baseline_port_menu_post_audits) {
            if(!mMenuList.contains("fpphone_monitor") && !mMenuList.contains("fpphone_fireinspection")) {
                HuiToast.showToast(this, getString(R.string.fp_baseline_main_toast_no_permission));
            } else {
                HiMenuManager.getInstance().startMenuActivity(this, "fpps_menu_postinspect");
            }


        } else if (v.getId() == R.id.fp_baseline_message) {
            // The flag is cleared and the badge hidden before leaving. As a result, the next
            // onResume does not show the badge again unless the flag is set anew.
            Cons.bNewMsg = false;
            mIVMessageTips.setVisibility(View.GONE);
            HiMenuManager.getInstance().startMenuActivity(this, "fpps_menu_message");
        } else if (v.getId() == R.id.fp_baseline_drawer_toggler){
            // Opens the settings drawer from the start edge; onKeyDown closes it again on back.
            mDrawerlayout.openDrawer(Gravity.START);
        } else if (v.getId() == R.id.fp_baseline_port_text_logout) {
            // Logout asks for confirmation first. Only the confirm button calls logout; the cancel
            // button has no listener, so it just closes the dialog.
            new AlertDialog.Builder(this).setMessage(getString(R.string.fp_baseline_logout_notice)).setPositiveButton(getString(R.string.fp_baseline_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    logout();
                }
            }).setNegativeButton(getString(R.string.fp_baseline_cancel), (DialogInterface.OnClickListener) null).show();

        }
    }

    /**
     * Any MessageEvent shows the badge on the main thread, whatever its content. Events arrive
     * only while registered between onStart and onStop. While the activity is stopped, the
     * Cons.bNewMsg check in onResume is the only path in this class that shows the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if(mIVMessageTips != null) {
            mIVMessageTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps one EventBus registration per
        // visible period. EventBus rejects a second register for the same subscriber, so the two
        // calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getMenuListSuccess(List<String> menu) {
        mMenuList.addAll(menu);
        if(!mMenuList.contains("fpphone_patrol") && !mMenuList.contains("fpphone_patrol")){
            mFLKeyContainer.setVisibility(View.GONE);
        } else {
            mFLKeyContainer.setVisibility(View.VISIBLE);
        }
        if(!mMenuList.contains("fpphone_monitor") && !mMenuList.contains("fpphone_alarm")){
            mSplitView.setVisibility(View.GONE);
            mCvMainCard.setVisibility(View.GONE);
        } else {
            mSplitView.setVisibility(View.VISIBLE);
            mCvMainCard.setVisibility(View.VISIBLE);
            // Each call that passes this check adds the three fragments again. The initial empty
            // call never does, so one successful fetch adds them once.
            FragmentUtils.add(getSupportFragmentManager(),
                    HiMenuManager.getInstance().getMenuFragment("alarmphone_hometag"),
                    R.id.fp_baseline_hometag_alarm_container);
            FragmentUtils.add(getSupportFragmentManager(),
                    HiMenuManager.getInstance().getMenuFragment("alarmphone_faulttag"),
                    R.id.fp_baseline_hometag_safety_container);
            FragmentUtils.add(getSupportFragmentManager(),
                    HiMenuManager.getInstance().getMenuFragment("alarmphone_news"),
                    R.id.fp_baseline_alarmphone_news_container);
        }
    }


    // 退出登录 删除登录信息
    private void logout() {
        // These steps run on a worker thread: closing push listening, writing a log record with
        // the current account name, calling deleteLog, and logging out of the server. The account
        // name is read on this thread ahead of HiCoreServerClient.logout, which comes last.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 关闭推送监听
                HiMessagePushManager.getInstance().close();
                // 写B日志
                BLogUtil.getInstance().setContext(MainActivity.this.getApplicationContext()).writeBLog("1", "登出", "",
                        HiCoreServerClient.getInstance().getAccountInfo().getAccountName(),
                        HiCoreServerClient.getInstance().getAccountInfo().getAccountName());

                BLogUtil.getInstance().deleteLog();
                HiCoreServerClient.getInstance().logout();

            }
        }).start();

        // These steps run on the main thread at once, without waiting for the worker thread. The
        // auto-login ticket and cached data are cleared and the Dagger helper is logged out; then
        // LoginActivity opens and this activity finishes.
        PortSharePreference.getInstance().removeAutoLoginTicket();
        CacheDataManager.clearCacheData();
        AppDaggerHelper.getInstance().logout();
        JumpUtil.overlay(this, LoginActivity.class);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open drawer and consumes the key. Back reaches the default handling only
        // when the drawer is closed.
        if(keyCode == KeyEvent.KEYCODE_BACK && mDrawerlayout.isDrawerOpen(Gravity.START)) {
            mDrawerlayout.closeDrawer(Gravity.START);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of grantResults decides. Logging starts when the first permission
        // in the request was granted, whatever the others returned.
        if(requestCode == PermissionUtil.REQUEST_PERMISSION_ALL) {
            // an interrupted request delivers an empty result array
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLog();
            }
        }
    }

    /**
     * Sets up GLog to write under "hik_patrol" at the external storage root and joins the stored
     * URL and port as "url:port" for the upload. Console output is enabled last. It is called from
     * init or from onRequestPermissionsResult, so it can run each time the activity is created.
     */
    private void startLog() {
        String url = PortSharePreference.getInstance().getUrl() + ":" + PortSharePreference.getInstance().getPort();
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hik_patrol";
        GLog.getInstance().init(HiFrameworkApplication.getInstance(), path);
        GLog.getInstance().initWriteLogger("androidLog",true);
        GLog.getInstance().setLogLevel(1);
        // Existing log files are uploaded to the stored platform address and port; both callbacks
        // ignore the result.
        GLog.getInstance().uploadLogFiles(url, new SendLogCallback() {
            @Override
            public void sendLogSuccess(boolean b) {

            }

            @Override
            public void sendLogFail(int i, String s, boolean b) {

            }
        });
        GLog.getInstance().enableConsoleLogger(true);
        Log.d("jake", "GLog start!");
    }

    /**
     * Reads a string from the application's manifest meta-data through PackageManager with
     * GET_META_DATA. It uses the application held by AppDaggerHelper, so it needs no activity and
     * can be static. A missing package prints the stack trace and returns "". A missing key yields
     * null from Bundle.getString, and initMenus treats both results as not "isc".
     */
    public static String getAppManifestApplicationMetaData(String applicationMetaDataName) {
        try {
            ApplicationInfo appInfo = AppDaggerHelper.getInstance().getApplication().getPackageManager()
                    .getApplicationInfo(
                            AppDaggerHelper.getInstance().getApplication().getPackageName(),
                            PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(applicationMetaDataName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
