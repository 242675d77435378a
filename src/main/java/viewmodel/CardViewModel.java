/*
 * Keeps a CardRepository for card lookups and deletion, and reads the category list from a second
 * CategoryRepository that it does not keep. The category list is fetched once, when the view model
 * is built. Card lists are fetched again on each call for the category asked for. DeleteCardTask
 * runs a deletion through whatever repository it is handed, on a background thread.
 */
package viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import model.CardCategoryModel;
import model.CardModel;
import repository.CardRepository;
import repository.CategoryRepository;

/** The categories of the dashboard and the cards of the card screens. */
public class CardViewModel extends AndroidViewModel {
    public final CardRepository repository;
    public final LiveData<List<CardCategoryModel>> cardCategories;

    public CardViewModel(@NonNull Application application) {
        super(application);
        repository = new CardRepository(application);
        // This CategoryRepository is used only here and then dropped; only the LiveData it returns
        // is kept.
        cardCategories = new CategoryRepository(application).getCategories();
    }

    public LiveData<List<CardModel>> getCardsByCategory(int categoryId) {
        // Returns whatever the repository gives for this category id; nothing is cached here, so a
        // caller should keep the returned LiveData rather than call again on each update.
        return repository.getCardsByCategory(categoryId);
    }

    /** Deletes the card of the given id off the main thread. */
    public class DeleteCardTask extends AsyncTask<Integer, Void, Void> {
        private final CardRepository cardRepository;

        public DeleteCardTask(CardRepository cardRepository) {
            this.cardRepository = cardRepository;
        }

        @Override
        protected Void doInBackground(Integer... ids) {
            // Only the first id is used and any further ids are ignored; calling execute with no
            // ids throws ArrayIndexOutOfBoundsException.
            cardRepository.deleteById(ids[0]);
            return null;
        }
    }
}
