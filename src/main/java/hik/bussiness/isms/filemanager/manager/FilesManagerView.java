/*
 * Shows local pictures and videos as date groups in an always-expanded list, and handles edit
 * mode, selection, multi-share and delete. The presenter pushes data in through showAllImages or
 * showEmpty. Each load also flattens the groups into localPictureList, which gives item counts and
 * the flat indices passed to the viewer screens. Selection lives both in each LocalPicture's flag
 * and in mSelectedImages, and showEditStatus(false) clears both. Several methods cast the host
 * activity to FilesManagerActivity to update its title bar, so this view only works inside that
 * activity.
 */
package hik.bussiness.isms.filemanager.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;

import hik.bussiness.isms.filemanager.R;
import hik.bussiness.isms.filemanager.RefreshImageEvent;
import hik.bussiness.isms.filemanager.data.bean.LocalPicture;
import hik.bussiness.isms.filemanager.data.bean.PictureGroup;
import hik.bussiness.isms.filemanager.image.FileImageActivity;
import hik.bussiness.isms.filemanager.video.VideoPlayActivity;
import hik.common.hi.core.function.utils.AppUtils;
import hik.common.isms.basic.utils.ISMSUtils;
import hik.hui.dialog.HuiModalDialog;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 本地图片管理界面
 */

public class FilesManagerView extends FrameLayout implements FilesManagerContract.View, View.OnClickListener {

    private ExpandableListView mThumbListView;              // 图片缩略图列表
    private ImagesListAdapter mListAdapter;                 // 图片缩略图适配器
    private FilesManagerContract.Presenter mPresenter;
    private TextView mEmptyText;

    private boolean isEditModel = false;

    private View mDelLayout;
    private TextView mDelText;
    private TextView mShareText;

    /**
     * Replaced wholesale on each load; the adapter and the click handler read pictures from it by
     * group and child position.
     */
    private List<PictureGroup> mThumbnailGroupList = new ArrayList<>();
    /**
     * Flat copy of every group's items in group order; its indices are the ones passed to the
     * viewer screens.
     */
    private ArrayList<LocalPicture> localPictureList = new ArrayList<>();
    /**
     * Holds the same LocalPicture objects as the groups, so clearing their selected flags also
     * clears the marks the adapter draws.
     */
    private List<LocalPicture> mSelectedImages = new LinkedList<>();

    private View mProgressView;
    private boolean mActive;
    /**
     * Set after the share chooser opens and read by the activity's onResume to leave edit mode on
     * return.
     */
    private boolean isEnterShare = false;

    public FilesManagerView(@NonNull Context context) {
        super(context);
        init();
    }

    public FilesManagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.filemanager_view_files_manager, this);
        mThumbListView = (ExpandableListView) findViewById(R.id.thumb_picture_list_view);
        mEmptyText = (TextView) findViewById(R.id.empty_picture_text);

        mDelLayout = findViewById(R.id.del_layout);
        mDelText = (TextView) findViewById(R.id.delete_btn);
        mShareText = (TextView) findViewById(R.id.share_btn);
        mProgressView = findViewById(R.id.file_progress);

        mDelText.setOnClickListener(this);
        mShareText.setOnClickListener(this);

        // Starts with the empty initial list; showAllImages later hands the adapter the loaded
        // groups.
        mListAdapter = new ImagesListAdapter(ISMSUtils.getActivity(this), mThumbnailGroupList);
        mThumbListView.setAdapter(mListAdapter);

        mThumbListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group header clicks, so groups can't be collapsed by
                // tapping; showAllImages expands them all.
                return true;
            }
        });

        // 注册列表滚动监听
        mThumbListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        mListAdapter.setOnImageItemClickedListener(new ImagesListAdapter.OnImageItemClickedListener() {
            @Override
            public void onImageItemClicked(int groupPosition, int childPosition, View anchorView) {

                PictureGroup group = mThumbnailGroupList.get(groupPosition);
                LocalPicture picture = group.getThumbnailList().get(childPosition);
                // In edit mode a tap toggles selection, keeping the picture's flag, the marker
                // view and mSelectedImages in step.
                if (isEditModel) {
                    if (picture.isSelected()) {
                        picture.setSelected(false);
                        anchorView.setVisibility(GONE);
                        mSelectedImages.remove(picture);
                    } else {
                        picture.setSelected(true);
                        anchorView.setVisibility(VISIBLE);
                        mSelectedImages.add(picture);
                    }
                    // With three pictures selected this gives the menu name followed by "(3)".
                    String titleStr = getResources().getString(R.string.filemanager_manu_name) + "(" + mSelectedImages.size() + ")";

                    ((FilesManagerActivity) ISMSUtils.getActivity(FilesManagerView.this)).updateTitle(titleStr);
                    // Share and delete are enabled only while at least one item is selected.
                    setManagerButtonEnable(!mSelectedImages.isEmpty());
                } else {

                    Intent intent;

                    if (picture.getType() == LocalPicture.ImageType.VIDEO) {
                        intent = new Intent(getContext(), VideoPlayActivity.class);
                        //传递图片数据
                        intent.putExtra("isms_file_argument_local_image", picture);
                        //当前的position:当前选择的index组内的index+上一组的size+上上一组的size+以此类推
                        int index_title = getPosition(groupPosition, childPosition) + 1;
                        intent.putExtra("isms_file_local_video_index_title", index_title);
                        intent.putExtra("isms_file_local_file_total_size", localPictureList.size());
                    } else {
                        intent = new Intent(getContext(), FileImageActivity.class);
                        // The image viewer gets the whole flat list, videos included, and the
                        // 0-based index of the tapped item.
                        intent.putParcelableArrayListExtra("isms_file_image_list", localPictureList);
                        intent.putExtra("isms_file_image_current_index", getPosition(groupPosition, childPosition));
                    }
                    //动画
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(anchorView,
                            anchorView.getWidth() / 2,
                            anchorView.getHeight() / 2,
                            0, 0);

                    ISMSUtils.getActivity(FilesManagerView.this).startActivity(intent, optionsCompat.toBundle());
                }
            }
        });

        mActive = true;
    }

    @Override
    public void setPresenter(FilesManagerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showAllImages(List<PictureGroup> pictureGroupList, boolean isNoticeImagePage) {

        // Stores the new list's reference rather than copying it, so the adapter and this view
        // read the same groups.
        mThumbnailGroupList = pictureGroupList;
        mListAdapter.setGroupList(mThumbnailGroupList);

        // Each group is expanded here because header taps are consumed and would never expand
        // them.
        for (int i = 0; i < mListAdapter.getGroupCount(); i++) {
            mThumbListView.expandGroup(i);
        }

        // Must follow the group replacement so the flat list and the positions from getPosition
        // match the new data.
        createAllList();

        mThumbListView.setVisibility(VISIBLE);
        mEmptyText.setVisibility(GONE);
        mProgressView.setVisibility(GONE);
        ((FilesManagerActivity) ISMSUtils.getActivity(this)).updateTitleRightTextState(false);

        if (isNoticeImagePage) {
            RefreshImageEvent refreshImageEvent = new RefreshImageEvent();
            refreshImageEvent.setEventId(4102);
            // The event carries the first item of the flat list, or null when there are no items.
            refreshImageEvent.setAddImage(localPictureList.isEmpty() ? null : localPictureList.get(0));
            EventBus.getDefault().post(refreshImageEvent);
        }
    }

    @Override
    public void showEmpty() {
        // Clearing the flat list makes getAllCount return 0, which stops the activity from
        // entering edit mode.
        localPictureList.clear();
        mThumbListView.setVisibility(INVISIBLE);
        mEmptyText.setVisibility(VISIBLE);
        setManagerButtonEnable(false);

        mProgressView.setVisibility(GONE);
        ((FilesManagerActivity) ISMSUtils.getActivity(this)).updateTitleRightTextState(true);
    }

    @Override
    public void showEditStatus(boolean isEdit) {
        if (isEdit) {
            mDelLayout.setVisibility(VISIBLE);
            // Entering edit mode starts with nothing selected, so both buttons start disabled.
            setManagerButtonEnable(false);
        } else {
            mDelLayout.setVisibility(INVISIBLE);
            // Leaving edit mode unselects every chosen picture and redraws the list so the
            // selection marks disappear.
            if (!mSelectedImages.isEmpty()) {
                for (LocalPicture local : mSelectedImages) {
                    local.setSelected(false);
                }
                mSelectedImages.clear();
                mListAdapter.notifyDataSetChanged();
            }
            String title = getResources().getString(R.string.filemanager_manu_name);
            ((FilesManagerActivity) ISMSUtils.getActivity(this)).updateTitle(title);
            isEnterShare = false;
        }
        isEditModel = isEdit;
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    private void createAllList() {
        localPictureList.clear();
        for (PictureGroup pictureGroup : mThumbnailGroupList) {
            localPictureList.addAll(pictureGroup.getThumbnailList());
        }
    }

    public int getAllCount() {
        return localPictureList.size();
    }

    /**
     * Adds the getGroupSize of every earlier group to the child index; with group sizes 5 and 3,
     * group 1 child 2 maps to 7.
     */
    private int getPosition(int groupId, int cId) {
        int length = 0;
        for (int i = 0; i < groupId; i++) {
            length += mThumbnailGroupList.get(i).getGroupSize();
        }
        return length + cId;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.delete_btn) {
            showDelDialog();
        } else if (v.getId() == R.id.share_btn) {
            shareImages();
        }
    }

    private void setManagerButtonEnable(boolean enable) {
        mShareText.setEnabled(enable);
        mDelText.setEnabled(enable);
    }

    /*
     * 分享多张图片
     */
    private void shareImages() {
        if (mSelectedImages.isEmpty()) {
            return;
        }

        ArrayList<Uri> myList = new ArrayList<>();

        for (LocalPicture oldImage : mSelectedImages) {
            // Entries without a path are skipped silently.
            if (oldImage == null || TextUtils.isEmpty(oldImage.getImagePath())) {
                continue;
            }
            // One video anywhere in the selection cancels the whole share with a toast; nothing is
            // sent.
            if (oldImage.getType() == LocalPicture.ImageType.VIDEO) {
                ToastUtils.showShort(R.string.filemanager_share_no_video);
                return;
            }
            Uri imageUri = getUri(new File(oldImage.getImagePath()));
            if (imageUri != null) {
                myList.add(imageUri);
            }
        }

        // If no entry produced a URI, no chooser opens and isEnterShare stays false.
        if (myList.isEmpty()) {
            return;
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, myList);
        shareIntent.setType("image/*");
        getContext().startActivity(Intent.createChooser(shareIntent,
                ISMSUtils.getString(R.string.filemanager_choose_to_share)));

        isEnterShare = true;
    }

    /**
     * 显示删除对话框 可以删单张也可以删多张，不同对话框提示文字不相同
     */
    private void showDelDialog() {
        String content;
        // Exactly one selected item gets the single-item tip; any other count is formatted into
        // the multi-item tip.
        if (mSelectedImages.size() == 1) {
            content = getResources().getString(R.string.filemanager_delete_current_tip);
        } else {
            content = MessageFormat.format(getResources().getString(R.string.filemanager_delete_some_images_tip), mSelectedImages.size());
        }
        final HuiModalDialog deleteDialog = new HuiModalDialog.Build(getContext())
                .setContentText(content)
                .setButtonText(getResources().getString(R.string.filemanager_cancel), getResources().getString(R.string.filemanager_confirm)).build();
        deleteDialog.show();
        deleteDialog.setOnButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the selection to the presenter, then leaves edit mode and resets the
                // activity's toggle label.
                mPresenter.delImages(mSelectedImages);
                showEditStatus(false);
                deleteDialog.dismiss();
                ((FilesManagerActivity) ISMSUtils.getActivity(FilesManagerView.this)).resetDelView();
            }
        });
    }

    private Uri getUri(File file) {
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(getContext(), AppUtils.getAppPackageName(getContext()) + ".provider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mActive follows window attachment; the presenter checks it before delivering results.
        mActive = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mActive = false;
    }

    public boolean isEnterShare() {
        return isEnterShare;
    }

    public void setEnterShare(boolean enterShare) {
        isEnterShare = enterShare;
    }
}
