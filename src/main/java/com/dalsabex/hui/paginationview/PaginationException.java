/*
 * Checked exception holding only a message, so callers must catch or declare it.
 */
package com.dalsabex.hui.paginationview;

/**
 * 分页指示器的属性缺失或不合法
 */
public class PaginationException extends Exception {
    public PaginationException(String message) {
        super(message);
    }
}
