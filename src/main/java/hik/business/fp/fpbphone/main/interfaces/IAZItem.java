/*
 * Exposes the text an item is ordered by in letter-sorted lists.
 */
package hik.business.fp.fpbphone.main.interfaces;

public interface IAZItem {
    /**
     * 获取排序内容
     */
    String getSortLetters();
}
