/*
 * Index model that stores either an int resId or a content string, setting one inherited
 * BaseIndexModel field per constructor.
 */
package com.dalsabex.hui.zaindex.model;

/**
 * @Description: 搜索索引model
 */

public class SearchIndexModel extends BaseIndexModel {

    public SearchIndexModel(int resId) {
        mResId = resId;
    }

    public SearchIndexModel(String content) {
        mContent = content;
    }
}
