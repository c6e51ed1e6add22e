// Stand-in for LitePal (org.litepal, 3.x API): static queries over the tables that org.litepal.crud.Store
// keeps in one SQLite database. Conditions are LitePal's: the where clause with '?', then its arguments.
package org.litepal;

import android.content.Context;

import org.litepal.crud.Store;

import java.util.List;

public class LitePal {
    /** Call once from Application.onCreate before any other LitePal call. */
    public static void initialize(Context context) {
        Store.initialize(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    /** All rows, in row id order. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return Store.find(modelClass, null, null, null, null);
    }

    public static <T> T findLast(Class<T> modelClass) {
        List<T> list = Store.find(modelClass, null, null, "id desc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static int delete(Class<?> modelClass, long id) {
        return Store.delete(modelClass, "id = ?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Store.delete(modelClass, Store.clause(conditions), Store.args(conditions));
    }
}
