/*
 * Shows the files attached to a record. Launch parameters give file ids, a type and a task id, and
 * init asks the injected presenter for the matching files. The presenter answers through one of
 * three success callbacks, and each one is passed to a loadFile overload that looks only at the
 * first file's format. A PDF goes to a RemotePDFViewPager that downloads it and reports back
 * through the DownloadFile.Listener methods. Other formats fill a RecyclerView whose rows open a
 * picture viewer. The PDF pager is added to the layout only after its download succeeds, and its
 * adapter is closed in onDestroy.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.FilesResponse;
import hik.business.fp.fpbphone.main.data.bean.response.RuleDutyFileResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerLeadershipFileComponent;
import hik.business.fp.fpbphone.main.di.module.LeadershipFileModule;
import hik.business.fp.fpbphone.main.presenter.LeadershipFilePresenter;
import hik.business.fp.fpbphone.main.presenter.contract.ILeadershipFileContract;
import hik.business.fp.fpbphone.main.ui.adapter.FileListAdapter;
import hik.business.fp.fpbphone.main.ui.adapter.RuleDutyFileListAdapter;
import hik.business.fp.fpbphone.main.ui.pdfviewpager.RemotePDFViewPager;
import hik.business.fp.fpbphone.main.ui.pdfviewpager.adapter.PDFPagerAdapter;
import hik.business.fp.fpbphone.main.ui.pdfviewpager.remote.DownloadFile;
import hik.business.fp.fpbphone.main.ui.pdfviewpager.util.FileUtil;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.customview.PictureActivity;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.LogUtil;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.hui.toast.HuiToast;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 查看领导下发文件详情
 */
public class LeadershipFileActivity extends BaseMVPDaggerActivity<LeadershipFilePresenter> implements ILeadershipFileContract.ILeadershipFileView, DownloadFile.Listener {
    public static final String INTENT_ID = "intent_id";
    public static final String INTENT_FILEID = "intent_file_id";
    public static final String INTENT_TYPE = "intent_type";
    /**
     * File ids read from the bundle under INTENT_ID; they are sent to the presenter for types 1
     * and 2 only.
     */
    private ArrayList<String> fileIds;
    /**
     * Selects which presenter request init makes. A bundle without INTENT_TYPE leaves 0, which
     * takes the rule-duty branch with taskId.
     */
    private int mType;

    /**
     * Created only in onSuccess, so it stays null when no PDF finished downloading; onDestroy
     * checks for that before closing it.
     */
    private PDFPagerAdapter mAdapter;
    /**
     * Created by loadFile for PDF results but not placed in the layout until onSuccess adds it to
     * the root FrameLayout.
     */
    private RemotePDFViewPager mRemotePDFViewPager;
    /**
     * Download progress label: shown while progress updates arrive and hidden on success or
     * failure.
     */
    private TextView mTvPercent;
    private FileListAdapter mImageAdapter;
    private RuleDutyFileListAdapter mRFImageAdapter;
    private RecyclerView mRecycler;
    private String taskId;

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (parms != null) {
            fileIds = parms.getStringArrayList(INTENT_ID);
            mType = parms.getInt(INTENT_TYPE);
            // The task id arrives under INTENT_FILEID, not INTENT_ID; init() sends it for type 3.
            taskId = parms.getString(INTENT_FILEID);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_empty;
    }

    @Override
    protected void init() {
        setToolBar(new ToolBarOption().setTitle(getString(R.string.fp_fpbphone_leadership_file_title)));
        mRecycler = (RecyclerView) ViewUtil.findViewById(this, R.id.fp_fpbphone_rv);
        mTvPercent = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_percent);
        // The result comes back through the files' callbacks, which pick the view from the first
        // file's format: leadership (1) and unit (2) records send their file ids, rules (3) the id.
        if (mType == 1) {
            mPresenter.getLeadershipFile(fileIds);
        } else if (mType == 2) {
            mPresenter.getEnterpriseFiles(fileIds);
        } else {
            mPresenter.getRuleDutyFile(taskId);
        }
    }

    /**
     * Runs when the remote pager's download finishes. The pager adapter is built from the file
     * name taken from the URL, and the pager is then added to the root layout filling both
     * dimensions (-1 is MATCH_PARENT).
     */
    @Override
    public void onSuccess(String url, String destinationPath) {
        this.mTvPercent.setVisibility(View.GONE);
        this.mAdapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        this.mRemotePDFViewPager.setAdapter(this.mAdapter);
        FrameLayout relativeLayout = (FrameLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_fl_root);
        relativeLayout.addView(this.mRemotePDFViewPager, -1, -1);
    }

    /**
     * A failed download hides the progress label and shows a toast only when the exception carries
     * a non-empty message; otherwise the failure is only printed.
     */
    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        mTvPercent.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(e.getMessage())) {
            HuiToast.showToast(this, e.getMessage());
        }
    }

    /**
     * Called repeatedly during the download. Both byte counts are formatted as sizes into the
     * loading string, and the label is made visible again on every update.
     */
    @Override
    public void onProgressUpdate(int progress, int total) {
        LogUtil.d("progress:" + progress);
        mTvPercent.setVisibility(View.VISIBLE);
        mTvPercent.setText(String.format(getResources().getString(R.string.fp_fpbphone_toast_loading),
                hik.common.hi.core.function.utils.FileUtil.getFormatSize(progress),
                hik.common.hi.core.function.utils.FileUtil.getFormatSize(total)));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerLeadershipFileComponent.builder().appComponent(appComponent).leadershipFileModule(new LeadershipFileModule(this)).build().inject(this);
    }

    /**
     * Releases the PDF adapter if one was created; image lists need no cleanup here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mAdapter != null) {
            this.mAdapter.close();
        }
    }

    @Override
    public void getEnterpriseFilesSuccess(List<FilesResponse> response) {
        loadFile(response);
    }

    @Override
    public void getLeadershipFilesSuccess(List<FilesResponse> response) {
        loadFile(response);
    }

    @Override
    public void getRuleDutyFileSuccess(RuleDutyFileResponse response) {
        loadFile(response);
    }

    /**
     * Handles the rule-duty response, whose files sit in getFileDetailVOList and carry
     * getFileFormat and getFilePath. A null or empty list returns without changing any view.
     */
    private void loadFile(RuleDutyFileResponse response) {
        if (response.getFileDetailVOList() == null || response.getFileDetailVOList().size() == 0) {
            return;
        }
        // The format comparison lowercases first, so "PDF" and "pdf" both open the PDF pager using
        // the first file's path only.
        if (TextUtils.equals(response.getFileDetailVOList().get(0).getFileFormat().toLowerCase(), "pdf")) {
            mRemotePDFViewPager = new RemotePDFViewPager(this, response.getFileDetailVOList().get(0).getFilePath(), this);
            mRemotePDFViewPager.setId(R.id.fp_fpbphone_pdfviewpager);
            mRemotePDFViewPager.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(response.getFileDetailVOList().get(0).getFileFormat().toLowerCase(), "doc")
                || TextUtils.equals(response.getFileDetailVOList().get(0).getFileFormat().toLowerCase(), "docx")) {
            // Word files are not displayed: only a toast is shown, and neither the pager nor the
            // list is set up.
            HuiToast.showToast(this, getResources().getString(R.string.fp_fpbphone_toast_not_support_doc));
        } else {
            // Any other format lists every file in the response, not just the first, and a row's
            // child-view tap opens PictureActivity on that row's file path.
            mRecycler.setVisibility(View.VISIBLE);
            mRFImageAdapter = new RuleDutyFileListAdapter();
            mRecycler.setLayoutManager(new LinearLayoutManager(this));
            mRecycler.setAdapter(mRFImageAdapter);
            mRFImageAdapter.setNewData(response.getFileDetailVOList());
            mRFImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    PictureActivity.start(LeadershipFileActivity.this, view, mRFImageAdapter.getData().get(i).getFilePath(), "");
                }
            });
        }
    }

    /**
     * Handles leadership and unit file lists, which use getFileType and getUrl. A null or empty
     * list leaves the screen unchanged.
     */
    private void loadFile(List<FilesResponse> response) {
        if (response == null || response.size() == 0) {
            return;
        }
        // Example: type 2 calls getEnterpriseFiles, the reply arrives in
        // getEnterpriseFilesSuccess, and a first entry of type "PDF" becomes "pdf" here, so the
        // pager downloads that entry's URL. Later entries are ignored in this branch.
        if (TextUtils.equals(response.get(0).getFileType().toLowerCase(), "pdf")) {
            mRemotePDFViewPager = new RemotePDFViewPager(this, response.get(0).getUrl(), this);
            mRemotePDFViewPager.setId(R.id.fp_fpbphone_pdfviewpager);
            mRemotePDFViewPager.setVisibility(View.VISIBLE);
        } else {
            // Non-PDF results have no Word check here: every entry is shown in the list, and a
            // child-view tap opens that entry's URL in PictureActivity.
            mRecycler.setVisibility(View.VISIBLE);
            mImageAdapter = new FileListAdapter();
            mRecycler.setLayoutManager(new LinearLayoutManager(this));
            mRecycler.setAdapter(mImageAdapter);
            mImageAdapter.setNewData(response);
            mImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    PictureActivity.start(LeadershipFileActivity.this, view, mImageAdapter.getData().get(i).getUrl(), "");
                }
            });
        }
    }
}
