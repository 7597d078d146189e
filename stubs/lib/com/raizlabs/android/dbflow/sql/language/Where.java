// Stand-in for DBFlow 3 (not served on Maven Central): a FROM with a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

public class Where<T> extends From<T> {
    private final ConditionGroup group = ConditionGroup.clause();

    Where(From<T> from, SQLCondition... conditions) {
        super(from.select, from.table);
        where(conditions);
    }

    @Override
    public Where<T> where(SQLCondition... conditions) {
        for (SQLCondition condition : conditions) {
            group.and(condition);
        }
        return this;
    }

    @Override
    public String getQuery() {
        String where = group.getQuery();
        return super.getQuery() + (where.isEmpty() ? "" : " WHERE " + where);
    }
}
