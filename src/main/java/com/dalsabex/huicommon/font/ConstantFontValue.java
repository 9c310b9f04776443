package com.dalsabex.huicommon.font;

/**
 * Sizes run from 34 down to 10. The fields are not final, so any code can reassign them, and every
 * later reader sees the new value.
 */
public class ConstantFontValue {
    /**
     * large title font size
     */
    public static float LARGE_TITLE = 34;
    /**
     * middle title font size
     */
    public static float MIDDLE_TITLE = 28;
    /**
     * small title font size
     */
    public static float SMALL_TITLE = 22;
    /**
     * important information title font size
     */
    public static float IMPORTANT_INFO_TITLE = 18;
    /**
     * major text title font size
     */
    public static float MAJOR_TEXT_TITLE = 16;
    /**
     * minor text title font size
     */
    public static float MINOR_TEXT_TITLE = 14;
    /**
     * help info title font size
     */
    public static float HELP_INFO_TITLE = 12;
    /**
     * tip info title font size
     */
    public static float TIP_INFO_TITLE = 10;

}
