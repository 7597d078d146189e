/*
 * Declares the seven column properties of the Settings table and maps a column name to its
 * property. The adapter uses this mapping directly, and content-provider queries reach it through
 * PROPERTY_CONVERTER.
 */
package com.fenlarix.databases;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Settings_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
			@Override
			public IProperty fromName(String name) {
        return Settings_Table.getProperty(name);
			}
		};

  /**
   * The flags are typed Boolean here, while the adapter stores them as the INTEGER 1 or 0.
   */
  public static final Property<Boolean> compact = new Property<Boolean>(Settings.class, "compact");

  public static final Property<Boolean> featured = new Property<Boolean>(Settings.class, "featured");

  public static final Property<Boolean> light = new Property<Boolean>(Settings.class, "light");

  public static final Property<Boolean> silent = new Property<Boolean>(Settings.class, "silent");

  public static final Property<Boolean> vibrate = new Property<Boolean>(Settings.class, "vibrate");

  /**
   * feedback is the only column that uses LongProperty, matching the adapter's bindLong and
   * getLong calls for it.
   */
  public static final LongProperty feedback = new LongProperty(Settings.class, "feedback");

  /**
   * Primary Key
   */
  public static final Property<String> userId = new Property<String>(Settings.class, "userId");

  public static final IProperty[] getAllColumnProperties() {
    // This order must stay the same as the adapter's bind positions and the INSERT column list.
    return new IProperty[]{compact, featured, light, silent, vibrate, feedback, userId};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting normalizes the name, so feedback and `feedback` both match; an unknown name throws
    // IllegalArgumentException rather than returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`compact`": {
        return compact;
      }
      case "`featured`": {
        return featured;
      }
      case "`light`": {
        return light;
      }
      case "`silent`": {
        return silent;
      }
      case "`vibrate`": {
        return vibrate;
      }
      case "`feedback`": {
        return feedback;
      }
      case "`userId`": {
        return userId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
