/*
 * Shows one image, given by URL, in a PhotoView that fills the screen and closes on tap. Callers
 * use newIntent to build the launch intent, or start to launch it with a shared-element transition
 * from a source view. initParms reads the URL and description extras into fields, and init loads
 * that URL with Glide when it is set.
 */
package hik.common.fp.basekit.customview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import hik.common.fp.R;
import hik.common.fp.basekit.base.BaseActivity;
import hik.common.fp.basekit.utils.ViewUtil;

/*
 *  Description:    展示图片的公共activtiy
 */

public class PictureActivity extends BaseActivity {

    private static final String INTENT_PICTURE_URL = "url";

    private static final String INTENT_PICTURE_DESC = "desc";

    private String url;

    private String descript;

    private static final String TRANSIT_PIC = "image";

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_basekit_activity_picture;
    }

    @Override
    protected void init() {
        PhotoView photoView = (PhotoView) ViewUtil.findViewById(this, R.id.fp_basekit_photoview);
        // Calling overridePendingTransition(0, 0) right after finish removes the exit animation.
        photoView.setOnClickListener(view -> {
            finish();
            overridePendingTransition(0, 0);
        });
        // url remains null only when initParms received no bundle; a bundle without the key yields
        // an empty string, which is still passed to Glide.
        if (url != null) {
            Glide.with(this).load(url).into(photoView);
        }
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        // Turns off the base class's empty-state and header layouts for this screen.
        setNeedEmptyLayout(false);
        setNeedHeadLayout(false);
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (parms != null) {
            url = parms.getString(INTENT_PICTURE_URL, "");
            descript = parms.getString(INTENT_PICTURE_DESC, "");
        }
    }

    public static Intent newIntent(Activity activity, String pictureUrl, String
            descript) {
        Intent intent = new Intent(activity, PictureActivity.class);
        // These extra keys are the same ones initParms reads back.
        intent.putExtra(INTENT_PICTURE_URL, pictureUrl);
        intent.putExtra(INTENT_PICTURE_DESC, descript);
        return intent;
    }

    public static void start(Activity activity, View startView, String pictureUrl, String descript) {
        Intent intent = newIntent(activity, pictureUrl, descript);
        // TRANSIT_PIC is the shared-element name that links startView to the view in the opened
        // screen.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation
                (activity, startView, TRANSIT_PIC);
        try {
            ActivityCompat.startActivity(activity, intent, options.toBundle());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            activity.startActivity(intent);
        }

    }

}
