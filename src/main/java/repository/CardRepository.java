package repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.dao.CardDao;
import db.DatabaseProvider;
import model.CardModel;

/** Cards: reads as LiveData, writes off the main thread. */
public class CardRepository {
    private static final Executor WRITER = Executors.newSingleThreadExecutor();
    public final CardDao cardDao;

    public CardRepository(Application application) {
        cardDao = DatabaseProvider.getDatabase(application).cardDao();
    }

    public LiveData<List<CardModel>> getCardById(int id) {
        return cardDao.getById(id);
    }

    public LiveData<List<CardModel>> getCardsByCategory(int categoryId) {
        return cardDao.getByCategoryId(categoryId);
    }

    public void insert(CardModel card) {
        WRITER.execute(() -> cardDao.insert(card));
    }

    public void update(CardModel card) {
        WRITER.execute(() -> cardDao.update(card));
    }

    /** Runs on the caller's thread, which must not be the main one. */
    public void deleteById(int id) {
        cardDao.deleteById(id);
    }
}
