/*
 * Declares the column properties of the Saved table and resolves a column name to its property,
 * both for the adapter and for content-provider lookups through PROPERTY_CONVERTER.
 */
package com.fenlarix.databases;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Saved_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
			@Override
			public IProperty fromName(String name) {
        return Saved_Table.getProperty(name);
			}
		};

  public static final Property<String> userId = new Property<String>(Saved.class, "userId");

  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<String>(Saved.class, "id");

  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call, in the same userId-then-id order as the insert query and
    // the adapter's bind positions.
    return new IProperty[]{userId, id};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets both userId and `userId` reach the same case; any other name throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`userId`": {
        return userId;
      }
      case "`id`": {
        return id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
