package interfaces;

/**
 * Told which colour swatch was tapped; the position indexes dash_colors.
 */
public interface ColorSelectListener {
    void onColorSelected(int position);
}
