/*
 * Supplies the settings-page item views for the module named b-isms-vmsphone. For that exact name
 * it returns a one-element list holding an inflated row that starts VideoSetActivity when tapped.
 * An empty, null or different name gets null rather than an empty list, and the me-page hook
 * returns null for every input.
 */
package hik.bussiness.isms.vmsphone.framework;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Keep;

import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.setting.VideoSetActivity;
import hik.common.hi.framework.itemview.interfaces.IHiItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：系统设置模块item实现
 */
@Keep
public class ItemViewDelegate implements IHiItemViewDelegate {


    @Override
    public List<View> getMeItemViewsOfModule(Context context, String moduleName, List<String> menuKeylist) {
        return null;
    }

    /**
     * 获取设置页中本模块的条目
     *
     * @param moduleName 模块名称
     */
    @Override
    public List<View> getSettingItemViewsOfModule(Context context, String moduleName, List<String> menuKeylist) {
        // The list is allocated before the name checks, so a rejected name discards it and the
        // caller still receives null.
        List<View> itemViewList = new ArrayList<>();
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }
        if (!moduleName.equals("b-isms-vmsphone")) {
            return null;
        }
        View videoSetView = createView(context);
        itemViewList.add(videoSetView);
        return itemViewList;
    }

    private View createView(Context context) {
        // The row is inflated with a null parent, so the layout params of the item's root are not
        // applied until a caller adds the view to a parent.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.vmsphone_item_table_video_set_layout, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures the same context that was passed to
                // getSettingItemViewsOfModule and starts the activity from it.
                context.startActivity(new Intent(context, VideoSetActivity.class));
            }
        });
        return view;
    }
}
