/*
 * Runs LogDao's three operations against log_model through the RoomDatabase given to the
 * constructor. Two statement adapters are built once and reused: one inserts every column of a
 * LogModel, the other deletes by id. insert and delete wrap their adapter in a transaction, so a
 * failure leaves the table unchanged. getAllLog maps each cursor row back into a new LogModel by
 * column name. The SQL column order, the bind indexes and the schema in AppDatabase_Impl must stay
 * in step.
 */
package com.privonor.jwellerscalculator.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDao_Impl implements LogDao {
  // Database that every statement runs against; it is shared with the adapters, which prepare
  // their SQL on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LogModel> __insertionAdapterOfLogModel;

  private final EntityDeletionOrUpdateAdapter<LogModel> __deletionAdapterOfLogModel;

  public LogDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogModel = new EntityInsertionAdapter<LogModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next autoincrement id. For
        // example, a new LogModel with id 0 gets a fresh id, while one with id 7 is stored as 7,
        // and if row 7 already exists, OR ABORT fails the insert.
        return "INSERT OR ABORT INTO `log_model` (`id`,`category`,`view`,`date`,`rate`,`vori`,`ana`,`rothi`,`point`,`vori2`,`ana2`,`rothi2`,`point2`,`vori_total`,`ana_total`,`rothi_total`,`point_total`,`total_price`,`budget_price`,`paka_unit`,`paka_vori`,`paka_ana`,`paka_rothi`,`paka_point`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LogModel entity) {
        // Bind positions 1 to 24 follow the column list in createQuery; moving a column in one
        // without the other stores values in the wrong columns.
        statement.bindLong(1, entity.getId());
        // The three String fields may be null and become SQL NULL; the numeric fields are
        // primitives and cannot be null.
        if (entity.getCategory() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCategory());
        }
        if (entity.getView() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getView());
        }
        if (entity.getDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDate());
        }
        statement.bindLong(5, entity.getRate());
        statement.bindLong(6, entity.getVori());
        statement.bindLong(7, entity.getAna());
        statement.bindLong(8, entity.getRothi());
        statement.bindLong(9, entity.getPoint());
        statement.bindLong(10, entity.getVori2());
        statement.bindLong(11, entity.getAna2());
        statement.bindLong(12, entity.getRothi2());
        statement.bindLong(13, entity.getPoint2());
        statement.bindLong(14, entity.getVori_total());
        statement.bindLong(15, entity.getAna_total());
        statement.bindLong(16, entity.getRothi_total());
        statement.bindLong(17, entity.getPoint_total());
        // Float prices are widened to double for the REAL columns, and getAllLog narrows them back
        // with getFloat, so a float value survives the round trip.
        statement.bindDouble(18, entity.getTotalPrice());
        statement.bindDouble(19, entity.getBudgetPrice());
        statement.bindLong(20, entity.getPakaUnit());
        statement.bindLong(21, entity.getPakaVori());
        statement.bindLong(22, entity.getPakaAna());
        statement.bindLong(23, entity.getPakaRothi());
        statement.bindDouble(24, entity.getPakaPoint());
      }
    };
    this.__deletionAdapterOfLogModel = new EntityDeletionOrUpdateAdapter<LogModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the primary key is bound, so a delete matches by id alone and ignores every other
        // field of the passed model.
        return "DELETE FROM `log_model` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LogModel entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public void insert(final LogModel... logModel) {
    // Room throws here when a suspending transaction is in progress on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All models are inserted in one transaction. If any insert aborts, setTransactionSuccessful
      // is skipped and endTransaction rolls back the rows already written. The ids SQLite assigns
      // are not copied back into the passed models.
      __insertionAdapterOfLogModel.insert(logModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LogModel logModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A model whose id matches no row deletes nothing and raises no error; the affected-row
      // count is discarded.
      __deletionAdapterOfLogModel.handle(logModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @NonNull
  public List<LogModel> getAllLog() {
    final String _sql = "SELECT * FROM log_model";
    // The query has no bind arguments, so the pooled statement is acquired with zero slots and
    // must be released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed and the cursor is not copied, so rows are read straight
    // from the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop, so the mapping survives a different
      // column order in the result. A missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfView = CursorUtil.getColumnIndexOrThrow(_cursor, "view");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfVori = CursorUtil.getColumnIndexOrThrow(_cursor, "vori");
      final int _cursorIndexOfAna = CursorUtil.getColumnIndexOrThrow(_cursor, "ana");
      final int _cursorIndexOfRothi = CursorUtil.getColumnIndexOrThrow(_cursor, "rothi");
      final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
      final int _cursorIndexOfVori2 = CursorUtil.getColumnIndexOrThrow(_cursor, "vori2");
      final int _cursorIndexOfAna2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ana2");
      final int _cursorIndexOfRothi2 = CursorUtil.getColumnIndexOrThrow(_cursor, "rothi2");
      final int _cursorIndexOfPoint2 = CursorUtil.getColumnIndexOrThrow(_cursor, "point2");
      final int _cursorIndexOfVoriTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "vori_total");
      final int _cursorIndexOfAnaTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "ana_total");
      final int _cursorIndexOfRothiTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "rothi_total");
      final int _cursorIndexOfPointTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "point_total");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfBudgetPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "budget_price");
      final int _cursorIndexOfPakaUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "paka_unit");
      final int _cursorIndexOfPakaVori = CursorUtil.getColumnIndexOrThrow(_cursor, "paka_vori");
      final int _cursorIndexOfPakaAna = CursorUtil.getColumnIndexOrThrow(_cursor, "paka_ana");
      final int _cursorIndexOfPakaRothi = CursorUtil.getColumnIndexOrThrow(_cursor, "paka_rothi");
      final int _cursorIndexOfPakaPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "paka_point");
      // The list is pre-sized to the row count; an empty table yields an empty list, never null.
      final List<LogModel> _result = new ArrayList<LogModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LogModel _item;
        // Each row gets a new LogModel filled through setters, starting with the stored id so that
        // a later delete can match it.
        _item = new LogModel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCategory;
        // Only the TEXT columns are null-checked; the numeric columns are NOT NULL in the schema,
        // so getInt and getFloat read them directly.
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final String _tmpView;
        if (_cursor.isNull(_cursorIndexOfView)) {
          _tmpView = null;
        } else {
          _tmpView = _cursor.getString(_cursorIndexOfView);
        }
        _item.setView(_tmpView);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final int _tmpRate;
        _tmpRate = _cursor.getInt(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final int _tmpVori;
        _tmpVori = _cursor.getInt(_cursorIndexOfVori);
        _item.setVori(_tmpVori);
        final int _tmpAna;
        _tmpAna = _cursor.getInt(_cursorIndexOfAna);
        _item.setAna(_tmpAna);
        final int _tmpRothi;
        _tmpRothi = _cursor.getInt(_cursorIndexOfRothi);
        _item.setRothi(_tmpRothi);
        final int _tmpPoint;
        _tmpPoint = _cursor.getInt(_cursorIndexOfPoint);
        _item.setPoint(_tmpPoint);
        final int _tmpVori2;
        _tmpVori2 = _cursor.getInt(_cursorIndexOfVori2);
        _item.setVori2(_tmpVori2);
        final int _tmpAna2;
        _tmpAna2 = _cursor.getInt(_cursorIndexOfAna2);
        _item.setAna2(_tmpAna2);
        final int _tmpRothi2;
        _tmpRothi2 = _cursor.getInt(_cursorIndexOfRothi2);
        _item.setRothi2(_tmpRothi2);
        final int _tmpPoint2;
        _tmpPoint2 = _cursor.getInt(_cursorIndexOfPoint2);
        _item.setPoint2(_tmpPoint2);
        final int _tmpVori_total;
        _tmpVori_total = _cursor.getInt(_cursorIndexOfVoriTotal);
        _item.setVori_total(_tmpVori_total);
        final int _tmpAna_total;
        _tmpAna_total = _cursor.getInt(_cursorIndexOfAnaTotal);
        _item.setAna_total(_tmpAna_total);
        final int _tmpRothi_total;
        _tmpRothi_total = _cursor.getInt(_cursorIndexOfRothiTotal);
        _item.setRothi_total(_tmpRothi_total);
        final int _tmpPoint_total;
        _tmpPoint_total = _cursor.getInt(_cursorIndexOfPointTotal);
        _item.setPoint_total(_tmpPoint_total);
        final float _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getFloat(_cursorIndexOfTotalPrice);
        _item.setTotalPrice(_tmpTotalPrice);
        final float _tmpBudgetPrice;
        _tmpBudgetPrice = _cursor.getFloat(_cursorIndexOfBudgetPrice);
        _item.setBudgetPrice(_tmpBudgetPrice);
        final int _tmpPakaUnit;
        _tmpPakaUnit = _cursor.getInt(_cursorIndexOfPakaUnit);
        _item.setPakaUnit(_tmpPakaUnit);
        final int _tmpPakaVori;
        _tmpPakaVori = _cursor.getInt(_cursorIndexOfPakaVori);
        _item.setPakaVori(_tmpPakaVori);
        final int _tmpPakaAna;
        _tmpPakaAna = _cursor.getInt(_cursorIndexOfPakaAna);
        _item.setPakaAna(_tmpPakaAna);
        final int _tmpPakaRothi;
        _tmpPakaRothi = _cursor.getInt(_cursorIndexOfPakaRothi);
        _item.setPakaRothi(_tmpPakaRothi);
        final float _tmpPakaPoint;
        _tmpPakaPoint = _cursor.getFloat(_cursorIndexOfPakaPoint);
        _item.setPakaPoint(_tmpPakaPoint);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No column of LogModel needs a type converter, so AppDatabase_Impl registers an empty list
    // for LogDao.
    return Collections.emptyList();
  }
}
