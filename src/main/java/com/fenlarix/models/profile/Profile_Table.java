/*
 * Column Property constants for the Profile table, plus a name lookup. getProperty backtick-quotes
 * the name if needed, matches id, email or password, and throws IllegalArgumentException for
 * anything else. PROPERTY_CONVERTER wraps the same lookup for content provider use. Conditions
 * built from email or password compare against converter output.
 */
package com.fenlarix.models.profile;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Profile_Table {
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        public IProperty fromName(String name) {
            return Profile_Table.getProperty(name);
        }
    };
    public static final Property<String> email = new Property<>(Profile.class, "email");
    public static final Property<String> id = new Property<>(Profile.class, "id");

    public static final Property<String> password = new Property<>(Profile.class, "password");

    /**
     * Returns a new array on each call, ordered id, email, password to match the table and bind
     * positions rather than the declaration order above.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{id, email, password};
    }

    public static BaseProperty getProperty(String columnName) {
        String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        int i = -1;
        // The hash narrows the candidate and equals confirms it. The i values follow column order,
        // not the order of the cases.
        switch (quotedName.hashCode()) {
            case -1998757724:
                if (quotedName.equals("`email`")) {
                    i = 1;
                }
                break;
            case 2964037:
                if (quotedName.equals("`id`")) {
                    i = 0;
                }
                break;
            case 1681392837:
                if (quotedName.equals("`password`")) {
                    i = 2;
                }
                break;
        }

        // Unmatched names keep i at -1 and reach the default throw.
        switch (i) {
            case 0:
                return id;
            case 1:
                return email;
            case 2:
                return password;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
