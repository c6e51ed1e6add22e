// Stand-in for LitePal (org.litepal): the storage under LitePal and LitePalSupport. One SQLite database file
// ("litepal.db"); one table per model class, named after the class, made and widened from the model's fields.
// Column names are the lower-cased field names; values and condition arguments go in as SQL parameters.
package org.litepal.crud;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Store {
    private static Context context;
    private static SQLiteDatabase db;
    private static final Set<Class<?>> tables = new HashSet<>();
    private static final Map<Class<?>, Model> models = new HashMap<>();

    /** The stored fields of one model class. */
    private static final class Model {
        String table;
        Field id;
        final List<Field> fields = new ArrayList<>();
        final List<String> columns = new ArrayList<>();
    }

    private Store() {
    }

    public static synchronized void initialize(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        db = null;
        tables.clear();
    }

    public static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    public static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static synchronized Model model(Class<?> cls) {
        Model m = models.get(cls);
        if (m != null) {
            return m;
        }
        m = new Model();
        m.table = cls.getSimpleName();
        for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                Column col = f.getAnnotation(Column.class);
                String name = f.getName().toLowerCase(Locale.ROOT);
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || (col != null && col.ignore()) || sqlType(f.getType()) == null || m.columns.contains(name)) {
                    continue;
                }
                f.setAccessible(true);
                Class<?> t = f.getType();
                if (m.id == null && (name.equals("id") || name.equals("_id"))
                        && (t == int.class || t == long.class || t == Integer.class || t == Long.class)) {
                    m.id = f;
                } else {
                    m.fields.add(f);
                    m.columns.add(name);
                }
            }
        }
        models.put(cls, m);
        return m;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == long.class || t == short.class || t == boolean.class || t == Integer.class
                || t == Long.class || t == Short.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        return t == String.class ? "TEXT" : null;
    }

    /** The open database with the model's table in place. */
    private static SQLiteDatabase db(Model m, Class<?> cls) {
        if (db == null || !db.isOpen()) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) has not been called");
            }
            db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            tables.clear();
        }
        if (!tables.contains(cls)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + q(m.table) + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (int i = 0; i < m.fields.size(); i++) {
                sql.append(", ").append(q(m.columns.get(i))).append(' ').append(sqlType(m.fields.get(i).getType()));
            }
            db.execSQL(sql.append(')').toString());
            // A model that gained fields since its table was made gets the new columns.
            Set<String> have = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + q(m.table) + ")", null)) {
                while (c.moveToNext()) {
                    have.add(c.getString(c.getColumnIndex("name")).toLowerCase(Locale.ROOT));
                }
            }
            for (int i = 0; i < m.fields.size(); i++) {
                if (!have.contains(m.columns.get(i))) {
                    db.execSQL("ALTER TABLE " + q(m.table) + " ADD COLUMN " + q(m.columns.get(i)) + " " + sqlType(m.fields.get(i).getType()));
                }
            }
            tables.add(cls);
        }
        return db;
    }

    private static String q(String name) {
        return "\"" + name + "\"";
    }

    private static void bind(SQLiteStatement st, Model m, Object obj) {
        try {
            for (int i = 0; i < m.fields.size(); i++) {
                Object v = m.fields.get(i).get(obj);
                if (v == null) {
                    st.bindNull(i + 1);
                } else if (v instanceof Boolean) {
                    st.bindLong(i + 1, (Boolean) v ? 1 : 0);
                } else if (v instanceof Float || v instanceof Double) {
                    st.bindDouble(i + 1, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    st.bindLong(i + 1, ((Number) v).longValue());
                } else {
                    st.bindString(i + 1, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the row id on the object and on its id field, if it has one. */
    static void assign(LitePalSupport obj, long id) {
        obj.baseObjId = id;
        Field f = model(obj.getClass()).id;
        if (f != null) {
            try {
                Class<?> t = f.getType();
                f.set(obj, t == int.class || t == Integer.class ? (Object) (int) id : (Object) id);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static synchronized void insert(LitePalSupport obj) {
        Model m = model(obj.getClass());
        StringBuilder cols = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < m.columns.size(); i++) {
            cols.append(i == 0 ? "" : ",").append(q(m.columns.get(i)));
            marks.append(i == 0 ? "?" : ",?");
        }
        String sql = m.columns.isEmpty() ? "INSERT INTO " + q(m.table) + " DEFAULT VALUES"
                : "INSERT INTO " + q(m.table) + " (" + cols + ") VALUES (" + marks + ")";
        try (SQLiteStatement st = db(m, obj.getClass()).compileStatement(sql)) {
            bind(st, m, obj);
            long id = st.executeInsert();
            if (id < 0) {
                throw new IllegalStateException("insert into " + m.table + " failed");
            }
            assign(obj, id);
        }
    }

    /** Writes all of the object's columns into row id; returns the rows changed. */
    static synchronized int update(LitePalSupport obj, long id) {
        Model m = model(obj.getClass());
        StringBuilder set = new StringBuilder();
        for (int i = 0; i < m.columns.size(); i++) {
            set.append(i == 0 ? "" : ",").append(q(m.columns.get(i))).append("=?");
        }
        try (SQLiteStatement st = db(m, obj.getClass()).compileStatement("UPDATE " + q(m.table) + " SET " + set + " WHERE id = ?")) {
            bind(st, m, obj);
            st.bindLong(m.columns.size() + 1, id);
            return st.executeUpdateDelete();
        }
    }

    public static synchronized int delete(Class<?> cls, String where, String[] args) {
        Model m = model(cls);
        return db(m, cls).delete(q(m.table), where, args);
    }

    static synchronized long[] ids(Class<?> cls, String where, String[] args) {
        Model m = model(cls);
        try (Cursor c = db(m, cls).query(q(m.table), new String[]{"id"}, where, args, null, null, "id")) {
            long[] ids = new long[c.getCount()];
            for (int i = 0; c.moveToNext(); i++) {
                ids[i] = c.getLong(0);
            }
            return ids;
        }
    }

    /** The matching rows as model objects, in the given order (row id order by default). */
    public static synchronized <T> List<T> find(Class<T> cls, String where, String[] args, String order, String limit) {
        Model m = model(cls);
        List<T> list = new ArrayList<>();
        try (Cursor c = db(m, cls).query(q(m.table), null, where, args, null, null, order == null ? "id" : order, limit)) {
            while (c.moveToNext()) {
                T obj = create(cls);
                for (int i = 0; i < m.fields.size(); i++) {
                    int col = c.getColumnIndex(m.columns.get(i));
                    if (col >= 0) {
                        read(c, col, m.fields.get(i), obj);
                    }
                }
                assign((LitePalSupport) obj, c.getLong(c.getColumnIndex("id")));
                list.add(obj);
            }
        }
        return list;
    }

    private static void read(Cursor c, int col, Field f, Object obj) {
        Class<?> t = f.getType();
        try {
            if (c.isNull(col)) {
                if (!t.isPrimitive()) {
                    f.set(obj, null);
                }
            } else if (t == int.class || t == Integer.class) {
                f.set(obj, c.getInt(col));
            } else if (t == long.class || t == Long.class) {
                f.set(obj, c.getLong(col));
            } else if (t == short.class || t == Short.class) {
                f.set(obj, c.getShort(col));
            } else if (t == boolean.class || t == Boolean.class) {
                f.set(obj, c.getInt(col) != 0);
            } else if (t == float.class || t == Float.class) {
                f.set(obj, c.getFloat(col));
            } else if (t == double.class || t == Double.class) {
                f.set(obj, c.getDouble(col));
            } else {
                f.set(obj, c.getString(col));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new model object, through its no-argument constructor (every stored model has one). */
    private static <T> T create(Class<T> cls) {
        try {
            Constructor<T> k = cls.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
    }
}
