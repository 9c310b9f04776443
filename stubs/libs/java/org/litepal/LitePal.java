// Stand-in for the LitePal library (org.litepal): entry points for querying and changing stored entities.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;

import org.litepal.crud.LitePalDb;
import org.litepal.crud.LitePalSupport;

import java.util.Collection;
import java.util.List;

/**
 * Conditions are a where clause with '?' placeholders followed by its arguments, e.g.
 * where("taskid = ? and pointid = ?", taskId, pointId). No conditions means every row.
 * where() returns the query, which limit() and offset() narrow and find(), findFirst() or count() run.
 */
public final class LitePal {
    private final String[] mConditions;
    private int mLimit = -1;
    private int mOffset;

    private LitePal(String[] conditions) {
        mConditions = conditions;
    }

    /** Must run before any other call; the database named in assets/litepal.xml opens on first use. */
    public static void initialize(Context context) {
        LitePalDb.initialize(context);
    }

    public static LitePal where(String... conditions) {
        return new LitePal(conditions);
    }

    public LitePal limit(int value) {
        mLimit = value;
        return this;
    }

    public LitePal offset(int value) {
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

    /** Saves each entity as save() does, in one transaction; true if all were saved. */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        return LitePalDb.saveAll(collection);
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return LitePalDb.update(modelClass, values, conditions);
    }

    public static int delete(Class<?> modelClass, long id) {
        return LitePalDb.delete(modelClass, "id = ?", String.valueOf(id));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalDb.delete(modelClass, conditions);
    }
}
