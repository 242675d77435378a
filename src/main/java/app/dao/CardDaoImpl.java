/*
 * Maps CardModel objects to and from the CardModel table, reading all rows, rows by card id or
 * rows by CardCategoryId. Insert, update and deleteById each call db.b, db.a and db.g before the
 * work. Then each calls db.l inside the try only after the work succeeds and db.h in finally, so a
 * failing statement skips l. The insert and update adapters and the delete statement are created
 * once in the constructor and reused by every call. Each read builds its own bound query and hands
 * a Callable to db.e.b, whose result is the returned LiveData.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import model.CardModel;

import u0.m_2;
import u0.q_2;

import w0.b_2;
import w0.c_2;

public final class CardDaoImpl extends CardDao {
  public final m_2 db;

  public final u0.f_2<CardModel> __insertionAdapterOfCardModel;

  public final u0.e_2<CardModel> __updateAdapterOfCardModel;

  public final q_2 __preparedStmtOfDeleteById;

  public CardDaoImpl(final m_2 __db) {
    this.db = __db;
    this.__insertionAdapterOfCardModel = new u0.f_2<CardModel>(__db) {
      @Override
      public String c() {
        // nullif maps an id of 0 to NULL, so a fresh CardModel is inserted without an explicit Id,
        // while a non-zero id is written as is; a constraint conflict makes OR ABORT fail the
        // insert with an error.
        return "INSERT OR ABORT INTO `CardModel` (`Id`,`Name`,`FrontSideImagePath`,`BackSideImagePath`,`CardCategoryId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void e(final x0.e_2 statement, final CardModel value) {
        // Bind positions match the column list: 1 Id, 2 Name, 3 front path, 4 back path, 5
        // CardCategoryId; each String that is null goes through n at its position instead of h.
        statement.w(1, value.id);
        if (value.name == null) {
          statement.n(2);
        } else {
          statement.h(2, value.name);
        }
        if (value.frontSideImagePath == null) {
          statement.n(3);
        } else {
          statement.h(3, value.frontSideImagePath);
        }
        if (value.backSideImagePath == null) {
          statement.n(4);
        } else {
          statement.h(4, value.backSideImagePath);
        }
        statement.w(5, value.cardCategoryId);
      }
    };
    this.__updateAdapterOfCardModel = new u0.e_2<CardModel>(__db) {
      @Override
      public String c() {
        // The model's id fills both Id at position 1 and the WHERE at position 6, so a row keeps
        // its Id and update cannot move a row to another id. Unlike the insert there is no nullif,
        // so id 0 targets only a row whose Id is 0. Example: a model with id 7 runs SET Id = 7,
        // ... WHERE Id = 7, and if no row has id 7 nothing changes.
        return "UPDATE OR ABORT `CardModel` SET `Id` = ?,`Name` = ?,`FrontSideImagePath` = ?,`BackSideImagePath` = ?,`CardCategoryId` = ? WHERE `Id` = ?";
      }

      @Override
      public void e(final x0.e_2 statement, final CardModel value) {
        statement.w(1, value.id);
        if (value.name == null) {
          statement.n(2);
        } else {
          statement.h(2, value.name);
        }
        if (value.frontSideImagePath == null) {
          statement.n(3);
        } else {
          statement.h(3, value.frontSideImagePath);
        }
        if (value.backSideImagePath == null) {
          statement.n(4);
        } else {
          statement.h(4, value.backSideImagePath);
        }
        statement.w(5, value.cardCategoryId);
        statement.w(6, value.id);
      }
    };
    this.__preparedStmtOfDeleteById = new q_2(__db) {
      @Override
      public String c() {
        return "delete from CardModel where id=?";
      }
    };
  }

  @Override
  public void insert(final CardModel... models) {
    this.db.b();
    this.db.a();
    this.db.g();
    try {
      // An exception from the adapter, such as an OR ABORT conflict partway through the array,
      // leaves l uncalled while h still runs.
      this.__insertionAdapterOfCardModel.g(models);
      this.db.l();
    } finally {
      this.db.h();
    }
  }

  @Override
  public void deleteById(final int id) {
    this.db.b();
    final x0.e_2 stmt = this.__preparedStmtOfDeleteById.a();
    int _argIndex = 1;
    // The id is bound before db.a and db.g; the row count returned by k is discarded, so deleting
    // a missing id is silent.
    stmt.w(_argIndex, id);
    this.db.a();
    this.db.g();
    try {
      stmt.k();
      this.db.l();
    } finally {
      this.db.h();
      // Hand the shared statement back for reuse.
      if (stmt == this.__preparedStmtOfDeleteById.c) {
        this.__preparedStmtOfDeleteById.a.set(false);
      }
    }
  }

  @Override
  public LiveData<List<CardModel>> getAll() {
    final String _sql = "Select * from CardModel";
    // The 0 matches this query's lack of placeholders, as the 1 in the two filtered reads matches
    // their single id.
    final u0.o_2 _statement = u0.o_2.i(_sql, 0);
    // The array lists CardModel, the only table these reads touch; the cursor is opened only when
    // call runs, not when getAll returns.
    return db.e.b(new String[] {"CardModel"}, false, new Callable<List<CardModel>>() {
      @Override
      public List<CardModel> call() throws Exception {
        final Cursor _cursor = c_2.b(db, _statement, false, null);
        try {
          // Columns are located by name once per call, and each index is then reused for every
          // row.
          final int _cursorIndexOfId = b_2.a(_cursor, "Id");
          final int _cursorIndexOfName = b_2.a(_cursor, "Name");
          final int _cursorIndexOfFrontSideImagePath = b_2.a(_cursor, "FrontSideImagePath");
          final int _cursorIndexOfBackSideImagePath = b_2.a(_cursor, "BackSideImagePath");
          final int _cursorIndexOfCardCategoryId = b_2.a(_cursor, "CardCategoryId");
          // Presizing to getCount avoids regrowth, and zero matching rows give an empty list
          // rather than null.
          final List<CardModel> _result = new ArrayList<CardModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CardModel _item;
            _item = new CardModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpName;
            // Each of the three String columns maps NULL to null, while the two int columns are
            // read with getInt directly.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.name = _tmpName;
            final String _tmpFrontSideImagePath;
            if (_cursor.isNull(_cursorIndexOfFrontSideImagePath)) {
              _tmpFrontSideImagePath = null;
            } else {
              _tmpFrontSideImagePath = _cursor.getString(_cursorIndexOfFrontSideImagePath);
            }
            _item.frontSideImagePath = _tmpFrontSideImagePath;
            final String _tmpBackSideImagePath;
            if (_cursor.isNull(_cursorIndexOfBackSideImagePath)) {
              _tmpBackSideImagePath = null;
            } else {
              _tmpBackSideImagePath = _cursor.getString(_cursorIndexOfBackSideImagePath);
            }
            _item.backSideImagePath = _tmpBackSideImagePath;
            final int _tmpCardCategoryId;
            _tmpCardCategoryId = _cursor.getInt(_cursorIndexOfCardCategoryId);
            _item.cardCategoryId = _tmpCardCategoryId;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The finally block closes the cursor even if a row fails to map.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // j is called on the shared _statement only when the Callable is finalized, because every
        // run of call reuses that statement.
        _statement.j();
      }
    });
  }

  @Override
  public LiveData<List<CardModel>> getById(final int id) {
    final String _sql = "select * from CardModel where id=?";
    final u0.o_2 _statement = u0.o_2.i(_sql, 1);
    int _argIndex = 1;
    // The id is bound when getById is called, so every later run of call filters on that same id,
    // and an id with no row produces an empty list.
    _statement.w(_argIndex, id);
    return db.e.b(new String[] {"CardModel"}, false, new Callable<List<CardModel>>() {
      @Override
      public List<CardModel> call() throws Exception {
        final Cursor _cursor = c_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b_2.a(_cursor, "Id");
          final int _cursorIndexOfName = b_2.a(_cursor, "Name");
          final int _cursorIndexOfFrontSideImagePath = b_2.a(_cursor, "FrontSideImagePath");
          final int _cursorIndexOfBackSideImagePath = b_2.a(_cursor, "BackSideImagePath");
          final int _cursorIndexOfCardCategoryId = b_2.a(_cursor, "CardCategoryId");
          final List<CardModel> _result = new ArrayList<CardModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CardModel _item;
            _item = new CardModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.name = _tmpName;
            final String _tmpFrontSideImagePath;
            if (_cursor.isNull(_cursorIndexOfFrontSideImagePath)) {
              _tmpFrontSideImagePath = null;
            } else {
              _tmpFrontSideImagePath = _cursor.getString(_cursorIndexOfFrontSideImagePath);
            }
            _item.frontSideImagePath = _tmpFrontSideImagePath;
            final String _tmpBackSideImagePath;
            if (_cursor.isNull(_cursorIndexOfBackSideImagePath)) {
              _tmpBackSideImagePath = null;
            } else {
              _tmpBackSideImagePath = _cursor.getString(_cursorIndexOfBackSideImagePath);
            }
            _item.backSideImagePath = _tmpBackSideImagePath;
            final int _tmpCardCategoryId;
            _tmpCardCategoryId = _cursor.getInt(_cursorIndexOfCardCategoryId);
            _item.cardCategoryId = _tmpCardCategoryId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.j();
      }
    });
  }

  @Override
  public LiveData<List<CardModel>> getByCategoryId(final int id) {
    // Returns every card whose CardCategoryId equals the argument, for example all cards of
    // category 3 when called with 3; a category with no cards gives an empty list.
    final String _sql = "Select * from CardModel where CardCategoryId = ?";
    final u0.o_2 _statement = u0.o_2.i(_sql, 1);
    int _argIndex = 1;
    // Like getById, the category id is fixed at this call and cannot change for the returned
    // LiveData.
    _statement.w(_argIndex, id);
    return db.e.b(new String[] {"CardModel"}, false, new Callable<List<CardModel>>() {
      @Override
      public List<CardModel> call() throws Exception {
        final Cursor _cursor = c_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b_2.a(_cursor, "Id");
          final int _cursorIndexOfName = b_2.a(_cursor, "Name");
          final int _cursorIndexOfFrontSideImagePath = b_2.a(_cursor, "FrontSideImagePath");
          final int _cursorIndexOfBackSideImagePath = b_2.a(_cursor, "BackSideImagePath");
          final int _cursorIndexOfCardCategoryId = b_2.a(_cursor, "CardCategoryId");
          final List<CardModel> _result = new ArrayList<CardModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CardModel _item;
            _item = new CardModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.name = _tmpName;
            final String _tmpFrontSideImagePath;
            if (_cursor.isNull(_cursorIndexOfFrontSideImagePath)) {
              _tmpFrontSideImagePath = null;
            } else {
              _tmpFrontSideImagePath = _cursor.getString(_cursorIndexOfFrontSideImagePath);
            }
            _item.frontSideImagePath = _tmpFrontSideImagePath;
            final String _tmpBackSideImagePath;
            if (_cursor.isNull(_cursorIndexOfBackSideImagePath)) {
              _tmpBackSideImagePath = null;
            } else {
              _tmpBackSideImagePath = _cursor.getString(_cursorIndexOfBackSideImagePath);
            }
            _item.backSideImagePath = _tmpBackSideImagePath;
            final int _tmpCardCategoryId;
            _tmpCardCategoryId = _cursor.getInt(_cursorIndexOfCardCategoryId);
            _item.cardCategoryId = _tmpCardCategoryId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.j();
      }
    });
  }

  @Override
  public void update(final CardModel... models) {
    this.db.b();
    this.db.a();
    this.db.g();
    try {
      // One update statement is taken from the adapter with a() and reused for every model in the
      // array: e binds the model, then k executes it (FrameworkSQLiteStatement implements k as
      // executeUpdateDelete).
      final x0.e_2 stmt = this.__updateAdapterOfCardModel.a();
      try {
        for (CardModel item : models) {
          // e sets all six positions on every call, so no bound value from the previous model
          // carries over to the next one.
          this.__updateAdapterOfCardModel.e(stmt, item);
          // The row count from k is ignored, so a model whose id matches no row is skipped without
          // any error.
          stmt.k();
        }
      } finally {
        // d(stmt) sits in an inner finally, so it runs whether or not a model's update throws; l
        // below is reached only when every model ran without an exception.
        this.__updateAdapterOfCardModel.d(stmt);
      }
      this.db.l();
    } finally {
      // Full order on success: b, a, g, a(), the loop, d, l, then h; on failure l is skipped but d
      // and h still run.
      this.db.h();
    }
  }
}
