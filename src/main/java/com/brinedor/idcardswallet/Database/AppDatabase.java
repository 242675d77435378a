package com.brinedor.idcardswallet.Database;

import u0.m_2;

import app.dao.CardCategoryDao;
import app.dao.CardDao;
import app.dao.CardImageDao;

/**
 * Room database with one DAO accessor per model table.
 */
public abstract class AppDatabase extends m_2 {

    public abstract CardCategoryDao categoryDao();

    public abstract CardImageDao imageDao();

    public abstract CardDao cardDao();
}
