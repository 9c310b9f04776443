/*
 * Turns each FaceData set on faceData into the pieces a face detail screen observes: the snap
 * info, the snap image, the list of matches, and the image of whichever match is set on
 * selectedFaceMatch. Every derived LiveData is recomputed from its source through Transformations.
 * Images are loaded through dataSource callbacks that post into a fresh MutableLiveData. On error,
 * the callbacks post a bundled placeholder bitmap instead. getFaceBitmap keeps each LiveData it
 * creates in liveDataMap, so every caller asking for the same image shares one load.
 */
package hik.bussiness.isms.elsphone.face

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ImageUtils
import hik.bussiness.isms.elsphone.R
import hik.bussiness.isms.elsphone.Resource
import hik.common.isms.vmslogic.data.InfoCallback
import hik.bussiness.isms.elsphone.data.MessageDataSource
import hik.bussiness.isms.elsphone.data.bean.FaceData
import hik.bussiness.isms.elsphone.data.bean.FaceMatch
import hik.bussiness.isms.elsphone.data.bean.FaceSnap

class FaceDetailViewModel(private val dataSource: MessageDataSource) : ViewModel() {
    val faceData = MutableLiveData<FaceData>()
    val snapInfo: LiveData<FaceSnap?> = Transformations.map(faceData) {
        val snap = it.faceRecognitionResult?.snap
        val resInfoList = it.resInfo
        // The snap location is taken from the first resource info entry
        if (snap != null) {
            // This mutates the snap object in place, so the FaceData held in faceData carries the
            // location as well.
            snap.snapLocation = resInfoList?.firstOrNull()?.cn
        }
        snap
    }
    /**
     * With switchMap, each new faceData starts a new load and drops the previous LiveData, so a
     * late callback for an older snap no longer reaches observers.
     */
    val snapBitmap: LiveData<Resource<Bitmap>> = Transformations.switchMap(faceData) {
        val faceUrl = it.faceRecognitionResult?.snap?.faceUrl
        val bitmap = MutableLiveData<Resource<Bitmap>>()
        dataSource.getFaceImageBitmap(faceUrl, object : InfoCallback<Bitmap> {
            override fun onSuccess(info: Bitmap) {
                // postValue is used rather than setValue, so the callback may run on any thread.
                bitmap.postValue(Resource.success(info))
            }

            // The error keeps a placeholder as its data, so observers always get a bitmap to show;
            // msg is not used.
            override fun onError(code: Int, msg: String?) {
                bitmap.postValue(
                    Resource.error(
                        code,
                        ImageUtils.getBitmap(R.drawable.isms_default_no_pic_white_sm)
                    )
                )
            }
        })
        bitmap
    }
    val selectedFaceMatch = MutableLiveData<FaceMatch>()
    val faceMatchList: LiveData<List<FaceMatch>?> = Transformations.map(faceData) {
        it.faceRecognitionResult?.faceMatch
    }
    val selectedMatchBitmap: LiveData<Resource<Bitmap>?> = Transformations.switchMap(selectedFaceMatch) {
        // For a match with no picture url, getFaceBitmap returns null and switchMap adds no
        // source, so this LiveData is not updated.
        getFaceBitmap(it?.facePicUrl,false)
    }
    var selectedIndex = 0
    private val liveDataMap = HashMap<String, LiveData<Resource<Bitmap>>>()

    // One LiveData is cached per url and image size
    fun getFaceBitmap(url:String?,small:Boolean): LiveData<Resource<Bitmap>>? {
        // The key joins url and flag as text, e.g. "a.jpg" with small=true gives "a.jpgtrue".
        val key = url + small.toString()
        // A null or empty url returns before anything is cached or loaded.
        if(url.isNullOrEmpty()){
            return null
        }
        // Entries are never removed, so later calls with the same key get the same LiveData,
        // whether its load succeeded or failed.
        if (liveDataMap[key] == null) {
            val liveData = MutableLiveData<Resource<Bitmap>>()
            liveDataMap[key] = liveData
            dataSource.getFaceImageBitmap(url,object : InfoCallback<Bitmap> {
                override fun onSuccess(info: Bitmap) {
                    liveData.postValue(Resource.success(info))
                }

                override fun onError(code: Int, msg: String?) {
                    // Small requests get the xs placeholder and others the sm one.
                    val bitmap =
                        if (small) {
                            ImageUtils.getBitmap(R.drawable.isms_default_no_pic_white_xs)
                        } else {
                            ImageUtils.getBitmap(R.drawable.isms_default_no_pic_white_sm)
                        }
                    liveData.postValue(Resource.error(code,bitmap))
                }

            })
            return liveData
        } else {
            return liveDataMap[key]
        }
    }
}
