// Stand-in for DBFlow 3 (not served on Maven Central): a condition or assignment rendered as SQL.
package com.raizlabs.android.dbflow.sql.language;

public interface SQLCondition {
    String getQuery();
}
