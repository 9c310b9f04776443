/*
 * Builds the picture query ViewModels through one shared factory. The factory matches the
 * requested class and constructs the ViewModel around a repository. getDataRepository creates a
 * new PictureQueryRepository on every call, so each ViewModel the factory builds gets its own
 * repository instance.
 */
package hik.bussiness.isms.vmsphone.picturequery;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import hik.bussiness.isms.vmsphone.data.PictureQueryDataSource;
import hik.bussiness.isms.vmsphone.data.PictureQueryRepository;
import hik.bussiness.isms.vmsphone.picturequery.picture.PictureQueryShowViewModel;
import hik.bussiness.isms.vmsphone.picturequery.resource.PictureQueryResourceViewModel;

/**
 * 图片查询的数据仓库和 ViewModel 工厂
 */
public final class Injection {

    /**
     * 用图片查询的数据仓库创建图片查询的 ViewModel
     */
    public static final ViewModelProvider.Factory viewModelFactory = new ViewModelProvider.Factory() {
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // isAssignableFrom matches when the requested class is this ViewModel or one of its
            // supertypes. The cast keeps the generic return type checked.
            if (modelClass.isAssignableFrom(PictureQueryResourceViewModel.class)) {
                return modelClass.cast(new PictureQueryResourceViewModel(getDataRepository()));
            }
            if (modelClass.isAssignableFrom(PictureQueryShowViewModel.class)) {
                return modelClass.cast(new PictureQueryShowViewModel(getDataRepository()));
            }
            // Any other requested class fails here at once, so the factory never returns null.
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
    };

    private Injection() {
    }

    public static PictureQueryDataSource getDataRepository() {
        return new PictureQueryRepository();
    }

    public static ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }
}
