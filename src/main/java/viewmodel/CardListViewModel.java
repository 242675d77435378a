/*
 * Builds one CategoryRepository from the Application and keeps it, then exposes the category
 * picture list that the repository returns as LiveData, so observers all share this one field.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import model.CardImageModel;
import repository.CategoryRepository;

/** A category by id, and the category pictures that the dashboard shows. */
public class CardListViewModel extends AndroidViewModel {
    public final CategoryRepository categoryRepository;
    public final LiveData<List<CardImageModel>> cardCategoryImages;

    public CardListViewModel(@NonNull Application application) {
        super(application);
        categoryRepository = new CategoryRepository(application);
        // Read once, when the view model is built; every later observer gets this same LiveData
        // object, and nothing here asks the repository again.
        cardCategoryImages = categoryRepository.getImages();
    }
}
