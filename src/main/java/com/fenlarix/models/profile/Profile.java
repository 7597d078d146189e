/*
 * DBFlow model row for a user profile: id is the primary key, and email and password pass through
 * a converter in Profile_Adapter.
 */
package com.fenlarix.models.profile;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Profile extends BaseModel {

    public String id;

    public String email;

    public String password;
}
