/*
 * Lets the user fill in a list of inspection entries for the patrol id passed in, then saves them
 * through the presenter. Save walks the entries in order and stops at the first one that fails
 * validation. Only when all entries pass does it hand the id and the adapter's list to the
 * presenter, whose success callback shows a toast and closes the page. Photos flow through shared
 * state: the adapter records which row and image strip started a capture, and onActivityResult
 * compresses the picture and adds its path to that row.
 */
package hik.bussiness.fp.fppphone.patrol.func.inspect;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.R2;
import hik.bussiness.fp.fppphone.common.Cons;
import hik.bussiness.fp.fppphone.common.util.TakePictureUtil;
import hik.bussiness.fp.fppphone.patrol.data.bean.InspectBean;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.LogUtil;
import hik.hui.toast.HuiToast;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Inspection point information page
 */
public class InspectActivity extends BaseMVPDaggerActivity<InspectPresenter> implements
        IInspectContract.IInspectView {

    /**
     * The input parameter
     */
    public static final String INTENT_ID = "intent_id";

    /**
     * Check the patrol ID
     */
    private String mId;

    /**
     * Filled from the layout by InspectActivity_ViewBinding.
     */
    @BindView(R2.id.fp_fppphone_recyclerview)
    RecyclerView mRecyclerview;

    /**
     * Created in initData; the save listener and onActivityResult both read it, so they rely on
     * init() having run.
     */
    private InspectListAdapter mAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fppphone_activity_inspect;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The InspectModule gets this activity as the view, which is how the presenter calls
        // uploadInspectionTaskSuccess back here.
        DaggerInspectComponent.builder()
                .appComponent(appComponent)
                .inspectModule(new InspectModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        // mId stays null when no bundle is given or the bundle lacks INTENT_ID.
        if (parms != null) {
            mId = parms.getString(INTENT_ID);
        }
    }

    @Override
    protected void init() {
        setToolBar(new ToolBarOption()
                .setTitle(getString(R.string.fp_fppphone_inspect_title))
                .setRightText(getString(R.string.fp_fppphone_save))
                .setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<InspectBean> data = mAdapter.getData();
                        for (InspectBean datum : data) {
                            // Each entry needs a location. An entry in state 2, the state the
                            // adapter's exception frame sets, also needs a description and at
                            // least one image, and both failures use the same toast. Example: a
                            // second entry with location B, state 2 and a description but no
                            // images stops here, and nothing is uploaded.
                            if (TextUtils.isEmpty(datum.getLocation())) {
                                HuiToast.showToast(InspectActivity.this, getString(R.string.fp_fppphone_inspect_detail_location));
                                return;
                            } else if (datum.getState() == 2 && TextUtils
                                    .isEmpty(datum.getDescription())) {
                                HuiToast.showToast(InspectActivity.this, getString(R.string.fp_fppphone_inspect_descrip));
                                return;
                            } else if (datum.getState() == 2 && (datum.getImages() == null || datum.getImages().size() == 0)) {
                                HuiToast.showToast(InspectActivity.this, getString(R.string.fp_fppphone_inspect_descrip));
                                return;
                            }
                        }
                        // If the user removed every entry, the loop checks nothing and an empty
                        // list is sent.
                        mPresenter.uploadInspectionTask(mId, mAdapter.getData());
                    }
                }));
        initData();
    }

    private void initData() {
        mAdapter = new InspectListAdapter(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (view.getId() == R.id.fp_fppphone_iv_delete) {
                    // The position from the child click indexes the data list;
                    // notifyDataSetChanged rebinds every row, so the #n labels are renumbered.
                    mAdapter.getData().remove(i);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        View footerView = getLayoutInflater()
                .inflate(R.layout.fp_fppphone_item_add_inspect, null);
        // Index -1 appends the add-entry footer after the rows.
        mAdapter.addFooterView(footerView, -1, LinearLayout.VERTICAL);
        // The list starts with one blank entry.
        mAdapter.getData().add(new InspectBean());
        mAdapter.notifyItemChanged(1);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAdapter.getData().add(new InspectBean());
                // This is the position of the new last row, counting headers: with no header and
                // two entries it is 0 + 2 - 1 = 1.
                mAdapter.notifyItemInserted(mAdapter.getHeaderLayoutCount() + mAdapter.getData().size() - 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a capture result from TakePictureUtil that came back with RESULT_OK is handled.
        if (requestCode == Cons.REQUEST_CODE_TAKE_PICTURE
                && resultCode == RESULT_OK) {
            final String dirPath = TakePictureUtil.getInstance().getDirPath();
            String path = TakePictureUtil.getInstance().getPath();
            // The row index is read now, before the asynchronous compression, so the callback adds
            // the image to the row that started the capture.
            final int index = mAdapter.getImageIndex();
            //Compress the file
            Luban.with(this).load(path)
                    .setTargetDir(dirPath)//Store compressed file path
                    .setCompressListener(new OnCompressListener() {//Set listeners
                        @Override
                        public void onStart() {
                            // Compression starts
                            showProgressDialog(getString(R.string.fp_fppphone_image_compressing));
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Compression succeeded, refresh the UI
                            hiddenProgressDialog();
                            LogUtil.e("morgan filename = " + file.getPath());
                            // The compressed file's path goes to the front of that row's image
                            // list, which must be non-null here; the stored strip adapter is then
                            // refreshed.
                            mAdapter.getItem(index).getImages().add(0, file.getPath());
                            mAdapter.getCurImageAdapter().setDataChange();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Compression failed
                            hiddenProgressDialog();
                            // On failure the photo is dropped and the row's image list is left
                            // unchanged.
                            HuiToast.showToast(getApplicationContext(), InspectActivity.this.getResources().getString(R.string.fp_fppphone_image_compress_fail));
                        }
                    }).launch();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void uploadInspectionTaskSuccess() {
        // Called back through the view contract once the upload succeeds.
        HuiToast.showToast(this, getString(R.string.fp_fppphone_save));
        finish();
    }
}
