package model;

/** A category picture: a drawable's name for a built-in one (userType false). */
public class CardImageModel {
    public int imageId;
    public String imagePath;
    public boolean userType;

    public CardImageModel(String imagePath, boolean userType) {
        this.imagePath = imagePath;
        this.userType = userType;
    }
}
