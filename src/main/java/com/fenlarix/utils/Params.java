package com.fenlarix.utils;

/**
 * Url parameters for network calls.
 */
public final class Params {
    // Parameter keys
    public static final String KEY_PAGE = "page";
    /**
     * The brackets are part of the key, so the query encoder escapes them unless the caller marks
     * the key as already encoded.
     */
    public static final String KEY_SIZE = "page[size]";
    public static final String KEY_USER = "userHash";
    public static final String KEY_USER_V2 = "userId";

    // Common values
    public static final String VALUE_NULL = "null";
    /**
     * Placeholder segments such as {id} are filled in by the caller before a request is sent;
     * these constants hold no host.
     */
    public static final String VALUE_GROUP = "groups";

    private Params() { }
}
