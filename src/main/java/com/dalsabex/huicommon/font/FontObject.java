/*
 * Holds eight font sizes. Each field starts from its ConstantFontValue constant cast to int, and
 * every getter swaps a stored 0 for that constant while returning any other value as is. The
 * constant is thus read twice: once when the object is made and again in the getter.
 */
package com.dalsabex.huicommon.font;

import java.io.Serializable;

/**
 * Font sizes. An unset (0) size falls back to ConstantFontValue read at call time.
 */
public class FontObject implements Serializable {
    /**
     * Kept fixed so serialized instances still deserialize after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The cast truncates, so a constant of 17.5 would start the field at 17.
     */
    private int largeTitle = (int) ConstantFontValue.LARGE_TITLE;
    private int middleTitle = (int) ConstantFontValue.MIDDLE_TITLE;
    private int snallTitle = (int) ConstantFontValue.SMALL_TITLE;
    private int importInfoTitle = (int) ConstantFontValue.IMPORTANT_INFO_TITLE;
    private int majorTextTitle = (int) ConstantFontValue.MAJOR_TEXT_TITLE;
    private int minorTextTitle = (int) ConstantFontValue.MINOR_TEXT_TITLE;
    private int helpTextTitle = (int) ConstantFontValue.HELP_INFO_TITLE;
    private int tipInfoTitle = (int) ConstantFontValue.TIP_INFO_TITLE;

    /**
     * large title font size
     */
    public int getLargeTitle() {
        // After setLargeTitle(0) this returns the current constant; after setLargeTitle(-1) it
        // returns -1.
        return largeTitle == 0 ? (int) ConstantFontValue.LARGE_TITLE : largeTitle;
    }

    /**
     * Any int is stored; only 0 is treated as unset.
     */
    public void setLargeTitle(int largeTitle) {
        this.largeTitle = largeTitle;
    }

    /**
     * middle title font size
     */
    public int getMiddleTitle() {
        return middleTitle == 0 ? (int) ConstantFontValue.MIDDLE_TITLE : middleTitle;
    }

    public void setMiddleTitle(int middleTitle) {
        this.middleTitle = middleTitle;
    }

    /**
     * small title font size
     */
    public int getSnallTitle() {
        return snallTitle == 0 ? (int) ConstantFontValue.SMALL_TITLE : snallTitle;
    }

    public void setSnallTitle(int snallTitle) {
        this.snallTitle = snallTitle;
    }

    /**
     * important information title font size
     */
    public int getImportInfoTitle() {
        return importInfoTitle == 0 ? (int) ConstantFontValue.IMPORTANT_INFO_TITLE : importInfoTitle;
    }

    public void setImportInfoTitle(int importInfoTitle) {
        this.importInfoTitle = importInfoTitle;
    }

    /**
     * major text font size
     */
    public int getMajorTextTitle() {
        return majorTextTitle == 0 ? (int) ConstantFontValue.MAJOR_TEXT_TITLE : majorTextTitle;
    }

    public void setMajorTextTitle(int majorTextTitle) {
        this.majorTextTitle = majorTextTitle;
    }

    /**
     * minor text font size
     */
    public int getMinorTextTitle() {
        return minorTextTitle == 0 ? (int) ConstantFontValue.MINOR_TEXT_TITLE : minorTextTitle;
    }

    public void setMinorTextTitle(int minorTextTitle) {
        this.minorTextTitle = minorTextTitle;
    }

    /**
     * help info font size
     */
    public int getHelpTextTitle() {
        return helpTextTitle == 0 ? (int) ConstantFontValue.HELP_INFO_TITLE : helpTextTitle;
    }

    public void setHelpTextTitle(int helpTextTitle) {
        this.helpTextTitle = helpTextTitle;
    }

    /**
     * tip info font size
     */
    public int getTipInfoTitle() {
        return tipInfoTitle == 0 ? (int) ConstantFontValue.TIP_INFO_TITLE : tipInfoTitle;
    }

    public void setTipInfoTitle(int tipInfoTitle) {
        this.tipInfoTitle = tipInfoTitle;
    }
}
