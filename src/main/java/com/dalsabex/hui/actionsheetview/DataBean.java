/*
 * Serializable pair of a label and an int image resource for one grid cell, fixed at construction
 * since there are no setters.
 */
package com.dalsabex.hui.actionsheetview;

import java.io.Serializable;

/**
 * 宫格面板的一项：文字与图标资源
 */
public class DataBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String text;
    private int image;

    public DataBean(String text, int image) {
        this.text = text;
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public int getImage() {
        return image;
    }
}
