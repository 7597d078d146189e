package com.fenlarix.utils;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Url helpers.
 */
@Deprecated
public final class Urls {
    // Helper values
    public static final String BLANK = "about:blank";
    private static final String WWW = "www.belsanor.com";
    private static final String COMMUNITY = "community.belsanor.com";
    private static final String STATIC = "static.belsanor.com";
    private static final String SCHEME = "https";

    // Private constructor
    private Urls() { }

    /**
     * Returns whether the given uri is a Spice community uri.
     *
     * @param uri from user or deep link.
     */
    public static boolean isCommunity(Uri uri) {
        // The authority must match the community host exactly; www or static hosts, or an explicit
        // port, do not count.
        return uri != null && Urls.COMMUNITY.equals(uri.getAuthority());
    }

    /**
     * Returns a new spice community uri.
     *
     * @param path to optionally append.
     */
    @NonNull
    public static Uri getCommunity(String path) {
        // Builder.path replaces any path, so a null argument gives a bare host uri.
        return new Uri.Builder().scheme(SCHEME).authority(COMMUNITY).path(path).build();
    }

    /**
     * Returns a new external belsanor uri.
     *
     * @param path to optionally append.
     */
    @NonNull
    public static Uri getBelsanor(String path) {
        return new Uri.Builder().scheme(SCHEME).authority(WWW).path(path).build();
    }

    /**
     * Returns a parsed uri with authority or skips it.
     *
     * @param uri from user or deep link.
     */
    @Nullable
    public static Uri parse(String uri) {
        if (uri == null) { return null; }
        uri = uri.startsWith("http") ? uri : "http://" + uri;
        Uri parsed = Uri.parse(uri);
        Uri.Builder builder = parsed.buildUpon();
        if (parsed.getAuthority() == null) {
            builder.authority(STATIC);
        }
        return builder.build();
    }
}
