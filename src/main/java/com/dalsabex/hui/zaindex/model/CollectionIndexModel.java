/*
 * Index model that stores either an int resId or a content string in the fields it inherits from
 * BaseIndexModel.
 */
package com.dalsabex.hui.zaindex.model;

public class CollectionIndexModel extends BaseIndexModel {

    public CollectionIndexModel(int resId) {
        mResId = resId;
    }

    public CollectionIndexModel(String content) {
        mContent = content;
    }
}
