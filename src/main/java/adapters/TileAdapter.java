/*
 * Base for the thumbnail rows. It holds the TileItem list, inflates item_tile for each row and
 * shows each item's thumbResId drawable. It routes a tap through the holder to the abstract
 * onTileClicked, which each subclass sends to its own listener. Subclasses share the binding and
 * click handling and supply only the tap step.
 */
package adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import model.TileItem;

import rendanix.krishnaphotosuit.R;

/**
 * A row of the items' thumbnails; a tap hands the position to onTileClicked.
 */
public abstract class TileAdapter extends RecyclerView.Adapter<TileAdapter.ThumbHolder> {

    public final Context context;
    public final List<TileItem> items;

    public TileAdapter(Context context, List<TileItem> items) {
        this.context = context;
        this.items = items;
    }

    public abstract void onTileClicked(int position);

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbHolder(LayoutInflater.from(context).inflate(R.layout.item_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        holder.thumb.setImageResource(items.get(position).thumbResId);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ThumbHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView thumb;

        public ThumbHolder(View itemView) {
            super(itemView);
            // The item_tile root is cast to ImageView itself, with no child lookup, so that
            // layout's root must be an ImageView or this throws ClassCastException.
            thumb = (ImageView) itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            onTileClicked(getAdapterPosition());
        }
    }
}
