package model;

/**
 * A list entry with a thumbnail drawable and the full image drawable it stands for.
 */
public class TileItem {
    public int thumbResId;
    public int imageResId;

    public TileItem(int thumbResId, int imageResId) {
        this.thumbResId = thumbResId;
        this.imageResId = imageResId;
    }
}
