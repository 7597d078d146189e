/*
 * DBFlow model row holding a cookie's name, value and url, with name as the table's primary key.
 */
package com.fenlarix.models.profile;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Cookie extends BaseModel {

    public String name;

    public String value;
    public String url;
}
