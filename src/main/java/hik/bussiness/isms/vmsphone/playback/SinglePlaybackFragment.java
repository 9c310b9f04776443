/*
 * Plays back one camera resource in the single window of a WindowGroup, with a control bar and an
 * auto-hide overlay both bound to that window. newInstance stores the resource and whether the
 * screen was landscape at that moment, and onCreateView reads them back, builds the views and lays
 * them out for the current orientation. Playback is started on the player view when the fragment
 * becomes visible and visibility false is passed to it on stop. The control bar and overlay
 * refresh each other's button state through their listeners. Back presses and the title back
 * button remove an error fragment by tag and restore the orientation the screen had on entry.
 */
package hik.bussiness.isms.vmsphone.playback;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ScreenUtils;

import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.event.FragmentVisibleEvent;
import hik.bussiness.isms.vmsphone.widget.window.WindowGroup;
import hik.bussiness.isms.vmsphone.widget.window.WindowGroupAdapter;
import hik.bussiness.isms.vmsphone.widget.window.WindowItemView;
import hik.common.isms.basic.FragmentBackPressInterface;
import hik.common.isms.basic.base.LazyBaseFragment;
import hik.common.isms.basic.event.WindowEvent;
import hik.common.isms.basic.widget.IsmsCommonTitleBar;
import hik.common.isms.corewrapper.utils.HikTimeUtils;
import hik.common.isms.vmslogic.data.bean.ResourceBean;

import java.sql.Time;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class SinglePlaybackFragment extends LazyBaseFragment implements FragmentBackPressInterface {

    private WindowGroup mWindowGroup;
    private WindowGroupAdapter mGroupHelper;

    private PlaybackControlView mControlView;
    private SinglePlaybackAutoHideView mAutoHideView;
    private PlaybackWindowView mCurPlayerView;
    private TextView mTimeText;

    private IsmsCommonTitleBar mTitleBarLayout;

    private View mRootView;

    private ResourceBean mResourceBean;
    /**
     * Last error-notes state acted on, so repeated callbacks with the same value do nothing;
     * hideErrorNoteFragment resets it to false.
     */
    private boolean mErrorNotesViewShow;
    private ImageView mTrashImage;

    /**
     * Orientation captured in newInstance; handlerSwitchOrientation uses it to return to that
     * orientation, and it is passed to the auto-hide view.
     */
    private boolean mIsEnterFromLand = false;

    public static SinglePlaybackFragment newInstance(ResourceBean resourceBean) {
        SinglePlaybackFragment singlePlaybackFragment = new SinglePlaybackFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("args_activity_single_playback_resource", resourceBean);
        // Landscape state is sampled when the instance is created, not when its view is later
        // built.
        bundle.putBoolean("args_activity_single_playback_enter_land", ScreenUtils.isLandscape());
        singlePlaybackFragment.setArguments(bundle);
        return singlePlaybackFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments, mResourceBean stays null so startPlayFromLiveView never plays, and
        // mIsEnterFromLand stays false.
        if (bundle != null) {
            this.mResourceBean = bundle.getParcelable("args_activity_single_playback_resource");
            this.mIsEnterFromLand = bundle.getBoolean("args_activity_single_playback_enter_land", false);
        }
        mRootView = inflater.inflate(R.layout.vmsphone_activity_single_playback, container, false);

        mWindowGroup = mRootView.findViewById(R.id.window_group);
        mControlView = mRootView.findViewById(R.id.playback_control_view);
        mAutoHideView = mRootView.findViewById(R.id.playback_auto_hide_view);
        mTimeText = mRootView.findViewById(R.id.playback_time_text);
        // Must run before layoutVideoWindow, which uses mTitleBarLayout and, through
        // changeDeleteBarColor, mTrashImage.
        initTitle();

        // initView sets mGroupHelper, which setListener reads, so this order is required.
        initView();
        setListener();
        layoutVideoWindow();

        mAutoHideView.setEnterFormLand(mIsEnterFromLand);

        return mRootView;
    }

    private void initTitle() {
        mTitleBarLayout = mRootView.findViewById(R.id.title_bar_layout);
        mTitleBarLayout.setLeftViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike handleBackPress, the orientation switch runs whether or not hideSelf
                // removed anything.
                hideSelf();
                handlerSwitchOrientation();
            }
        });
        mTrashImage = mRootView.findViewById(R.id.title_trash_image);
    }

    private void initView() {
        // Selecting the first window makes getCurrentWindowItem return it, and the control bar and
        // overlay are then bound to that same item.
        mWindowGroup.selectedCurrFirstWindow();
        mGroupHelper = mWindowGroup.getWindowGroupAdapter();
        mGroupHelper.setAllowWindowSwap(false);
        mGroupHelper.setAllDoubleClickEnable(false);
        //禁止窗口移动
        mGroupHelper.setWindowForbidMove(true);

        mControlView.setCurrentItemView(mGroupHelper.getCurrentWindowItem());
        mControlView.setWindowGroupHelper(mWindowGroup);

        mAutoHideView.setCurrentItemView(mGroupHelper.getCurrentWindowItem());
        mAutoHideView.setWindowGroupHelper(mWindowGroup);
    }

    private void setListener() {
        mAutoHideView.setCloseWindowClick(new SinglePlaybackAutoHideView.OnAutoHideControlViewListener() {
            @Override
            public void onViewClick(@NotNull View view) {
                int id = view.getId();
                // Both branches refresh the control bar; the listener below does the reverse for
                // the overlay, keeping the two button sets in sync.
                if (id == R.id.action_pause_button) {
                    mControlView.setAllActionButtonStatus();
                } else if (id == R.id.hui_dialog_layout2_button2) {
                    mControlView.setAllActionButtonStatus();
                }
            }
        });

        mControlView.setOnPlaybackControlListener(new PlaybackControlView.OnPlaybackControlListener() {
            @Override
            public void onViewClick(View view) {
                int id = view.getId();
                if (id == R.id.hui_dialog_layout2_button2) {
                    mAutoHideView.setAllActionButtonStatus();
                }
            }

            @Override
            public void onTimeBarDrag(boolean isStart, long milliseconds) {
                // The time label shows only while a drag starts and its text is set only then; any
                // other call hides it.
                mTimeText.setVisibility(isStart ? View.VISIBLE : View.GONE);
                if (isStart) {
                    String startTimeStr = HikTimeUtils.time2HHmmss(new Time(milliseconds));
                    mTimeText.setText(startTimeStr);
                }
            }

            @Override
            public void onTimeBarCurrentTime(long milliseconds) {
                // Pushes the time bar position to the overlay so both show the same time.
                mAutoHideView.setCurrentTime(milliseconds);
            }
        });

        final WindowItemView itemView = mGroupHelper.getCurrentWindowItem();
        // 设置窗口选中背景色
        itemView.setWindowSelectedColor(getResources().getColor(R.color.vmsphone_skin_portrait_video_window_bg));
        // The cast needs the group's current item to be a PlaybackWindowView; any other type
        // throws ClassCastException here.
        mCurPlayerView = (PlaybackWindowView) itemView;
        mCurPlayerView.hideChannelImage();
        mCurPlayerView.setOnErrorNotesShowListener(new PlaybackWindowView.OnErrorNotesShowListener() {
            @Override
            public void onErrorNotesShow(boolean show) {
                if (mErrorNotesViewShow == show) {
                    return;
                }
                // Showing sets the flag directly, while hiding goes through hideErrorNoteFragment,
                // which clears it and removes the error fragment if visible.
                if (show) {
                    mErrorNotesViewShow = true;
                    mCurPlayerView.showPlayErrorNotesView();
                } else {
                    hideErrorNoteFragment();
                }
            }
        });

        mCurPlayerView.setOnPlayStatusChangeListener(new PlaybackWindowView.OnPlayStatusChangeListener() {
            @Override
            public void onPlayStatusChange(int currentPlayStatus) {

                // Every status change refreshes both button sets; status 4 also hides the overlay.
                mControlView.setAllActionButtonStatus();
                mAutoHideView.setAllActionButtonStatus();

                if (currentPlayStatus == 4) {
                    mAutoHideView.hide();
                }
            }
        });

        itemView.setOnOpenDigitalZoomListener(new WindowItemView.OnOpenDigitalZoomListener() {

            @Override
            public void onOpenDigitalZoom() {
                if (mCurPlayerView.getPlayerStatus() != 3) {
                    // 播放状态下才允许电子放大
                    return;
                }
                // Zoom runs only once while not already zoomed, and the overlay is hidden before
                // it starts.
                if (!mCurPlayerView.isZoom()) {
                    mAutoHideView.hide();
                    mCurPlayerView.executeZoom();
                }
            }
        });

        itemView.setOnSingleClickListener(new WindowItemView.OnSingleClickListener() {
            @Override
            public void onSingleClick(int lastWindowSerial, int currentWindowSerial) {
                // Checks run in order: status 1 hides the overlay, status 4 with that specific
                // error code hides it, a click that switched windows is ignored, otherwise the
                // overlay toggles. Example: serials 0 and 0 with the overlay visible hide it.
                if (mCurPlayerView.getPlayerStatus() == 1) {
                    mAutoHideView.hide();
                    return;
                }
                if (mCurPlayerView.getPlayerStatus() == 4 && mCurPlayerView.getErrorCode() == 63963155) {
                    mAutoHideView.hide();
                    return;
                }
                // 当窗口切换时, 让单击无效
                if (lastWindowSerial != currentWindowSerial) {
                    return;
                }
                if (mAutoHideView.isVisible()) {
                    mAutoHideView.hide();
                } else {
                    mAutoHideView.show();
                }
            }
        });
    }

    private void layoutVideoWindow() {
        View decorView = getActivity().getWindow().getDecorView();
        // If neither portrait nor landscape is reported, nothing in the layout changes.
        if (ScreenUtils.isPortrait()) {
            showSystemUI(decorView);

            mTitleBarLayout.setVisibility(View.VISIBLE);
            // Only the portrait branch posts a WindowEvent; the landscape branch posts none.
            postChangeActionBarVisibility(true);

            mWindowGroup.setBackgroundColor(ContextCompat.getColor(getContext(),
                    R.color.vmsphone_skin_portrait_windowgroup_bg));
        } else if (ScreenUtils.isLandscape()) {
            //横屏时隐藏标题栏
            changeDeleteBarColor(false);
            mTitleBarLayout.setVisibility(View.GONE);

            hideSystemUI(decorView);

            mWindowGroup.setBackgroundColor(ContextCompat.getColor(getContext(),
                    R.color.vmsphone_skin_land_windowgroup_bg));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-run on every configuration change so a rotation switches the title bar, system bars
        // and background.
        layoutVideoWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With player status 1, resume neither starts playback nor posts the visibility event.
        if (mCurPlayerView.getPlayerStatus() == 1) {
            return;
        }
        if (isFragmentVisible()) {
            handleFragmentVisibleEvent(true);
            // Posts visibility false with code 4103; hideSelf posts true with the same code.
            EventBus.getDefault().post(new FragmentVisibleEvent(false, 4103));
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Uses isFragmentVisible() instead of the isVisible argument to decide.
        handleFragmentVisibleEvent(isFragmentVisible());
    }

    /**
     * 根据页面可见性开始播放或停止播放
     */
    private void handleFragmentVisibleEvent(boolean isVisible) {
        if (!isVisible) {
            mCurPlayerView.setUserVisibleHint(false);
        } else {
            startPlayFromLiveView();
        }
    }

    private void startPlayFromLiveView() {
        if (mResourceBean != null) {
            // Each visible pass calls this again with the same resource.
            mCurPlayerView.startPlayFromLiveView(mResourceBean);
            mAutoHideView.setCameraName(mResourceBean.getName());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Always passes visibility false to the player on stop, whatever the current visibility.
        handleFragmentVisibleEvent(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the resource makes any later startPlayFromLiveView a no-op.
        mResourceBean = null;
    }

    private void postChangeActionBarVisibility(boolean isShow) {
        WindowEvent windowEvent = new WindowEvent(4096);
        if (isShow) {
            // Equivalent to setPortal(isShow).
            windowEvent.setPortal(true);
        } else {
            windowEvent.setPortal(false);
        }
        EventBus.getDefault().post(windowEvent);
    }

    private void changeDeleteBarColor(boolean visibility) {
        // The argument controls visibility only; background and icon are set on every call.
        mTrashImage.setVisibility(visibility ? View.VISIBLE : View.GONE);
        mTrashImage.setBackgroundResource(R.color.hui_success);
        mTrashImage.setImageResource(R.drawable.vmsphone_ic_delete_white_nor_24);
    }

    /**
     * 竖屏时显示系统栏，清除全屏flag
     */
    private void showSystemUI(View decorView) {
        // setSystemUiVisibility is applied only from API 16, while the fullscreen flag is cleared
        // on all versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 横屏时隐藏系统栏，设置为全屏flag
     */
    private void hideSystemUI(View decorView) {
        // The immersive flags are applied only from API 19, while FLAG_FULLSCREEN is added on all
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 关闭错误页面
     */
    private boolean hideErrorNoteFragment() {
        // Cleared before the null check, so the flag is reset even when false is returned.
        mErrorNotesViewShow = false;
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return false;
        }
        Fragment fragment = fm.findFragmentByTag("error_fragment_playback");
        // Only a visible fragment is removed; commitAllowingStateLoss lets the removal go through
        // even after state has been saved.
        if (fragment != null && fragment.isVisible()) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.animator.isms_isecure_fragment_slide_right_enter, R.animator.isms_isecure_fragment_slide_right_exit);
            ft.remove(fragment).commitAllowingStateLoss();
            return true;
        }
        return false;
    }

    // 当前页面隐藏自身
    private boolean hideSelf() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            Fragment fragment = fm.findFragmentByTag("error_fragment_preview");
            if (fragment != null && fragment.isVisible()) {
                EventBus.getDefault().post(new FragmentVisibleEvent(true, 4103));
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(R.animator.isms_isecure_fragment_slide_right_enter, R.animator.isms_isecure_fragment_slide_right_exit);
                ft.remove(fragment).commitAllowingStateLoss();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean handleBackPress() {
        // At most one fragment is removed per back press, and the error fragment is tried first.
        if (hideErrorNoteFragment()) {
            return true;
        }
        if (hideSelf()) {
            // 先隐藏自身，然后切换方向
            handlerSwitchOrientation();
            return true;
        }
        // False leaves the back press to the caller.
        return false;
    }

    /**
     * 处理单回放的方向变化，根据是否横屏进入以及当前的方向来变更方向
     */
    private void handlerSwitchOrientation() {
        // Changes orientation only when the current one differs from the entry one; for example,
        // entered in landscape and now portrait requests landscape.
        if (mIsEnterFromLand && ScreenUtils.isPortrait()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (!mIsEnterFromLand && ScreenUtils.isLandscape()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
