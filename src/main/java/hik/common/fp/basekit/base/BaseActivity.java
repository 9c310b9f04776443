/*
 * Lays out every subclass screen inside a shared shell and offers common helpers. onCreate runs a
 * fixed sequence: setFeatureBeforeOnCreate, the framework onCreate, window setup, building the
 * shell around the subclass layout, wiring the header views, then initParms with the intent
 * extras, preInit and init. The flag fields are read during that sequence, so their setters only
 * take effect when called from setFeatureBeforeOnCreate. The shell is an optional header bar over
 * the content, with an optional EmptyLayout stacked on the content. The IBaseView methods drive
 * one reusable loading dialog and that EmptyLayout, and disposables gathered through addDisposable
 * are cleared on destroy.
 */
package hik.common.fp.basekit.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import hik.common.fp.R;
import hik.common.fp.basekit.customview.EmptyLayout;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.hui.HiDialogUtils;
import hik.common.fp.basekit.hui.HiToastUtils;
import hik.common.fp.basekit.utils.StatusBarUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * @description : MVP模式Activity基础类
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

  /**
   * 是否对StatusBar进行修改
   */
  private boolean isSetStatusBar = true;
  //全屏设置，false为不是全屏
  private boolean mAllowFullScreen = false;
  //是否允许屏幕旋转，false为不允许
  private boolean isAllowScreenRoate = false;
  //是否需要顶部导航栏
  private boolean isNeedHeadLayout = true;
  //是否需要空布局
  private boolean isNeedEmptyLayout = true;
  /**
   * Simple name of the runtime subclass, so each subclass tags under its own name rather than
   * BaseActivity.
   */
  protected final String TAG = this.getClass().getSimpleName();
  private View mContextView = null;

  /**
   * Null when setNeedEmptyLayout(false) was chosen; every status method checks for null and then
   * does nothing.
   */
  @Nullable
  private EmptyLayout mEmptyLayout;

  /**
   * Built only when the header is needed; initBaseView, setToolBar and updateTitle read it or its
   * children only behind isNeedHeadLayout().
   */
  private View mHeaderLayout;

  @Nullable
  protected ImageView mIVBack;

  @Nullable
  private ImageView mIVRightImage;

  @Nullable
  protected TextView mTVRight;

  @Nullable
  private TextView mTVTitle;

  /**
   * One dialog per activity, created lazily by showProgressDialog and reused afterwards.
   */
  @Nullable
  protected Dialog mLoadingDialog;
  /**
   * Holds the ButterKnife binding made on the subclass content view, released in onDestroy.
   */
  private Unbinder mUnbinder;

  /**
   * Lazily created by addDisposable and set back to null by clearDisposable, so a later add starts
   * a fresh container.
   */
  private CompositeDisposable disposables;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {

    // Runs before super.onCreate so subclasses can call the flag setters here; setFeature and
    // setContentView read those flags right after.
    setFeatureBeforeOnCreate();
    super.onCreate(savedInstanceState);

    setFeature();

    setContentView();

    initBaseView();

    // getExtras() is null when the intent carries no extras, so overrides of initParms must handle
    // a null bundle.
    initParms(getIntent().getExtras());

    preInit();

    // init runs last, after the header views are wired, so subclasses may use mTVTitle and
    // setToolBar there.
    init();
  }

  /**
   * 配置window
   */
  private void setFeature() {
    // 全屏设置获取许可
    if (mAllowFullScreen) {
      // Window features must be requested before any content view is set, which is why setFeature
      // runs before setContentView in onCreate.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    if (isSetStatusBar) {
      // Tints the status bar with the toolbar background colour so the two match; skipped after
      // setSteepStatusBar(false).
      StatusBarUtil.setColor(this, getResources().getColor(R.color.fp_basekit_toolbar_bg));
    }
  }

  /**
   * 配置ContentView
   */
  private void setContentView() {
    LinearLayout linearLayout;

    // Inflated without a parent because the view is attached to the shell below.
    View content = LayoutInflater.from(this).inflate(getLayoutResID(), null);
    // Binds the subclass's annotated fields against its own layout only; header views are looked
    // up separately in initBaseView.
    mUnbinder = ButterKnife.bind(this, content);
    if (isNeedHeadLayout()) {
      // Header on top, then the content; the wrapper comes from a layout resource that must have a
      // LinearLayout root for this cast.
      linearLayout = (LinearLayout) LayoutInflater.from(this)
          .inflate(R.layout.fp_basekit_content_layout_ll, null);
      mHeaderLayout = LayoutInflater.from(this).inflate(R.layout.fp_basekit_header_layout, null);
      linearLayout.addView(mHeaderLayout);
      if (isNeedEmptyLayout()) {
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mEmptyLayout = new EmptyLayout(this);
        mEmptyLayout.setVisibility(View.GONE);
        frameLayout.addView(content);
        // Added after the content so that, inside the FrameLayout, EmptyLayout draws over the
        // content once made visible; it starts GONE.
        frameLayout.addView(mEmptyLayout);
        linearLayout.addView(frameLayout);
      } else {
        linearLayout.addView(content);
      }
      // Calls the framework's setContentView(View) overload, not this private no-argument method.
      setContentView(linearLayout);
    } else {
      // Without a header the content and the optional EmptyLayout share one FrameLayout, the
      // overlay again added last.
      FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(this)
          .inflate(R.layout.fp_basekit_content_layout_fl, null);
      frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
      frameLayout.addView(content);
      if (isNeedEmptyLayout()) {
        mEmptyLayout = new EmptyLayout(this);
        mEmptyLayout.setVisibility(View.GONE);
        frameLayout.addView(mEmptyLayout);
      }
      setContentView(frameLayout);
    }
  }

  /**
   * 配置TootBar
   *
   */
  protected void initBaseView() {
    if (isNeedHeadLayout()) {
      // mHeaderLayout exists here only because setContentView built it under the same flag;
      // calling this earlier would fail on a null header.
      mTVTitle = mHeaderLayout.findViewById(R.id.fp_basekit_tv_header_layout_title);
      mTVRight = mHeaderLayout.findViewById(R.id.fp_basekit_tv_header_layout_right);
      mIVBack = mHeaderLayout.findViewById(R.id.fp_basekit_iv_header_layout_back);
      mIVRightImage = mHeaderLayout.findViewById(R.id.fp_basekit_iv_header_layout_right);

      mIVRightImage.setVisibility(View.GONE);
      mTVRight.setVisibility(View.GONE);
      // The header's Toolbar becomes the support action bar; its built-in title is blanked so only
      // mTVTitle shows text.
      setSupportActionBar((Toolbar) mHeaderLayout.findViewById(R.id.fp_basekit_toolbar));
      getSupportActionBar().setTitle("");
      // Default back behaviour closes this activity; setToolBar may replace or hide it.
      mIVBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          finish();
        }
      });
    }
  }

  //返回contentView布局
  protected abstract int getLayoutResID();

  protected abstract void init();

  public void initParms(Bundle parms) {}

  protected void setFeatureBeforeOnCreate() {

  }

  protected void preInit() {

  }

  /**
   * 设置屏幕是否允许旋转
   *
   * @param isAllowScreenRoate 是否允许屏幕旋转,默认为不允许旋转
   */
  protected void setScreenRoate(boolean isAllowScreenRoate) {
    this.isAllowScreenRoate = isAllowScreenRoate;
  }

  /**
   * 是否设置全屏 true为全屏
   *
   * @param allowFullScreen 是否允许全屏,默认为非全屏
   */
  protected void setAllowFullScreen(boolean allowFullScreen) {
    this.mAllowFullScreen = allowFullScreen;
  }


  /**
   * 是否使用沉浸式状态栏
   *
   * @param isSetStatusBar 是否修改StatusBar,默认为修改
   */
  protected void setSteepStatusBar(boolean isSetStatusBar) {
    this.isSetStatusBar = isSetStatusBar;
  }

  /**
   * 是否需要顶部导航栏
   */
  protected void setNeedHeadLayout(boolean needHeadLayout) {
    isNeedHeadLayout = needHeadLayout;
  }

  /**
   * 是否需要空布局
   */
  protected void setNeedEmptyLayout(boolean needEmptyLayout) {
    isNeedEmptyLayout = needEmptyLayout;
  }

  private boolean isNeedHeadLayout() {
    return isNeedHeadLayout;
  }

  private boolean isNeedEmptyLayout() {
    return isNeedEmptyLayout;
  }

  public void setToolBar(ToolBarOption option) {
    if (!isNeedHeadLayout()) {
      return;
    }
    // A null option leaves the header untouched; a zero colour or resource id means keep or skip
    // that setting.
    if (option != null) {
      if (option.getBgColor() != 0) {
        mHeaderLayout.setBackgroundColor(option.getBgColor());
      }
      // A custom view replaces every child of the toolbar and returns at once, so this option's
      // right button, title and navigation settings are not applied.
      if (option.getCustomView() != null) {
        ViewGroup con = mHeaderLayout.findViewById(R.id.fp_basekit_toolbar);
        con.removeAllViews();
        con.addView(option.getCustomView());
        return;
      }
      // The image takes precedence: with both a resource id and text set, only the image shows and
      // the text is ignored.
      if (option.getRightResId() != 0) {
        mTVRight.setVisibility(View.GONE);
        mIVRightImage.setVisibility(View.VISIBLE);
        mIVRightImage.setImageResource(option.getRightResId());
        mIVRightImage.setOnClickListener(option.getRightListener());
      } else if (option.getRightText() != null) {
        mTVRight.setVisibility(View.VISIBLE);
        mIVRightImage.setVisibility(View.GONE);
        mTVRight.setText(option.getRightText());
        mTVRight.setOnClickListener(option.getRightListener());
      } else {
        mTVRight.setVisibility(View.GONE);
        mIVRightImage.setVisibility(View.GONE);
      }
      // A null title hides the title view rather than clearing its text.
      if (option.getTitle() != null) {
        mTVTitle.setVisibility(View.VISIBLE);
        mTVTitle.setText(option.getTitle());
      } else {
        mTVTitle.setVisibility(View.GONE);
      }
      if (option.isNeedNavigation()) {
        mIVBack.setVisibility(View.VISIBLE);
        mIVBack.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            finish();
          }
        });
      } else {
        mIVBack.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Does nothing when the header is disabled, since mTVTitle is then null.
   */
  public void updateTitle(String title) {
    if (isNeedHeadLayout()) {
      mTVTitle.setText(title);
    }
  }

  //显示dialog
  protected void showProgressDialog() {
    showProgressDialog(null, null);
  }

  protected void showProgressDialog(String msg) {
    showProgressDialog(msg, null);
  }

  protected void showProgressDialog(DialogInterface.OnCancelListener onCancelListener) {
    showProgressDialog(null, onCancelListener);
  }

  /**
   * msg and onCancelListener only take effect when the dialog is first created; later calls reuse
   * that dialog and just show it again if it is hidden.
   */
  protected void showProgressDialog(String msg, DialogInterface.OnCancelListener onCancelListener) {
    if (mLoadingDialog == null) {
      mLoadingDialog = HiDialogUtils.createLoadingDialog(this, msg, onCancelListener);
    } else if (!mLoadingDialog.isShowing()) {
      mLoadingDialog.show();
    }
  }

  protected void hiddenProgressDialog() {
    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
      mLoadingDialog.dismiss();
    }
  }

  /**
   * 绑定生命周期
   */
  public void addDisposable(Disposable disposable) {
    // Subscriptions gathered here are disposed together by clearDisposable, which onDestroy calls.
    if (disposables == null) {
      disposables = new CompositeDisposable();
    }
    this.disposables.add(disposable);
  }

  /**
   * 取消所有订阅关系
   */
  public void clearDisposable() {
    if (disposables != null) {
      disposables.clear();
      this.disposables = null;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // ButterKnife returns Unbinder.EMPTY when nothing was bound; only a real binding is unbound.
    if (mUnbinder != Unbinder.EMPTY) {
      mUnbinder.unbind();
    }
    // Dismissed on destroy so the dialog does not outlive its window.
    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
      mLoadingDialog.dismiss();
      mLoadingDialog = null;
    }
    clearDisposable();
  }

  protected void showSuccess(String msg) {
    HiToastUtils.showTips(R.drawable.fp_basekit_skin_toast_success, msg);
  }

  protected void showFail(String msg) {
    HiToastUtils.showTips(R.drawable.fp_basekit_skin_toast_fail, msg);
  }

  /**
   * status and text go straight to EmptyLayout, which defines what each status shows.
   */
  protected void showEmptyLayout(int status, String text) {
    if (mEmptyLayout != null) {
      mEmptyLayout.setCurrentStatus(status, text);
    }
  }

  @Override
  public void showLoading() {
    showProgressDialog();
  }

  @Override
  public void dismissLoading() {
    hiddenProgressDialog();
  }

  @Override
  public void showError(String msg) {

  }

  /**
   * showLoadingLayout and dismissLoadingLayout pass the fixed codes 0 and 4 to EmptyLayout; any
   * other code comes in through showEmptyLayout.
   */
  @Override
  public void showLoadingLayout() {
    if (mEmptyLayout != null) {
      mEmptyLayout.setCurrentStatus(0);
    }
  }

  @Override
  public void dismissLoadingLayout() {
    if (mEmptyLayout != null) {
      mEmptyLayout.setCurrentStatus(4);
    }
  }

  @Override
  public void showEmptyLayout(int status) {
    if (mEmptyLayout != null) {
      mEmptyLayout.setCurrentStatus(status);
    }
  }
}
