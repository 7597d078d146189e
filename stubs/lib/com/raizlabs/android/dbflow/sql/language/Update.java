// Stand-in for DBFlow 3 (not served on Maven Central): "UPDATE table".
package com.raizlabs.android.dbflow.sql.language;

public class Update<T> {
    final Class<T> table;

    public Update(Class<T> table) {
        this.table = table;
    }

    public Set<T> set(SQLCondition... conditions) {
        return new Set<>(this, conditions);
    }
}
