/*
 * Hosts full-screen playback of one local video file. onCreate reads the file bean, the index and
 * the total count from the launching intent, builds a VideoPlayView as the whole content and wires
 * a VideoPlayPresenter to it. The view then starts playback when it attaches and stops it when it
 * detaches. The activity itself only switches system bars with orientation and applies a zoom
 * transition whenever it closes.
 */
package hik.bussiness.isms.filemanager.video;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ScreenUtils;

import hik.bussiness.isms.filemanager.R;
import hik.bussiness.isms.filemanager.data.bean.LocalPicture;

public class VideoPlayActivity extends AppCompatActivity {
    private LocalPicture mLocalPicture;
    private int mVideoIndex;
    private int mTotalSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //请求数据
        if (getIntent() != null) {
            // Missing extras fall back to 0 for both counters; a missing bean leaves mLocalPicture
            // null, and the presenter's start then shows a "not exist" toast instead of playing.
            mLocalPicture = getIntent().getParcelableExtra("isms_file_argument_local_image");
            mVideoIndex = getIntent().getIntExtra("isms_file_local_video_index_title", 0);
            mTotalSize = getIntent().getIntExtra("isms_file_local_file_total_size", 0);
        }

        VideoPlayView mView = new VideoPlayView(this);
        setContentView(mView);
        //设置视频总数与当前标题数
        mView.setTitleText(mVideoIndex, mTotalSize);
        //CHECKSTYLE:OFF
        VideoPlayPresenter presenter = new VideoPlayPresenter(mView, mLocalPicture);
        //CHECKSTYLE:ON
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        View decorView = getWindow().getDecorView();
        // Landscape switches to immersive full screen and portrait restores the bars; any other
        // orientation leaves the window unchanged.
        if (ScreenUtils.isLandscape()) {
            hideSystemUI(decorView);
        } else if (ScreenUtils.isPortrait()) {
            showSystemUI(decorView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the zoom animation replaces the default transition of the closing
        // activity.
        this.overridePendingTransition(R.anim.filemanager_anim_zoom_in, R.anim.filemanager_anim_zoom_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.overridePendingTransition(R.anim.filemanager_anim_zoom_in, R.anim.filemanager_anim_zoom_out);
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.filemanager_anim_zoom_in, R.anim.filemanager_anim_zoom_out);
    }

    /**
     * 设置全屏平铺
     *
     * @param decorView
     */
    private void hideSystemUI(View decorView) {
        // The immersive-sticky flag needs KitKat, so older versions get only the window-level
        // FLAG_FULLSCREEN, which is set on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 取消全屏平铺
     *
     * @param decorView
     */
    private void showSystemUI(View decorView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
