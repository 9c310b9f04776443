/*
 * Adds nothing to View; its look is set entirely from outside.
 */
package hik.hui.radiobox.view;

import android.content.Context;
import android.view.View;

/**
 * HuiRadioBox 在按钮之间加的分隔线；颜色与尺寸由 HuiRadioBox 设置
 */
class DividerLine extends View {

    DividerLine(Context context) {
        super(context);
    }
}
