/*
 * Exercises the app's Room database on Robolectric, from the shared instance that DatabaseProvider
 * hands out. Writes go through Wait.background, which runs them off the main thread and rethrows
 * their real exception. Reads go through Wait.value, which observes a LiveData until a value
 * passes the given predicate. After each test the shared instance is closed and cleared, so the
 * next test gets a new one.
 */
package db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.brinedor.idcardswallet.Database.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import model.CardCategoryModel;
import model.CardImageModel;
import model.CardModel;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppDatabase db = DatabaseProvider.getDatabase(context);

    @After
    public void close() {
        Wait.closeDatabase();
    }

    private static CardCategoryModel category(int id, String name, int imgId) {
        CardCategoryModel model = new CardCategoryModel();
        model.id = id;
        model.name = name;
        model.imgId = imgId;
        return model;
    }

    private static CardModel card(String name, int categoryId) {
        CardModel card = new CardModel();
        card.name = name;
        card.frontSideImagePath = "front";
        card.cardCategoryId = categoryId;
        return card;
    }

    @Test
    public void daosStoreReadUpdateAndDelete() throws Exception {
        // Waits for a non-empty image list, then expects exactly one row for each entry of
        // CATEGORY_PICTURES.
        List<CardImageModel> pictures = Wait.value(db.imageDao().getAll(), l -> !l.isEmpty());
        assertEquals(DatabaseProvider.CATEGORY_PICTURES.length, pictures.size());
        // The category's id is read back from the database below rather than taken from the
        // inserted object.
        Wait.background(() -> db.categoryDao().insert(category(0, "Bank", pictures.get(1).imageId)));
        CardCategoryModel bank = Wait.value(db.categoryDao().getAll(), l -> l.size() == 1).get(0);
        assertEquals("Bank", bank.name);
        assertEquals(pictures.get(1).imageId, bank.imgId);

        Wait.background(() -> db.cardDao().insert(card("Visa", bank.id), card("Amex", bank.id)));
        List<CardModel> cards = Wait.value(db.cardDao().getByCategoryId(bank.id), l -> l.size() == 2);
        CardModel visa = cards.get(0);
        visa.name = "Visa Gold";
        Wait.background(() -> db.cardDao().update(visa));
        // The predicate waits for the new name, since the LiveData may first deliver the row as it
        // was before the update.
        assertEquals("Visa Gold", Wait.value(db.cardDao().getById(visa.id), l -> l.size() == 1 && "Visa Gold".equals(l.get(0).name)).get(0).name);

        Wait.background(() -> db.cardDao().deleteById(visa.id));
        List<CardModel> left = Wait.value(db.cardDao().getAll(), l -> l.size() == 1);
        assertEquals("Amex", left.get(0).name);
        // bank.id + 1 names no row, so the delete removes nothing and the bank category must still
        // be found.
        Wait.background(() -> db.categoryDao().deleteById(bank.id + 1));
        assertEquals(1, Wait.value(db.categoryDao().getById(bank.id), l -> true).size());
    }

    @Test
    public void foreignKeysRefuseACardOfAMissingCategory() {
        // Category 99 and image 99 do not exist, so foreign keys reject both rows; Wait.background
        // unwraps the ExecutionException so the SQLite exception itself reaches assertThrows.
        assertThrows(SQLiteConstraintException.class, () -> Wait.background(() -> db.cardDao().insert(card("Orphan", 99))));
        assertThrows(SQLiteConstraintException.class, () -> Wait.background(() -> db.categoryDao().insert(category(0, "No picture", 99))));
    }

    @Test
    public void insertWithAnExistingIdAbortsAndRollsBackTheBatch() throws Exception {
        Wait.background(() -> db.categoryDao().insert(category(7, "Seven", 1)));
        assertThrows(SQLiteConstraintException.class,
                () -> Wait.background(() -> db.categoryDao().insert(category(8, "Eight", 1), category(7, "Again", 1))));
        List<CardCategoryModel> all = Wait.value(db.categoryDao().getAll(), l -> !l.isEmpty());
        assertEquals(1, all.size());
        assertEquals("Seven", all.get(0).name);
    }

    @Test
    public void liveDataRefreshesAfterAWrite() throws Exception {
        // A one-element array lets the observer lambda assign the latest list.
        List<CardCategoryModel>[] seen = new List[1];
        db.categoryDao().getAll().observeForever(l -> seen[0] = l);
        // The first emission, an empty list, must arrive before the insert; the test then waits
        // for the list to refresh to one row.
        Wait.until(() -> seen[0] != null && seen[0].isEmpty());
        Wait.background(() -> db.categoryDao().insert(category(0, "IDs", 1)));
        Wait.until(() -> seen[0].size() == 1);
    }

    @Test
    public void reopenedDatabasePassesTheSchemaCheck() throws Exception {
        Wait.background(() -> db.categoryDao().insert(category(0, "Kept", 1)));
        Wait.closeDatabase();
        // Builds a second instance on the same file name after the first was closed; Room checks
        // the stored schema against the entities when it opens.
        AppDatabase reopened = Room.databaseBuilder(context, AppDatabase.class, "id_cards_wallet.db").build();
        try {
            assertTrue(Wait.value(reopened.categoryDao().getAll(), l -> !l.isEmpty()).get(0).name.equals("Kept"));
            // The image rows are still there after reopening, and their count has not grown.
            assertEquals(DatabaseProvider.CATEGORY_PICTURES.length, Wait.value(reopened.imageDao().getAll(), l -> true).size());
        } finally {
            reopened.close();
        }
    }
}
