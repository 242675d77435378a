package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.brinedor.idcardswallet.Database.AppDatabase;

/** The app's one database. */
public final class DatabaseProvider {
    /** The built-in category pictures, drawables stored on first creation. */
    public static final String[] CATEGORY_PICTURES = {"category_blue", "category_green", "category_red", "category_amber"};

    static volatile AppDatabase instance;

    public static AppDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (DatabaseProvider.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "id_cards_wallet.db")
                            .addCallback(new RoomDatabase.Callback() {
                                @Override
                                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                    for (String picture : CATEGORY_PICTURES) {
                                        ContentValues values = new ContentValues();
                                        values.put("imagePath", picture);
                                        values.put("userType", 0);
                                        db.insert("CardImageModel", SQLiteDatabase.CONFLICT_ABORT, values);
                                    }
                                }
                            })
                            .build();
                }
            }
        }
        return instance;
    }
}
