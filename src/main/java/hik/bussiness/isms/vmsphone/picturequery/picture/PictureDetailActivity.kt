/*
 * Hosts one picture-detail fragment that fills the whole window. The fragment is given the capture
 * list read from PictureQueryShowViewModel and a start position taken from the intent. That shared
 * list is cleared only when the screen is really closing.
 */
package hik.bussiness.isms.vmsphone.picturequery.picture

import android.os.Bundle
import hik.common.isms.basic.base.BaseActivity
import hik.common.isms.basic.utils.ISecurePhoneFragmentUtils

/**
 * Des:图片详情activity
 */
class PictureDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPictureDetailFragment()
    }

    private fun addPictureDetailFragment() {
        // A missing extra opens the first picture, position 0.
        val position = intent.getIntExtra(
            "args_picture_query_picture_position",
            0
        );
        val pictureDetailFragment = PictureDetailFragment()
        // If no list was set beforehand, the fragment is still added but gets neither a list nor a
        // position.
        PictureQueryShowViewModel.currentSelectedCapturePictureList?.let {
            pictureDetailFragment.setCapturePictureList(it, position)
        }
        ISecurePhoneFragmentUtils.addFragmentToActivity(
            supportFragmentManager,
            pictureDetailFragment, android.R.id.content,
            "fragment_picture_query_detail"
        );
    }

    override fun onDestroy() {
        // Keeping the list during a rotation lets the recreated activity read it again in
        // onCreate.
        if (!isChangingConfigurations) {
            PictureQueryShowViewModel.currentSelectedCapturePictureList = null
        }
        super.onDestroy()
    }
}
