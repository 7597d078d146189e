package com.fenlarix.models.push;

import java.util.Arrays;

public class Option {

    // The id of this option
    public int id;

    // The name of this option
    public String name;

    // If this option has been enabled
    public boolean enabled;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Option option = (Option) o;

        // Two options are equal only when id, name and enabled all match; a null name matches a
        // null name.
        return id == option.id && enabled == option.enabled && (name != null ? name.equals(option.name) : option.name == null);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal options always share a hash.
        return Arrays.hashCode(new Object[] { id, name, enabled });
    }
}
