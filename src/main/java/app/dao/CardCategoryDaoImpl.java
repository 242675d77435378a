/*
 * Maps CardCategoryModel objects to and from the CardCategoryModel table through one database
 * object, db. The two writes, insert and deleteById, follow a fixed call order on db. They call b,
 * a and g before the work, then l inside the try only once the work succeeds, and h in a finally
 * block. The two reads, getAll and getById, each build their query up front and hand a Callable to
 * db.e.b, whose result is the returned LiveData. The insert adapter and the delete statement are
 * built once in the constructor and shared by every call.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import model.CardCategoryModel;

import u0.m_2;
import u0.q_2;

import w0.b_2;
import w0.c_2;

public final class CardCategoryDaoImpl extends CardCategoryDao {
    public final m_2 db;

    public final u0.f_2<CardCategoryModel> __insertionAdapterOfCardCategoryModel;

    public final q_2 __preparedStmtOfDeleteById;

    public CardCategoryDaoImpl(final m_2 __db) {
        this.db = __db;
        this.__insertionAdapterOfCardCategoryModel = new u0.f_2<CardCategoryModel>(__db) {
            @Override
            public String c() {
                // nullif turns an id of 0 into NULL, so a model still at id 0 is inserted with no
                // explicit Id while any other id is written as given; OR ABORT makes a constraint
                // conflict fail the statement with an error.
                return "INSERT OR ABORT INTO `CardCategoryModel` (`Id`,`Name`,`image_id`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void e(final x0.e_2 statement, final CardCategoryModel value) {
                // Positions follow the column list: 1 is Id, 2 is Name (n(2) when the name is
                // null), and 3 is image_id, filled from the imgId field.
                statement.w(1, value.id);
                if (value.name == null) {
                    statement.n(2);
                } else {
                    statement.h(2, value.name);
                }
                statement.w(3, value.imgId);
            }
        };
        this.__preparedStmtOfDeleteById = new q_2(__db) {
            @Override
            public String c() {
                return "Delete from CardCategoryModel where id=?";
            }
        };
    }

    @Override
    public void insert(final CardCategoryModel... models) {
        this.db.b();
        this.db.a();
        this.db.g();
        try {
            // If the adapter throws, for example on an OR ABORT conflict, l is never reached and
            // only h runs from the finally block.
            this.__insertionAdapterOfCardCategoryModel.g(models);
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
        // The id fills the single placeholder; the row count returned by k is dropped, so deleting
        // an id with no row changes nothing and reports nothing.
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
    public LiveData<List<CardCategoryModel>> getAll() {
        final String _sql = "Select * from CardCategoryModel";
        // The second argument follows the placeholder count: 0 here for a query with none, 1 in
        // getById where one id is bound.
        final u0.o_2 _statement = u0.o_2.i(_sql, 0);
        // No cursor is opened in getAll itself; rows are read only inside call, each time the
        // Callable is invoked, and the array names the one table the query reads.
        return db.e.b(new String[] {"CardCategoryModel"}, false, new Callable<List<CardCategoryModel>>() {
            @Override
            public List<CardCategoryModel> call() throws Exception {
                final Cursor _cursor = c_2.b(db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per call, before the row loop,
                    // and the imgId field is filled from the image_id column.
                    final int _cursorIndexOfId = b_2.a(_cursor, "Id");
                    final int _cursorIndexOfName = b_2.a(_cursor, "Name");
                    final int _cursorIndexOfImgId = b_2.a(_cursor, "image_id");
                    // The list is presized to the row count, and a query matching no rows returns
                    // an empty list, never null.
                    final List<CardCategoryModel> _result = new ArrayList<CardCategoryModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CardCategoryModel _item;
                        _item = new CardCategoryModel();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.id = _tmpId;
                        final String _tmpName;
                        // A NULL Name becomes a null String; Id and image_id are read with getInt
                        // without a null check.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.name = _tmpName;
                        final int _tmpImgId;
                        _tmpImgId = _cursor.getInt(_cursorIndexOfImgId);
                        _item.imgId = _tmpImgId;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when mapping a row throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // j on the shared _statement waits until the Callable is finalized by the garbage
                // collector, so it is not called while call can still run again.
                _statement.j();
            }
        });
    }

    @Override
    public LiveData<List<CardCategoryModel>> getById(final int id) {
        // Same row mapping as getAll, but only rows whose id equals the argument come back, so an
        // unknown id yields an empty list.
        final String _sql = "Select * from CardCategoryModel where id=?";
        final u0.o_2 _statement = u0.o_2.i(_sql, 1);
        int _argIndex = 1;
        // The id is bound once, before the Callable exists, so every later run of call filters on
        // that same id.
        _statement.w(_argIndex, id);
        return db.e.b(new String[] {"CardCategoryModel"}, false, new Callable<List<CardCategoryModel>>() {
            @Override
            public List<CardCategoryModel> call() throws Exception {
                final Cursor _cursor = c_2.b(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = b_2.a(_cursor, "Id");
                    final int _cursorIndexOfName = b_2.a(_cursor, "Name");
                    final int _cursorIndexOfImgId = b_2.a(_cursor, "image_id");
                    final List<CardCategoryModel> _result = new ArrayList<CardCategoryModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CardCategoryModel _item;
                        _item = new CardCategoryModel();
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
                        final int _tmpImgId;
                        _tmpImgId = _cursor.getInt(_cursorIndexOfImgId);
                        _item.imgId = _tmpImgId;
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
}
