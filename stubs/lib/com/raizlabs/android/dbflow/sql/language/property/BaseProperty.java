// Stand-in for DBFlow 3 (not served on Maven Central): a table column.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public abstract class BaseProperty implements IProperty {
    protected final Class<?> table;
    protected final String columnName;

    protected BaseProperty(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    public String getCursorKey() {
        return columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }
}
