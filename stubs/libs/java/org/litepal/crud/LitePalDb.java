// Stand-in for the LitePal library (org.litepal): the SQLite store behind LitePal and LitePalSupport.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Not called by the app. assets/litepal.xml names the database (dbname) and the entity classes
 * (mapping); their tables are created, and missing columns added, when the database opens.
 * Each table is named after its class's simple name and has "id" INTEGER PRIMARY KEY and one
 * column per non-static, non-transient field of a stored type (numbers, boolean, char, String,
 * Date, byte[]), named after the field. A field holding another entity becomes the column
 * "<that class's simple name, lower case>_id" with the other entity's row id; a field holding a
 * collection of entities adds "<this class's simple name, lower case>_id" to their table, which
 * save() fills in for the members already saved. A field holding a collection of stored values
 * (e.g. List<String>) is kept in the table "<class simple name>_<field name>", one row per element
 * with the owner's row id in "<class simple name, lower case>_id", and loaded again by find.
 * A field named id (int or long) mirrors the row id.
 */
public final class LitePalDb {
    private static final int INT = 0, LONG = 1, BOOL = 2, FLOAT = 3, DOUBLE = 4, STRING = 5,
            CHAR = 6, DATE = 7, BLOB = 8, ENTITY = 9;

    private static Context sContext;
    private static SQLiteDatabase sDb;
    private static final Map<Class<?>, Table> TABLES = new HashMap<>();
    private static final Set<Table> MAPPED = new HashSet<>();

    private LitePalDb() {
    }

    private static final class Column {
        final Field field;
        final String name;
        final int kind;

        Column(Field field, String name, int kind) {
            this.field = field;
            this.name = name;
            this.kind = kind;
        }
    }

    private static final class Table {
        final String name;
        final List<Column> columns = new ArrayList<>();
        final List<Field> members = new ArrayList<>();
        final List<Field> values = new ArrayList<>();
        Field idField;

        Table(String name) {
            this.name = name;
        }
    }

    public static synchronized void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sDb != null) {
            sDb.close();
            sDb = null;
        }
        MAPPED.clear();
    }

    /**
     * In this stub the schema is built on the first open: missing tables and columns are added
     * every time, no version is read from litepal.xml and no column is ever dropped. Real LitePal
     * changes the schema only when the version in litepal.xml goes up, and at that point it also
     * drops the columns of removed fields.
     */
    private static synchronized SQLiteDatabase db() {
        if (sDb != null) {
            return sDb;
        }
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize was not called");
        }
        String dbName = null;
        List<String> mappings = new ArrayList<>();
        try (InputStream in = sContext.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "dbname".equals(parser.getName())) {
                    dbName = parser.getAttributeValue(null, "value");
                } else if (event == XmlPullParser.START_TAG && "mapping".equals(parser.getName())) {
                    mappings.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        if (dbName == null) {
            throw new IllegalStateException("assets/litepal.xml names no dbname");
        }
        SQLiteDatabase db = sContext.openOrCreateDatabase(
                dbName.endsWith(".db") ? dbName : dbName + ".db", Context.MODE_PRIVATE, null);
        Map<Table, Set<String>> extra = new HashMap<>();
        for (String mapping : mappings) {
            try {
                Table table = table(Class.forName(mapping, true, LitePalDb.class.getClassLoader()));
                MAPPED.add(table);
                extra.put(table, new HashSet<String>());
            } catch (ClassNotFoundException e) {
                // Parts of the app may be left out of a build; their tables are then not made.
                Log.w("LitePal", "litepal.xml maps a class that is not here: " + mapping);
            }
        }
        for (Table table : MAPPED) {
            for (Field member : table.members) {
                Table other = table(elementType(member));
                if (MAPPED.contains(other)) {
                    extra.get(other).add(foreignKey(table.name));
                }
            }
        }
        for (Table table : MAPPED) {
            Set<String> columns = new HashSet<>(extra.get(table));
            Map<String, String> types = new HashMap<>();
            for (Column column : table.columns) {
                columns.add(column.name);
                types.put(column.name, sqlType(column.kind));
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS " + quote(table.name) + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            try (Cursor info = db.rawQuery("PRAGMA table_info(" + quote(table.name) + ")", null)) {
                while (info.moveToNext()) {
                    for (String column : new ArrayList<>(columns)) {
                        if (column.equalsIgnoreCase(info.getString(info.getColumnIndex("name")))) {
                            columns.remove(column);
                        }
                    }
                }
            }
            for (String column : columns) {
                String type = types.containsKey(column) ? types.get(column) : "INTEGER";
                db.execSQL("ALTER TABLE " + quote(table.name) + " ADD COLUMN " + quote(column) + " " + type);
            }
            for (Field field : table.values) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + valueTable(table, field) + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + quote(foreignKey(table.name)) + " INTEGER, " + quote(field.getName()) + " "
                        + sqlType(kind(elementType(field))) + ")");
            }
        }
        sDb = db;
        return db;
    }

    private static synchronized Table table(Class<?> type) {
        Table table = TABLES.get(type);
        if (table != null) {
            return table;
        }
        table = new Table(type.getSimpleName());
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Class<?> t = field.getType();
                if (field.getName().equalsIgnoreCase("id")
                        && (t == int.class || t == long.class || t == Integer.class || t == Long.class)) {
                    table.idField = field;
                } else if (Collection.class.isAssignableFrom(t)) {
                    Class<?> element = elementType(field);
                    if (element != null && LitePalSupport.class.isAssignableFrom(element)) {
                        table.members.add(field);
                    } else if (element != null && kind(element) >= 0 && kind(element) != BLOB) {
                        table.values.add(field);
                    }
                } else if (LitePalSupport.class.isAssignableFrom(t)) {
                    table.columns.add(new Column(field, foreignKey(t.getSimpleName()), ENTITY));
                } else {
                    int kind = kind(t);
                    if (kind >= 0) {
                        table.columns.add(new Column(field, field.getName(), kind));
                    }
                }
            }
        }
        TABLES.put(type, table);
        return table;
    }

    private static Class<?> elementType(Field field) {
        Type generic = field.getGenericType();
        if (generic instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) generic).getActualTypeArguments();
            if (args.length == 1 && args[0] instanceof Class) {
                return (Class<?>) args[0];
            }
        }
        return null;
    }

    private static String valueTable(Table table, Field field) {
        return quote(table.name + "_" + field.getName());
    }

    private static int kind(Class<?> t) {
        if (t == int.class || t == Integer.class || t == short.class || t == Short.class
                || t == byte.class || t == Byte.class) {
            return INT;
        } else if (t == long.class || t == Long.class) {
            return LONG;
        } else if (t == boolean.class || t == Boolean.class) {
            return BOOL;
        } else if (t == float.class || t == Float.class) {
            return FLOAT;
        } else if (t == double.class || t == Double.class) {
            return DOUBLE;
        } else if (t == String.class) {
            return STRING;
        } else if (t == char.class || t == Character.class) {
            return CHAR;
        } else if (t == Date.class) {
            return DATE;
        } else if (t == byte[].class) {
            return BLOB;
        }
        return -1;
    }

    private static String sqlType(int kind) {
        switch (kind) {
            case FLOAT:
            case DOUBLE:
                return "REAL";
            case STRING:
            case CHAR:
                return "TEXT";
            case BLOB:
                return "BLOB";
            default:
                return "INTEGER";
        }
    }

    private static String foreignKey(String simpleName) {
        return simpleName.toLowerCase(java.util.Locale.ROOT) + "_id";
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    /** The value stored for the column, or null for SQL NULL. */
    private static Object value(Column column, Object entity) throws IllegalAccessException {
        Object v = column.field.get(entity);
        if (v == null) {
            return null;
        }
        switch (column.kind) {
            case BOOL:
                return ((Boolean) v) ? 1L : 0L;
            case CHAR:
                return String.valueOf(v);
            case DATE:
                return ((Date) v).getTime();
            case ENTITY:
                long id = ((LitePalSupport) v).baseObjId;
                return id > 0 ? id : null;
            default:
                return v;
        }
    }

    /** An element of a value collection as stored. */
    private static Object stored(Object element) {
        if (element instanceof Boolean) {
            return ((Boolean) element) ? 1L : 0L;
        } else if (element instanceof Date) {
            return ((Date) element).getTime();
        } else if (element instanceof Character) {
            return String.valueOf(element);
        }
        return element;
    }

    private static Collection<Object> loadValues(Table table, Field field, long owner) {
        Collection<Object> elements = java.util.Set.class.isAssignableFrom(field.getType())
                ? new java.util.LinkedHashSet<>() : new ArrayList<>();
        Class<?> type = elementType(field);
        try (Cursor cursor = db().rawQuery("SELECT " + quote(field.getName()) + " FROM " + valueTable(table, field)
                + " WHERE " + quote(foreignKey(table.name)) + " = ? ORDER BY id", new String[]{String.valueOf(owner)})) {
            while (cursor.moveToNext()) {
                elements.add(cursor.isNull(0) ? null : read(cursor, 0, type, kind(type)));
            }
        }
        return elements;
    }

    private static boolean isDefault(Column column, Object value) {
        if (value == null) {
            return true;
        }
        if (!column.field.getType().isPrimitive()) {
            return false;
        }
        if (value instanceof Boolean) {
            return !(Boolean) value;
        }
        if (value instanceof Character) {
            return (Character) value == 0;
        }
        return ((Number) value).doubleValue() == 0;
    }

    private static void bind(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Float || value instanceof Double) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            statement.bindBlob(index, (byte[]) value);
        } else {
            statement.bindString(index, value.toString());
        }
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? "" : " WHERE " + conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2
                ? new String[0] : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static void setId(Table table, LitePalSupport entity, long id) throws IllegalAccessException {
        entity.baseObjId = id;
        if (table.idField != null) {
            Class<?> t = table.idField.getType();
            table.idField.set(entity, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
        }
    }

    static synchronized boolean save(LitePalSupport entity) {
        Table table = table(entity.getClass());
        SQLiteDatabase db = db();
        try {
            List<String> names = new ArrayList<>();
            List<Object> values = new ArrayList<>();
            for (Column column : table.columns) {
                Object value = value(column, entity);
                if (!(entity.isSaved() && column.kind == ENTITY && value == null)) {
                    names.add(quote(column.name));
                    values.add(value);
                }
            }
            String sql;
            if (entity.isSaved()) {
                StringBuilder set = new StringBuilder();
                for (String name : names) {
                    set.append(set.length() == 0 ? "" : ", ").append(name).append(" = ?");
                }
                sql = set.length() == 0 ? null
                        : "UPDATE " + quote(table.name) + " SET " + set + " WHERE id = ?";
                values.add(entity.baseObjId);
            } else {
                StringBuilder marks = new StringBuilder();
                for (int i = 0; i < names.size(); i++) {
                    marks.append(i == 0 ? "?" : ", ?");
                }
                sql = names.isEmpty() ? "INSERT INTO " + quote(table.name) + " DEFAULT VALUES"
                        : "INSERT INTO " + quote(table.name) + " (" + TextUtils.join(", ", names)
                        + ") VALUES (" + marks + ")";
            }
            if (sql != null) {
                try (SQLiteStatement statement = db.compileStatement(sql)) {
                    for (int i = 0; i < values.size(); i++) {
                        bind(statement, i + 1, values.get(i));
                    }
                    if (entity.isSaved()) {
                        statement.executeUpdateDelete();
                    } else {
                        long id = statement.executeInsert();
                        if (id <= 0) {
                            return false;
                        }
                        setId(table, entity, id);
                    }
                }
            }
            for (Field member : table.members) {
                Collection<?> others = (Collection<?>) member.get(entity);
                if (others == null) {
                    continue;
                }
                Table other = table(elementType(member));
                if (!MAPPED.contains(other)) {
                    continue;
                }
                for (Object o : others) {
                    if (o != null && ((LitePalSupport) o).isSaved()) {
                        db.execSQL("UPDATE " + quote(other.name) + " SET " + quote(foreignKey(table.name))
                                + " = ? WHERE id = ?", new Object[]{entity.baseObjId, ((LitePalSupport) o).baseObjId});
                    }
                }
            }
            for (Field field : table.values) {
                String owner = quote(foreignKey(table.name));
                db.execSQL("DELETE FROM " + valueTable(table, field) + " WHERE " + owner + " = ?", new Object[]{entity.baseObjId});
                Collection<?> elements = (Collection<?>) field.get(entity);
                for (Object element : elements == null ? new ArrayList<>() : elements) {
                    if (element != null) {
                        db.execSQL("INSERT INTO " + valueTable(table, field) + " (" + owner + ", " + quote(field.getName())
                                + ") VALUES (?, ?)", new Object[]{entity.baseObjId, stored(element)});
                    }
                }
            }
            return true;
        } catch (SQLiteException | IllegalAccessException e) {
            return false;
        }
    }

    /**
     * In this stub the transaction is committed even when some saves fail, so the entities that
     * did save stay stored and only the result is false. In real LitePal, one failed save rolls
     * back the whole batch, so none of them are kept.
     */
    public static synchronized <T extends LitePalSupport> boolean saveAll(Collection<T> entities) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            boolean all = true;
            for (T entity : entities) {
                all &= save(entity);
            }
            db.setTransactionSuccessful();
            return all;
        } finally {
            db.endTransaction();
        }
    }

    static synchronized int updateAll(LitePalSupport entity, String[] conditions) {
        Table table = table(entity.getClass());
        StringBuilder set = new StringBuilder();
        List<Object> values = new ArrayList<>();
        try {
            for (Column column : table.columns) {
                if (!isDefault(column, column.field.get(entity))) {
                    Object value = value(column, entity);
                    if (value != null) {
                        set.append(set.length() == 0 ? "" : ", ").append(quote(column.name)).append(" = ?");
                        values.add(value);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (values.isEmpty()) {
            return 0;
        }
        values.addAll(Arrays.asList(args(conditions)));
        try (SQLiteStatement statement = db().compileStatement(
                "UPDATE " + quote(table.name) + " SET " + set + where(conditions))) {
            for (int i = 0; i < values.size(); i++) {
                bind(statement, i + 1, values.get(i));
            }
            return statement.executeUpdateDelete();
        }
    }

    public static synchronized int update(Class<?> type, ContentValues values, String... conditions) {
        String where = conditions == null || conditions.length == 0 ? null : conditions[0];
        return db().update(quote(table(type).name), values, where, args(conditions));
    }

    static synchronized int delete(LitePalSupport entity) {
        if (!entity.isSaved()) {
            return 0;
        }
        int rows = delete(entity.getClass(), "id = ?", String.valueOf(entity.baseObjId));
        entity.clearSavedState();
        return rows;
    }

    public static synchronized int delete(Class<?> type, String... conditions) {
        String where = conditions == null || conditions.length == 0 ? null : conditions[0];
        Table table = table(type);
        int rows = db().delete(quote(table.name), where, args(conditions));
        for (Field field : table.values) {
            db().execSQL("DELETE FROM " + valueTable(table, field) + " WHERE " + quote(foreignKey(table.name))
                    + " NOT IN (SELECT id FROM " + quote(table.name) + ")");
        }
        return rows;
    }

    public static synchronized int count(Class<?> type, String[] conditions) {
        try (Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM " + quote(table(type).name)
                + where(conditions), args(conditions))) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public static synchronized <T> List<T> find(Class<T> type, String[] conditions, int limit, int offset) {
        Table table = table(type);
        String sql = "SELECT * FROM " + quote(table.name) + where(conditions);
        if (limit >= 0 || offset > 0) {
            sql += " LIMIT " + limit + " OFFSET " + offset;
        }
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db().rawQuery(sql, args(conditions))) {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                for (Column column : table.columns) {
                    int index = cursor.getColumnIndex(column.name);
                    if (column.kind != ENTITY && index >= 0 && !cursor.isNull(index)) {
                        column.field.set(entity, read(cursor, index, column.field.getType(), column.kind));
                    }
                }
                setId(table, (LitePalSupport) entity, cursor.getLong(cursor.getColumnIndex("id")));
                for (Field field : table.values) {
                    field.set(entity, loadValues(table, field, ((LitePalSupport) entity).baseObjId));
                }
                result.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + type.getName(), e);
        }
        return result;
    }

    private static Object read(Cursor cursor, int index, Class<?> t, int kind) {
        switch (kind) {
            case INT:
                int i = cursor.getInt(index);
                return t == short.class || t == Short.class ? (Object) (short) i
                        : t == byte.class || t == Byte.class ? (Object) (byte) i : (Object) i;
            case LONG:
                return cursor.getLong(index);
            case BOOL:
                return cursor.getInt(index) != 0;
            case FLOAT:
                return cursor.getFloat(index);
            case DOUBLE:
                return cursor.getDouble(index);
            case CHAR:
                String s = cursor.getString(index);
                return s.isEmpty() ? (char) 0 : s.charAt(0);
            case DATE:
                return new Date(cursor.getLong(index));
            case BLOB:
                return cursor.getBlob(index);
            default:
                return cursor.getString(index);
        }
    }
}
