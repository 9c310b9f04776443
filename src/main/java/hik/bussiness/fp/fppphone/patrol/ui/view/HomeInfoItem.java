/*
 * A compound card view that shows a title and a number. The title comes from the
 * CustomInfoItem_info XML attribute, and the number is drawn in one colour when it is zero and in
 * another otherwise.
 */
package hik.bussiness.fp.fppphone.patrol.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.bussiness.fp.fppphone.R;
import hik.common.fp.basekit.utils.ViewUtil;

public class HomeInfoItem extends FrameLayout {

    private Context mContext;
    private TextView mTitle;
    private TextView mNum;

    public HomeInfoItem(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public HomeInfoItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();

        // Read after init so that mTitle already exists. If the attribute is absent, getString
        // returns null and the title shows empty. The one-argument constructor skips this, so its
        // title keeps the layout's text.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomInfoItem);
        String txt = mTypedArray.getString(R.styleable.CustomInfoItem_info);
        mTitle.setText(txt);
        mTypedArray.recycle();
    }

    private void init() {
        // Passing this as the root attaches the inflated layout directly as children of this
        // FrameLayout.
        LayoutInflater.from(mContext).inflate(R.layout.fp_fppphone_home_info_item, this);
        mTitle = ViewUtil.findViewById(this, R.id.fp_fppphone_home_info_title);
        mNum = ViewUtil.findViewById(this, R.id.fp_fppphone_home_info_num);
    }

    public void setNum(int num) {
        mNum.setText(String.valueOf(num));
        // Zero is shown in the alpha-90 black colour; any other value, negatives included, is
        // shown in the urgent colour.
        if (num == 0) {
            mNum.setTextColor(getResources().getColor(R.color.fp_fppphone_color_alpha_90_black));
        } else {
            mNum.setTextColor(getResources().getColor(R.color.fp_fppphone_color_urgent));
        }
    }

}
