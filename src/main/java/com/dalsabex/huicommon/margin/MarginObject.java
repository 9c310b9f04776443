package com.dalsabex.huicommon.margin;

import java.io.Serializable;

/**
 * The side margin. An unset (0) value falls back to ConstantMarginValue read at call time.
 */
public class MarginObject implements Serializable {
    private static final long serialVersionUID = 1L;

    private float margin;

    public float getMargin() {
        return margin == 0 ? ConstantMarginValue.MARGIN : margin;
    }

    public void setMargin(float margin) {
        this.margin = margin;
    }
}
