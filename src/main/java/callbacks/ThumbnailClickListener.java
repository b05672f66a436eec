package callbacks;

/**
 * Told which background thumbnail was tapped.
 */
public interface ThumbnailClickListener {
    void setPreviewThumbnail(int position);
}
