package adapters;

import android.content.Context;

import java.util.List;

import callbacks.ThumbnailClickListener;

import model.TileItem;

/**
 * The row of background thumbnails on the edit screen; the listener shows the tapped background.
 */
public class ThumbnailAdapter extends TileAdapter {

    public final ThumbnailClickListener listener;

    public ThumbnailAdapter(Context context, List<TileItem> items, ThumbnailClickListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    public void onTileClicked(int position) {
        listener.setPreviewThumbnail(position);
    }
}
