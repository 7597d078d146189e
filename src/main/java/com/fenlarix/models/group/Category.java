/*
 * Holds a category's id, kept by BaseModel, and its name, and maps known ids to the drawable shown
 * for them. Because of the Parcel and ParcelConstructor annotations, Category$$Parcelable rebuilds
 * instances through this same constructor, so the name rule below also applies on every unparcel.
 */
package com.fenlarix.models.group;

import android.support.annotation.DrawableRes;

import com.fenlarix.R;
import com.fenlarix.models.BaseModel;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class Category extends BaseModel {

    /**
     * Package-private so Category$$Parcelable in the same package can read it directly when
     * writing.
     */
    final String name;

    @ParcelConstructor
    public Category(String id, String name) {
        super(id);
        // Id "9" gets a fixed name whatever name is passed, including null. Every other id keeps
        // the given name unchanged. The comparison is written as "9".equals(id), so a null id does
        // not throw here.
        this.name = "9".equals(id) ? "Belsanor Central" : name;
    }

    /**
     * Matches getId() by string equality. For example, id "19" yields ic_category_cloud, while any
     * id not listed, such as "17" or "20", falls through to ic_group_light. If getId() returned
     * null, the string switch would throw NullPointerException rather than reach the default.
     */
    @DrawableRes public int getDrawableRes() {
        switch (getId()) {
            case "5":
                return R.drawable.ic_category_software;
            case "6":
                return R.drawable.ic_category_database;
            case "7":
                return R.drawable.ic_category_industry;
            case "19":
                return R.drawable.ic_category_cloud;
            case "24":
                return R.drawable.ic_category_email;
            case "1":
                return R.drawable.ic_category_win;
            case "31":
                return R.drawable.ic_category_ops;
            case "8":
                return R.drawable.ic_category_program;
            case "15":
                return R.drawable.ic_category_regional;
            case "4":
                return R.drawable.ic_category_security;
            case "14":
                return R.drawable.ic_category_cooler;
            case "21":
                return R.drawable.ic_category_storage;
            case "29":
                return R.drawable.ic_category_partner;
            case "30":
                return R.drawable.ic_category_tv;
            case "3":
                return R.drawable.ic_category_network;
            case "23":
                return R.drawable.ic_category_beta;
            case "16":
                return R.drawable.ic_category_mobile;
            case "11":
                return R.drawable.ic_category_voip;
            case "9":
                return R.drawable.ic_category_sw;
            case "22":
                return R.drawable.ic_category_virtual;
            case "2":
                return R.drawable.ic_category_linux;
            case "12":
                return R.drawable.ic_category_hardware;
            case "28":
                return R.drawable.ic_category_career;
            case "26":
                return R.drawable.ic_category_market;
            case "13":
                return R.drawable.ic_category_practice;
            case "35":
                return R.drawable.ic_category_original;
            case "10":
                return R.drawable.ic_category_corps;
            default:
                return R.drawable.ic_group_light;
        }
    }

    public String getName() {
        return name;
    }
}
