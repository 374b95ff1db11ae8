/*
 * Defines the Room database behind three tables of identical shape, history_browse_wallive,
 * history_set_wallive and liked_wallive, each holding a wallpaper record keyed by id.
 * RoomOpenHelper drives the open path: on a fresh file it calls createAllTables and onCreate, on
 * every open it calls onValidateSchema and then onOpen, which hands the database to the
 * invalidation tracker. The DAO getters create one DAO instance per database object on first use
 * and pass this database to it, so every DAO shares the same open helper and transaction state.
 * clearAllTables, the invalidation tracker and the schema check all name the same three tables and
 * must be changed together.
 */
package com.telvolor.wallpaper.operate.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.dao.HistoryBrowseWalliveDao;
import app.database.dao.HistoryBrowseWalliveDaoImpl;
import app.database.dao.HistorySetDao;
import app.database.dao.HistorySetWalliveDaoImpl;
import app.database.dao.LikedWalliveDao;
import app.database.dao.LikedWalliveDaoImpl;

/**
 * Concrete database class; Room instantiates it at runtime, and callers reach the tables only
 * through the three DAO getters at the end of the class.
 */
public final class OperateDataBase_Impl extends OperateDataBase {
  /**
   * Lazily created DAOs, one per table; volatile so that a DAO published inside the synchronized
   * block in its getter is seen fully constructed by threads that read the field without locking.
   */
  private volatile HistoryBrowseWalliveDao _historyBrowseDao;
  private volatile HistorySetDao _historySetDao;
  private volatile LikedWalliveDao _likedWalliveDao;

  /**
   * Empties all three tables in one transaction, then compacts the database file; the schema
   * itself is kept.
   */
  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread, because deleting and vacuuming can block for a
    // long time on a large database.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction makes the three deletes atomic: either all tables end up empty or, if any
      // statement throws, none of them change.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `history_browse_wallive`");
      _db.execSQL("DELETE FROM `history_set_wallive`");
      _db.execSQL("DELETE FROM `liked_wallive`");
      // Without this mark, endTransaction in the finally block rolls the deletes back, so an
      // exception from any execSQL above leaves every table as it was.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, so the transaction is always closed even when a
      // delete throws.
      super.endTransaction();
      // A FULL checkpoint copies pages from the write-ahead log back into the main file, so the
      // VACUUM below works on the file that actually holds the deleted rows; the returned cursor
      // is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so if the caller had opened an outer
      // transaction that is still active after endTransaction, the compaction is skipped and the
      // rows are still deleted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the tracker that tells observers when one of the listed tables changes; both maps are
   * empty because the database has no FTS shadow tables and no views.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the table names in the CREATE statements exactly; a table missing
    // here would change without any observer being told.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "history_browse_wallive","history_set_wallive","liked_wallive");
  }

  /**
   * Wraps the table-creation and validation callbacks in a RoomOpenHelper and asks the configured
   * factory for the SQLite helper that opens the file.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version; a file stored at another version goes
    // through the migrations in the configuration, or through dropAllTables when destructive
    // migration is allowed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column here must match the TableInfo entries built in onValidateSchema, including
        // type and NOT NULL, or the next open reports a schema mismatch; id is the only primary
        // key, so a second row with the same id conflicts unless the inserting statement names a
        // conflict strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_browse_wallive` (`switchAdvert` INTEGER NOT NULL, `downloads` INTEGER NOT NULL, `createTime` TEXT, `insert_time` INTEGER NOT NULL, `client` INTEGER NOT NULL, `id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `itemType` INTEGER NOT NULL, `purePosition` INTEGER NOT NULL, `tabName` TEXT NOT NULL, `systemLabelIds` TEXT, `srcId` INTEGER, `preview_create_time` TEXT, `preview_width` INTEGER, `preview_id` INTEGER, `preview_url` TEXT, `preview_height` INTEGER, `thumbnail_create_time` TEXT, `thumbnail_width` INTEGER, `thumbnail_id` INTEGER, `thumbnail_url` TEXT, `thumbnail_height` INTEGER, `original_create_time` TEXT, `original_width` INTEGER, `original_id` INTEGER, `original_url` TEXT, `original_height` INTEGER, `large_create_time` INTEGER, `large_width` INTEGER, `large_id` INTEGER, `large_url` TEXT, `large_height` INTEGER, `videoId` INTEGER, `play_url` TEXT, `file_type` TEXT, `file_size` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_set_wallive` (`switchAdvert` INTEGER NOT NULL, `downloads` INTEGER NOT NULL, `createTime` TEXT, `insert_time` INTEGER NOT NULL, `client` INTEGER NOT NULL, `id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `itemType` INTEGER NOT NULL, `purePosition` INTEGER NOT NULL, `tabName` TEXT NOT NULL, `systemLabelIds` TEXT, `srcId` INTEGER, `preview_create_time` TEXT, `preview_width` INTEGER, `preview_id` INTEGER, `preview_url` TEXT, `preview_height` INTEGER, `thumbnail_create_time` TEXT, `thumbnail_width` INTEGER, `thumbnail_id` INTEGER, `thumbnail_url` TEXT, `thumbnail_height` INTEGER, `original_create_time` TEXT, `original_width` INTEGER, `original_id` INTEGER, `original_url` TEXT, `original_height` INTEGER, `large_create_time` INTEGER, `large_width` INTEGER, `large_id` INTEGER, `large_url` TEXT, `large_height` INTEGER, `videoId` INTEGER, `play_url` TEXT, `file_type` TEXT, `file_size` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `liked_wallive` (`switchAdvert` INTEGER NOT NULL, `downloads` INTEGER NOT NULL, `createTime` TEXT, `insert_time` INTEGER NOT NULL, `client` INTEGER NOT NULL, `id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `itemType` INTEGER NOT NULL, `purePosition` INTEGER NOT NULL, `tabName` TEXT NOT NULL, `systemLabelIds` TEXT, `srcId` INTEGER, `preview_create_time` TEXT, `preview_width` INTEGER, `preview_id` INTEGER, `preview_url` TEXT, `preview_height` INTEGER, `thumbnail_create_time` TEXT, `thumbnail_width` INTEGER, `thumbnail_id` INTEGER, `thumbnail_url` TEXT, `thumbnail_height` INTEGER, `original_create_time` TEXT, `original_width` INTEGER, `original_id` INTEGER, `original_url` TEXT, `original_height` INTEGER, `large_create_time` INTEGER, `large_width` INTEGER, `large_id` INTEGER, `large_url` TEXT, `large_height` INTEGER, `videoId` INTEGER, `play_url` TEXT, `file_type` TEXT, `file_size` TEXT, PRIMARY KEY(`id`))");
        // Room keeps the schema identity in this one-row table so that a later open can tell
        // whether the file was built from the same schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same literal passed as the identity hash to RoomOpenHelper,
        // which compares the stored value against it when the file is opened again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ade937244856b46658ba0f3d1cd7bb5b')");
      }

      // Used for destructive migration: removes the three entity tables, after which
      // RoomOpenHelper recreates them through createAllTables, so all stored rows are lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `history_browse_wallive`");
        _db.execSQL("DROP TABLE IF EXISTS `history_set_wallive`");
        _db.execSQL("DROP TABLE IF EXISTS `liked_wallive`");
        // mCallbacks is null when the builder registered no callbacks, so the loop is guarded
        // instead of assuming an empty list.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Registered callbacks are told about the drop in the order they were added, so they
            // can react to the loss of data.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file; it only forwards the event to the registered
      // callbacks, in registration order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every successful open, after the schema has passed validation.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be stored and the invalidation tracker initialised before the user
        // callbacks run, so that queries or observers started inside a callback already see an
        // open database and a working tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes any FTS content-sync triggers before migrations run, so a migration that changes
      // tables does not fire stale triggers.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Intentionally empty: there is nothing to restore after a migration because no FTS triggers
      // are recreated here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the live schema of each table with the schema the entities expect and returns
      // failure on the first mismatch; RoomOpenHelper treats a failed result as fatal and throws,
      // so the app cannot run against a table with a different shape.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Sized for 36 entries, one per column in the CREATE statement for this table.
        final HashMap<String, TableInfo.Column> _columnsHistoryBrowseWallive = new HashMap<String, TableInfo.Column>(36);
        // The Column arguments are name, SQL type affinity, not-null flag, position in the primary
        // key (0 when the column is not part of it), default value, and where the definition came
        // from.
        _columnsHistoryBrowseWallive.put("switchAdvert", new TableInfo.Column("switchAdvert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("downloads", new TableInfo.Column("downloads", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("insert_time", new TableInfo.Column("insert_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("client", new TableInfo.Column("client", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id has primary-key position 1, matching PRIMARY KEY(`id`); a table whose key was on
        // another column would make the comparison below fail.
        _columnsHistoryBrowseWallive.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("itemType", new TableInfo.Column("itemType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("purePosition", new TableInfo.Column("purePosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("tabName", new TableInfo.Column("tabName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("systemLabelIds", new TableInfo.Column("systemLabelIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("srcId", new TableInfo.Column("srcId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("preview_create_time", new TableInfo.Column("preview_create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("preview_width", new TableInfo.Column("preview_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("preview_id", new TableInfo.Column("preview_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("preview_url", new TableInfo.Column("preview_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("preview_height", new TableInfo.Column("preview_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("thumbnail_create_time", new TableInfo.Column("thumbnail_create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("thumbnail_width", new TableInfo.Column("thumbnail_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("thumbnail_id", new TableInfo.Column("thumbnail_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("thumbnail_height", new TableInfo.Column("thumbnail_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("original_create_time", new TableInfo.Column("original_create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("original_width", new TableInfo.Column("original_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("original_id", new TableInfo.Column("original_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("original_url", new TableInfo.Column("original_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("original_height", new TableInfo.Column("original_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("large_create_time", new TableInfo.Column("large_create_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("large_width", new TableInfo.Column("large_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("large_id", new TableInfo.Column("large_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("large_url", new TableInfo.Column("large_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("large_height", new TableInfo.Column("large_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("videoId", new TableInfo.Column("videoId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("play_url", new TableInfo.Column("play_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("file_type", new TableInfo.Column("file_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryBrowseWallive.put("file_size", new TableInfo.Column("file_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys and no indices are expected, so an index added to the table by hand
        // would also cause the comparison to fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryBrowseWallive = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryBrowseWallive = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryBrowseWallive = new TableInfo("history_browse_wallive", _columnsHistoryBrowseWallive, _foreignKeysHistoryBrowseWallive, _indicesHistoryBrowseWallive);
        // Reads the actual columns, foreign keys and indices of the table from the open database,
        // giving the value that is compared with the expected description.
        final TableInfo _existingHistoryBrowseWallive = TableInfo.read(_db, "history_browse_wallive");
        // TableInfo equality compares the table name, columns, foreign keys and indices; for
        // example, if the stored file lacked the file_size column, this test would fail and
        // validation would stop here.
        if (!_infoHistoryBrowseWallive.equals(_existingHistoryBrowseWallive)) {
          // The message names the table and its entity class and prints both descriptions, so a
          // failed migration can be diagnosed by comparing the Expected and Found blocks.
          return new RoomOpenHelper.ValidationResult(false, "history_browse_wallive(com.telvolor.wallpaper.operate.database.HistoryBrowseWalliveData).\n"
                  + " Expected:\n" + _infoHistoryBrowseWallive + "\n"
                  + " Found:\n" + _existingHistoryBrowseWallive);
        }
        // Same 36-column description for history_set_wallive, checked only after
        // history_browse_wallive has passed.
        final HashMap<String, TableInfo.Column> _columnsHistorySetWallive = new HashMap<String, TableInfo.Column>(36);
        _columnsHistorySetWallive.put("switchAdvert", new TableInfo.Column("switchAdvert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("downloads", new TableInfo.Column("downloads", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("insert_time", new TableInfo.Column("insert_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("client", new TableInfo.Column("client", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("itemType", new TableInfo.Column("itemType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("purePosition", new TableInfo.Column("purePosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("tabName", new TableInfo.Column("tabName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("systemLabelIds", new TableInfo.Column("systemLabelIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("srcId", new TableInfo.Column("srcId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("preview_create_time", new TableInfo.Column("preview_create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("preview_width", new TableInfo.Column("preview_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("preview_id", new TableInfo.Column("preview_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("preview_url", new TableInfo.Column("preview_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("preview_height", new TableInfo.Column("preview_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("thumbnail_create_time", new TableInfo.Column("thumbnail_create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("thumbnail_width", new TableInfo.Column("thumbnail_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("thumbnail_id", new TableInfo.Column("thumbnail_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("thumbnail_height", new TableInfo.Column("thumbnail_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("original_create_time", new TableInfo.Column("original_create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("original_width", new TableInfo.Column("original_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("original_id", new TableInfo.Column("original_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("original_url", new TableInfo.Column("original_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("original_height", new TableInfo.Column("original_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("large_create_time", new TableInfo.Column("large_create_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("large_width", new TableInfo.Column("large_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("large_id", new TableInfo.Column("large_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("large_url", new TableInfo.Column("large_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("large_height", new TableInfo.Column("large_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("videoId", new TableInfo.Column("videoId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("play_url", new TableInfo.Column("play_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("file_type", new TableInfo.Column("file_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySetWallive.put("file_size", new TableInfo.Column("file_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistorySetWallive = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistorySetWallive = new HashSet<TableInfo.Index>(0);
        // The expected TableInfo for history_set_wallive is assembled the same way, with no
        // foreign keys and no indices.
        final TableInfo _infoHistorySetWallive = new TableInfo("history_set_wallive", _columnsHistorySetWallive, _foreignKeysHistorySetWallive, _indicesHistorySetWallive);
        final TableInfo _existingHistorySetWallive = TableInfo.read(_db, "history_set_wallive");
        if (!_infoHistorySetWallive.equals(_existingHistorySetWallive)) {
          return new RoomOpenHelper.ValidationResult(false, "history_set_wallive(com.telvolor.wallpaper.operate.database.HistorySetWalliveData).\n"
                  + " Expected:\n" + _infoHistorySetWallive + "\n"
                  + " Found:\n" + _existingHistorySetWallive);
        }
        // Same 36-column description for liked_wallive, the last of the three tables checked.
        final HashMap<String, TableInfo.Column> _columnsLikedWallive = new HashMap<String, TableInfo.Column>(36);
        _columnsLikedWallive.put("switchAdvert", new TableInfo.Column("switchAdvert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("downloads", new TableInfo.Column("downloads", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("insert_time", new TableInfo.Column("insert_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("client", new TableInfo.Column("client", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("itemType", new TableInfo.Column("itemType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("purePosition", new TableInfo.Column("purePosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("tabName", new TableInfo.Column("tabName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("systemLabelIds", new TableInfo.Column("systemLabelIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("srcId", new TableInfo.Column("srcId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("preview_create_time", new TableInfo.Column("preview_create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("preview_width", new TableInfo.Column("preview_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("preview_id", new TableInfo.Column("preview_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("preview_url", new TableInfo.Column("preview_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("preview_height", new TableInfo.Column("preview_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("thumbnail_create_time", new TableInfo.Column("thumbnail_create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("thumbnail_width", new TableInfo.Column("thumbnail_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("thumbnail_id", new TableInfo.Column("thumbnail_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("thumbnail_height", new TableInfo.Column("thumbnail_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("original_create_time", new TableInfo.Column("original_create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("original_width", new TableInfo.Column("original_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("original_id", new TableInfo.Column("original_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("original_url", new TableInfo.Column("original_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("original_height", new TableInfo.Column("original_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("large_create_time", new TableInfo.Column("large_create_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("large_width", new TableInfo.Column("large_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("large_id", new TableInfo.Column("large_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("large_url", new TableInfo.Column("large_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("large_height", new TableInfo.Column("large_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("videoId", new TableInfo.Column("videoId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("play_url", new TableInfo.Column("play_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("file_type", new TableInfo.Column("file_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedWallive.put("file_size", new TableInfo.Column("file_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLikedWallive = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLikedWallive = new HashSet<TableInfo.Index>(0);
        // A mismatch in this third table is reported only after the first two tables have matched.
        final TableInfo _infoLikedWallive = new TableInfo("liked_wallive", _columnsLikedWallive, _foreignKeysLikedWallive, _indicesLikedWallive);
        final TableInfo _existingLikedWallive = TableInfo.read(_db, "liked_wallive");
        if (!_infoLikedWallive.equals(_existingLikedWallive)) {
          return new RoomOpenHelper.ValidationResult(false, "liked_wallive(com.telvolor.wallpaper.operate.database.LikedWalliveData).\n"
                  + " Expected:\n" + _infoLikedWallive + "\n"
                  + " Found:\n" + _existingLikedWallive);
        }
        // Reached only when all three tables matched; the null message is allowed because there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ade937244856b46658ba0f3d1cd7bb5b", "97816dfec952382bfb4ae0834821eb97");
    // The open helper is named after the configured database name and uses the RoomOpenHelper
    // callback built above, so creating, migrating and validating all run through this class.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the underlying SQLite implementation
    // can be replaced without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The list is empty because no automatic migrations are declared; any version change must be
   * handled by manual migrations in the configuration.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  /**
   * The set is empty because, with no automatic migrations, no migration spec has to be supplied
   * by the builder.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Tells Room which type converters each DAO needs, so that converters the builder supplies can
   * be checked and handed to the matching DAO.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface is paired with the converter list reported by its implementation class.
    _typeConvertersMap.put(HistoryBrowseWalliveDao.class, HistoryBrowseWalliveDaoImpl.getRequiredConverters());
    // HistorySetDao is implemented by HistorySetWalliveDaoImpl, so its converters are read from
    // that class.
    _typeConvertersMap.put(HistorySetDao.class, HistorySetWalliveDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LikedWalliveDao.class, LikedWalliveDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns the single browse-history DAO, creating it on first call; the getters below follow the
   * same pattern for the other two tables.
   */
  @Override
  public HistoryBrowseWalliveDao historyBrowseDao() {
    // Fast path without locking once the DAO exists; reading the volatile field is enough here.
    if (_historyBrowseDao != null) {
      return _historyBrowseDao;
    } else {
      // Locking on the database object serialises first-time creation for all three DAO getters.
      synchronized(this) {
        // Checked again inside the lock because another thread may have created the DAO while this
        // one waited, which would otherwise leave two instances.
        if(_historyBrowseDao == null) {
          _historyBrowseDao = new HistoryBrowseWalliveDaoImpl(this);
        }
        return _historyBrowseDao;
      }
    }
  }

  /**
   * Returns the single set-history DAO, created lazily under the same lock as the other getters.
   */
  @Override
  public HistorySetDao historySetDao() {
    if (_historySetDao != null) {
      return _historySetDao;
    } else {
      synchronized(this) {
        if(_historySetDao == null) {
          _historySetDao = new HistorySetWalliveDaoImpl(this);
        }
        return _historySetDao;
      }
    }
  }

  /**
   * Returns the single liked-table DAO; once created it is reused for the life of this database
   * instance.
   */
  @Override
  public LikedWalliveDao likedWalliveDao() {
    if (_likedWalliveDao != null) {
      return _likedWalliveDao;
    } else {
      synchronized(this) {
        if(_likedWalliveDao == null) {
          _likedWalliveDao = new LikedWalliveDaoImpl(this);
        }
        return _likedWalliveDao;
      }
    }
  }
}
