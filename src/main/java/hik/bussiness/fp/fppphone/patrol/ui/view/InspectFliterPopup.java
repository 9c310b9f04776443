/*
 * Shows a full-screen filter popup for an enterprise unit and a checker name. Choosing the unit is
 * left to the caller: a tap on the unit field only calls OnItemViewClickListener.onRegionClick,
 * and the caller pushes its choice back with setEnterprise. Confirm sends the chosen index code
 * (or null) and the checker text to OnSelectListener and then dismisses. Cancel only dismisses,
 * and Reset clears both fields. setEnterpriseList and getEnterpriseList just hold a list for the
 * caller.
 */
package hik.bussiness.fp.fppphone.patrol.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.EnterpriseListResponse;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.List;

public class InspectFliterPopup extends PopupWindow implements View.OnClickListener {
    private Context mContext;

    private TextView mTvCancel;
    private TextView mTvReset;
    private TextView mTvConfirm;
    private TextView mTvUnit;
    private EditText mEtChecker;

    private List<EnterpriseListResponse> mList;
    /**
     * The currently chosen enterprise; null means no unit filter.
     */
    private EnterpriseListResponse response;


    /**
     * Package-private fields, set through the setters below.
     */
    OnSelectListener mListener;
    OnItemViewClickListener mItemClickListener;

    public InspectFliterPopup(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_fppphone_pop_inspect_filter, null);
        findView(view);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        update();
        //实例化一个透明的ColorDrawable
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setInputMethodMode(INPUT_METHOD_NEEDED);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private void findView(View view) {
        mTvCancel = ViewUtil.findViewById(view, R.id.fp_fpbphone_tv_cancel);
        mTvReset = ViewUtil.findViewById(view, R.id.fp_fpbphone_tv_reset);
        mTvConfirm = ViewUtil.findViewById(view, R.id.fp_fpbphone_tv_confirm);
        mTvUnit = ViewUtil.findViewById(view, R.id.fp_fpbphone_tv_region);
        mEtChecker = ViewUtil.findViewById(view, R.id.fp_fpbphone_et_checker);

        // All four taps go to onClick, which tells them apart by view id.
        mTvCancel.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mTvUnit.setOnClickListener(this);

    }

    /**
     * Clears the label, the checker field and the selection while leaving the popup open.
     */
    private void reInit() {
        mTvUnit.setText("");
        mEtChecker.setText("");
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
                // The checker text is passed untrimmed, so any spaces reach the listener as typed.
                mListener.onSelect(response == null ? null : response.getIndexCode(),
                        mEtChecker.getText().toString());
            }
            // Dismisses whether or not a listener is set.
            dismiss();
        } else if (v.getId() == R.id.fp_fpbphone_tv_region) {
            // Only notifies the caller; this popup holds no picker of its own.
            if (mItemClickListener != null) {
                mItemClickListener.onRegionClick();
            }

        }
    }

    /**
     * The response must be non-null because its name is read at once. The call sets both the
     * stored selection and the label.
     */
    public void setEnterprise(EnterpriseListResponse response) {
        this.response = response;
        mTvUnit.setText(response.getName());
    }

    public void setEnterpriseList(List<EnterpriseListResponse> list) {
        this.mList = list;

    }

    /**
     * Returns the same reference that setEnterpriseList stored, or null if it was never set.
     */
    public List<EnterpriseListResponse> getEnterpriseList() {
        return mList;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.mListener = listener;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemViewClickListener {

        void onRegionClick();
    }

    public interface OnSelectListener {

        void onSelect(String indexCode, String check);
    }

}
