/*
 * Compound grid cell that inflates a layout holding an icon, a title and a count badge into
 * itself. The attribute-set constructor reads the CustomGridItem name and img attributes to set
 * the title and icon, and falls back to R.drawable.tmp when no image is given. The plain
 * constructor leaves both as the layout defines them. setNum then shows or hides the count.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.business.fp.fpbphone.R;
import hik.common.fp.basekit.utils.ViewUtil;

/**
 * 自定义Grid中的item，显示名字、图片等
 */
public class AlarmGridItem extends FrameLayout {

    private Context mContext;
    private ImageView mIcon;
    private TextView mTitle;
    private TextView mNum;

    public AlarmGridItem(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public AlarmGridItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
        // init must run before this, because the title and icon views are only looked up there.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomGridItem);
        String txt = mTypedArray.getString(R.styleable.CustomGridItem_name);
        mTitle.setText(txt);
        int imgRes = mTypedArray.getResourceId(R.styleable.CustomGridItem_img,R.drawable.tmp);
        mIcon.setImageResource(imgRes);
        mTypedArray.recycle();
    }


    //公共部分
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.fp_fpbphone_griditem_alarm,this);
        mIcon = ViewUtil.findViewById(this, R.id.fp_fpbphone_grid_icon);
        mTitle = ViewUtil.findViewById(this, R.id.fp_fpbphone_grid_title);
        mNum = ViewUtil.findViewById(this,R.id.fp_fpbphone_grid_num);
    }



    public void setNum(int num){

        // Zero hides the badge with INVISIBLE rather than GONE, so its space stays reserved and
        // the cell keeps its layout; for example, setNum(3) shows "3".
        if(num==0){
            mNum.setVisibility(INVISIBLE);
        }else {
            mNum.setVisibility(VISIBLE);
            mNum.setText(String.valueOf(num));
        }
    }


}
