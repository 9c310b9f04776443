/*
 * Shows a full-screen pager of LocalPicture items passed in through intent extras, with a page
 * counter, share and delete. The start index also comes from an extra, and each page change stores
 * the shown index, which delete and share then read. Deleting removes the files from disk, updates
 * the adapter's list and sends a local refresh broadcast so the list screen reloads; deleting the
 * last item closes the screen. While the activity is alive it is registered on EventBus, so an
 * image added elsewhere is inserted at the front of the pager.
 */
package hik.bussiness.isms.filemanager.image;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import hik.bussiness.isms.filemanager.R;
import hik.bussiness.isms.filemanager.RefreshImageEvent;
import hik.bussiness.isms.filemanager.data.bean.LocalPicture;
import hik.common.hi.core.function.utils.AppUtils;
import hik.common.isms.basic.base.BaseActivity;
import hik.common.isms.basic.widget.IsmsCommonTitleBar;
import hik.hui.dialog.HuiModalDialog;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 大图预览页
 */

public class FileImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private IsmsCommonTitleBar mTitleBar;
    private TextView mPageText;
    private ViewPager mViewPager;
    /**
     * This is the index into imageList of the page on screen; onPageSelected keeps it current.
     */
    private int mCurrentPosition = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filemanager_activity_file_image);
        initTitle();
        initViewPager();
        EventBus.getDefault().register(this);
    }

    private void initTitle() {
        mTitleBar = (IsmsCommonTitleBar)findViewById(R.id.file_title_bar);
        mTitleBar.setLeftViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPageText = (TextView) findViewById(R.id.image_page_text);
        findViewById(R.id.share_text_view).setOnClickListener(this);
        findViewById(R.id.delete_text_view).setOnClickListener(this);
    }

    private void initViewPager() {
        mViewPager = (ViewPager)findViewById(R.id.images_viewpager);
        mViewPager.addOnPageChangeListener(this);
        // Without this extra, imageList stays null and no adapter is bound.
        imageList = getIntent().getParcelableArrayListExtra(PARAM_IMAGE_LIST);
        mCurrentPosition = getIntent().getIntExtra(PARAM_CURRENT_INDEX,0);
        if (imageList != null) {
            imageAdapter = new ImageAdapter(getSupportFragmentManager(),imageList);
            mViewPager.setAdapter(imageAdapter);
            // Moving to a nonzero index makes ViewPager call onPageSelected, which sets the
            // counter and the position.
            mViewPager.setCurrentItem(mCurrentPosition);
            //两个Fragment之间留点空隙
            int duration = (int)getResources().getDimension(R.dimen.isms_size_15dp);
            mViewPager.setPageMargin(duration);
            // Index 0 is already current, so onPageSelected does not fire, and the counter is
            // filled in here with 1 and the list size.
            if (mCurrentPosition == 0) {
                mPageText.setText(MessageFormat.format(getString(R
                        .string.filemanager_title_show),1,imageList.size()));
            }
        }
    }

    /**
     * The activity and the adapter hold the same list; setList passes each removal or insertion on
     * to the adapter.
     */
    private List<LocalPicture> imageList;
    private ImageAdapter imageAdapter;

    /**
     * 删除当前的图片
     */
    private void delCurrentFile(){
        // Removes the shown item's files, then drops it from the list.
        LocalPicture image = imageList.get(mCurrentPosition);
        // For a video, imagePath is the cover, so the thumbnail, the cover and the video file are
        // all deleted.
        FileUtils.delete(new File(image.getThumbnailsPath()));
        FileUtils.delete(new File(image.getImagePath()));
        if (image.getType() == LocalPicture.ImageType.VIDEO) {
            FileUtils.delete(new File(image.getVideoPath()));
        }
        //更新数据
        imageList.remove(image);
        // After the last item is gone, the screen only broadcasts and closes, without touching the
        // adapter.
        if (imageList.isEmpty()) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_REFRESH_DATA));
            finish();
            return;
        }
        // mCurrentPosition is kept, so the counter names the item that slid into that slot;
        // deleting index 1 of 4 leaves 3 items and shows 2 and 3.
        imageAdapter.setList(imageList);
        mPageText.setText(MessageFormat.format(getString(R.string.filemanager_title_show),
                (mCurrentPosition + 1),imageList.size()));
        //刷新图片列表内容
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_REFRESH_DATA));
    }

    /**
     * 分享当前的图片
     */
    private void shareImage(){
        LocalPicture image = imageList.get(mCurrentPosition);
        Uri uri = null;
        // When there is no image path, the uri stays null and sharing stops silently.
        if (image != null && !TextUtils.isEmpty(image.getImagePath())){
            uri = getUri(new File(image.getImagePath()));
        }
        if (uri == null){
            return;
        }

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        // Only pictures are shared; for videos a toast is shown instead.
        if (image.getType() == LocalPicture.ImageType.PICTURE) {//图片分享
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This lets the receiving app read the content uri from getUri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            List<ResolveInfo> resInfo = getPackageManager()
                    .queryIntentActivities(intent, 0);
            // When no installed app accepts an image send, a toast is shown instead of an empty
            // chooser.
            if(resInfo.isEmpty()){
                ToastUtils.showShort(R.string.filemanager_share_no_app);
                return;
            }
            startActivity(Intent.createChooser(intent, getString(R.string.filemanager_choose_to_share)));
        } else {//视频不分享
            ToastUtils.showShort(R.string.filemanager_share_no_video);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The counter is 1-based: selecting position 2 of 6 shows 3 and 6.
        mPageText.setText(MessageFormat.format(getString(R.string.filemanager_title_show),
                (position + 1),imageList.size()));
        mCurrentPosition = position;
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void showDelDialog() {
        final HuiModalDialog deleteDialog = new HuiModalDialog.Build(this)
                .setContentText(getResources().getString(R.string.filemanager_delete_current_tip))
                .setButtonText(getResources().getString(R.string.filemanager_cancel),
                        getResources().getString(R.string.filemanager_confirm))
                .build();

        deleteDialog.show();
        // The first listener is cancel, which only dismisses; the second confirms, deletes the
        // current item, then dismisses.
        deleteDialog.setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delCurrentFile();
                deleteDialog.dismiss();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.filemanager_anim_zoom_in, R.anim.filemanager_anim_zoom_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate, so events stop once the screen is
        // destroyed.
        EventBus.getDefault().unregister(this);
        overridePendingTransition(R.anim.filemanager_anim_zoom_in, R.anim.filemanager_anim_zoom_out);
    }

    @Override
    public void finish() {
        super.finish();
        // Every close goes through finish, so the zoom animation also plays after the last item is
        // deleted.
        overridePendingTransition(R.anim.filemanager_anim_zoom_in, R.anim.filemanager_anim_zoom_out);
    }

    private Uri getUri(File file) {
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(this, AppUtils.getAppPackageName(this) + ".provider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }

    /**
     * This handler is delivered on the main thread because it changes the adapter and the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshImageEvent(RefreshImageEvent event) {
        // 4102: 新增图片事件
        if (event.getEventId() == 4102 && event.getAddImage() != null) {
            // Inserting at index 0 shifts every item up by one, so moving to current + 1 keeps the
            // same picture on screen: the one at index 2 is now at 3.
            imageList.add(0,event.getAddImage());
            imageAdapter.setList(imageList);
            mViewPager.setCurrentItem(mCurrentPosition + 1);
        }
    }

    /**
     * The list screen's receiver must listen for this same action to reload.
     */
    private static final String ACTION_REFRESH_DATA = "isms_file_refresh_data_broadcast";
    /**
     * The starting activity must use these same extra keys for the list and the start index.
     */
    private static final String PARAM_IMAGE_LIST = "isms_file_image_list";
    private static final String PARAM_CURRENT_INDEX = "isms_file_image_current_index";
    @Override
    public void onClick(View v) {
        // This routes clicks from the share and delete views set up in initTitle.
        int i = v.getId();
        if (i == R.id.delete_text_view) {
            showDelDialog();
        } else if (i == R.id.share_text_view) {
            shareImage();
        }
    }
}
