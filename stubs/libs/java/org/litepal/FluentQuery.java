// Stand-in for the LitePal library (org.litepal): a query built from where(), limit() and offset().
package org.litepal;

import org.litepal.crud.LitePalDb;

import java.util.List;

public class FluentQuery {
    private final String[] mConditions;
    private int mLimit = -1;
    private int mOffset;

    FluentQuery(String[] conditions) {
        mConditions = conditions;
    }

    public FluentQuery limit(int value) {
        mLimit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        mOffset = value;
        return this;
    }

    /** Matching rows in stored order; associated entities are not loaded. */
    public <T> List<T> find(Class<T> modelClass) {
        return LitePalDb.find(modelClass, mConditions, mLimit, mOffset);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = LitePalDb.find(modelClass, mConditions, 1, mOffset);
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> modelClass) {
        return LitePalDb.count(modelClass, mConditions);
    }
}
