/*
 * One side-menu setting row for changing the password: it inflates the shared setting item layout
 * into itself and opens ModifyPwdActivity through JumpUtil when tapped.
 */
package hik.fp.baseline.port.module.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import hik.common.fp.basekit.utils.JumpUtil;
import hik.fp.baseline.port.R;
import hik.fp.baseline.port.module.account.ModifyPwdActivity;

/**
 * 侧边栏"修改密码"条目，点击进入修改密码页
 */
public class PasswordItemView extends FrameLayout implements View.OnClickListener {

    private Context mContext;

    public PasswordItemView(@NonNull Context context) {
        super(context);
        mContext = context;
        // Inflating with this as root attaches the layout to this FrameLayout and returns this, so
        // view is the row itself and the click covers the whole row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fp_baseline_item_setting, this);
        TextView title = view.findViewById(R.id.tv_fp_baseline_item_setting_title);
        title.setText(R.string.fp_baseline_setting_modify_password);
        view.setClickable(true);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        JumpUtil.overlay(mContext, ModifyPwdActivity.class);
    }
}
