/*
 * Full-screen filter popup for choosing a region and an enterprise. Taps on the region and unit
 * fields are forwarded through OnItemViewClickListener, the unit tap carrying the region code
 * chosen so far; the picks themselves are stored only through setRegion and setEnterprise. Confirm
 * reports the current pair to OnSelectListener and closes, cancel closes without reporting, and
 * reset clears the picks but keeps the popup open.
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
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseListResponse;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.List;

public class RulerDutyFliterPopup extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private TextView mTvCancel;
    private TextView mTvReset;
    private TextView mTvConfirm;
    private TextView mTvRegion;// 选择区域
    private TextView mTvUnit;// 选择企业
    OnSelectListener mListener;
    OnItemViewClickListener mItemClickListener;
    /**
     * Current selection; both start null and return to null on reset, so onSelect and onUnitClick
     * can receive null.
     */
    private String regionIndexCode;
    private EnterpriseListResponse response;
    /**
     * Held only for the caller through the getter and setter; the popup itself never reads it, and
     * reset leaves it untouched.
     */
    private List<EnterpriseListResponse> mList;

    public interface OnSelectListener {
        void onSelect(String regionIndexCode, EnterpriseListResponse response);
    }

    public interface OnItemViewClickListener {
        void onRegionClick();

        void onUnitClick(String regionIndexCode);
    }

    public RulerDutyFliterPopup(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        // Inflated without a parent because the popup window becomes its container through
        // setContentView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_pop_rd_fliter, null);
        findView(view);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.fp_fpbphone_popupAnimation);
        update();

        // A fully transparent background, so only the layout's own drawing shows over the screen.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        // Together with setFocusable(true), lets the popup take focus and work with the soft
        // keyboard.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private void findView(View view) {
        mTvCancel = ViewUtil.findViewById(view, R.id.fp_fpbphone_tv_cancel);
        mTvReset = ViewUtil.findViewById(view, R.id.fp_fpbphone_tv_reset);
        mTvConfirm = ViewUtil.findViewById(view, R.id.fp_fpbphone_tv_confirm);
        mTvRegion = ViewUtil.findViewById(view, R.id.fp_fpbphone_tv_region);
        mTvUnit = ViewUtil.findViewById(view, R.id.fp_fpbphone_tv_unit);

        mTvCancel.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mTvRegion.setOnClickListener(this);
        mTvUnit.setOnClickListener(this);
    }

    private void reInit() {
        mTvUnit.setText("");
        mTvRegion.setText("");
        this.regionIndexCode = null;
        this.response = null;
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.fp_fpbphone_tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.fp_fpbphone_tv_reset) {
            reInit();
        } else if (v.getId() == R.id.fp_fpbphone_tv_confirm) {
            // Without a listener, confirm still dismisses; the selection stays in the fields
            // either way.
            if (this.mListener != null) {
                String regionCode = regionIndexCode;
                EnterpriseListResponse enterpriseListResponse = response;
                this.mListener.onSelect(regionCode, enterpriseListResponse == null ? null : enterpriseListResponse);
            }
            dismiss();
        } else if (v.getId() == R.id.fp_fpbphone_tv_region) {
            if (this.mItemClickListener != null) {
                this.mItemClickListener.onRegionClick();
            }
        } else if (v.getId() == R.id.fp_fpbphone_tv_unit) {
            if (this.mItemClickListener != null) {
                // Passes the region code picked so far, which is null until setRegion runs or
                // after reset.
                this.mItemClickListener.onUnitClick(regionIndexCode);
            }
        }
    }

    /**
     * Stores the code and shows the name; the two are not checked against each other.
     */
    public void setRegion(String regionIndexCode, String name) {
        this.regionIndexCode = regionIndexCode;
        mTvRegion.setText(name);
    }

    /**
     * Reads getName() from the argument, so it must not be null; clearing goes through reset
     * instead.
     */
    public void setEnterprise(EnterpriseListResponse enterpriseListResponse) {
        this.response = enterpriseListResponse;
        mTvUnit.setText(enterpriseListResponse.getName());
    }

    public void setEnterpriseList(List<EnterpriseListResponse> list) {
        mList = list;
    }

    public List<EnterpriseListResponse> getEnterpriseList() {
        return this.mList;
    }

    public String getRegionIndexCode() {
        return this.regionIndexCode;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mListener = onSelectListener;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.mItemClickListener = onItemViewClickListener;
    }
}
