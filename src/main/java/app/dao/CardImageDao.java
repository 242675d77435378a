/*
 * Declares the card-image storage contract, which CardImageDaoImpl fills in by reading and writing
 * CardImageModel rows.
 */
package app.dao;

import android.graphics.Path;
import android.graphics.Typeface;

import androidx.lifecycle.LiveData;

import java.util.List;

import model.CardImageModel;

public abstract class CardImageDao {

    /**
     * The int argument is accepted and dropped, yet subclasses must still pass one, as
     * CardImageDaoImpl does with 0.
     */
    public CardImageDao(int ignored) {}

    public abstract LiveData<List<CardImageModel>> getAll();

    public abstract void insert(CardImageModel... models);


    public abstract void runInTransaction(Runnable task);

    public abstract Path createPath(float startX, float startY, float endX, float endY);

    public abstract boolean isActive();

    public abstract void onError(int code);

    public abstract void onTypeface(Typeface typeface, boolean flag);

    public abstract void runTask(Runnable task);

}
