/*
 * Shows a full-screen, swipeable gallery of images passed in by the launching Intent. The caller
 * supplies a serializable ArrayList of image ids under EXTRA_IMAGE_URLS and a start index under
 * EXTRA_IMAGE_INDEX. Each page is an ImageDetailFragment built from one id. A text indicator shows
 * the current page number against the total and is rewritten by the page-change listener, so it
 * follows every swipe as well as the first jump to the start index.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.patrol.ui.fragment.ImageDetailFragment;
import hik.common.isms.basic.widget.HackyViewPager;
import hik.common.fp.basekit.utils.LogUtil;

import java.util.ArrayList;

public class ImagePagerActivity extends AppCompatActivity {

    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";

    private HackyViewPager mPager;
    private int pagerPosition;
    private TextView indicator;
    private ArrayList<String> image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fp_fppphone_activity_image_pager);
        image = (ArrayList<String>)getIntent().getSerializableExtra(EXTRA_IMAGE_URLS);
        // The start index defaults to 0 when the caller leaves it out.
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        LogUtil.e("jake++++++++++ image.size=" + image.size() + " curIndex = " + pagerPosition);

        mPager = (HackyViewPager) findViewById(R.id.vp_fp_fppphone_image_pager);
        ImagePagerAdapter3 mAdapter = new ImagePagerAdapter3(getSupportFragmentManager(), image);

        // Keeps up to three pages on each side of the current one alive, so nearby images are not
        // rebuilt on short swipes.
        mPager.setOffscreenPageLimit(3);
        mPager.setAdapter(mAdapter);


        indicator = (TextView) findViewById(R.id.tv_fp_fppphone_image_pager_num);

        // The indicator starts at page 1. For example, with 5 images and start index 3,
        // setCurrentItem below fires onPageSelected(3), which changes the text to page 4 of 5.
        // With start index 0 there is no selection change, so this first text remains.
        CharSequence text = getString(R.string.fp_fppphone_image_pager_indicator, 1, mPager.getAdapter().getCount());
        indicator.setText(text);
        // 更新下标
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // arg0 is zero-based, so 1 is added for display.
                CharSequence text = getString(R.string.fp_fppphone_image_pager_indicator, arg0 + 1, mPager.getAdapter().getCount());
                indicator.setText(text);
            }

        });

        mPager.setCurrentItem(pagerPosition);
    }

    /**
     * FragmentStatePagerAdapter creates each page's fragment through getItem, one per image id.
     */
    private class ImagePagerAdapter3 extends FragmentStatePagerAdapter {

        public ArrayList<String> imageList;

        public ImagePagerAdapter3(FragmentManager fm, ArrayList<String> imageList) {
            super(fm);

            this.imageList = imageList;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages here instead of throwing.
            return imageList == null ? 0 : imageList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String imageId = imageList.get(position);

            ImageDetailFragment fragment = new ImageDetailFragment();
            Bundle args = new Bundle();
            // The id is passed under the "imageId" key, and ImageDetailFragment must read that
            // same key.
            args.putString("imageId", imageId);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
