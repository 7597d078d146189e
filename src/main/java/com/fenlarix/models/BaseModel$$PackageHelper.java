package com.fenlarix.models;

/**
 * Gives the generated wrappers in other packages read access to BaseModel's package-private id.
 */
public class BaseModel$$PackageHelper {
    /**
     * A null id is passed through, and the wrappers write it as a null string.
     */
    public static String accessBaseModel$FG$id(BaseModel rcv) {
        return rcv.id;
    }
}
