/*
 * Binds a single-choice list of users, with the chosen user held in one field. A row's check box
 * is checked only when its id matches that user's id, and any toggle rebinds every row.
 * getSelcetItem returns the current choice, or null if none has been made.
 */
package hik.business.fp.fpbphone.main.ui.adapter;

import android.text.TextUtils;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.data.bean.response.UserResponse;
import hik.business.fp.fpbphone.main.ui.widget.CustomCheckBox;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class MaintenancerAdapter extends AZBaseAdapter<UserResponse> {
    private UserResponse user = null;
    private int index;

    public MaintenancerAdapter() {
        super(R.layout.fp_fpbphone_pop_maintenance_item);
        openLoadAnimation(1);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserResponse bean) {
        CustomCheckBox checkBox = helper.getView(R.id.fp_fpbphone_pop_leftcheckbox);
        checkBox.setText(bean.getName());
        // Clearing the listener keeps the restored state from reaching a listener bound to this
        // row's previous bean.
        checkBox.setOnCheckedChangeListener(null);
        // 选中状态要注意
        if (user != null && TextUtils.equals(user.getId(), bean.getId())) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        checkBox.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Only a check changes the choice; an uncheck leaves user as it was. The refresh
                // then rebinds every row from user, so a previously checked row shows unchecked.
                if (isChecked) {
                    user = bean;
                }
                notifyDataSetChanged();
            }
        });
    }

    public UserResponse getSelcetItem() {
        return user;
    }
}
