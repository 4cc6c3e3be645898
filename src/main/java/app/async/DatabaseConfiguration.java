/*
 * Holds the settings a database is opened with, as public final fields fixed at construction.
 * Seven deprecated constructors fill defaults for newer settings, and each forwards to the one
 * that takes a boolean invalidation flag. That constructor turns the flag into an Intent for
 * MultiInstanceInvalidationService, or into null, and calls the primary constructor. The primary
 * constructor derives multiInstanceInvalidation from that intent and replaces null converter and
 * auto-migration lists with empty ones. isMigrationRequired reads the destructive-migration flags
 * and the exempt version set to decide whether a version step counts as required.
 */
package app.async;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.room.MultiInstanceInvalidationService;

import app.sqlite.SqlOpenHelper;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import androidx.room.migration.AutoMigrationSpec;

public final class DatabaseConfiguration {

  public final Context context;

  public final String name;

  public final SqlOpenHelper.Factory openHelperFactory;

  public final RoomDatabase.MigrationContainer migrationContainer;

  public final RoomDatabase.JournalMode journalMode;

  public final Executor queryExecutor;

  /**
   * The oldest deprecated constructor passes queryExecutor here as well. Every other constructor
   * passes its own transaction executor through.
   */
  public final Executor transactionExecutor;

  /**
   * True exactly when invalidationIntent is non-null, because the primary constructor derives it
   * and does not take it as an argument.
   */
  public final boolean multiInstanceInvalidation;

  /**
   * The boolean-taking constructor sets this to an Intent for MultiInstanceInvalidationService
   * when invalidation was requested, and to null otherwise.
   */
  public final Intent invalidationIntent;

  public final boolean allowMainThreadQueries;

  public final boolean allowDestructiveDowngrade;

  /**
   * May be null. isMigrationRequired treats null like an empty set, so no version is exempt.
   */
  public final Set<Integer> migrationNotRequiredFrom;

  public final RoomDatabase.TypeConverterSpecs typeConverterSpecs;

  /**
   * Never null after construction, because a null argument becomes an empty list.
   */
  public final List<Object> typeConverters;

  /**
   * Never null after construction. It is filled from the last constructor argument.
   */
  public final List<AutoMigrationSpec> autoMigrationSpecs;

    /**
     * Stored exactly as passed, so it may be null. No empty-list default is applied.
     */
    public final List<RoomDatabase.Migration> migrations;

    /**
     * When true, isMigrationRequired returns false for every pair of versions.
     */
    public final boolean allowDestructiveMigration;

    /**
     * Tells whether the step from {@code oldVersion} to {@code newVersion} counts as required.
     * A downgrade never does when destructive downgrades are allowed, and neither does a
     * version listed in {@link #migrationNotRequiredFrom}.
     *
     * @param oldVersion The old database version.
     * @param newVersion The new database version.
     * @return True if the step is required, false otherwise.
     */
    public final boolean isMigrationRequired(int oldVersion, int newVersion) {
        final boolean isDowngrade = oldVersion > newVersion;
        // Every term must allow the migration for it to count as required. Example: with both
        // destructive flags false and the set {2}, going from 2 to 3 gives false, going from 1 to
        // 3 gives true, and going from 3 to 2 gives true. If allowDestructiveDowngrade is then set
        // true, going from 3 to 2 gives false.
        return !(isDowngrade && allowDestructiveDowngrade)
                && !allowDestructiveMigration
                && (migrationNotRequiredFrom == null
                || !migrationNotRequiredFrom.contains(oldVersion));
    }

  /**
   * This is the oldest form. queryExecutor also serves as the transaction executor, main-thread
   * queries and destructive downgrades are off, and all six trailing values are null.
   */
  @Deprecated
  public DatabaseConfiguration(
      Context context,
      String name,
      SqlOpenHelper.Factory openHelperFactory,
      RoomDatabase.MigrationContainer migrationContainer,
      List<RoomDatabase.Migration> migrationList,
      boolean allowDestructiveMigration,
      RoomDatabase.JournalMode journalMode,
      Executor queryExecutor,
      boolean multiInstanceInvalidation,
      Set<Integer> migrationNotRequiredFrom) {
    this(context, name, openHelperFactory, migrationContainer, migrationList,
        allowDestructiveMigration, journalMode, queryExecutor, queryExecutor, multiInstanceInvalidation,
        false, false, migrationNotRequiredFrom, null, null, null, null, null, null);
  }

  /**
   * Takes a separate transaction executor and both boolean flags. The copy sources, converters and
   * auto-migrations are passed on as null.
   */
  @Deprecated
  public DatabaseConfiguration(
      Context context,
      String name,
      SqlOpenHelper.Factory openHelperFactory,
      RoomDatabase.MigrationContainer migrationContainer,
      List<RoomDatabase.Migration> migrationList,
      boolean allowDestructiveMigration,
      RoomDatabase.JournalMode journalMode,
      Executor queryExecutor,
      Executor transactionExecutor,
      boolean multiInstanceInvalidation,
      boolean allowMainThreadQueries,
      boolean allowDestructiveDowngrade,
      Set<Integer> migrationNotRequiredFrom) {
    this(context, name, openHelperFactory, migrationContainer, migrationList,
        allowDestructiveMigration, journalMode, queryExecutor, transactionExecutor, multiInstanceInvalidation,
            allowMainThreadQueries, allowDestructiveDowngrade,
        migrationNotRequiredFrom, null, null, null, null, null, null);
  }

  /**
   * Adds the asset path and file copy sources. The values after them are passed on as null.
   */
  @Deprecated
  public DatabaseConfiguration(
          Context context,
          String name,
          SqlOpenHelper.Factory openHelperFactory,
          RoomDatabase.MigrationContainer migrationContainer,
          List<RoomDatabase.Migration> migrationList,
          boolean allowDestructiveMigration,
          RoomDatabase.JournalMode journalMode,
          Executor queryExecutor,
          Executor transactionExecutor,
          boolean multiInstanceInvalidation,
          boolean allowMainThreadQueries,
          boolean allowDestructiveDowngrade,
          Set<Integer> migrationNotRequiredFrom,
          String copyFromAssetPath,
          File copyFromFile) {
    this(context, name, openHelperFactory, migrationContainer, migrationList,
        allowDestructiveMigration, journalMode, queryExecutor, transactionExecutor, multiInstanceInvalidation,
            allowMainThreadQueries, allowDestructiveDowngrade,
        migrationNotRequiredFrom, copyFromAssetPath, copyFromFile, null, null, null, null);
  }

  /**
   * Adds the input-stream copy source. The converter specs and both lists are passed on as null.
   */
  @Deprecated
  public DatabaseConfiguration(
          Context context,
          String name,
          SqlOpenHelper.Factory openHelperFactory,
          RoomDatabase.MigrationContainer migrationContainer,
          List<RoomDatabase.Migration> migrationList,
          boolean allowDestructiveMigration,
          RoomDatabase.JournalMode journalMode,
          Executor queryExecutor,
          Executor transactionExecutor,
          boolean multiInstanceInvalidation,
          boolean allowMainThreadQueries,
          boolean allowDestructiveDowngrade,
          Set<Integer> migrationNotRequiredFrom,
          String copyFromAssetPath,
          File copyFromFile,
          Callable<InputStream> copyFromInputStream) {
    this(context, name, openHelperFactory, migrationContainer, migrationList,
        allowDestructiveMigration, journalMode, queryExecutor, transactionExecutor, multiInstanceInvalidation,
            allowMainThreadQueries, allowDestructiveDowngrade,
            migrationNotRequiredFrom, copyFromAssetPath, copyFromFile, copyFromInputStream, null, null, null);
  }

  /**
   * Adds the type converter specs. Both trailing lists are passed on as null.
   */
  @SuppressLint("LambdaLast")
  @Deprecated
  public DatabaseConfiguration(
          Context context,
          String name,
          SqlOpenHelper.Factory openHelperFactory,
          RoomDatabase.MigrationContainer migrationContainer,
          List<RoomDatabase.Migration> migrationList,
          boolean allowDestructiveMigration,
          RoomDatabase.JournalMode journalMode,
          Executor queryExecutor,
          Executor transactionExecutor,
          boolean multiInstanceInvalidation,
          boolean allowMainThreadQueries,
          boolean allowDestructiveDowngrade,
          Set<Integer> migrationNotRequiredFrom,
          String copyFromAssetPath,
          File copyFromFile,
          Callable<InputStream> copyFromInputStream,
          RoomDatabase.TypeConverterSpecs typeConverters) {
    this(context, name, openHelperFactory, migrationContainer, migrationList,
        allowDestructiveMigration, journalMode, queryExecutor, transactionExecutor, multiInstanceInvalidation,
        allowMainThreadQueries, allowDestructiveDowngrade,
        migrationNotRequiredFrom, copyFromAssetPath, copyFromFile, copyFromInputStream, typeConverters, null, null);
  }

  /**
   * Adds the list that ends up in the typeConverters field. The auto-migration list is passed on
   * as null.
   */
  @SuppressLint({"LambdaLast"})
  @Deprecated
  public DatabaseConfiguration(
          Context context,
          String name,
          SqlOpenHelper.Factory openHelperFactory,
          RoomDatabase.MigrationContainer migrationContainer,
          List<RoomDatabase.Migration> migrationList,
          boolean allowDestructiveMigration,
          RoomDatabase.JournalMode journalMode,
          Executor queryExecutor,
          Executor transactionExecutor,
          boolean multiInstanceInvalidation,
          boolean allowMainThreadQueries,
          boolean allowDestructiveDowngrade,
          Set<Integer> migrationNotRequiredFrom,
          String copyFromAssetPath,
          File copyFromFile,
          Callable<InputStream> copyFromInputStream,
          RoomDatabase.TypeConverterSpecs typeConverters,
          List<Object> autoMigrationSpecs) {
    this(context, name, openHelperFactory, migrationContainer, migrationList,
        allowDestructiveMigration, journalMode, queryExecutor, transactionExecutor, multiInstanceInvalidation,
        allowMainThreadQueries, allowDestructiveDowngrade,
        migrationNotRequiredFrom, copyFromAssetPath, copyFromFile, copyFromInputStream, typeConverters, autoMigrationSpecs, null);
  }

  /**
   * Every deprecated constructor ends here. Its autoMigrationSpecs list fills the typeConverters
   * field, and autoMigrations fills the autoMigrationSpecs field.
   */
  @SuppressLint({"LambdaLast"})
  @Deprecated
  public DatabaseConfiguration(
          Context context,
          String name,
          SqlOpenHelper.Factory openHelperFactory,
          RoomDatabase.MigrationContainer migrationContainer,
          List<RoomDatabase.Migration> migrationList,
          boolean allowDestructiveMigration,
          RoomDatabase.JournalMode journalMode,
          Executor queryExecutor,
          Executor transactionExecutor,
          boolean multiInstanceInvalidation,
          boolean allowMainThreadQueries,
          boolean allowDestructiveDowngrade,
          Set<Integer> migrationNotRequiredFrom,
          String copyFromAssetPath,
          File copyFromFile,
          Callable<InputStream> copyFromInputStream,
          RoomDatabase.TypeConverterSpecs typeConverters,
          List<Object> autoMigrationSpecs,
          List<AutoMigrationSpec> autoMigrations) {
    // The boolean becomes an Intent only when it is true. Example: true yields an Intent for
    // MultiInstanceInvalidationService, and false yields null, which later sets
    // multiInstanceInvalidation back to false.
    this(context, name, openHelperFactory, migrationContainer, migrationList,
            allowDestructiveMigration, journalMode, queryExecutor, transactionExecutor, multiInstanceInvalidation
                    ? new Intent(context, MultiInstanceInvalidationService.class) : null,
        allowMainThreadQueries, allowDestructiveDowngrade,
            migrationNotRequiredFrom, copyFromAssetPath, copyFromFile, copyFromInputStream, typeConverters, autoMigrationSpecs, autoMigrations);
  }

  /**
   * Creates a database configuration with initial values.
   * Multi-instance invalidation is on when an invalidation intent is given.
   */
  @SuppressLint("LambdaLast")
  public DatabaseConfiguration(
      Context context,
      String name,
      SqlOpenHelper.Factory openHelperFactory,
      RoomDatabase.MigrationContainer migrationContainer,
      List<RoomDatabase.Migration> migrationList,
      boolean allowDestructiveMigration,
      RoomDatabase.JournalMode journalMode,
      Executor queryExecutor,
      Executor transactionExecutor,
      Intent invalidationIntent,
      boolean allowMainThreadQueries,
      boolean allowDestructiveDowngrade,
      Set<Integer> migrationNotRequiredFrom,
      String copyFromAssetPath,
      File copyFromFile,
      Callable<InputStream> copyFromInputStream,
      RoomDatabase.TypeConverterSpecs typeConverterSpecs,
      List<Object> typeConverters,
      List<AutoMigrationSpec> autoMigrationSpecs) {
    this.openHelperFactory = openHelperFactory;
    this.context = context;
    this.name = name;
    this.migrationContainer = migrationContainer;
    this.migrations = migrationList;
    this.allowDestructiveMigration = allowDestructiveMigration;
    this.journalMode = journalMode;
    this.queryExecutor = queryExecutor;
    this.transactionExecutor = transactionExecutor;
    this.invalidationIntent = invalidationIntent;
    // Deriving the flag here keeps it and the intent in step. A caller that passes an intent
    // cannot also report the feature as off.
    this.multiInstanceInvalidation = invalidationIntent != null;
    this.allowMainThreadQueries = allowMainThreadQueries;
    this.allowDestructiveDowngrade = allowDestructiveDowngrade;
    this.migrationNotRequiredFrom = migrationNotRequiredFrom;
    this.typeConverterSpecs = typeConverterSpecs;
    // Both lists fall back to an immutable empty list, so readers of these fields need no null
    // check.
    this.typeConverters = typeConverters != null ? typeConverters : Collections.<Object>emptyList();
    this.autoMigrationSpecs = autoMigrationSpecs != null
            ? autoMigrationSpecs : Collections.<AutoMigrationSpec>emptyList();
  }
}
