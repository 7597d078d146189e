// Stand-in for DBFlow 3 (not served on Maven Central): "SELECT ... FROM table", run on the table's
// database (queryList, querySingle) or on a given one (query, count). Rows load through the adapter.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class From<T> {
    final Select select;
    final Class<T> table;

    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public Where<T> where(SQLCondition... conditions) {
        return new Where<>(this, conditions);
    }

    public String getQuery() {
        return select.getQuery() + " FROM " + FlowManager.getModelAdapter(table).getTableName();
    }

    public Cursor query(DatabaseWrapper databaseWrapper) {
        return databaseWrapper.rawQuery(getQuery(), null);
    }

    public List<T> queryList() {
        return load(Integer.MAX_VALUE);
    }

    public T querySingle() {
        List<T> list = load(1);
        return list.isEmpty() ? null : list.get(0);
    }

    public long count(DatabaseWrapper databaseWrapper) {
        String sql = select.properties.length == 0 ? "SELECT COUNT(*) FROM (" + getQuery() + ")" : getQuery();
        Cursor cursor = databaseWrapper.rawQuery(sql, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private List<T> load(int max) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        Cursor cursor = query(FlowManager.getDatabaseForTable(table).getWritableDatabase());
        List<T> list = new ArrayList<>();
        try {
            while (list.size() < max && cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
