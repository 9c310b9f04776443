package hik.bussiness.isms.filemanager.data;

import hik.bussiness.isms.filemanager.data.bean.LocalPicture;
import hik.bussiness.isms.filemanager.data.bean.PictureGroup;

import java.util.List;

/**
 * The local captures and recordings, grouped by day.
 */
public interface FileDataSource {

    void loadAllImages(CallBack callBack);

    void delImages(List<LocalPicture> imageList, DelCallBack delCallBack);

    interface CallBack {
        /**
         * The day groups, latest day first.
         */
        void onSuccess(List<PictureGroup> groupList);

        /**
         * Nothing to show: no files, or loading failed.
         */
        void onFailed();
    }

    interface DelCallBack {
        void onComplete();
    }
}
