// Stand-in for LitePal (org.litepal.crud): base class of the stored models. A subclass's table holds its
// declared int/long/short/boolean/float/double (boxed too) and String fields; a field named id gets the row id.
package org.litepal.crud;

public class LitePalSupport {
    /** Row id; 0 while unsaved. */
    long baseObjId;

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the object, or updates its row when it is already saved. */
    public boolean save() {
        try {
            if (!isSaved() || Store.update(this, baseObjId) == 0) {
                Store.insert(this);
            }
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Updates every row that matches the conditions with this object's values; inserts it when none does. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        try {
            long[] ids = Store.ids(getClass(), Store.clause(conditions), Store.args(conditions));
            if (ids.length == 0) {
                Store.insert(this);
            }
            for (long id : ids) {
                Store.update(this, id);
                Store.assign(this, id);
            }
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Writes this object's values into the row with the given id. */
    public int update(long id) {
        return Store.update(this, id);
    }
}
