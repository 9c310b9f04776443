/*
 * Holds the two callback types the listener proxies call to collect data on plain clicks and on
 * list item clicks.
 */
package hik.common.gx.analytics.hook.listener;

import android.view.View;
import android.widget.AdapterView;

public class TrackingCallbacks {
    /**
     * 当前点击事件回调，用于采集view的数据信息
     */
    public interface ClickCallback {

        void onClick(View v);
    }

    /**
     * 列表item点击事件采集数据，回调在拦截后列表onItemClick()调用
     */
    public interface ItemClickCallback {

        void onItemClick(AdapterView<?> adapterView, View view, int position, long id);
    }
}
