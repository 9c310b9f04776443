package com.cf.androidpickerlibrary.wheelview;

/**
 * 滚轮停在某一项上时回调
 */
public interface OnItemSelectedListener {
    /**
     * @param index 选中项在列表中的位置，从 0 开始
     */
    void onItemSelected(int index);
}
