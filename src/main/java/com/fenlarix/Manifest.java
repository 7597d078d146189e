/*
 * Holds one permission name string as a compile-time constant for reuse.
 */
package com.fenlarix;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.fenlarix.permission.C2D_MESSAGE";
    }
}
