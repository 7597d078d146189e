// Stand-in for DBFlow 3 (not served on Maven Central): "column=value"; a null value renders as NULL
// (so as a WHERE it matches no row, as in DBFlow 3), strings are escaped, booleans become 1/0.
package com.raizlabs.android.dbflow.sql.language;

import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Condition implements SQLCondition {
    private final IProperty column;
    private final Object value;

    public Condition(IProperty column, Object value) {
        this.column = column;
        this.value = value;
    }

    @Override
    public String getQuery() {
        String sql;
        if (value == null) {
            sql = "NULL";
        } else if (value instanceof Boolean) {
            sql = (Boolean) value ? "1" : "0";
        } else if (value instanceof Number) {
            sql = value.toString();
        } else {
            sql = DatabaseUtils.sqlEscapeString(value.toString());
        }
        return column.getQuery() + "=" + sql;
    }
}
