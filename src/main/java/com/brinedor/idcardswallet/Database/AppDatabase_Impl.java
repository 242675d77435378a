/*
 * Room database implementation behind AppDatabase for three tables linked by foreign keys: a card
 * references a category, and a category references an image. On first open the delegate creates
 * the tables and writes the identity hash. Each open then turns on foreign-key enforcement and
 * starts invalidation tracking before it notifies registered callbacks, and schema validation
 * compares every table against its expected column and key layout. The DAO accessors create one
 * instance each on first use and return that instance afterwards.
 */
package com.brinedor.idcardswallet.Database;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.CardCategoryDao;
import app.dao.CardCategoryDaoImpl;
import app.dao.CardDao;
import app.dao.CardDaoImpl;
import app.dao.CardImageDao;
import app.dao.CardImageDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the double-checked locking in the accessors below publishes a fully built DAO to
     * other threads.
     */
    public volatile CardCategoryDao categoryDaoInstance;

    public volatile CardDao cardDaoInstance;

    public volatile CardImageDao imageDaoInstance;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // There are no shadow tables and no views, so both maps are empty. The tracker watches the
        // three model tables so that observers of queries on them can be told about writes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CardModel","CardCategoryModel","CardImageModel");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _openHelperConfiguration) {
        // Schema version 7; RoomOpenHelper uses it to decide whether a create or a migration runs.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(_openHelperConfiguration, new RoomOpenHelper.Delegate(7) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // SQLite allows a foreign key that names a table not yet created and only checks
                // it when rows change, so this creation order works.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CardModel` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT, `FrontSideImagePath` TEXT, `BackSideImagePath` TEXT, `CardCategoryId` INTEGER NOT NULL, FOREIGN KEY(`CardCategoryId`) REFERENCES `CardCategoryModel`(`Id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // image_id is NOT NULL. Once foreign keys are on, every category must therefore
                // point at an existing CardImageModel row. For example, inserting a category with
                // image_id 5 fails unless image id 5 exists.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CardCategoryModel` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT, `image_id` INTEGER NOT NULL, FOREIGN KEY(`image_id`) REFERENCES `CardImageModel`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CardImageModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imagePath` TEXT, `userType` INTEGER NOT NULL)");
                // room_master_table holds a single row with the fixed id 42. INSERT OR REPLACE
                // overwrites that row, so the stored hash is the one that must match the first
                // string passed to RoomOpenHelper below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '079240603b36e1caaaa6fab92c0af302')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the three model tables; room_master_table is not touched here.
                _db.execSQL("DROP TABLE IF EXISTS `CardModel`");
                _db.execSQL("DROP TABLE IF EXISTS `CardCategoryModel`");
                _db.execSQL("DROP TABLE IF EXISTS `CardImageModel`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // every registered callback must be non-null
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                AppDatabase_Impl.this.mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Invalidation tracking is set up before user callbacks run on the opened
                // database.
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Room's helper removes FTS sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsCardModel = new HashMap<String, TableInfo.Column>(5);
                // TableInfo.Column arguments are name, type, not-null flag, primary-key position
                // (1 for the key column, 0 otherwise), default value and creation source. The map
                // capacity matches the column count.
                _columnsCardModel.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
                _columnsCardModel.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, 1));
                _columnsCardModel.put("FrontSideImagePath", new TableInfo.Column("FrontSideImagePath", "TEXT", false, 0, null, 1));
                _columnsCardModel.put("BackSideImagePath", new TableInfo.Column("BackSideImagePath", "TEXT", false, 0, null, 1));
                _columnsCardModel.put("CardCategoryId", new TableInfo.Column("CardCategoryId", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCardModel = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysCardModel.add(new TableInfo.ForeignKey("CardCategoryModel", "NO ACTION", "NO ACTION", Arrays.asList("CardCategoryId"), Arrays.asList("Id")));
                final HashSet<TableInfo.Index> _indicesCardModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCardModel = new TableInfo("CardModel", _columnsCardModel, _foreignKeysCardModel, _indicesCardModel);
                // Reads the live layout of the table. Any difference, such as an extra column or a
                // changed type, makes equals false.
                final TableInfo _existingCardModel = TableInfo.read(_db, "CardModel");
                if (!_infoCardModel.equals(_existingCardModel)) {
                    // The first mismatching table ends validation with an expected-versus-found
                    // message, so later tables are not checked and opening the database fails.
                    return new RoomOpenHelper.ValidationResult(false, "CardModel(com.brinedor.idcardswallet.Models.CardModel).\n"
                            + " Expected:\n" + _infoCardModel + "\n"
                            + " Found:\n" + _existingCardModel);
                }
                final HashMap<String, TableInfo.Column> _columnsCardCategoryModel = new HashMap<String, TableInfo.Column>(3);
                _columnsCardCategoryModel.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
                _columnsCardCategoryModel.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, 1));
                _columnsCardCategoryModel.put("image_id", new TableInfo.Column("image_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCardCategoryModel = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysCardCategoryModel.add(new TableInfo.ForeignKey("CardImageModel", "NO ACTION", "NO ACTION", Arrays.asList("image_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesCardCategoryModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCardCategoryModel = new TableInfo("CardCategoryModel", _columnsCardCategoryModel, _foreignKeysCardCategoryModel, _indicesCardCategoryModel);
                final TableInfo _existingCardCategoryModel = TableInfo.read(_db, "CardCategoryModel");
                if (!_infoCardCategoryModel.equals(_existingCardCategoryModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "CardCategoryModel(com.brinedor.idcardswallet.Models.CardCategoryModel).\n"
                            + " Expected:\n" + _infoCardCategoryModel + "\n"
                            + " Found:\n" + _existingCardCategoryModel);
                }
                final HashMap<String, TableInfo.Column> _columnsCardImageModel = new HashMap<String, TableInfo.Column>(3);
                _columnsCardImageModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCardImageModel.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, 1));
                _columnsCardImageModel.put("userType", new TableInfo.Column("userType", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCardImageModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCardImageModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCardImageModel = new TableInfo("CardImageModel", _columnsCardImageModel, _foreignKeysCardImageModel, _indicesCardImageModel);
                final TableInfo _existingCardImageModel = TableInfo.read(_db, "CardImageModel");
                if (!_infoCardImageModel.equals(_existingCardImageModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "CardImageModel(com.brinedor.idcardswallet.Models.CardImageModel).\n"
                            + " Expected:\n" + _infoCardImageModel + "\n"
                            + " Found:\n" + _existingCardImageModel);
                }
                // Reached only when all three tables match their expected layout.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "079240603b36e1caaaa6fab92c0af302", "c86a926a749f4e650cd6f1d3fd157dd9");
        final Context _context = _openHelperConfiguration.context;
        final String _name = _openHelperConfiguration.name;
        // The context is required to build the SQLite configuration; a null context stops creation
        // here.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The name comes from the Room configuration. A null name gives an in-memory database
        // under the SQLite open helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = _openHelperConfiguration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread unless the configuration allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes run in one transaction. endTransaction commits only if
            // setTransactionSuccessful was reached, so a failing DELETE rolls back all of them.
            super.beginTransaction();
            // Children first, so no row is left pointing at a deleted parent.
            _db.execSQL("DELETE FROM `CardModel`");
            _db.execSQL("DELETE FROM `CardCategoryModel`");
            _db.execSQL("DELETE FROM `CardImageModel`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(CardCategoryDao.class, Collections.emptyList());
        _typeConvertersMap.put(CardDao.class, Collections.emptyList());
        _typeConvertersMap.put(CardImageDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public CardCategoryDao categoryDao() {
        // Fast path without a lock. If two threads both see null, one creates the DAO inside the
        // lock and the other then finds it non-null there, so both get the same instance.
        if (categoryDaoInstance != null) {
            return categoryDaoInstance;
        } else {
            synchronized (this) {
                if(categoryDaoInstance == null) {
                    categoryDaoInstance = new CardCategoryDaoImpl(this);
                }
                return categoryDaoInstance;
            }
        }
    }

    @Override
    public CardImageDao imageDao() {
        // Same lazy, locked, create-once pattern as categoryDao.
        if (imageDaoInstance != null) {
            return imageDaoInstance;
        } else {
            synchronized (this) {
                if(imageDaoInstance == null) {
                    imageDaoInstance = new CardImageDaoImpl(this);
                }
                return imageDaoInstance;
            }
        }
    }

    @Override
    public CardDao cardDao() {
        // Same lazy, locked, create-once pattern as categoryDao.
        if (cardDaoInstance != null) {
            return cardDaoInstance;
        } else {
            synchronized (this) {
                if(cardDaoInstance == null) {
                    cardDaoInstance = new CardDaoImpl(this);
                }
                return cardDaoInstance;
            }
        }
    }
}
