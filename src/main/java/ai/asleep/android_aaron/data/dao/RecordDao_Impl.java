/*
 * Data access for RecordItem rows on Room, with each operation traced as a Sentry child span
 * whenever a parent span is active. Writes (insert-or-replace, delete by id, delete all) are
 * suspend calls through CoroutinesRoom.execute, each inside its own transaction. Reads return
 * Flows that re-run their query whenever recordItem changes. canReport and stopService are yes/no
 * checks on whether any seq_num has reached 59 or 2879 respectively. Each Flow acquires its query
 * once and reuses it on every re-run.
 */
package ai.asleep.android_aaron.data.dao;

import ai.asleep.android_aaron.data.entity.record.RecordItem;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordDao_Impl implements RecordDao {
  // This is the database every operation runs against; its transactions and invalidation tracking
  // drive the Flows below.
  private final RoomDatabase db;

  // INSERT OR REPLACE overwrites a row with the same id instead of failing. For example, inserting
  // id 5 twice leaves one row holding the second file_name and seq_num.
  private final EntityInsertionAdapter<RecordItem> __insertionAdapterOfRecordItem;

  // Rows are deleted by primary key only; the other fields of the passed item are ignored.
  private final EntityDeletionOrUpdateAdapter<RecordItem> __deletionAdapterOfRecordItem;

  // This shared statement clears the whole table; it is acquired and released around each use so
  // it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordItems;

  public RecordDao_Impl(@NonNull final RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfRecordItem = new EntityInsertionAdapter<RecordItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `RecordItem` (`id`,`file_name`,`seq_num`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecordItem entity) {
        statement.bindLong(1, entity.getId());
        // A null name binds NULL, which the file_name column (NOT NULL, with no default) rejects,
        // so the insert throws.
        if (entity.getFileName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFileName());
        }
        statement.bindLong(3, entity.getSeqNum());
      }
    };
    this.__deletionAdapterOfRecordItem = new EntityDeletionOrUpdateAdapter<RecordItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `RecordItem` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecordItem entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteRecordItems = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM recordItem";
        return _query;
      }
    };
  }

  @Override
  public Object insertRecordItem(final RecordItem recordItem,
      final Continuation<? super Unit> $completion) {
    // With the true flag, the block runs on Room's transaction executor. The explicit begin and
    // end below wrap the single insert.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        // A child span is opened only when a Sentry span is already active; otherwise every span
        // call below is skipped by the null checks.
        final ISpan _sentrySpan = _parentSpan != null ? _parentSpan.startChild("db", "ai.asleep.android_aaron.data.dao.RecordDao") : null;
        db.beginTransaction();
        try {
          __insertionAdapterOfRecordItem.insert(recordItem);
          // If an exception skips this call, endTransaction in the finally block rolls back, and
          // the error is recorded on the span and rethrown to the suspended caller.
          db.setTransactionSuccessful();
          if (_sentrySpan!= null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(e);
          }
          throw e;
        } finally {
          // The transaction is closed on both success and failure, and the span is finished
          // afterwards, so its duration covers the commit or rollback.
          db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteRecordItem(final RecordItem recordItem,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _sentrySpan = _parentSpan != null ? _parentSpan.startChild("db", "ai.asleep.android_aaron.data.dao.RecordDao") : null;
        db.beginTransaction();
        try {
          // handle deletes the row whose id matches. An id with no row changes nothing and is not
          // an error.
          __deletionAdapterOfRecordItem.handle(recordItem);
          db.setTransactionSuccessful();
          if (_sentrySpan!= null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(e);
          }
          throw e;
        } finally {
          db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteRecordItems(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _sentrySpan = _parentSpan != null ? _parentSpan.startChild("db", "ai.asleep.android_aaron.data.dao.RecordDao") : null;
        // The statement is acquired before the transaction and released last in the finally block,
        // so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordItems.acquire();
        db.beginTransaction();
        try {
          // Every row is removed regardless of seq_num. Because recordItem changed, the Flows
          // re-query, so canReport and stopService then emit false.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          if (_sentrySpan!= null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(e);
          }
          throw e;
        } finally {
          db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
          __preparedStmtOfDeleteRecordItems.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<RecordItem>> getRecordItems() {
    final String _sql = "SELECT * FROM recordItem";
    final int _argCount = 0;
    // The query is acquired once per returned Flow and reused on each re-run. It is given back
    // only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // false means no transaction is used. The table name makes Room re-run call() after any write
    // to recordItem, so every insert or delete through this DAO yields a fresh list.
    return CoroutinesRoom.createFlow(db, false, new String[] {"recordItem"}, new Callable<List<RecordItem>>() {
      @Override
      @NonNull
      public List<RecordItem> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _sentrySpan = _parentSpan != null ? _parentSpan.startChild("db", "ai.asleep.android_aaron.data.dao.RecordDao") : null;
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Indices are looked up by column name, so the order of SELECT * columns does not
          // matter; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
          final int _cursorIndexOfSeqNum = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_num");
          // The list is sized to the row count. An empty table gives an empty list, not null.
          final List<RecordItem> _result = new ArrayList<RecordItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecordItem _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpFileName;
            // A NULL file_name is carried through as null rather than failing the read.
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final int _tmpSeqNum;
            _tmpSeqNum = _cursor.getInt(_cursorIndexOfSeqNum);
            _item = new RecordItem(_tmpId,_tmpFileName,_tmpSeqNum);
            _result.add(_item);
          }
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(e);
          }
          throw e;
        } finally {
          _cursor.close();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Boolean> canReport() {
    // EXISTS yields 1 when at least one row has seq_num of 59 or more, and 0 otherwise. For
    // example, rows with seq_num 0 to 58 give false, and inserting a row with seq_num 59 re-runs
    // the Flow, which emits true.
    final String _sql = "Select exists(SELECT seq_num FROM recordItem WHERE seq_num >= 59)";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    return CoroutinesRoom.createFlow(db, false, new String[] {"recordItem"}, new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _sentrySpan = _parentSpan != null ? _parentSpan.startChild("db", "ai.asleep.android_aaron.data.dao.RecordDao") : null;
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Boolean _result;
          // The null branches apply only to an empty cursor or a NULL value. EXISTS returns
          // neither, so in practice the Flow emits true or false.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              // Any non-zero value maps to true, and zero maps to false.
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(e);
          }
          throw e;
        } finally {
          _cursor.close();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back only when this callable is garbage collected, not when a
        // collector stops.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Boolean> stopService() {
    // This is the same check as canReport with a threshold of 2879: a highest seq_num of 2878
    // gives false, and 2879 gives true. Any table for which this emits true also makes canReport
    // emit true.
    final String _sql = "Select exists(SELECT seq_num FROM recordItem WHERE seq_num >= 2879)";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    return CoroutinesRoom.createFlow(db, false, new String[] {"recordItem"}, new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _sentrySpan = _parentSpan != null ? _parentSpan.startChild("db", "ai.asleep.android_aaron.data.dao.RecordDao") : null;
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              // As in canReport, the EXISTS result 1 becomes true and 0 becomes false.
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentrySpan.setThrowable(e);
          }
          throw e;
        } finally {
          _cursor.close();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No converters are needed, because each RecordItem field is read and bound directly as an int
  // or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
