/*
 * Hosts the local file manager screen: it builds the FilesManagerView, wires a
 * FilesManagerPresenter to it and starts the first load. The title bar's right button toggles edit
 * mode through the presenter, while the view calls back into updateTitle,
 * updateTitleRightTextState and resetDelView to keep the title bar in step. Two local broadcasts
 * trigger a reload, one of which also tells the image page about the result. The receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package hik.bussiness.isms.filemanager.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;

import hik.bussiness.isms.filemanager.R;
import hik.common.isms.basic.base.BaseActivity;
import hik.common.isms.basic.widget.IsmsCommonTitleBar;

/**
 * @description: 本地文件管理界面
 */

public class FilesManagerActivity extends BaseActivity {

    private FilesManagerContract.Presenter mPresenter;
    private FilesManagerView managerView;

    private IsmsCommonTitleBar mTitleBar;

    /**
     * Tracks whether the title button currently shows the cancel label; the view keeps its own
     * edit flag, so both must be reset together.
     */
    private boolean mIsEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filemanager_activity_file_manager);
        initTitle();
        // The view must exist before the presenter, because the presenter's constructor calls
        // setPresenter on it and loadAllFiles reports back to it.
        managerView = (FilesManagerView) ($(R.id.file_manager_view));
        mPresenter = new FilesManagerPresenter(managerView);
        mPresenter.loadAllFiles(false);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("isms_file_refresh_data_broadcast");
        intentFilter.addAction("isms_file_add_and_refresh_data_broadcast");
        // Registered with the local broadcast manager, so only broadcasts sent inside this app
        // reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, intentFilter);
    }

    /**
     * 初始化标题栏信息
     */
    private void initTitle() {
        mTitleBar = (IsmsCommonTitleBar) findViewById(R.id.file_title_bar);
        mTitleBar.setRightViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing listed, edit mode cannot be entered; the label is forced back to
                // edit and the presenter is not called.
                if (managerView.getAllCount() <= 0) {
                    mIsEdit = false;
                    mTitleBar.setRightViewContents(getString(R.string.filemanager_edit));
                } else {
                    mIsEdit = !mIsEdit;
                    mTitleBar.setRightViewContents(mIsEdit ?
                            getString(R.string.filemanager_cancel) :
                            getString(R.string.filemanager_edit));
                    mPresenter.setEditStatus(mIsEdit);
                }
            }
        });

        mTitleBar.setLeftViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilesManagerActivity.this.finish();
            }
        });
    }

    /**
     * 更新标题的已选中图片张数
     */
    public void updateTitle(String title) {
        mTitleBar.setTitleTextStr(title);
    }

    /**
     * 更新标题栏右侧按钮的显示状态
     *
     * @param isEmpty 列表是否为空
     */
    public void updateTitleRightTextState(boolean isEmpty) {
        if (isEmpty) {
            // A dimmed button (alpha 0.4) marks the empty state; its click handler still runs but
            // the zero-count check above keeps it from entering edit mode.
            mTitleBar.getRightView(0).setAlpha(0.4f);
        } else {
            mTitleBar.getRightView(0).setAlpha(1f);
        }
    }


    /**
     * Called by the view after a delete, which already left edit mode itself; this only brings the
     * flag and the label back in line.
     */
    public void resetDelView() {
        mIsEdit = false;
        mTitleBar.setRightViewContents(getString(R.string.filemanager_edit));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears Glide's in-memory thumbnail cache when the screen goes away.
        Glide.get(this).clearMemory();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Coming back from the share chooser leaves edit mode, so the selection is cleared and the
        // label reset.
        if (managerView.isEnterShare()) {
            managerView.showEditStatus(false);
            mIsEdit = false;
            mTitleBar.setRightViewContents(getString(R.string.filemanager_edit));
        }
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or one without an action is ignored.
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            if (TextUtils.equals("isms_file_refresh_data_broadcast", intent.getAction())) {
                //刷新图片（本地视频图片）
                mPresenter.loadAllFiles(false);
            } else if (TextUtils.equals("isms_file_add_and_refresh_data_broadcast", intent.getAction())) {
                //刷新并通知图片页
                mPresenter.loadAllFiles(true);
            }
        }
    };
}
