/*
 * Lists user roles, maps role strings to constants ignoring case, and gives each role a color
 * resource.
 */
package com.fenlarix.models.enums;

import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;

import com.fenlarix.R;

public enum Role {

    ADMIN,
    EMPLOYEE,
    MARKETER,
    PARTNER,
    SPICEUSER,
    USER,
    VENDOR,
    VENDOR_USER;

    @ColorRes public int getColorResource() {
        switch (this) {
            case ADMIN:
            case EMPLOYEE:
            case SPICEUSER:
                return R.color.colorPrimary;
            case MARKETER:
            case PARTNER:
            case VENDOR:
                return R.color.green;
            // USER and VENDOR_USER land here.
            default:
                return R.color.blueText;
        }
    }

    /**
     * Null or unmatched strings, "user" among them, return USER, so the result is never null.
     * VENDOR_USER is reached only through "vendorpageuser", not through its constant name.
     */
    @NonNull public static Role getRole(String s) {
        if (s != null) {
            switch (s.toLowerCase()) {
                case "admin":
                    return ADMIN;
                case "employee":
                    return EMPLOYEE;
                case "marketer":
                    return MARKETER;
                case "partner":
                    return PARTNER;
                case "spiceuser":
                    return SPICEUSER;
                case "vendor":
                    return VENDOR;
                case "vendorpageuser":
                    return VENDOR_USER;
            }
        }
        return USER;
    }
}
