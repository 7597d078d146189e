/*
 * Keeps the current profile in memory together with per-user Settings keyed by profile id, and
 * moves both to and from the DBFlow database. restore loads from the database only while no
 * profile is held. save rewrites the single stored profile and writes every settings entry in the
 * map.
 */
package com.fenlarix.managers.profile;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.fenlarix.databases.Settings;
import com.fenlarix.models.profile.Profile;

import java.util.List;
import java.util.Map;

final class ProfileCache
{
    private final Map<String, Settings> mSettings;
    private Profile mProfile;

    ProfileCache()
    {
        mSettings = new ArrayMap<>();
    }

    @Nullable
    Profile getProfile()
    {
        return mProfile;
    }

    void setProfile(@Nullable Profile profile)
    {
        mProfile = profile;
    }

    @NonNull
    Settings getSettings()
    {
        // With no profile, or no entry for its id, a fresh Settings is built; when there is no
        // profile, it is not kept, so changes to it are not saved.
        Settings set = mProfile != null ? mSettings.get(mProfile.id) : null;

        if (set == null)
        {
            set = new Settings();
        }

        if (mProfile != null)
        {
            // Storing the entry under the id makes later calls return this same instance and lets
            // save persist it.
            mSettings.put(mProfile.id, set);
            set.setUserId(mProfile.id);
        }

        return set;
    }

    void restore()
    {
        if (mProfile == null)
        {
            // querySingle yields the first profile row, or null when the table is empty.
            mProfile = SQLite.select().from(Profile.class).querySingle();

            List<Settings> list = SQLite.select().from(Settings.class).queryList();

            for (Settings set : list)
            {
                mSettings.put(set.getUserId(), set);
            }
        }
    }

    void save()
    {
        // The table is cleared first so at most one profile row remains, and a null profile leaves
        // it empty; settings rows are not deleted, so entries for earlier users remain.
        Delete.table(Profile.class);

        if (mProfile != null)
        {
            mProfile.save();
        }

        for (Settings set : mSettings.values())
        {
            set.save();
        }
    }
}
