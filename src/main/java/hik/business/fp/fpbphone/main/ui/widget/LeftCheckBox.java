package hik.business.fp.fpbphone.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import hik.business.fp.fpbphone.R;

/**
 * A CustomCheckBox with the status image on the left of the title.
 */
public class LeftCheckBox extends CustomCheckBox {

    public LeftCheckBox(Context context) {
        super(context);
    }

    public LeftCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fp_fpbphone_left_checkbox;
    }
}
