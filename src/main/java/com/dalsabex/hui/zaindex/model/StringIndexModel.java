/*
 * Index model that only takes a content string, stored in the inherited mContent.
 */
package com.dalsabex.hui.zaindex.model;

/**
 * @Description: String索引
 */

public class StringIndexModel extends BaseIndexModel {

    public StringIndexModel(String content) {
        mContent = content;
    }
}
