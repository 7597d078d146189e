// Stand-in for DBFlow 3 (not served on Maven Central): "UPDATE table SET a=x,b=y" on every row.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class Set<T> {
    private final Update<T> update;
    private final SQLCondition[] conditions;

    Set(Update<T> update, SQLCondition... conditions) {
        this.update = update;
        this.conditions = conditions;
    }

    public String getQuery() {
        StringBuilder sql = new StringBuilder("UPDATE ").append(FlowManager.getModelAdapter(update.table).getTableName())
                .append(" SET ");
        for (int i = 0; i < conditions.length; i++) {
            sql.append(i > 0 ? "," : "").append(conditions[i].getQuery());
        }
        return sql.toString();
    }

    public void execute(DatabaseWrapper databaseWrapper) {
        databaseWrapper.execSQL(getQuery());
    }
}
