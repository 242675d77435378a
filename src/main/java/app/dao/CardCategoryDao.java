/*
 * Declares the card-category storage contract: live lists of all categories or of those with one
 * id, a varargs insert, and delete by id.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import model.CardCategoryModel;

public abstract  class CardCategoryDao {

    public abstract LiveData<List<CardCategoryModel>> getAll();

    public abstract void insert(CardCategoryModel... models);

    public abstract LiveData<List<CardCategoryModel>> getById(int id);

    public abstract void deleteById(int id);


}
