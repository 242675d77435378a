package repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.brinedor.idcardswallet.Database.AppDatabase;

import java.util.List;

import db.DatabaseProvider;
import model.CardCategoryModel;
import model.CardImageModel;

/** Categories and their pictures, as LiveData. */
public class CategoryRepository {
    public final AppDatabase database;

    public CategoryRepository(Application application) {
        database = DatabaseProvider.getDatabase(application);
    }

    public LiveData<List<CardCategoryModel>> getCategoryById(int id) {
        return database.categoryDao().getById(id);
    }

    public LiveData<List<CardCategoryModel>> getCategories() {
        return database.categoryDao().getAll();
    }

    public LiveData<List<CardImageModel>> getImages() {
        return database.imageDao().getAll();
    }
}
