// Stand-in for DBFlow 3 (not served on Maven Central): deletes every row of a table.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

public class Delete {
    public static <T> void table(Class<T> table) {
        FlowManager.getDatabaseForTable(table).getWritableDatabase()
                .delete(FlowManager.getModelAdapter(table).getTableName(), null, null);
    }
}
