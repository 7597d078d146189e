package com.raizlabs.android.dbflow.config;

/**
 * Loaded by name from FlowManager.init; registers the app's only database.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  /**
   * The database definition registers itself through the holder it is given.
   */
  public GeneratedDatabaseHolder() {
    new AppDatabaseFenlaRixDB_Database(this);
  }
}
