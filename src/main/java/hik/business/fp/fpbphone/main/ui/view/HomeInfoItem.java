/*
 * Custom frame that inflates a title-and-number item into itself, takes the title from the info
 * attribute when built from XML, and shows a count in one of two colours.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.business.fp.fpbphone.R;
import hik.common.fp.basekit.utils.ViewUtil;

public class HomeInfoItem extends FrameLayout {

    private Context mContext;
    private TextView mTitle;
    private TextView mNum;

    public HomeInfoItem(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * init has to run first so mTitle exists. The info attribute then sets the title, and a
     * missing attribute yields null text.
     */
    public HomeInfoItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomInfoItem);
        //获取布局中view的一系列属性值
        String txt = mTypedArray.getString(R.styleable.CustomInfoItem_info);
        //赋值
        mTitle.setText(txt);
        //回收
        mTypedArray.recycle();
    }

    private void init() {
        // Inflated with this as root, so the item's views are attached directly to the frame.
        LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_home_info_item, this);
        mTitle = ViewUtil.findViewById(this, R.id.fp_fpbphone_home_info_title);
        mNum = ViewUtil.findViewById(this, R.id.fp_fpbphone_home_info_num);
    }

    /**
     * 设置数量，isRed 为 true 时使用紧急颜色显示
     *
     * @param count
     * @param isRed
     */
    public void setNum(int count, boolean isRed) {
        // The count is shown as plain decimal text, so 12 becomes "12". The colour is set on every
        // call, so a later call with false undoes an earlier red one.
        mNum.setText(String.valueOf(count));
        if (isRed) {
            mNum.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_urgent));
        } else {
            mNum.setTextColor(getResources().getColor(R.color.fp_fpbphone_color_alpha_90_black));
        }
    }
}
