// Stand-in for LitePal (org.litepal): a query built from where(...) and order(...).
package org.litepal;

import org.litepal.crud.Store;

import java.util.List;

/**
 * Keeps only where, order and the finds; LitePal's FluentQuery also has select, limit, offset and
 * count.
 */
public class FluentQuery {
    private String[] conditions;
    private String order;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.order = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Store.find(modelClass, Store.clause(conditions), Store.args(conditions), order, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = Store.find(modelClass, Store.clause(conditions), Store.args(conditions), order, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> T findLast(Class<T> modelClass) {
        List<T> list = find(modelClass);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
