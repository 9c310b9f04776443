package com.dalsabex.hui.zaindex.list;

/**
 * 图标类型
 */
public enum ImageType {
    /**
     * 收藏
     */
    COLLECTION(0),
    /**
     * 热门
     */
    HOT(0),
    /**
     * 定位
     */
    LOCATION(0),
    /**
     * 搜索
     */
    SEARCH(0);

    /**
     * All constants carry 0, so getValue does not tell them apart; compare the constants
     * themselves.
     */
    private int mValue;

    ImageType(int value) {
        mValue = value;
    }

    /**
     * Gets value.
     *
     * @return the value
     */
    public int getValue() {
        return mValue;
    }
}
