/*
 * Data-access implementation for Stat rows on a RoomDatabase, in the style Room generates. It
 * builds three kinds of statement: an insertion adapter that binds seven columns per Stat, two
 * SharedSQLiteStatements that are reused between calls, and statements compiled on each call with
 * one placeholder per session id. Each write method runs inside a
 * beginTransaction/setTransactionSuccessful/endTransaction block. The two read methods run through
 * DBUtil.query and close the cursor and release the query in finally blocks. All SQL text and
 * column names come from StringDecoder at runtime.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// SQL text and column names are stored encoded and decoded at runtime by StringDecoder.
@SuppressWarnings({"unchecked", "deprecation"})
public final class StatDaoImpl implements StatDao {
  // Database that compiles every statement and runs every transaction in this class.
  private final RoomDatabase __db;

  // Compiles its createQuery text and fills bind slots 1 to 7 once for each Stat inserted; both
  // insertStat and insertStats go through it.
  private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;

  // Cached statement that deleteUploaded borrows with acquire and returns with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Cached statement that resetUploadFlags borrows with acquire and returns with release,
  // following the same pattern as the statement above.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOld;

  public StatDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {
      @Override
      public String createQuery() {
        final long startTime = System.currentTimeMillis();
        // The column order in this decoded insert text must match the bind positions used in
        // bindStat.
        final String _query = StringDecoder.decode(new byte[]{}, new byte[]{});
        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1701078742776L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _query;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stat value) {
        final long startTime = System.currentTimeMillis();
        bindStat(stmt, value);
        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1701078742776L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      // Binds the fields in a fixed order: id, sessionId, eventName, content, statCacheTime,
      // uploadEnable, uploadSuccess. A null string field binds SQL NULL instead of being passed to
      // bindString.
      public void bindStat(SupportSQLiteStatement stmt, Stat value) {
        final long startTime = System.currentTimeMillis();
        stmt.bindLong(1, value.id);
        if (value.sessionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sessionId);
        }
        if (value.eventName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.eventName);
        }
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        stmt.bindLong(5, value.statCacheTime);
        // Booleans are stored as integers, so true binds 1 and false binds 0; getPendingStats
        // turns them back into booleans with a != 0 test.
        final int _tmp = value.uploadEnable ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1 = value.uploadSuccess ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1701078742776L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final long startTime = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String _query = StringDecoder.decode(new byte[]{}, new byte[]{});
        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1701078742776L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOld = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final long startTime = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String _query = StringDecoder.decode(new byte[]{}, new byte[]{});
        final long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1701078742776L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return _query;
      }
    };
  }

  // Collections.emptyList returns the shared immutable empty list, so callers cannot add to the
  // result.
  public static List<Class<?>> emptyClasses() {
    final long startTime = System.currentTimeMillis();
    final List<Class<?>> list = Collections.emptyList();
    final long elapsed = System.currentTimeMillis() - startTime;
    if(elapsed > 1701078742777L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    return list;
  }

  @Override
  public void insertStat(final Stat stat) {
    final long startTime = System.currentTimeMillis();
    // Room guard that runs before the blocking transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the insert does not throw, so endTransaction
      // in the finally block either commits or rolls back.
      __insertionAdapterOfStat.insert(stat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      final long elapsed = System.currentTimeMillis() - startTime;
      if(elapsed > 1701078742777L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void markUploaded(final List<String> sessionIds) {
    final long startTime = System.currentTimeMillis();
    __db.assertNotSuspendingTransaction();
    // The SQL is built as a decoded prefix, then one comma-separated '?' per id, then a decoded
    // suffix; for example, three ids put "?,?,?" between the two fragments.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    final int _inputSize = sessionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    final String _sql = _stringBuilder.toString();
    // The statement is compiled on every call because the number of placeholders depends on the
    // size of the list.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Bind indices are 1-based and follow the list order, so the first id fills placeholder 1; a
    // null id binds SQL NULL.
    int _argIndex = 1;
    for (String _item : sessionIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      final long elapsed = System.currentTimeMillis() - startTime;
      if(elapsed > 1701078742777L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void deleteUploaded() {
    final long startTime = System.currentTimeMillis();
    __db.assertNotSuspendingTransaction();
    // acquire returns the cached statement, or a fresh one if the cached one is in use; the
    // release in finally hands it back even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
      final long elapsed = System.currentTimeMillis() - startTime;
      if(elapsed > 1701078742777L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public int countNotUploaded() {
    final long startTime = System.currentTimeMillis();
    StringDecoder.decode(new byte[]{}, new byte[]{});
    final String _sql = StringDecoder.decode(new byte[]{}, new byte[]{});
    // Acquired from Room's query pool with zero bind arguments; the release in finally returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is not copied and no cancellation signal is
    // used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Reads column 0 of the first row; if there are no rows the result is 0.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      final long elapsed = System.currentTimeMillis() - startTime;
      if(elapsed > 1701078742777L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void resetUploadFlags() {
    final long startTime = System.currentTimeMillis();
    __db.assertNotSuspendingTransaction();
    // Follows the same acquire, transaction, release order as deleteUploaded, but with the other
    // shared statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOld.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOld.release(_stmt);
      final long elapsed = System.currentTimeMillis() - startTime;
      if(elapsed > 1701078742777L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void markUploading(final List<String> sessionIds) {
    final long startTime = System.currentTimeMillis();
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The placeholder building and binding here match markUploaded; only the decoded SQL fragments
    // differ.
    _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    final int _inputSize = sessionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : sessionIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      final long elapsed = System.currentTimeMillis() - startTime;
      if(elapsed > 1701078742777L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public List<Stat> getPendingStats() {
    final long startTime = System.currentTimeMillis();
    StringDecoder.decode(new byte[]{}, new byte[]{});
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the result set lacks that column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      // The list is pre-sized to the cursor's row count, so it does not have to grow while rows
      // are added.
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Stat _item;
        _item = new Stat();
        // id is read with getInt even though bindStat writes it with bindLong.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // A SQL NULL in a text column becomes a null field instead of a string.
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.sessionId = null;
        } else {
          _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
        // Any nonzero stored value maps to true; for example, 1 gives true and 0 gives false.
        _item.uploadEnable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
        _item.uploadSuccess = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      final long elapsed = System.currentTimeMillis() - startTime;
      if(elapsed > 1701078742777L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void insertStats(final List<Stat> stats) {
    final long startTime = System.currentTimeMillis();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction, so a failure on any row rolls back all
      // of the rows.
      __insertionAdapterOfStat.insert(stats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      final long elapsed = System.currentTimeMillis() - startTime;
      if(elapsed > 1701078742777L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
