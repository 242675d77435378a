/*
 * Exposes the list of pictures a new category can take. It reads the list once, when the view
 * model is built, from a CategoryRepository that it does not keep; CardListViewModel makes the
 * same repository call.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import model.CardImageModel;
import repository.CategoryRepository;

/** The pictures a new category can take. */
public class CategoryViewModel extends AndroidViewModel {
    public final LiveData<List<CardImageModel>> cardImages;

    public CategoryViewModel(@NonNull Application application) {
        super(application);
        cardImages = new CategoryRepository(application).getImages();
    }
}
