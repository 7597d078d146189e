/*
 * Defines one SQLite database for DBFlow. It maps four model classes to this definition in the
 * shared holder, records their table names and adapters, and lists migration objects keyed by
 * schema versions 4, 7, 8, 10 and 12. The fixed overrides below name the database, set its current
 * version to 13, and turn off foreign keys, backup, in-memory storage and consistency checks.
 * DBFlow reads these settings when it opens or upgrades the database.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.fenlarix.common.AppDatabase;
import com.fenlarix.databases.Saved;
import com.fenlarix.databases.Saved_Adapter;
import com.fenlarix.databases.Settings;
import com.fenlarix.databases.Settings_Adapter;
import com.fenlarix.models.profile.Cookie;
import com.fenlarix.models.profile.Cookie_Adapter;
import com.fenlarix.models.profile.Profile;
import com.fenlarix.models.profile.Profile_Adapter;

import java.util.ArrayList;
import java.util.List;

public final class AppDatabaseFenlaRixDB_Database extends DatabaseDefinition {
  public AppDatabaseFenlaRixDB_Database(DatabaseHolder holder) {
    holder.putDatabaseForTable(Profile.class, this);
    holder.putDatabaseForTable(Saved.class, this);
    holder.putDatabaseForTable(Settings.class, this);
    holder.putDatabaseForTable(Cookie.class, this);

    // Each list is stored in migrationMap under its version number before being filled. Versions
    // with no entry, such as 5 or 13, have no custom migration listed here.
    List<Migration> migration4 = new ArrayList<>();
    migrationMap.put(4, migration4);
    migration4.add(new AppDatabase.AddSavedId(Saved.class));
    List<Migration> migration7 = new ArrayList<>();
    migrationMap.put(7, migration7);
    migration7.add(new AppDatabase.AddProfileEncryption());
    List<Migration> migration8 = new ArrayList<>();
    migrationMap.put(8, migration8);
    migration8.add(new AppDatabase.AddSettingSilent(Settings.class));
    List<Migration> migration10 = new ArrayList<>();
    migrationMap.put(10, migration10);
    migration10.add(new AppDatabase.AddSettingFeedback(Settings.class));
    List<Migration> migration12 = new ArrayList<>();
    migrationMap.put(12, migration12);
    migration12.add(new AppDatabase.AddSettingSurvey(Settings.class));

    // Each model is registered three times: in the model list, in the name-to-class map and in the
    // adapter map, where the adapter receives this definition.
    models.add(Profile.class);
    modelTableNames.put("Profile", Profile.class);
    modelAdapters.put(Profile.class, new Profile_Adapter(holder, this));

    models.add(Saved.class);
    modelTableNames.put("Saved", Saved.class);
    modelAdapters.put(Saved.class, new Saved_Adapter(holder, this));

    models.add(Settings.class);
    modelTableNames.put("Settings", Settings.class);
    modelAdapters.put(Settings.class, new Settings_Adapter(holder, this));

    models.add(Cookie.class);
    modelTableNames.put("Cookie", Cookie.class);
    modelAdapters.put(Cookie.class, new Cookie_Adapter(holder, this));
  }

  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return AppDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // Returning false leaves foreign key support off for this database.
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    // Version 13 has no entry in migrationMap, so an upgrade from 12 to 13 runs none of the
    // migrations listed above.
    return 13;
  }

  @Override
  public final String getDatabaseName() {
    return "FenlaRixDB";
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }
}
