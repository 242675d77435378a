/*
 * Stores and reads CardImageModel rows, each holding an image path and a boolean userType kept as
 * an integer. insert runs the shared insertion adapter after db.b, db.a and db.g, calls db.l on
 * success and db.h in finally. getAll hands a Callable to db.e.b and returns the LiveData it
 * yields, mapping each cursor row back into a model.
 */
package app.dao;

import android.database.Cursor;
import android.graphics.Path;
import android.graphics.Typeface;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import model.CardImageModel;

import u0.m_2;

import w0.b_2;
import w0.c_2;

public final class CardImageDaoImpl extends CardImageDao {
  public final m_2 db;

  public final u0.f_2<CardImageModel> __insertionAdapterOfCardImageModel;

  public CardImageDaoImpl(final m_2 __db) {
    // CardImageDao's constructor needs an int but its body does nothing with it, so 0 is passed.
    super(0);
    this.db = __db;
    this.__insertionAdapterOfCardImageModel = new u0.f_2<CardImageModel>(__db) {
      @Override
      public String c() {
        // Column names here are id, imagePath and userType; nullif inserts NULL into id when the
        // model's imageId is 0.
        return "INSERT OR ABORT INTO `CardImageModel` (`id`,`imagePath`,`userType`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void e(final x0.e_2 statement, final CardImageModel value) {
        statement.w(1, value.imageId);
        if (value.imagePath == null) {
          statement.n(2);
        } else {
          statement.h(2, value.imagePath);
        }
        final int _tmp;
        // The boolean is written as 1 for true and 0 for false, the pair that the != 0 test in
        // getAll reads back correctly.
        _tmp = value.userType ? 1 : 0;
        statement.w(3, _tmp);
      }
    };
  }

  @Override
  public void insert(final CardImageModel... models) {
    this.db.b();
    this.db.a();
    this.db.g();
    try {
      // A failure in the adapter skips db.l, while db.h still runs from finally.
      this.__insertionAdapterOfCardImageModel.g(models);
      this.db.l();
    } finally {
      this.db.h();
    }
  }

  @Override
  public LiveData<List<CardImageModel>> getAll() {
    final String _sql = "SELECT * from CardImageModel";
    final u0.o_2 _statement = u0.o_2.i(_sql, 0);
    return db.e.b(new String[] {"CardImageModel"}, false, new Callable<List<CardImageModel>>() {
      @Override
      public List<CardImageModel> call() throws Exception {
        final Cursor _cursor = c_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfImageId = b_2.a(_cursor, "id");
          final int _cursorIndexOfImagePath = b_2.a(_cursor, "imagePath");
          final int _cursorIndexOfUserType = b_2.a(_cursor, "userType");
          final List<CardImageModel> _result = new ArrayList<CardImageModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final boolean _tmpUserType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUserType);
            // Any non-zero stored value reads back as true, so 1, 2 or -1 all mean true and only 0
            // means false.
            _tmpUserType = _tmp != 0;
            // The model is built from path and userType first, and imageId is assigned afterwards
            // from the id column.
            final CardImageModel _item = new CardImageModel(_tmpImagePath,_tmpUserType);
            final int _tmpImageId;
            _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
            _item.imageId = _tmpImageId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // j on the shared _statement is deferred to finalization because every run of call reads
        // through it.
        _statement.j();
      }
    });
  }

  // The members below have no implementation in this class.

  @Override
  public void runInTransaction(Runnable task) {
    throw new AbstractMethodError();
  }

  @Override
  public Path createPath(float startX, float startY, float endX, float endY) {
    throw new AbstractMethodError();
  }

  @Override
  public boolean isActive() {
    throw new AbstractMethodError();
  }

  @Override
  public void onError(int code) {
    throw new AbstractMethodError();
  }

  @Override
  public void onTypeface(Typeface typeface, boolean flag) {
    throw new AbstractMethodError();
  }

  @Override
  public void runTask(Runnable task) {
    throw new AbstractMethodError();
  }
}
