/*
 * Loads local media through HiMediaManager on an IO thread, turns the date-keyed map it returns
 * into PictureGroup lists of LocalPicture items sorted newest date first, and hands the result to
 * a callback on the Android main thread. Deletion goes the other way: each LocalPicture is rebuilt
 * as a HiMediaFile and passed to the manager one at a time, and failures are only logged. The two
 * private converters use the same type codes (0 picture, 1 video) and place the image, cover and
 * video paths the same way in both directions.
 */
package hik.bussiness.isms.filemanager.data;

import com.altelor.GLog;

import hik.bussiness.isms.filemanager.data.bean.LocalPicture;
import hik.bussiness.isms.filemanager.data.bean.PictureGroup;
import hik.common.hi.core.function.media.entity.HiMediaFile;
import hik.common.hi.core.function.media.manager.HiMediaManager;
import hik.common.hi.framework.manager.HiError;
import hik.common.hi.framework.manager.HiErrorManager;
import hik.common.isms.corewrapper.utils.HikTimeUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 本地FileDataSource,负责与底层交互
 */
public class LocalFileDataSource implements FileDataSource {
    private static final String TAG = "LocalFileDataSource";
    @Override
    public void loadAllImages(final CallBack callBack) {
        // The whole chain runs once per call, and nothing cancels it, so the callback fires once,
        // with either onSuccess or onFailed.
        Single.create(new SingleOnSubscribe<TreeMap<String, List<HiMediaFile>>>() {
            @Override
            public void subscribe(SingleEmitter<TreeMap<String, List<HiMediaFile>>> emitter) throws Exception {
                // loadMediaFiles must run first, because getMediaFiles only returns what that scan
                // filled in.
                HiMediaManager.getInstance().loadMediaFiles();
                TreeMap<String, List<HiMediaFile>> mediaFiles =
                        HiMediaManager.getInstance().getMediaFiles();

                emitter.onSuccess(mediaFiles);
            }
        }).map(new Function<TreeMap<String, List<HiMediaFile>>,
                List<PictureGroup>>() {
            @Override
            public List<PictureGroup> apply(TreeMap<String, List<HiMediaFile>> stringListTreeMap) throws Exception {
                // For an empty map the converter returns null, and RxJava 2's map rejects a null
                // result with a NullPointerException, so storage with no media reaches
                // callBack.onFailed rather than onSuccess.
                return convertMediaFileToPictureGroup(stringListTreeMap);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PictureGroup>>() {
                    @Override
                    public void accept(List<PictureGroup> pictureGroups) throws Exception {
                        callBack.onSuccess(pictureGroups);
                        GLog.i(TAG, "get mediaFile list success");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every failure in the chain lands here, including the null result from
                        // the converter.
                        callBack.onFailed();
                        GLog.e(TAG, throwable.getMessage());
                    }
                });
    }

    @Override
    public void delImages(List<LocalPicture> imageList, DelCallBack delCallBack) {
        // Runs on the caller's thread; each picture is deleted on its own, and one failure does
        // not stop the rest of the loop.
        for (LocalPicture localPicture : imageList) {
            HiMediaFile hiMediaFile = convertLocalPictureToHi(localPicture);
            if (HiMediaManager.getInstance().deleteMediaFile(hiMediaFile)) {
                GLog.i(TAG,"deleteImage success");
            } else {
                HiError lastError = HiErrorManager.getLastError();
                // The logged code is always "0", so a failure is logged as "[0]" plus the
                // framework message, or "[0]deleteImage failed" when no error was recorded.
                String errorCode = "0";
                String errorStr;
                if(lastError == null){
                    errorStr = "deleteImage failed";
                }else{
                    errorStr = lastError.getErrorMessage();
                }
                GLog.e(TAG,"[" +errorCode + "]" + errorStr);
            }
        }
        // Called once after the loop, whether each delete succeeded or failed, and also for an
        // empty list.
        delCallBack.onComplete();
    }

    /**
     * 将Hi数据层数据的mediaFile的list转化为业务层的PictureGroup列表
     * @param mediaFiles Hi数据层数据的mediaFile的list
     * @return 返回业务层的数据
     */
    private List<PictureGroup> convertMediaFileToPictureGroup(TreeMap<String,List<HiMediaFile>> mediaFiles) {
        // Returns null rather than an empty list when there is no media at all.
        if (mediaFiles.isEmpty()){
            return null;
        }
        List<PictureGroup> pictureGroups = new ArrayList<>();
        // The TreeMap gives key order, but the sort below replaces that order.
        for(Map.Entry<String,List<HiMediaFile>> entry : mediaFiles.entrySet()){
            String dateInfo = entry.getKey();
            List<HiMediaFile> hiMediaFileList = entry.getValue();
            // Skipping empty lists means every group built here has at least one picture.
            if(hiMediaFileList.isEmpty()){
                continue;
            }
            List<LocalPicture> localPictureList = new ArrayList<>();
            for (HiMediaFile hiMediaFile : hiMediaFileList){
                LocalPicture localPicture = new LocalPicture();
                localPicture.setTag(hiMediaFile.getTag());
                localPicture.setName(hiMediaFile.getFileName());
                localPicture.setDate(hiMediaFile.getDate());
                localPicture.setLastModified(hiMediaFile.getLastModified());
                localPicture.setThumbnailsPath(hiMediaFile.getThumbnailFilePath());
                // 0: 图片, 1: 视频
                switch (hiMediaFile.getType()){
                    // For a picture, the media file itself is the image shown full size.
                    case 0:
                        localPicture.setType(LocalPicture.ImageType.PICTURE);
                        localPicture.setImagePath(hiMediaFile.getMediaFilePath());
                        break;
                    // For a video, imagePath holds the cover so the full-size view can show it,
                    // and videoPath holds the playable file.
                    case 1:
                        localPicture.setType(LocalPicture.ImageType.VIDEO);
                        localPicture.setImagePath(hiMediaFile.getVideoCoverFilePath());
                        localPicture.setVideoPath(hiMediaFile.getMediaFilePath());
                        break;
                    // Any other type code leaves the type and both paths null.
                    default:
                        break;
                }
                localPictureList.add(localPicture);
            }
            PictureGroup pictureGroup = new PictureGroup(dateInfo,localPictureList);
            pictureGroups.add(pictureGroup);
        }
        // This is reached when every date key held an empty list.
        if (pictureGroups.isEmpty()) {
            return null;
        }
        //进行排序并进行返回list
        Collections.sort(pictureGroups, new Comparator<PictureGroup>() {
            // The comparator orders groups by day, with the later day first, based on dateInfo
            // parsed as yyyy-MM-dd.
            @Override
            public int compare(PictureGroup lhs, PictureGroup rhs) {
                String lhsDate = lhs.getDateInfo();
                String rhsDate = rhs.getDateInfo();
                try {
                    Date lhsTime = HikTimeUtils.yyyy_MM_dd2Date(lhsDate);
                    Date rhsTime = HikTimeUtils.yyyy_MM_dd2Date(rhsDate);
                    // Dates that fail to parse compare as equal, and Collections.sort is stable,
                    // so such groups keep their TreeMap order.
                    if (lhsTime == null || rhsTime == null) {
                        return 0;
                    }
                    // The arguments are swapped to sort in descending order: if lhs is 100 ms and
                    // rhs is 200 ms, Long.compare(200, 100) returns 1, so the earlier lhs sorts
                    // after rhs.
                    return Long.compare(rhsTime.getTime(), lhsTime.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
        return pictureGroups;
    }

    /**
     * 将业务层LocalPicture转化为Hi层的HiMediaFile以进行相关操作
     * 主要是用于数据层的删除功能
     */
    private HiMediaFile convertLocalPictureToHi(LocalPicture picture){
        // Rebuilds the manager's record from the fields the loader copied in, so that
        // deleteMediaFile can identify the file.
        String tag = picture.getTag();
        String date = picture.getDate();
        String imagePath = picture.getImagePath();
        long lastModified = picture.getLastModified();
        String name = picture.getName();
        String thumbnailsPath = picture.getThumbnailsPath();
        String videoPath = picture.getVideoPath();
        LocalPicture.ImageType type = picture.getType();
        int hiType = 0;
        String mediaPath;
        String videoCoverPath = "";
        // The type must be non-null, because a switch on a null enum throws NullPointerException.
        switch (type){
            case PICTURE:
                hiType = 0;
                mediaPath = imagePath;
                videoCoverPath = "";
                break;
            // This reverses the loader's video mapping: the media path comes from videoPath, and
            // the cover comes from imagePath.
            case VIDEO:
                hiType = 1;
                mediaPath = videoPath;
                videoCoverPath = imagePath;
                break;
            default:
                mediaPath = imagePath;
                break;
        }
        // The argument order is tag, type code, name, media path, thumbnail path, cover path,
        // date, last-modified time.
        return new HiMediaFile(tag,hiType,name,mediaPath,thumbnailsPath,videoCoverPath,date,lastModified);
    }
}
