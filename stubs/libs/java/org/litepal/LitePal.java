// Stand-in for the LitePal library (org.litepal): entry points for querying and changing stored entities.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;

import org.litepal.crud.LitePalDb;
import org.litepal.crud.LitePalSupport;

import java.util.Collection;

/**
 * Conditions are a where clause with '?' placeholders followed by its arguments, e.g.
 * where("taskid = ? and pointid = ?", taskId, pointId). No conditions means every row.
 */
public final class LitePal {
    private LitePal() {
    }

    /** Must run before any other call; the database named in assets/litepal.xml opens on first use. */
    public static void initialize(Context context) {
        LitePalDb.initialize(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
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
