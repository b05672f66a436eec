/*
 * Binds texture thumbnails through TileAdapter's shared row and holder, and adds only the step
 * that hands a tapped position to the listener's onTextureSelected.
 */
package adapters;

import android.content.Context;

import java.util.List;

import callbacks.TextureSelectionListener;

import model.TileItem;

/**
 * The row of texture thumbnails on the suit screen.
 */
public class TextureAdapter extends TileAdapter {

    public final TextureSelectionListener listener;

    public TextureAdapter(Context context, List<TileItem> items, TextureSelectionListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    public void onTileClicked(int position) {
        listener.onTextureSelected(position);
    }
}
