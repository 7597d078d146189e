/*
 * Holds typed column Property objects for the Cookie table, used to build DBFlow queries, and
 * resolves a column name to its Property. getProperty backtick-quotes the name when needed, so
 * name and `name` resolve alike, and any other name throws IllegalArgumentException.
 * PROPERTY_CONVERTER exposes the same lookup to a content provider.
 */
package com.fenlarix.models.profile;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Cookie_Table {
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        public IProperty fromName(String name) {
            return Cookie_Table.getProperty(name);
        }
    };
    public static final Property<String> name = new Property<>(Cookie.class, "name");
    public static final Property<String> url = new Property<>(Cookie.class, "url");

    public static final Property<String> value = new Property<>(Cookie.class, "value");

    /**
     * Returns a new array on each call, in table order: name, value, url.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{name, value, url};
    }

    public static BaseProperty getProperty(String columnName) {
        String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        int i = -1;
        // The first switch narrows by the hash of the quoted name, and equals then confirms it,
        // because different strings can share a hash. i stays -1 when nothing matches.
        switch (quotedName.hashCode()) {
            case -1441983787:
                if (quotedName.equals("`name`")) {
                    i = 0;
                }
                break;
            case -1522805393:
                if (quotedName.equals("`value`")) {
                    i = 1;
                }
                break;
            case 92256561:
                if (quotedName.equals("`url`")) {
                    i = 2;
                }
                break;
        }

        // Maps the matched index to its property; -1 falls through to the default throw.
        switch (i) {
            case 0:
                return name;
            case 1:
                return value;
            case 2:
                return url;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
