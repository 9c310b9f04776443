/*
 * Shows a full-screen filter with four fields (level, responsibility, region and unit) plus
 * cancel, reset and confirm. Tapping a field only notifies the item listener. The caller chooses a
 * value elsewhere and writes it back through setLevel, setResponsibility, setRegion or
 * setEnterprise, which store the value and show its label. Confirm passes the stored level,
 * responsibility, region code and the chosen unit's index code to the select listener, then
 * dismisses. The unit field hands over the current region code, and the enterprise list is only
 * held here for the caller to fetch again.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseListResponse;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.List;

public class MSFliterPopup extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private TextView mTvCancel, mTvReset, mTvConfirm, mTvLevel, mTvResponsibility, mTvRegion, mTvUnit;
    private List<EnterpriseListResponse> mList;
    /**
     * Chosen unit. It is null until setEnterprise is called and again after reset; while null,
     * confirm reports a null unit code.
     */
    private EnterpriseListResponse response;
    private String regionIndexCode;
    /**
     * level and responsibility hold 0 both at start and after reset.
     */
    private int level;
    private int responsibility;

    public MSFliterPopup(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_pop_ms_fliter, null);
        // Listeners are attached in findView, so all seven text views respond as soon as the popup
        // exists.
        findView(view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.fp_fpbphone_popupAnimation);
        update();
        // The transparent background gives the window a background drawable without drawing one.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private void findView(View view) {
        mTvCancel = ViewUtil.findViewById(view, R.id.fp_fpbphone_tv_cancel);
        mTvReset = ViewUtil.findViewById(view, R.id.fp_fpbphone_tv_reset);
        mTvConfirm = ViewUtil.findViewById(view, R.id.fp_fpbphone_tv_confirm);
        mTvLevel = ViewUtil.findViewById(view, R.id.fp_fpbphone_tv_level);
        mTvResponsibility = ViewUtil.findViewById(view, R.id.fp_fpbphone_tv_responsibility);
        mTvRegion = ViewUtil.findViewById(view, R.id.fp_fpbphone_tv_region);
        mTvUnit = ViewUtil.findViewById(view, R.id.fp_fpbphone_tv_unit);

        mTvCancel.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mTvLevel.setOnClickListener(this);
        mTvResponsibility.setOnClickListener(this);
        mTvRegion.setOnClickListener(this);
        mTvUnit.setOnClickListener(this);
    }

    /**
     * Reset clears the unit, region, level and responsibility, including regionIndexCode. A later
     * confirm reports no region code, and the unit picker receives none.
     */
    private void reInit() {
        mTvUnit.setText("");
        mTvRegion.setText("");
        regionIndexCode = null;
        mTvResponsibility.setText("");
        mTvLevel.setText("");
        level = 0;
        responsibility = 0;
        // Clearing response also clears the unit code that confirm would send.
        response = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fp_fpbphone_tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.fp_fpbphone_tv_reset) {
            reInit();
        } else if (v.getId() == R.id.fp_fpbphone_tv_confirm) {
            if (mListener != null) {
                // The unit code is read from the stored response only when one is set. The region
                // code goes out as stored, possibly null.
                mListener.onSelect(level, responsibility, regionIndexCode, response == null ? null : response.getIndexCode());
            }
            // Dismisses after confirm whether or not a select listener is set.
            dismiss();
        } else if (v.getId() == R.id.fp_fpbphone_tv_level) {
            if (mItemClickListener != null) {
                mItemClickListener.onLevelClick();
            }
        } else if (v.getId() == R.id.fp_fpbphone_tv_responsibility) {
            if (mItemClickListener != null) {
                mItemClickListener.onResponsibilityClick();
            }
        } else if (v.getId() == R.id.fp_fpbphone_tv_region) {
            if (mItemClickListener != null) {
                mItemClickListener.onRegionClick();
            }
        } else if (v.getId() == R.id.fp_fpbphone_tv_unit) {
            if (mItemClickListener != null) {
                // Passes the current region code, which is null if none was set or reset cleared
                // it.
                mItemClickListener.onUnitClick(regionIndexCode);
            }
        }
    }


    public void setLevel(int level) {
        this.level = level;
        // The label comes from DisplayUtil for the given code; the code itself is what confirm
        // reports.
        mTvLevel.setText(DisplayUtil.getMSLevel(mContext, level));
    }

    public void setResponsibility(int responsibility) {
        this.responsibility = responsibility;
        mTvResponsibility.setText(DisplayUtil.getMSresponsibility(mContext, responsibility));
    }

    /**
     * The name is shown as given. Only the code is reported on confirm and passed to the unit
     * picker.
     */
    public void setRegion(String regionIndexCode,String regionName) {
        this.regionIndexCode = regionIndexCode;
        mTvRegion.setText(regionName);
    }

    public void setEnterprise(EnterpriseListResponse response) {
        this.response = response;
        // The response must be non-null, since its name is read at once.
        mTvUnit.setText(response.getName());
    }

    public void setEnterpriseList(List<EnterpriseListResponse> list) {
        // Stored only so the caller can read it back with getEnterpriseList; the popup itself
        // never reads it.
        this.mList = list;
    }

    public List<EnterpriseListResponse> getEnterpriseList() {
        return mList;
    }

    public String getRegionIndexCode() {
        return regionIndexCode;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemViewClickListener {

        void onLevelClick();

        void onResponsibilityClick();

        void onRegionClick();

        void onUnitClick(String code);
    }


    public interface OnSelectListener {
        /**
         * 筛选完成
         *
         * @param level
         * @param resPonsibility
         * @param regionCode
         * @param unitCode
         */
        void onSelect(int level, int resPonsibility, String regionCode, String unitCode);
    }

    /**
     * Both listeners are package-private and null until set; every use is guarded by a null check.
     */
    OnSelectListener mListener;
    OnItemViewClickListener mItemClickListener;
}
