// Stand-in for DBFlow 3 (not served on Maven Central): conditions joined by AND.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class ConditionGroup implements SQLCondition {
    private final List<SQLCondition> conditions = new ArrayList<>();

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    public ConditionGroup and(SQLCondition condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public String getQuery() {
        StringBuilder sql = new StringBuilder();
        for (SQLCondition condition : conditions) {
            sql.append(sql.length() > 0 ? " AND " : "").append(condition.getQuery());
        }
        return sql.toString();
    }
}
