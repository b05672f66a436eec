package callbacks;

/**
 * Told which texture thumbnail was tapped.
 */
public interface TextureSelectionListener {
    void onTextureSelected(int position);
}
