/*
 * Shows one PictureQueryShowFragment per camera, in cameraList order, with the camera name as the
 * tab title. FragmentStatePagerAdapter drops fragments that are off screen and rebuilds them from
 * cameraList[position] when the user returns. The list is read on every call, so it must not
 * change without a data-set notification.
 */
package hik.bussiness.isms.vmsphone.picturequery.picture

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import hik.common.isms.vmslogic.data.bean.CaptureResourceBean

/**
 * 每个选中的监控点一页抓拍图片，页标题为监控点名称
 */
class PictureQueryShowFragmentAdapter(fragmentManager: FragmentManager,
                                      private val cameraList: List<CaptureResourceBean>) :
        FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return PictureQueryShowFragment.newInstance(cameraList[position])
    }

    override fun getCount(): Int {
        return cameraList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return cameraList[position].cameraName
    }
}
