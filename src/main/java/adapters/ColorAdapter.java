/*
 * Shows one coloured swatch per entry of a TypedArray of colours in a RecyclerView and reports
 * taps by position. Each bound holder paints its swatch with the colour at its index. Every holder
 * sends its click to the one shared listener, which gets only the index.
 */
package adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import interfaces.ColorSelectListener;

import rendanix.krishnaphotosuit.R;

/**
 * A swatch of each colour in the array; a tap passes its position to the listener.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {

    public final Context context;
    public final TypedArray colors;
    public final ColorSelectListener listener;

    public ColorAdapter(Context context, TypedArray colors, ColorSelectListener listener) {
        this.context = context;
        this.colors = colors;
        this.listener = listener;
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorHolder(LayoutInflater.from(context).inflate(R.layout.item_text_color, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {
        // 0 is the fallback colour, fully transparent, used when the entry at this index is
        // undefined.
        holder.swatch.setBackgroundColor(colors.getColor(position, 0));
    }

    @Override
    public int getItemCount() {
        return colors.length();
    }

    public class ColorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final View swatch;

        public ColorHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.textColorSwatch);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives -1 (RecyclerView.NO_POSITION) when the holder has no
            // current position, as during a pending layout, and that value is passed on as is.
            listener.onColorSelected(getAdapterPosition());
        }
    }
}
