/*
 * Connects the file manager view to a LocalFileDataSource. Loads and deletes go to the data
 * source, and their callbacks update the view only while it reports itself active. After a delete
 * finishes, the full list is reloaded so the view shows what remains.
 */
package hik.bussiness.isms.filemanager.manager;

import hik.bussiness.isms.filemanager.data.FileDataSource;
import hik.bussiness.isms.filemanager.data.LocalFileDataSource;
import hik.bussiness.isms.filemanager.data.bean.LocalPicture;
import hik.bussiness.isms.filemanager.data.bean.PictureGroup;

import java.util.List;

public class FilesManagerPresenter implements FilesManagerContract.Presenter {

    private FilesManagerContract.View mView;
    private FileDataSource dataSource;

    public FilesManagerPresenter(FilesManagerContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);

        dataSource = new LocalFileDataSource();
    }

    @Override
    public void loadAllFiles(final boolean isNoticeImagePage) {
        dataSource.loadAllImages(new FileDataSource.CallBack() {
            @Override
            public void onFailed() {
                // Skips the update when the view reports inactive, such as after it has been
                // detached from the window.
                if (mView.isActive()) {
                    mView.showEmpty();
                }
            }

            @Override
            public void onSuccess(List<PictureGroup> groupList) {
                if (mView.isActive()) {
                    mView.showAllImages(groupList, isNoticeImagePage);
                }
            }
        });
    }

    @Override
    public void setEditStatus(boolean status) {

        if (mView.isActive()) {
            mView.showEditStatus(status);
        }
    }

    @Override
    public void delImages(List<LocalPicture> pictures) {
        dataSource.delImages(pictures, new FileDataSource.DelCallBack() {
            @Override
            public void onComplete() {
                // Reloads without notifying the image page, so the post-delete refresh sends no
                // RefreshImageEvent.
                loadAllFiles(false);
            }
        });
    }
}
