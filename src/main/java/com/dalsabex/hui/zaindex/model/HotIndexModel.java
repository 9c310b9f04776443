/*
 * Index model that stores either an int resId or a content string, setting one inherited
 * BaseIndexModel field per constructor.
 */
package com.dalsabex.hui.zaindex.model;

/**
 * @Description: 热门索引model
 */

public class HotIndexModel extends BaseIndexModel {

    public HotIndexModel(int resId) {
        mResId = resId;
    }

    public HotIndexModel(String content) {
        mContent = content;
    }
}
