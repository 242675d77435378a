package model;

/** A card: its name, the file names of its stored pictures and its category. */
public class CardModel {
    public int id;
    public String name;
    public String frontSideImagePath;
    public String backSideImagePath;
    public int cardCategoryId;
}
