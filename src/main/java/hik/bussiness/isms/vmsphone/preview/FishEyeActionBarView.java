/*
 * Drives fish-eye correction for the current preview window through a bottom control bar that has
 * a portrait panel and a landscape panel, each with eight mode buttons and an exit button.
 * setCurrentItemView must run before show, a click or an exit, because those paths read
 * mCurPlayerView without a null check. show refreshes which buttons are enabled from the player's
 * fish-eye type and reveals the panel for the current orientation. Mode clicks select or clear the
 * matching portrait and landscape buttons together. Exit, from a button or from surface
 * destruction, resets the buttons, closes fish-eye mode, re-enables window touch and hides the
 * bar, and an optional listener hears each visibility change.
 */
package hik.bussiness.isms.vmsphone.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;

import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.widget.window.WindowGroup;
import hik.bussiness.isms.vmsphone.widget.window.WindowGroupAdapter;
import hik.bussiness.isms.vmsphone.widget.window.WindowItemView;
import hik.common.isms.basic.utils.AnimationUtil;
import hik.common.isms.player.bean.CorrectType;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: 鱼眼操作管理  主要负责画面的显示隐藏以及动态控制改变画面模式
 */
public class FishEyeActionBarView extends RelativeLayout implements View.OnClickListener {
    //鱼眼控制面板
    private View                   mFishEyeControlView;//竖屏控制
    private View                   mLandFishEyeControlView;//横屏控制
    /**
     * Stays null until setWindowGroupHelper is called, so resetFishEyeView checks it before
     * re-enabling touch.
     */
    private WindowGroupAdapter     mWindowHelper;//窗口管理
    /**
     * Assigned only in setCurrentItemView; mode changes, resets and type checks all go through it.
     */
    private PreviewWindowView      mCurPlayerView;//当前播放器
    /**
     * Gates onClick and handleExitFishEyeAction, so clicks and exits do nothing while the bar is
     * hidden.
     */
    private boolean                mFishEyeActionBarViewShow;//鱼眼操作部件是否显示
    private TextView               fishEyePtzButton;//球机
    private TextView               fishEye180Button;//180模式
    private TextView               fishEye360Button;//360模式
    private TextView               fishEyeOriginButton;//原始模式
    private TextView               fishEyeSemButton;//普通墙装
    private TextView               fishEyeCycButton;//广角圆周全景
    private TextView               fishEyePlaButton;//广角平板全景
    private TextView               fishEyeCycSplButton;//广角圆周分割
    private View                   landFishEyePtzButton;//横屏球机
    private View                   landFishEye180Button;//横屏180模式
    private View                   landFishEye360Button;//横屏360模式
    private View                   landFishEyeOriginButton;//横屏原始模式
    private View                   landFishEyeSemButton;//横屏普通墙装
    private View                   landFishEyeCycButton;//横屏广角圆周全景
    private View                   landFishEyePlaButton;//横屏广角平板全景
    private View                   landFishEyeCycSplButton;//横屏广角圆周分割

    /**
     * Holds all sixteen mode buttons, portrait first and then landscape, but no exit buttons; it
     * is used to clear selection or enable buttons across both panels at once.
     */
    private List<View>             mFishEyeViews;//鱼眼按钮集合
    // 视图显隐变化监听器
    private OnVisibilityChangeListener mOnVisibilityChangeListener;

    public FishEyeActionBarView(Context context) {
        super(context);
        initView(context);
    }

    public FishEyeActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FishEyeActionBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Throws ClassCastException if the item is not a PreviewWindowView; the callback makes a
     * destroyed surface run the same exit path as the exit buttons.
     */
    public void setCurrentItemView(WindowItemView windowItemView){
        //获取当前鱼眼播放器
        mCurPlayerView = (PreviewWindowView) windowItemView;
        //设置surface回调,surface销毁时退出鱼眼操作
        mCurPlayerView.setSurfaceCallback(new PreviewWindowView.OnSurfaceViewCallback() {
            @Override
            public void surfaceDestroyed() {
                //播放停止时,关闭鱼眼的操作部件
                handleExitFishEyeAction();
            }

        });
        // Clears selection and applies this player's enable rules, since the new window may have a
        // different fish-eye type.
        setAllActionButtonStatus();
    }

    /**
     * 设置窗口管理类
     * @param windowGroup 窗口管理类
     */
    public void setWindowGroupHelper(@NonNull WindowGroup windowGroup){
        mWindowHelper = windowGroup.getWindowGroupAdapter();
    }

    /**
     * 设置显隐监听器
     * @param onVisibilityChangeListener 监听器
     */
    public void setOnVisibilityChangeListener(OnVisibilityChangeListener onVisibilityChangeListener) {
        mOnVisibilityChangeListener = onVisibilityChangeListener;
    }

    /**
     * 展示鱼眼控制部件
     */
    public void show() {
        // The flag is set first so clicks are accepted as soon as the panel appears; the listener
        // hears VISIBLE before either panel changes visibility.
        mFishEyeActionBarViewShow = true;
        setAllActionButtonStatus();
        if (mOnVisibilityChangeListener != null) {
            mOnVisibilityChangeListener.onVisibilityChange(VISIBLE);
        }
        // Orientation is read only at show time, and exactly one panel is made visible.
        if(ScreenUtils.isPortrait()){
            mFishEyeControlView.setVisibility(VISIBLE);
            mLandFishEyeControlView.setVisibility(GONE);
            mFishEyeControlView.setAnimation(AnimationUtil.moveToViewLocation());
        }else{
            mFishEyeControlView.setVisibility(GONE);
            mLandFishEyeControlView.setVisibility(VISIBLE);
            mLandFishEyeControlView.setAnimation(AnimationUtil.moveToViewLocation());
        }
    }

    /**
     * 隐藏鱼眼控制部件
     */
    private void hide() {
        // Both panels are set GONE whatever the orientation; only the current orientation's panel
        // gets the slide-down animation.
        mFishEyeActionBarViewShow = false;
        if (mOnVisibilityChangeListener != null) {
            mOnVisibilityChangeListener.onVisibilityChange(GONE);
        }
            mFishEyeControlView.setVisibility(GONE);
            mLandFishEyeControlView.setVisibility(GONE);
        if(ScreenUtils.isPortrait()){
            mFishEyeControlView.setAnimation(AnimationUtil.moveToViewBottom());
        }else{
            mLandFishEyeControlView.setAnimation(AnimationUtil.moveToViewBottom());
        }
    }

    private void initView(Context context) {
        // Inflates the layout into this RelativeLayout itself, so the findViewById calls below
        // search the inflated children.
        inflate(context, R.layout.vmsphone_layout_fish_eye_action_bar_control_view, this);
        // The list must exist before the two init methods add to it; portrait init runs first,
        // which fixes the list order.
        mFishEyeViews = new ArrayList<>();
        mFishEyeControlView = findViewById(R.id.isms_video_fisheye_part_control);
        mLandFishEyeControlView = findViewById(R.id.isms_video_land_fisheye_part_control);
        initFishEyeActionView();
        initLandFishEyeActionView();
    }

    //竖屏按钮交互初始化
    private void initFishEyeActionView() {
        // The exit view is neither stored nor added to mFishEyeViews, so selection resets and
        // enable rules never touch it.
        View fisheyeExitView = mFishEyeControlView.findViewById(R.id.isms_image_fisheye_cancel);
        fishEyePtzButton = (TextView) mFishEyeControlView.findViewById(R.id.fish_eye_ptz_button);
        fishEye180Button = (TextView) mFishEyeControlView.findViewById(R.id.fish_eye_180_button);
        fishEye360Button = (TextView) mFishEyeControlView.findViewById(R.id.fish_eye_360_button);
        fishEyeOriginButton = (TextView) mFishEyeControlView.findViewById(R.id.fish_eye_origin_button);
        fishEyeSemButton = (TextView) mFishEyeControlView.findViewById(R.id.fish_eye_sem_button);
        fishEyeCycButton = (TextView) mFishEyeControlView.findViewById(R.id.fish_eye_cyc_button);
        fishEyePlaButton = (TextView) mFishEyeControlView.findViewById(R.id.fish_eye_pla_button);
        fishEyeCycSplButton = (TextView) mFishEyeControlView.findViewById(R.id.fish_eye_cyc_spl_button);

        fisheyeExitView.setOnClickListener(this);
        fishEyePtzButton.setOnClickListener(this);
        fishEye180Button.setOnClickListener(this);
        fishEye360Button.setOnClickListener(this);
        fishEyeOriginButton.setOnClickListener(this);
        fishEyeSemButton.setOnClickListener(this);
        fishEyeCycButton.setOnClickListener(this);
        fishEyePlaButton.setOnClickListener(this);
        fishEyeCycSplButton.setOnClickListener(this);

        mFishEyeViews.add(fishEyePtzButton);
        mFishEyeViews.add(fishEye180Button);
        mFishEyeViews.add(fishEye360Button);
        mFishEyeViews.add(fishEyeOriginButton);
        mFishEyeViews.add(fishEyeSemButton);
        mFishEyeViews.add(fishEyeCycButton);
        mFishEyeViews.add(fishEyePlaButton);
        mFishEyeViews.add(fishEyeCycSplButton);
        // Consumes every touch on the portrait panel so taps between its buttons are not passed to
        // the views beneath it.
        mFishEyeControlView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }
    //横屏按钮交互初始化
    private void initLandFishEyeActionView(){
        // Landscape buttons are held as plain Views because only their selected and enabled states
        // are changed.
        View mLandFishEyeExitView = mLandFishEyeControlView.findViewById(R.id.isms_video_exit_fish_eye);
        landFishEyePtzButton = mLandFishEyeControlView.findViewById(R.id.land_fish_eye_ptz_button);
        landFishEye180Button = mLandFishEyeControlView.findViewById(R.id.land_fish_eye_180_button);
        landFishEye360Button = mLandFishEyeControlView.findViewById(R.id.land_fish_eye_360_button);
        landFishEyeOriginButton = mLandFishEyeControlView.findViewById(R.id.land_fish_eye_origin_button);
        landFishEyeSemButton = mLandFishEyeControlView.findViewById(R.id.land_fish_eye_sem_button);
        landFishEyeCycButton = mLandFishEyeControlView.findViewById(R.id.land_fish_eye_cyc_button);
        landFishEyePlaButton = mLandFishEyeControlView.findViewById(R.id.land_fish_eye_pla_button);
        landFishEyeCycSplButton = mLandFishEyeControlView.findViewById(R.id.land_fish_eye_cyc_spl_button);

        mLandFishEyeExitView.setOnClickListener(this);
        landFishEyePtzButton.setOnClickListener(this);
        landFishEye180Button.setOnClickListener(this);
        landFishEye360Button.setOnClickListener(this);
        landFishEyeOriginButton.setOnClickListener(this);
        landFishEyeSemButton.setOnClickListener(this);
        landFishEyeCycButton.setOnClickListener(this);
        landFishEyePlaButton.setOnClickListener(this);
        landFishEyeCycSplButton.setOnClickListener(this);

        mFishEyeViews.add(landFishEyePtzButton);
        mFishEyeViews.add(landFishEye180Button);
        mFishEyeViews.add(landFishEye360Button);
        mFishEyeViews.add(landFishEyeOriginButton);
        mFishEyeViews.add(landFishEyeSemButton);
        mFishEyeViews.add(landFishEyeCycButton);
        mFishEyeViews.add(landFishEyePlaButton);
        mFishEyeViews.add(landFishEyeCycSplButton);
    }

    @Override
    public void onClick(View v) {
        // A hidden bar ignores every click, including the exit buttons.
        if (!mFishEyeActionBarViewShow) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.fish_eye_ptz_button || viewId == R.id.land_fish_eye_ptz_button) {
            // Both ids map to the same portrait and landscape pair, so the panels stay in step.
            // The int is the CorrectType passed on: ptz 0, 180 1, 360 2, origin 3, sem 4, cyc 5,
            // pla 6, cyc_spl 7.
            handleFishEyeAction(fishEyePtzButton,landFishEyePtzButton,0);
        } else if (viewId == R.id.fish_eye_180_button || viewId == R.id.land_fish_eye_180_button) {
            handleFishEyeAction(fishEye180Button,landFishEye180Button,1);
        } else if (viewId == R.id.fish_eye_360_button || viewId == R.id.land_fish_eye_360_button) {
            handleFishEyeAction(fishEye360Button,landFishEye360Button,2);
        } else if (viewId == R.id.fish_eye_origin_button || viewId == R.id.land_fish_eye_origin_button) {
            handleFishEyeAction(fishEyeOriginButton,landFishEyeOriginButton,3);
        } else if (viewId == R.id.fish_eye_sem_button || viewId == R.id.land_fish_eye_sem_button) {
            handleFishEyeAction(fishEyeSemButton,landFishEyeSemButton,4);
        } else if (viewId == R.id.fish_eye_cyc_button || viewId == R.id.land_fish_eye_cyc_button) {
            handleFishEyeAction(fishEyeCycButton,landFishEyeCycButton,5);
        } else if (viewId == R.id.fish_eye_pla_button || viewId == R.id.land_fish_eye_pla_button) {
            handleFishEyeAction(fishEyePlaButton,landFishEyePlaButton,6);
        } else if (viewId == R.id.fish_eye_cyc_spl_button || viewId == R.id.land_fish_eye_cyc_spl_button) {
            handleFishEyeAction(fishEyeCycSplButton,landFishEyeCycSplButton,7);
        } else if (viewId == R.id.isms_image_fisheye_cancel || viewId == R.id.isms_video_exit_fish_eye) {
            handleExitFishEyeAction();
        }
    }

    /**
     * 处理鱼眼模式,根据改变部件的不同状态和变化的类型
     * @param view 竖屏部件
     * @param landView 横屏部件
     * @param correctType 变化类型
     */
    private void handleFishEyeAction(View view, View landView, @CorrectType int correctType){
        // The portrait button's selected state stands for the pair. For example, with 180 active,
        // tapping the landscape 180 button finds fishEye180Button selected and closes fish-eye
        // mode.
        if (view.isSelected()) {
            view.setSelected(false);
            landView.setSelected(false);
            mCurPlayerView.closeFishEyeMode();
        } else {
            // All sixteen buttons are cleared first so that at most one pair stays selected; if
            // openFishEyeMode returns false, no button ends up selected.
            for (View pView : mFishEyeViews) {
                pView.setSelected(false);
            }
            boolean isSuc = mCurPlayerView.openFishEyeMode(correctType);
            view.setSelected(isSuc);
            landView.setSelected(isSuc);
        }
    }

    /**
     * 退出鱼眼操作部件
     * @return 是否关闭成功
     */
    public boolean handleExitFishEyeAction() {
        // Returns true only when the bar was showing and has now been reset and hidden; otherwise
        // nothing changes and it returns false.
        boolean isSuc;
        if (mFishEyeActionBarViewShow) {
            // Resetting before hide means fish-eye mode is closed and window touch restored before
            // the listener hears GONE.
            resetFishEyeView();
            hide();
            isSuc = true;
        } else {
            isSuc = false;
        }
        return isSuc;
    }

    /**
     * 重置鱼眼模式,画面恢复初始模式
     */
    private void resetFishEyeView() {
        // After this, every button in both panels is unselected and enabled, regardless of the
        // player's type.
        mCurPlayerView.setFishEyeVisible(false);
        for (View pView : mFishEyeViews) {
            pView.setSelected(false);
            pView.setEnabled(true);
        }
        // Closes the mode only if the player still reports fish-eye mode, for example after a mode
        // click opened one.
        if (mCurPlayerView.isFishEyeMode()) {
            mCurPlayerView.closeFishEyeMode();
        }
        // Turns window touch back on through the adapter.
        if (mWindowHelper != null) {
            mWindowHelper.setIsTouchEnable(true);
        }
    }

    /**
     * 设置当前模式对应的部件状态
     */
    private void setAllActionButtonStatus() {
        // Starts from all unselected and enabled, then each branch disables only the buttons that
        // do not fit the type.
        for (View pView : mFishEyeViews) {
            pView.setSelected(false);
            pView.setEnabled(true);
        }
        // Type 1 leaves only PTZ and origin enabled, in both panels.
        if (1 == mCurPlayerView.getFishEyeType()) {
            fishEye180Button.setEnabled(false);
            fishEye360Button.setEnabled(false);
            fishEyeSemButton.setEnabled(false);
            fishEyeCycButton.setEnabled(false);
            fishEyePlaButton.setEnabled(false);
            fishEyeCycSplButton.setEnabled(false);
            landFishEye180Button.setEnabled(false);
            landFishEye360Button.setEnabled(false);
            landFishEyeSemButton.setEnabled(false);
            landFishEyePlaButton.setEnabled(false);
            landFishEyeCycButton.setEnabled(false);
            landFishEyeCycSplButton.setEnabled(false);
        } else if (2 == mCurPlayerView.getFishEyeType()) {
            fishEyeOriginButton.setEnabled(false);
            fishEye180Button.setEnabled(false);
            fishEye360Button.setEnabled(false);
            fishEyePtzButton.setEnabled(false);
            landFishEyeOriginButton.setEnabled(false);
            landFishEye180Button.setEnabled(false);
            landFishEye360Button.setEnabled(false);
            landFishEyePtzButton.setEnabled(false);
        } else if (3 == mCurPlayerView.getFishEyeType()) {
            fishEyeOriginButton.setEnabled(false);
            fishEye180Button.setEnabled(false);
            fishEye360Button.setEnabled(false);
            fishEyePtzButton.setEnabled(false);
            landFishEyeOriginButton.setEnabled(false);
            landFishEye180Button.setEnabled(false);
            landFishEye360Button.setEnabled(false);
            landFishEyePtzButton.setEnabled(false);
        } else {
            fishEyeOriginButton.setEnabled(false);
            landFishEyeOriginButton.setEnabled(false);
        }
    }

    /**
     * 显示隐藏变化监听器
     */
    public interface OnVisibilityChangeListener {
        /**
         * Receives VISIBLE from show and GONE from hide, each delivered before the panels' own
         * visibility is changed.
         */
        void onVisibilityChange(int visibility);
    }
}
