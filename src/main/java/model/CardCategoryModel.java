package model;

/** A category of cards, shown with the picture imgId. */
public class CardCategoryModel {
    public int id;
    public String name;
    public int imgId;
}
