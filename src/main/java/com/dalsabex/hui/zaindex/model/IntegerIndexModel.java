/*
 * Index model that only takes an int resId, stored in the inherited mResId.
 */
package com.dalsabex.hui.zaindex.model;

/**
 * @Description: #索引
 */

public class IntegerIndexModel extends BaseIndexModel {

    public IntegerIndexModel(int resId) {
        mResId = resId;
    }
}
