/*
 * Maps item type strings to constants ignoring case, and writes constants back as lowercase
 * strings.
 */
package com.fenlarix.models.enums;

import android.support.annotation.NonNull;

public enum Type {

    ASSIGNED,
    ANSWER,
    BADGE,
    BLOG,
    BLOG_ENTRY,
    CATEGORY,
    EMPTY,
    GROUP,
    HOW_TO,
    LEVEL_UP,
    LINK,
    POST,
    PRODUCT,
    TOPIC,
    TOOL,
    UNKNOWN,
    USER,
    VENDOR;

    /**
     * Several strings share one constant: "how_to" and "how_to_article" both give HOW_TO. Null or
     * unmatched strings give UNKNOWN, and no string maps to EMPTY.
     */
    @NonNull public static Type getType(String s) {
        if (s != null) {
            switch (s.toLowerCase()) {
                case "assigned_badge":
                    return ASSIGNED;
                case "badge":
                    return BADGE;
                case "blog":
                    return BLOG;
                case "blog_entry":
                    return BLOG_ENTRY;
                case "external_link":
                    return LINK;
                case "group":
                    return GROUP;
                case "group_category":
                    return CATEGORY;
                case "how_to":
                case "how_to_article":
                    return HOW_TO;
                case "level_up":
                    return LEVEL_UP;
                case "post":
                    return POST;
                case "product":
                    return PRODUCT;
                case "question_choice":
                    return ANSWER;
                case "topic":
                    return TOPIC;
                case "tool":
                    return TOOL;
                case "user":
                    return USER;
                case "vendorpage":
                case "vendor_page":
                    return VENDOR;
            }
        }
        return UNKNOWN;
    }

    /**
     * The result does not always round-trip through getType: ASSIGNED prints "assigned" but
     * getType expects "assigned_badge", so it comes back as UNKNOWN; LINK and CATEGORY behave the
     * same.
     */
    @Override public String toString() {
        switch (this) {
            // VENDOR prints "vendor_page", which getType maps back to VENDOR.
            case VENDOR:
                return "vendor_page";
        }
        return super.toString().toLowerCase();
    }
}
