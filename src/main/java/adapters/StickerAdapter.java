/*
 * Feeds an AdapterView one ImageView per drawable resource id. getView reuses the recycled cell
 * when given one, or else inflates the cell layout, then sets the id's drawable. getItem returns
 * the resource id, and item ids are plain positions.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import rendanix.krishnaphotosuit.R;

/**
 * Grid cells showing the sticker drawables, one per id.
 */
public class StickerAdapter extends BaseAdapter {

    public final Context context;
    public final List<Integer> stickerIds;

    public StickerAdapter(Context context, List<Integer> stickerIds) {
        this.context = context;
        this.stickerIds = stickerIds;
    }

    @Override
    public int getCount() {
        return stickerIds.size();
    }

    @Override
    public Object getItem(int position) {
        return stickerIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cell layout's root is cast straight to ImageView. A recycled convertView was also
        // made here, so the same cast holds for it.
        ImageView cell = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_edit_sticker, parent, false));
        cell.setImageResource(stickerIds.get(position));
        return cell;
    }
}
