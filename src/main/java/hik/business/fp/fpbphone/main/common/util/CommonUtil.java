/*
 * Sets up a RecyclerView as a vertical list through one shared instance. It first attaches a blank
 * footer 64dp tall to the adapter. It then gives the view a fixed size, a LinearLayoutManager and
 * the adapter. The footer leaves 64dp of empty space after the last row.
 */
package hik.business.fp.fpbphone.main.common.util;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.utils.ScreenUtil;

public class CommonUtil {

    public static CommonUtil mCommonUtil = null;

    private CommonUtil() {

    }

    public static CommonUtil getInstance() {
        if (mCommonUtil == null) {
            synchronized (RxViewClicksUtil.class) {
                if (mCommonUtil == null) {
                    mCommonUtil = new CommonUtil();
                }
            }
        }
        return mCommonUtil;
    }

    public void initRcyclerview(Context context, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        addRecyclerviewFooter(context, adapter);
        // Declares that changes to the items do not change the RecyclerView's own size, so
        // RecyclerView can skip laying out the view itself again.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void addRecyclerviewFooter(Context context, BaseQuickAdapter adapter) {
        View footView = new View(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtil.dp2px(context, 64.0F));
        footView.setLayoutParams(layoutParams);
        adapter.setFooterView(footView);
    }

}
