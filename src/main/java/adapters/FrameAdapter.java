/*
 * Binds frame thumbnails through TileAdapter's shared row and holder, and adds only the step that
 * hands a tapped position to the listener's onFrameSelected.
 */
package adapters;

import android.content.Context;

import java.util.List;

import callbacks.FrameSelectionListener;

import model.TileItem;

/**
 * The row of frame thumbnails on the suit screen.
 */
public class FrameAdapter extends TileAdapter {

    public final FrameSelectionListener listener;

    public FrameAdapter(Context context, List<TileItem> items, FrameSelectionListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    public void onTileClicked(int position) {
        listener.onFrameSelected(position);
    }
}
