/*
 * Subclasses set mResId or mContent; the getters return those fields unchanged.
 */
package com.dalsabex.hui.zaindex.model;

/**
 * 索引条目：以图标（资源 id）或文字显示
 */
public abstract class BaseIndexModel {
    protected int mResId;
    protected String mContent;

    public int getResId() {
        return mResId;
    }

    public String getContent() {
        return mContent;
    }
}
