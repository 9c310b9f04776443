/*
 * Contributes no items to the Me or Settings pages: both callbacks return null for every module
 * name and info list they are given.
 */
package hik.bussiness.isms.elsphone.framework;

import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import hik.common.hi.framework.itemview.interfaces.IHiItemViewDelegate;

import java.util.List;

@Keep
public class ItemViewDelegate implements IHiItemViewDelegate {
    @Override
    public List<View> getMeItemViewsOfModule(Context context, String moduleName, List<String> meInfos) {
        return null;
    }

    @Override
    public List<View> getSettingItemViewsOfModule(Context context, String moduleName, List<String> settingInfos) {
        return null;
    }
}
