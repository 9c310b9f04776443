/*
 * Hosts the face detail screen. It shows or hides the system UI to match the orientation, seeds a
 * shared FaceDetailViewModel from the launching intent, and puts the detail fragment into the
 * content area. The fragment reads the values seeded here from that same ViewModel instance.
 */
package hik.bussiness.isms.elsphone.face

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ScreenUtils
import hik.bussiness.isms.elsphone.data.RemoteMessageDataSource
import hik.bussiness.isms.elsphone.data.bean.FaceMatch
import hik.bussiness.isms.elsphone.utils.MyUtils

class FaceDetailActivity : AppCompatActivity() {
    /**
     * The factory is needed because the ViewModel takes a data source in its constructor. The
     * fragment later asks for it without a factory, which works only because this call has already
     * stored the instance in the activity's store.
     */
    private fun getViewModel(): FaceDetailViewModel {
        return ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return FaceDetailViewModel(RemoteMessageDataSource()) as T
            }
        }).get(FaceDetailViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (ScreenUtils.isLandscape()) {
            MyUtils.hideSystemUI(window)
        } else {
            MyUtils.showSystemUI(window)
        }

        val viewModel = getViewModel()
        // Seeding only while empty stops a ViewModel that survived recreation from being reset to
        // the intent's data and losing the user's chosen match.
        if(viewModel.faceData.value == null) {
            viewModel.faceData.value = intent.getParcelableExtra("event_match_face_data")

            val faceMatchList = viewModel.faceData.value?.faceRecognitionResult?.faceMatch
            // Preselects the first match. An absent or empty list leaves the selection unset.
            if(faceMatchList != null && faceMatchList.isNotEmpty()) {
                (viewModel.selectedFaceMatch as MutableLiveData<FaceMatch>).value = faceMatchList.get(0)
            }
        }

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            com.blankj.utilcode.util.FragmentUtils.replace(supportFragmentManager, FaceDetailFragment.newInstance(), android.R.id.content)
        }
    }

}
