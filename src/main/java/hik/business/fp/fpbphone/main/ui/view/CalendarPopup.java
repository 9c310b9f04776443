/*
 * Shows the calendar layout in a full-width popup that is 343 dp tall, with a transparent
 * background and the shared popup animation.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import hik.business.fp.fpbphone.R;
import hik.common.fp.basekit.utils.ScreenUtil;

public class CalendarPopup extends PopupWindow {
    private Context mContext;

    public CalendarPopup(Activity context, int type) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_pop_calendar, null);
        findView(view);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ScreenUtil.dp2px(mContext, 343));
        setAnimationStyle(R.style.fp_fpbphone_popupAnimation);
        update();
        // A non-null background together with outside touchability and focus lets a tap outside
        // the window or a back press dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
    }



    private void findView(View view) {
    }

}
