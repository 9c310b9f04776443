/*
 * Index model that stores either an int resId or a content string in the fields it inherits from
 * BaseIndexModel.
 */
package com.dalsabex.hui.zaindex.model;

public class LocationIndexModel extends BaseIndexModel {

    public LocationIndexModel(int resId) {
        mResId = resId;
    }

    public LocationIndexModel(String content) {
        mContent = content;
    }
}
