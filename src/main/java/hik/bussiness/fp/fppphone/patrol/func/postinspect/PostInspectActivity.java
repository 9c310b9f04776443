/*
 * Screen for recording a self-inspection. The user picks a unit from a drop-up list, types a
 * location and marks the result as normal or abnormal; an abnormal result also needs a description
 * and at least one photo. The toolbar's save button checks these inputs and hands the values to
 * the presenter, and isClick blocks repeat submissions until the presenter reports success or an
 * error tagged "uploadSelfExamine". The unit list is loaded once in init and the popup is built
 * lazily from it. Photos come back through onActivityResult, are compressed with Luban and are
 * added to the front of the image adapter's data, while an inflated footer view serves as the
 * add-photo tile.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspect;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.R2;
import hik.bussiness.fp.fppphone.common.Cons;
import hik.bussiness.fp.fppphone.common.util.TakePictureUtil;
import hik.bussiness.fp.fppphone.patrol.data.PatrolRepositoryManager;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.EnterpriseListResponse;
import hik.bussiness.fp.fppphone.patrol.ui.adapter.ImageListAdapter;
import hik.bussiness.fp.fppphone.patrol.ui.view.ExtendedEditText;
import hik.bussiness.fp.fppphone.patrol.ui.view.ListDropUpPopup;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.customview.PictureActivity;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.fp.basekit.utils.LogUtil;
import hik.hui.toast.HuiToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PostInspectActivity extends BaseMVPDaggerActivity<PostInspectPresenter> implements IPostInspectContract.IPostInspectView {

    public static final String INTENT_ID = "intent_id";
    @BindView(R2.id.fp_fppphone_tv_item_no)
    TextView mTvItemNo;
    @BindView(R2.id.fp_fppphone_tv_item_ok)
    TextView mTvItemOk;
    @BindView(R2.id.fp_fppphone_item_ok_icon)
    ImageView mItemOkIcon;
    @BindView(R2.id.fp_fppphone_iv_item_no_icon)
    ImageView mIvItemNoIcon;
    @BindView(R2.id.fp_fppphone_tv_unit)
    TextView mTvUnit;

    @BindView(R2.id.fp_fppphone_ll_item_exception)
    LinearLayout mLlItemException;
    @BindView(R2.id.fl_fp_fppphone_item_ok)
    FrameLayout mFlItemOk;
    @BindView(R2.id.fl_fp_fppphone_item_no)
    FrameLayout mFlItemNo;
    @BindView(R2.id.ll_fp_fppphone_item_no)
    LinearLayout mLlItemNo;

    @BindView(R2.id.fp_fppphone_et_location)
    EditText mEtLocation;
    @BindView(R2.id.fp_fppphone_et_item_description)
    ExtendedEditText mEtItemDescription;
    @BindView(R2.id.fp_fppphone_rv_image)
    RecyclerView mRvImage;
    @BindView(R2.id.fp_fppphone_tv_index)
    TextView mTvIndex;

    /**
     * Units returned by getAuthEnterpriseList; null until that response arrives.
     */
    private List<EnterpriseListResponse> list;

    /**
     * Built on the first showUnitPopup call and set back to null when the unit list arrives, so
     * the next open builds it again from the new list.
     */
    private ListDropUpPopup mUnitDropPopup;

    private ImageListAdapter mImageAdapter;

    //1正常 2异常
    private int state = 1;
    /**
     * True while an upload is in flight; cleared only by uploadSelfExamineSuccess or by showError
     * with the "uploadSelfExamine" tag.
     */
    private boolean isClick = false;

    /**
     * Index code of the selected unit; null until a unit is picked, and saving is refused while it
     * is empty.
     */
    private String mEntId;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fppphone_activity_post_inspect;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injection sets mPresenter, which the save button uses; the module receives this activity
        // as the view, and PatrolAppModule is left for the builder to create.
        DaggerPostInspectComponent.builder().appComponent(appComponent)
                .postInspectModule(new PostInspectModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        setToolBar(new ToolBarOption().setTitle(getString(R.string.fp_fppphone_inspect_title)).setRightText(getString(R.string.fp_fppphone_save)).
                setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Ignores taps while a previous upload is still pending.
                        if (isClick) {
                            return;
                        }

                        if (TextUtils.isEmpty(mEntId)) {
                            HuiToast.showToast(PostInspectActivity.this, getString(R.string.fp_fppphone_inspect_detail_select_unit));
                            return;
                        }

                        if (TextUtils.isEmpty(mEtLocation.getText().toString())) {
                            HuiToast.showToast(PostInspectActivity.this, getString(R.string.fp_fppphone_inspect_detail_location));
                            return;
                        }

                        // Only an abnormal result (state 2) needs a description and a photo; a
                        // normal result still sends whatever description and photos are present.
                        if (state == 2) {
                            if (TextUtils.isEmpty(mEtItemDescription.getText().toString())) {
                                HuiToast.showToast(PostInspectActivity.this, getString(R.string.fp_fppphone_inspect_descrip));
                                return;
                            }

                            // The data list holds only photo paths added after a capture, so a
                            // size of 0 means no photo has been taken.
                            if (mImageAdapter.getData() == null || mImageAdapter.getData().size() == 0) {
                                HuiToast.showToast(PostInspectActivity.this, getString(R.string.fp_fppphone_inspect_pic));
                                return;
                            }
                        }

                        // Set before the request starts, so a second tap during the upload returns
                        // at the guard above.
                        isClick = true;

                        // The adapter's own data list is passed, so the presenter receives the
                        // current photo paths in display order, newest first.
                        mPresenter.uploadSelfExamine(mEntId, mEtLocation.getText().toString(),
                                state, mEtItemDescription.getText().toString(), mImageAdapter.getData());
                    }
                }));
        initView();

        //获取权限内单位树
        PatrolRepositoryManager.getInstance().getmApiService().getAuthEnterpriseList("root000000")
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<List<EnterpriseListResponse>>(getApplicationContext()) {
                    @Override
                    public void onNext(List<EnterpriseListResponse> bean) {
                        // If the popup was opened before this point, its list was a snapshot of
                        // null and therefore empty.
                        list = bean;
                        // Dropping the popup makes the next tap rebuild it with the units that
                        // just arrived.
                        mUnitDropPopup = null;
                    }
                });


    }

    private void initView() {

        // This screen uses the shared layout without the index row, so both the text and its
        // container are hidden.
        mTvIndex.setVisibility(View.GONE);
        findViewById(R.id.fp_fppphone_fl_index).setVisibility(View.GONE);

        mImageAdapter = new ImageListAdapter(true);
        // The footer is the add-photo tile; tapping it starts the capture flow.
        addFootView();
        // A new, empty, mutable list is given so that later add and remove calls on getData()
        // change the adapter's data directly.
        mImageAdapter.setNewData(new ArrayList<String>());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvImage.setLayoutManager(linearLayoutManager);
        mRvImage.setAdapter(mImageAdapter);
        //预览或删除图片
        mImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                int clickId = view.getId();
                if (clickId == R.id.iv_fp_fppphone_item_image) {
                    //图片预览
                    PictureActivity.start(PostInspectActivity.this, view, mImageAdapter.getItem(position), "");

                } else if (clickId == R.id.iv_fp_fppphone_item_image_del) {
                    // Guards against a position outside the photo list, so only a real photo entry
                    // is removed.
                    if (mImageAdapter.getData().size() > position) {
                        mImageAdapter.getData().remove(position);
                        if (mImageAdapter.getData().size() >= 2) {
                            addFootView();
                        }
                        mImageAdapter.setDataChange();
                    }
                }

            }
        });
        // performClick runs onViewClicked for the normal frame, so state starts at 1 and the
        // normal option is styled as selected.
        mFlItemOk.performClick();
    }

    private void addFootView() {
        View footerView = getLayoutInflater().inflate(
                R.layout.fp_fppphone_item_image, null);
        // An index of -1 appends the tile at the end of the horizontal footer row, after the
        // photos.
        mImageAdapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the camera permission check through the shared TakePictureUtil instance,
                // bound to this activity.
                TakePictureUtil.getInstance().setActivity(PostInspectActivity.this).checkAllPermission();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled captures and other request codes are ignored, so no photo is added.
        if (requestCode == Cons.REQUEST_CODE_TAKE_PICTURE && resultCode == RESULT_OK) {
            // Both paths are read from the same singleton that the footer tap set up for this
            // capture.
            String dirPath = TakePictureUtil.getInstance().getDirPath();
            String path = TakePictureUtil.getInstance().getPath();

            // Luban writes the compressed copy into dirPath; the progress dialog covers the time
            // from onStart until success or error.
            Luban.with(PostInspectActivity.this).load(path)
                    .setTargetDir(dirPath)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showProgressDialog(getString(R.string.fp_fppphone_image_compressing));
                        }

                        @Override
                        public void onSuccess(File file) {
                            hiddenProgressDialog();
                            LogUtil.e("jake filename = " + file.getPath());
                            // Inserted at index 0 so the newest photo comes first and the footer
                            // tile stays last.
                            mImageAdapter.getData().add(0, file.getPath());
                            mImageAdapter.setDataChange();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the photo is not added and the dialog is closed, so the
                            // user can try again.
                            hiddenProgressDialog();
                            HuiToast.showToast(getApplicationContext(),
                                    getResources().getString(R.string.fp_fppphone_image_compress_fail));
                        }
                    }).launch();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void uploadSelfExamineSuccess() {
        HuiToast.showToast(this, getString(R.string.fp_fppphone_toast_save_success));
        isClick = false;
        // Result code 101 tells the calling screen that a record was saved.
        setResult(101);
        finish();
    }

    @Override
    public void showError(String msg) {
        // Only an error tagged with this string re-enables saving; other messages leave isClick
        // unchanged.
        if (TextUtils.equals(msg, "uploadSelfExamine")
        ) {
            isClick = false;
        }
    }

    @OnClick({R2.id.fp_fppphone_tv_unit, R2.id.fl_fp_fppphone_item_ok, R2.id.fl_fp_fppphone_item_no})
    public void onViewClicked(View view) {
        // One handler serves three views: the unit field opens the popup, and the two frames
        // switch state between 1 and 2 and restyle both options so that only the chosen one is
        // highlighted.
        if (view.getId() == R.id.fp_fppphone_tv_unit) {
            showUnitPopup();
        } else if (view.getId() == R.id.fl_fp_fppphone_item_ok) {
            state = 1;
            mFlItemNo.setBackground(getResources().getDrawable(R.drawable.fp_fppphone_stroke_1_a20_radius_4));
            mTvItemNo.setTextColor(getResources().getColor(R.color.fp_fppphone_color_alpha_70_black));
            mIvItemNoIcon.setVisibility(View.GONE);
            mFlItemOk.setBackground(getResources().getDrawable(R.drawable.fp_fppphone_stroke_1_02bf0f_radius_4));
            mTvItemOk.setTextColor(getResources().getColor(R.color.fp_fppphone_color_success));
            mItemOkIcon.setVisibility(View.VISIBLE);

            Drawable drawable = getResources().getDrawable(R.drawable.fp_fppphone_detail_normal_right);
            mTvItemOk.setCompoundDrawables(drawable, null, null, null);
        } else if (view.getId() == R.id.fl_fp_fppphone_item_no) {
            state = 2;
            mFlItemOk.setBackground(getResources().getDrawable(R.drawable.fp_fppphone_stroke_1_a20_radius_4));
            mTvItemOk.setTextColor(getResources().getColor(R.color.fp_fppphone_color_alpha_70_black));
            mItemOkIcon.setVisibility(View.GONE);
            mFlItemNo.setBackground(getResources().getDrawable(R.drawable.fp_fppphone_stroke_1_fa3239_radius_4));
            mTvItemNo.setTextColor(getResources().getColor(R.color.fp_fppphone_color_urgent));
            mIvItemNoIcon.setVisibility(View.VISIBLE);

            Drawable drawable = getResources().getDrawable(R.drawable.fp_fppphone_detail_exception_right);
            mTvItemNo.setCompoundDrawables(drawable, null, null, null);
        }
    }

    private void showUnitPopup() {
        // The popup is built with a snapshot of list at that moment, and built again once the unit
        // list arrives.
        if (mUnitDropPopup == null) {
            // Copying into a local list gives the popup and the click handler the same snapshot,
            // so a position always maps to the row the user saw.
            List<EnterpriseListResponse> data = new ArrayList<>();
            if (list != null) {
                data.addAll(list);
            }
            mUnitDropPopup = new ListDropUpPopup<>(this, data);
            mUnitDropPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });

            mUnitDropPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    mTvUnit.setText(data.get(position).getName());
                    // The index code, not the displayed name, is what save sends as the unit id.
                    mEntId = data.get(position).getIndexCode();
                    mUnitDropPopup.dismiss();
                }
            });
        }
        // showAtLocation uses the anchor only for its window, so the popup appears at the bottom
        // center of the screen.
        mUnitDropPopup.showAtLocation(mTVRight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
