/*
 * Enumerates interest choices, each pairing a normal and a selected drawable with a numeric id and
 * a display label used by toString.
 */
package com.fenlarix.models.enums;

import android.support.annotation.DrawableRes;

import com.fenlarix.R;

public enum Interest {

    WINDOWS(R.drawable.ic_join_win_normal, R.drawable.ic_join_win_selected, 1, "Windows"),
    LINUX(R.drawable.ic_join_linux_normal, R.drawable.ic_join_linux_selected, 2, "Linux"),
    NETWORKING(R.drawable.ic_join_network_normal, R.drawable.ic_join_network_selected, 3, "Networking"),
    SECURITY(R.drawable.ic_join_security_normal, R.drawable.ic_join_security_selected, 4, "Security"),
    SOFTWARE(R.drawable.ic_join_software_normal, R.drawable.ic_join_software_selected, 5, "Software"),
    DATABASES(R.drawable.ic_join_database_normal, R.drawable.ic_join_database_selected, 6, "Databases"),
    /**
     * Ids are not contiguous, so ordinal() and getId differ from here on: PROGRAMMING has ordinal
     * 6 but id 8.
     */
    PROGRAMMING(R.drawable.ic_join_program_normal, R.drawable.ic_join_program_selected, 8, "Programming"),
    TELEPHONY(R.drawable.ic_join_voip_normal, R.drawable.ic_join_voip_selected, 11, "VOIP"),
    HARDWARE(R.drawable.ic_join_hardware_normal, R.drawable.ic_join_hardware_selected, 12, "Hardware"),
    MOBILE(R.drawable.ic_join_mobile_normal, R.drawable.ic_join_mobile_selected, 16, "Mobile"),
    CLOUD(R.drawable.ic_join_cloud_normal, R.drawable.ic_join_cloud_selected, 19, "Cloud"),
    STORAGE(R.drawable.ic_join_storage_normal, R.drawable.ic_join_storage_selected, 21, "Storage"),
    VIRTUALIZATION(R.drawable.ic_join_virtual_normal, R.drawable.ic_join_virtual_selected, 22, "Virtualization"),
    EMAIL(R.drawable.ic_join_email_normal, R.drawable.ic_join_email_selected, 24, "Email"),
    DEV_OPS(R.drawable.ic_join_ops_normal, R.drawable.ic_join_ops_selected, 31, "Dev Ops");

    private final int id;

    private final String name;

    private final int normal;

    private final int select;

    /**
     * Arguments come drawables first, then id and label, so a new constant must keep that order
     * even though the fields are declared in another.
     */
    Interest(@DrawableRes int normal, @DrawableRes int select, int id, String name) {
        this.id = id;
        this.name = name;
        this.normal = normal;
        this.select = select;
    }

    /**
     * Returns the selected drawable when selected is true, the normal one otherwise.
     */
    @DrawableRes public int getDrawableResource(boolean selected) {
        return selected ? select : normal;
    }

    /**
     * Returns the third constructor argument, for example 11 for TELEPHONY, not the ordinal.
     */
    public int getId() {
        return id;
    }

    /**
     * Gives the label rather than the constant name, so TELEPHONY prints as VOIP and DEV_OPS as
     * Dev Ops; name() still returns the constant name.
     */
    @Override public String toString() {
        return name;
    }
}
