/*
 * Shows a full-screen hint that tells the user which way to swipe, picking image and text from the
 * boolean extra "swipe_direction", and closes when the hint layout is tapped. On a configuration
 * change the hint image gets a fixed 100×140 dp size in landscape and goes back to wrap-content in
 * portrait.
 */
package hik.bussiness.isms.vmsphone.resource;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import hik.bussiness.isms.vmsphone.R;

public class SwipeHelperActivity extends Activity implements View.OnClickListener {

    protected ImageView swipeHelpImgView;
    protected TextView swipeNameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vmsphone_activity_swipe_helper);

        Intent intent = getIntent();
        // A missing extra reads as false, so the left-swipe variant is the default.
        boolean isRight = intent.getBooleanExtra("swipe_direction", false);
        initView(isRight);
    }

    private void initView(boolean isRight) {
        LinearLayout swipeHelpLayout = (LinearLayout) findViewById(R.id.swipe_help_layout);
        swipeHelpLayout.setOnClickListener(this);
        swipeHelpImgView = (ImageView) findViewById(R.id.swipe_help_imgView);
        swipeNameView = (TextView) findViewById(R.id.swipe_name_view);
        // True selects the previous-level image with the swipe-right text; false selects the
        // next-level image with the swipe-left text.
        swipeHelpImgView.setImageResource(isRight ? R.drawable.vmsphone_img_guide_tree_previous_level : R.drawable.vmsphone_img_guide_tree_next_level);
        swipeNameView.setText(isRight ? R.string.vmsphone_swipe_right : R.string.vmsphone_swipe_left);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // These are the image view's own layout params, changed in place, so the new size sets its
        // width and height there.
        ViewGroup.LayoutParams layoutParams = swipeHelpImgView.getLayoutParams();
        if (ScreenUtils.isLandscape()) {
            layoutParams.width = SizeUtils.dp2px(100f);
            layoutParams.height = SizeUtils.dp2px(140f);
        } else if (ScreenUtils.isPortrait()) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the whole hint layout has this listener, so any tap on it dismisses the guide.
        if (v.getId() == R.id.swipe_help_layout) {
            finish();
        }
    }

}
