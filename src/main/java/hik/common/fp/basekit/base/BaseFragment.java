/*
 * Gives each subclass fragment the same shell as the activity base: an optional header bar, off by
 * default here, and an EmptyLayout, on by default, stacked over the subclass layout. The shell is
 * built once in onCreateView and cached in root, so later view creations reuse it and only rebind
 * ButterKnife. onActivityCreated wires the header, runs preInit and init, and marks the fragment
 * prepared; lazyLoad then runs from onVisible whenever the user-visible hint is true and the
 * fragment is prepared. Loading dialogs are delegated to the host when it is a BaseActivity, and
 * the saved hidden flag is replayed on recreation.
 */
package hik.common.fp.basekit.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;

import hik.common.fp.R;
import hik.common.fp.basekit.customview.EmptyLayout;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.hui.HiToastUtils;

/**
 * @description : MVP模式基础Fragment
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

  @Nullable
  protected View root;
  protected final String TAG = this.getClass().getSimpleName();

  /**
   * Fragment当前状态是否可见
   */
  protected boolean isVisible;
  /**
   * Set only at the end of onActivityCreated; until then onVisible never calls lazyLoad.
   */
  private boolean isPrepared = false;

  private Unbinder mUnbinder;
  /**
   * 一个空布局和一个Toolbar布局
   */
  @Nullable
  private EmptyLayout mEmptyLayout;

  @Nullable
  protected View mHeaderLayout;

  @Nullable
  private TextView mTVTitle;

  @Nullable
  protected ImageView mIVBack;

  @Nullable
  private ImageView mIVRightImage;

  @Nullable
  private TextView mTVRight;

  /**
   * The header defaults off here, unlike the activity base; these flags must be set from
   * setFeatureBeforeOnCreate to affect the shell.
   */
  private boolean isNeedHeadLayout = false;
  private boolean isNeedEmptyLayout = true;

  private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // On recreation, re-applies the hidden state stored by onSaveInstanceState, so a fragment that
    // was hidden comes back hidden instead of shown.
    if (savedInstanceState != null) {
      boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
      FragmentTransaction ft = getFragmentManager().beginTransaction();
      if (isSupportHidden) {
        ft.hide(this);
      } else {
        ft.show(this);
      }
      ft.commit();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Pairs with onCreate: the key records whether this fragment was hidden when its state was
    // saved.
    outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    // Runs before the shell is built, so subclasses set the header and empty-layout flags here;
    // once root exists the flags no longer change the layout.
    setFeatureBeforeOnCreate();

    // The subclass layout is inflated only on the first view creation; afterwards contentLayout
    // stays null and the cached root is reused.
    View contentLayout = root == null
        ? LayoutInflater.from(getActivity()).inflate(getLayoutResID(), null) : null;

    if (root == null) {
      //start-根据是否需要--->toolBar和EmptyLayout->进行布局
      if (isNeedHeadLayout()) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        mHeaderLayout = LayoutInflater.from(getActivity())
            .inflate(R.layout.fp_basekit_header_layout, null);
        linearLayout.addView(mHeaderLayout);
        if (isNeedEmptyLayout()) {
          FrameLayout frameLayout = new FrameLayout(getActivity());
          frameLayout.setLayoutParams(
              new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.MATCH_PARENT));
          frameLayout.addView(contentLayout);
          mEmptyLayout = new EmptyLayout(getActivity());
          mEmptyLayout.setVisibility(View.GONE);
          // Added after the content, so EmptyLayout covers it once made visible.
          frameLayout.addView(mEmptyLayout);
          linearLayout.addView(frameLayout);
        } else {
          linearLayout.addView(contentLayout);
        }
        root = linearLayout;
      } else {
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.addView(contentLayout);
        if (isNeedEmptyLayout()) {
          mEmptyLayout = new EmptyLayout(getActivity());
          mEmptyLayout.setVisibility(View.GONE);
          frameLayout.addView(mEmptyLayout);
        }
        root = frameLayout;
      }
      // Guards the container add below, since a view can have only one parent.
      if (root.getParent() != null) {
        ((ViewGroup) root.getParent()).removeView(root);
      }
      if (container != null) {
        container.addView(root);
      }
    }
    //end
    mUnbinder = ButterKnife.bind(this, root);
    // Binding above runs on every call, even with a cached root, and onDestroyView unbinds it.
    // Root is then detached again, undoing the container add, because the fragment manager
    // attaches the returned view itself and a view with a parent cannot be added.
    if (root.getParent() != null) {
      ((ViewGroup) root.getParent()).removeView(root);
    }
    return root;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    // Order matters: header views are found before preInit and init, and isPrepared is set last so
    // lazyLoad cannot run before init.
    super.onActivityCreated(savedInstanceState);
    //初始化Toolbar
    initBaseView();
    preInit();
    init(root);
    isPrepared = true;
  }

  protected abstract int getLayoutResID();

  protected abstract void init(View root);

  protected abstract void lazyLoad();

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The hint is the only source of isVisible, so a fragment never given a true hint never
    // lazy-loads. If a true hint arrives before onActivityCreated, isPrepared is false and nothing
    // loads then; the next onResume loads instead.
    if (isVisibleToUser) {
      isVisible = true;
      onVisible();
    } else {
      isVisible = false;
      onInvisible();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Lazy loading repeats on every resume while the visible hint is true, not only the first
    // time.
    onVisible();
  }

  protected void onVisible() {
    if (isVisible && isPrepared) {
      lazyLoad();
    }
  }

  protected void setNeedHeadLayout(boolean needHeadLayout) {
    isNeedHeadLayout = needHeadLayout;
  }

  protected void setNeedEmptyLayout(boolean needEmptyLayout) {
    isNeedEmptyLayout = needEmptyLayout;
  }

  private boolean isNeedHeadLayout() {
    return isNeedHeadLayout;
  }

  private boolean isNeedEmptyLayout() {
    return isNeedEmptyLayout;
  }

  protected void setFeatureBeforeOnCreate() {

  }

  /**
   * 子类重写用来给Fragment初始化无布局操作
   */
  protected void preInit() {

  }

  protected void onInvisible() {

  }

  /**
   * Same gate as onVisible: does nothing until the fragment is both prepared and visible.
   */
  public void refresh() {
    onVisible();
  }

  /**
   * 设置ToolBar.把设置ToolBar的功能直接单独开放出来
   *
   * @param option ToolBarOption
   */
  public void setToolBar(ToolBarOption option) {
    // Unlike the activity version, option is dereferenced without a null check, so it must not be
    // null when the header is enabled.
    if (!isNeedHeadLayout()) {
      return;
    }
    if (option.getBgColor() != 0) {
      mHeaderLayout.setBackgroundColor(option.getBgColor());
    }
    // A custom view empties the toolbar and returns, skipping the right button, title and
    // navigation settings.
    if (option.getCustomView() != null) {
      ViewGroup con = mHeaderLayout.findViewById(R.id.fp_basekit_toolbar);
      con.removeAllViews();
      con.addView(option.getCustomView());
      return;
    }
    // The image wins over the text when both are set.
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
          // Back closes the whole host activity, not just this fragment.
          getActivity().finish();
        }
      });
    } else {
      mIVBack.setVisibility(View.GONE);
    }
  }

  protected void initBaseView() {
    if (!isNeedHeadLayout()) {
      return;
    }
    // Requires the host to be a BaseActivity: the fragment header's Toolbar replaces the host's
    // support action bar, and its title is blanked so mTVTitle shows instead.
    mTVTitle = mHeaderLayout.findViewById(R.id.fp_basekit_tv_header_layout_title);
    mTVRight = mHeaderLayout.findViewById(R.id.fp_basekit_tv_header_layout_right);
    mIVBack = mHeaderLayout.findViewById(R.id.fp_basekit_iv_header_layout_back);
    mIVRightImage = mHeaderLayout.findViewById(R.id.fp_basekit_iv_header_layout_right);
    mIVRightImage.setVisibility(View.GONE);
    mTVRight.setVisibility(View.GONE);
    ((BaseActivity) getActivity()).setSupportActionBar(
        (Toolbar) mHeaderLayout.findViewById(R.id.fp_basekit_toolbar));
    ((BaseActivity) getActivity()).getSupportActionBar().setTitle("");
  }

  protected void showLoadDialog() {
    // Loading goes through the host's single dialog; with a host that is not a BaseActivity, or
    // one that is finishing, the call does nothing.
    if (getActivity() instanceof BaseActivity && !getActivity().isFinishing()) {
      ((BaseActivity) getActivity()).showLoading();
    }
  }

  protected void dismissLoadDialog() {
    if (getActivity() instanceof BaseActivity && !getActivity().isFinishing()) {
      ((BaseActivity) getActivity()).dismissLoading();
    }
  }

  protected void showSuccess(String msg) {
    HiToastUtils.showTips(R.drawable.fp_basekit_skin_toast_success, msg);
  }

  protected void showFail(String msg) {
    HiToastUtils.showTips(R.drawable.fp_basekit_skin_toast_fail, msg);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinds the binding made in onCreateView; root itself stays cached for the next view
    // creation.
    if (mUnbinder != Unbinder.EMPTY) {
      mUnbinder.unbind();
    }
  }

  @Override
  public void showLoading() {
    showLoadDialog();
  }

  @Override
  public void dismissLoading() {
    dismissLoadDialog();
  }

  @Override
  public void showError(String msg) {
    // Unlike the activity base, errors show as a long toast.
    ToastUtils.showLong(msg);
  }

  /**
   * As in BaseActivity, fixed codes 0 and 4 are used for loading and dismissing, and a null
   * EmptyLayout makes each call a no-op.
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
