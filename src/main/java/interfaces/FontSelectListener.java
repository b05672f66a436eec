package interfaces;

/**
 * Told which font sample was tapped; the position indexes the font file list.
 */
public interface FontSelectListener {
    void onFontSelected(int position);
}
