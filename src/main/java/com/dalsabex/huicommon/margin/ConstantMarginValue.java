package com.dalsabex.huicommon.margin;

/**
 * Built-in fallback for the side margin. HuiCommonSDK init overwrites it with the hui_margin
 * resource.
 */
public class ConstantMarginValue {
    /**
     * default left and right margin
     */
    public static float MARGIN = 16;
}
