package hik.bussiness.isms.filemanager.manager;

import hik.bussiness.isms.filemanager.data.bean.LocalPicture;
import hik.bussiness.isms.filemanager.data.bean.PictureGroup;

import java.util.List;

/**
 * The file list screen: its view and its presenter.
 */
public interface FilesManagerContract {

    interface View {
        void setPresenter(Presenter presenter);

        void showAllImages(List<PictureGroup> pictureGroupList, boolean isNoticeImagePage);

        void showEmpty();

        void showEditStatus(boolean isEdit);

        boolean isActive();
    }

    interface Presenter {
        /**
         * @param isNoticeImagePage also tell an open picture viewer about the newest file
         */
        void loadAllFiles(boolean isNoticeImagePage);

        void setEditStatus(boolean status);

        void delImages(List<LocalPicture> pictures);
    }
}
