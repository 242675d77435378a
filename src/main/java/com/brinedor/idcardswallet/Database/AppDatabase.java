package com.brinedor.idcardswallet.Database;

import u0.m_2;

import app.dao.CardCategoryDao;
import app.dao.CardDao;
import app.dao.CardImageDao;

/**
 * Room database with one DAO accessor per model table. The method names don't match their return
 * types: cardDao returns the category DAO, categoryDao the image DAO and imageDao the card DAO.
 */
public abstract class AppDatabase extends m_2 {

    public abstract CardCategoryDao cardDao();

    public abstract CardImageDao categoryDao();

    public abstract CardDao imageDao();
}
