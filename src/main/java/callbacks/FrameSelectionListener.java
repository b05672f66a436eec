package callbacks;

/**
 * Told which frame thumbnail was tapped.
 */
public interface FrameSelectionListener {
    void onFrameSelected(int position);
}
