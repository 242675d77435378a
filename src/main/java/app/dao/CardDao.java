/*
 * Declares the card storage contract: live lists of all cards, of cards with one id or of one
 * category, plus varargs insert and update, and delete by id.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import model.CardModel;

public abstract class CardDao {

    public abstract LiveData<List<CardModel>> getById(int id);

    public abstract LiveData<List<CardModel>> getAll();

    public abstract void insert(CardModel... models);

    public abstract LiveData<List<CardModel>> getByCategoryId(int id);

    public abstract void update(CardModel... models);

    public abstract void deleteById(int id);

}
