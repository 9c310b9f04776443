package hik.common.hi.framework.manager;

import android.content.Context;
import android.view.View;

import hik.common.hi.framework.itemview.interfaces.IHiItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the rows a module adds to the host's pages from the modules' IHiItemViewDelegates.
 */
public class HiItemViewManager {
    private List<IHiItemViewDelegate> mDelegates;

    private HiItemViewManager() {
    }

    public static HiItemViewManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The settings rows of the named module: the answer of the first delegate that answers for
     * it, empty when none does.
     */
    public List<View> getSettingItemViewsOfModule(Context context, String moduleName, List<String> menuKeys) {
        for (IHiItemViewDelegate delegate : delegates()) {
            List<View> views = delegate.getSettingItemViewsOfModule(context, moduleName, menuKeys);
            if (views != null) {
                return views;
            }
        }
        return new ArrayList<>();
    }

    private synchronized List<IHiItemViewDelegate> delegates() {
        if (mDelegates == null) {
            mDelegates = HiModuleManager.getInstance().getNewObjectsWithInterface(IHiItemViewDelegate.class);
        }
        return mDelegates;
    }

    private static class InstanceHolder {
        private static final HiItemViewManager INSTANCE = new HiItemViewManager();
    }
}
