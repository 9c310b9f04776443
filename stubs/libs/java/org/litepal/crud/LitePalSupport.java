// Stand-in for the LitePal library (org.litepal): base class of the stored entities.
package org.litepal.crud;

/**
 * An entity's table is named after its class and has an "id" column plus one column per field
 * (see LitePalDb). After save() the entity is tied to its row until delete() or clearSavedState().
 */
public class LitePalSupport {
    /** Row id; 0 while unsaved. Transient so that JSON and serialised copies leave it out. */
    transient long baseObjId;

    /** Inserts the entity, or rewrites its row if it is saved; false if the database refused. */
    public boolean save() {
        return LitePalDb.save(this);
    }

    /** Deletes the entity's row; it is unsaved afterwards. Returns the rows deleted. */
    public int delete() {
        return LitePalDb.delete(this);
    }

    /**
     * Writes the fields that hold a non-default value (non-zero, true, non-null) into every row
     * that matches the conditions. Returns the rows changed.
     */
    public int updateAll(String... conditions) {
        return LitePalDb.updateAll(this, conditions);
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Forgets the row, so that the next save() inserts a new one. */
    public void clearSavedState() {
        baseObjId = 0;
    }
}
