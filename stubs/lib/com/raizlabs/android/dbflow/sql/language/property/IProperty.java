// Stand-in for DBFlow 3 (not served on Maven Central): a column or expression of a query.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
    String getQuery();
}
