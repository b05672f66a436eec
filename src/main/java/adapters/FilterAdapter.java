package adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cache.CachedImage;

import callbacks.FilterClickListener;

import effects.FilterGroup;

import rendanix.krishnaphotosuit.R;
import rendanix.krishnaphotosuit.appdata.activity.PhotoEditActivity;

/**
 * The row of effect thumbnails, each already filtered, under its group's name. The entry at the
 * activity's selected index is marked; a tap selects it and applies its group.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    public final PhotoEditActivity activity;
    public final List<CachedImage> items;
    public final FilterClickListener listener;

    public FilterAdapter(PhotoEditActivity activity, List<CachedImage> items, FilterClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    /**
     * The entry's group; the first, unfiltered entry holds a plain ImageFilter and gives null.
     */
    public FilterGroup groupAt(int position) {
        Object params = items.get(position).params;
        return params instanceof FilterGroup ? (FilterGroup) params : null;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(activity).inflate(R.layout.item_edit_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        holder.thumb.setImageBitmap(items.get(position).bitmap);
        FilterGroup group = groupAt(position);
        holder.name.setText(group == null ? "Original" : group.name);
        boolean selected = position == PhotoEditActivity.getSelectedIndex(activity);
        holder.name.setTextColor(activity.getResources().getColor(selected ? R.color.color_selected : R.color.white));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FilterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView thumb;
        public final TextView name;

        public FilterHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.edit_filter_thumb);
            name = itemView.findViewById(R.id.edit_filter_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // Item updates, unlike a full refresh, keep positions valid for a tap before the
            // next layout.
            notifyItemChanged(PhotoEditActivity.getSelectedIndex(activity));
            notifyItemChanged(PhotoEditActivity.setSelectedIndex(activity, position));
            listener.applySuitFilter(groupAt(position), position);
        }
    }
}
