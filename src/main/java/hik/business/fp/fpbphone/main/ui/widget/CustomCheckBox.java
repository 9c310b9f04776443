/*
 * Builds a checkbox-like control from a FrameLayout that inflates a title text and a status image.
 * Each click flips the checked flag and swaps the image between selected and normal drawables. A
 * registered listener is told only when the flag actually changes. Subclasses may return a
 * different layout from getLayoutId, which must still contain both view ids.
 */
package hik.business.fp.fpbphone.main.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import hik.business.fp.fpbphone.R;
import hik.common.fp.basekit.utils.ViewUtil;

public class CustomCheckBox extends FrameLayout {
    /**
     * Starts false, so the first updateView in init shows the normal drawable.
     */
    private boolean bIsChecked = false;
    private TextView mTitle;
    private ImageView mStatus;
    private Drawable mSelectDrawable;
    private Drawable mNormalDrawable;

    private Context mContext;

    public CustomCheckBox(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CustomCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();

        // The title attribute is applied after init, because mTitle exists only once the layout is
        // inflated.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomCheckBox);
        String txt = mTypedArray.getString(R.styleable.CustomCheckBox_title);
        mTitle.setText(txt);
        mTypedArray.recycle();
    }

    private int layoutId;

    private void init() {
        // getLayoutId is called during construction, before subclass fields are initialised, so an
        // override must not depend on them. A return of 0 selects the default layout.
        layoutId = (getLayoutId() == 0 ? R.layout.fp_fpbphone_custom_checkbox : getLayoutId());
        // Passing this as the root attaches the inflated views directly under this frame.
        LayoutInflater.from(mContext).inflate(layoutId, this);
        mTitle = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_checkbox_title);
        mStatus = (ImageView) ViewUtil.findViewById(this, R.id.fp_fpbphone_checkbox_status);
        mSelectDrawable = getResources().getDrawable(R.drawable.fp_fpbphone_checkbox_selected);
        mNormalDrawable = getResources().getDrawable(R.drawable.fp_fpbphone_checkbox_normal);
        updateView();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through setChecked, so the listener and the image update also happen on
                // taps.
                setChecked(!isChecked());
            }
        });
    }

    public int getLayoutId() {
        return 0;
    }

    public void setText(String text) {
        mTitle.setText(text);
    }

    public String getText() {
        return mTitle.getText().toString();
    }

    public boolean isChecked() {
        return bIsChecked;
    }

    /**
     * The listener fires before bIsChecked is assigned, so isChecked() called inside the callback
     * still returns the old state. Setting the same value skips the listener but still refreshes
     * the image.
     */
    public void setChecked(boolean flag) {
        if (flag != bIsChecked) {
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(flag);
            }
        }
        bIsChecked = flag;
        updateView();
    }

    private void updateView() {
        if (bIsChecked) {
            mStatus.setImageDrawable(mSelectDrawable);
        } else {
            mStatus.setImageDrawable(mNormalDrawable);
        }
    }

    public interface OnCheckedChangeListener {

        /**
         * 选择事件
         */
        void onCheckedChanged(boolean bIsChecked);
    }

    private OnCheckedChangeListener onCheckedChangeListener;

    /**
     * 选择事件监听
     *
     * @param onCheckedChangeListener
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

}
