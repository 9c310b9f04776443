/*
 * Full-width dropdown for filtering by device or sensor type through multi-select checkboxes, with
 * reset and confirm actions. The checkboxes live in a container whose children are added
 * elsewhere. Reset unchecks every CustomCheckBox child. Confirm maps the text of each checked box
 * back to type codes through the DEVICETYPE and SENSORTYPE dictionaries and passes that list to
 * the listener. Confirm does not dismiss the popup.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.ui.widget.AnsonScrollView;
import hik.business.fp.fpbphone.main.ui.widget.CustomCheckBox;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉筛选设备类型pop
 *
 */
public class DevicetypeDropdownPopup extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    //类型选择框容器
    private LinearLayout mLayoutSensor;
    private TextView mTvReset;
    private TextView mTvConfirm;
    private OnTypeClickListener mOnTypeClickListener;
    private AnsonScrollView mScrollView;

    public DevicetypeDropdownPopup(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_pop_type, null);
        findView(view);
        setContentView(view);
        // MATCH_PARENT width makes the dropdown span its anchor's window; the height follows the
        // content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.fp_fpbphone_popupAnimation_dropdown);
        update();
        // The same window flags as the other popups: transparent background for outside-touch
        // dismissal and focusable so the back key closes it.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        initListener();
    }

    private void findView(View view) {
        mTvReset = ViewUtil.findViewById(view, R.id.fp_fpbphone_pop_txt_reset);
        mTvConfirm = ViewUtil.findViewById(view, R.id.fp_fpbphone_pop_txt_confirm);
        mLayoutSensor = ViewUtil.findViewById(view, R.id.fp_fpbphone_pop_layout_sensor);
        mScrollView = ViewUtil.findViewById(view, R.id.fp_fpbphone_pop_type_scrollview);
    }

    private void initListener() {
        mTvReset.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    private void clearSelect() {
        // Only CustomCheckBox children are touched; children of any other type are left as they
        // are.
        for (int j = 0; j < mLayoutSensor.getChildCount(); j++) {
            if (mLayoutSensor.getChildAt(j) instanceof CustomCheckBox) {
                ((CustomCheckBox) mLayoutSensor.getChildAt(j)).setChecked(false);
            }
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    @Override
    public void onClick(View v) {
        // Reset and confirm both route through this one handler and are told apart by view id.
        int id = v.getId();
        if (id == R.id.fp_fpbphone_pop_txt_reset) {
            clearSelect();
        } else if (id == R.id.fp_fpbphone_pop_txt_confirm) {
            // Confirm leaves the popup open, so closing it is up to the caller; with no listener
            // set, confirm does nothing.
            if (mOnTypeClickListener != null) {
                mOnTypeClickListener.onClick(getSelectedId());
            }
        }
    }

    /**
     * Builds codes by comparing each checked box's text with the localized name string of every
     * dictionary entry. A text that matches one DEVICETYPE name and one SENSORTYPE name adds two
     * codes, and a text that matches none adds nothing. When nothing is checked the result is an
     * empty list, not null; the order follows the container's children.
     */
    private List<String> getSelectedId() {
        List<String> ids = new ArrayList<>();
        //按选中项的文字匹配类型编码
        for (int i = 0; i < mLayoutSensor.getChildCount(); i++) {
            if (mLayoutSensor.getChildAt(i) instanceof CustomCheckBox) {
                if (((CustomCheckBox) mLayoutSensor.getChildAt(i)).isChecked()) {
                    for (Dict.DEVICETYPE e : Dict.DEVICETYPE.values()) {
                        if (mContext.getString(e.getTypeName()).equals(((CustomCheckBox) mLayoutSensor.getChildAt(i)).getText())) {
                            ids.add(e.getTypeCode());
                            // Stops at the first matching device type, so duplicate names inside
                            // one dictionary still yield one code from it.
                            break;
                        }
                    }
                    for (Dict.SENSORTYPE e : Dict.SENSORTYPE.values()) {
                        if (mContext.getString(e.getTypeName()).equals(((CustomCheckBox) mLayoutSensor.getChildAt(i)).getText())) {
                            ids.add(e.getTypeCode());
                            break;
                        }
                    }
                }
            }
        }
        return ids;
    }

    /**
     * Replaces any previous listener; null turns confirm into a no-op.
     */
    public void setItemClickListener(OnTypeClickListener onTypeClickListener) {
        mOnTypeClickListener = onTypeClickListener;
    }

    /**
     * @description 弹出框条目点击回调
     */
    public interface OnTypeClickListener {
        /**
         * @param codeList 选择的条目id (多选)
         */
        void onClick(List<String> codeList);
    }
}
