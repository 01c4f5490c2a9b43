/*
 * Room database implementation for one table, RecordItem, at schema version 1. The table has an
 * integer id primary key, a file_name and a seq_num. createOpenHelper builds the callback that
 * creates, drops, validates and opens the schema, and hands it to the configured SQLite
 * open-helper factory. onOpen stores the live handle and starts the invalidation tracker, which
 * watches RecordItem so that observing queries re-run after writes. audioDao lazily builds one
 * RecordDao_Impl that all callers share, and clearAllTables empties the table off the main thread.
 */
package ai.asleep.android_aaron.data.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class AaronDatabase_Impl extends AaronDatabase {
  private volatile RecordDao _recordDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Room compares the delegate's version 1 with the version of the database file to choose
    // between creating, migrating or plainly opening it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecordItem` (`id` INTEGER NOT NULL, `file_name` TEXT NOT NULL, `seq_num` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This is the same hash passed as the first string to RoomOpenHelper below, which reads it
        // back from row 42 on open to check that the stored schema matches this code.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e8d6f08603713327bc52e58fa21dd542')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `RecordItem`");
        // Callbacks learn about the drop through onDestructiveMigration, so they can react to the
        // lost data; a null list simply skips notification.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker starts and before callbacks run, so
        // both work against the newly opened handle.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // This builds the expected shape of RecordItem: three NOT NULL columns, id as the only
        // primary-key column (position 1, the others 0), no foreign keys and no indices.
        // TableInfo.read fetches the actual shape, and any difference fails validation with both
        // shapes in the message.
        final HashMap<String, TableInfo.Column> _columnsRecordItem = new HashMap<String, TableInfo.Column>(3);
        _columnsRecordItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordItem.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordItem.put("seq_num", new TableInfo.Column("seq_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordItem = new TableInfo("RecordItem", _columnsRecordItem, _foreignKeysRecordItem, _indicesRecordItem);
        final TableInfo _existingRecordItem = TableInfo.read(db, "RecordItem");
        if (!_infoRecordItem.equals(_existingRecordItem)) {
          return new RoomOpenHelper.ValidationResult(false, "RecordItem(ai.asleep.android_aaron.data.entity.record.RecordItem).\n"
                  + " Expected:\n" + _infoRecordItem + "\n"
                  + " Found:\n" + _existingRecordItem);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e8d6f08603713327bc52e58fa21dd542", "fac372481c95a4d8f37a24586404e39c");
    // The helper is configured with the database name and the callback above; the actual SQLite
    // helper comes from whichever factory the configuration carries.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only RecordItem is tracked, and there are no shadow tables or views, so only writes to this
    // table wake the DAO's Flows.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecordItem");
  }

  @Override
  public void clearAllTables() {
    // The delete, checkpoint and VACUUM all block on disk, so calling this on the main thread is
    // rejected.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RecordItem`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint copies the log into the main file. SQLite
      // refuses VACUUM inside a transaction, so it runs only when no outer transaction is still
      // open, for example when this is called from inside a caller's transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // RecordDao_Impl reports an empty list, so no type converters have to be supplied for this
    // database.
    _typeConvertersMap.put(RecordDao.class, RecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared for this schema.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public RecordDao audioDao() {
    // This uses double-checked locking. The volatile field lets the fast path return an existing
    // DAO without a lock, and the re-check inside synchronized stops two racing threads from each
    // creating an instance.
    if (_recordDao != null) {
      return _recordDao;
    } else {
      synchronized(this) {
        if(_recordDao == null) {
          _recordDao = new RecordDao_Impl(this);
        }
        return _recordDao;
      }
    }
  }
}
