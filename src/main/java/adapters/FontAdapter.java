package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import interfaces.FontSelectListener;

import rendanix.krishnaphotosuit.R;

/**
 * A sample of each font file under assets/fonts; a tap passes its position to the listener.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {

    public final Context context;
    public final String[] fontFiles;
    public final FontSelectListener listener;

    public FontAdapter(Context context, String[] fontFiles, FontSelectListener listener) {
        this.context = context;
        this.fontFiles = fontFiles;
        this.listener = listener;
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontHolder(LayoutInflater.from(context).inflate(R.layout.item_text_font, parent, false));
    }

    @Override
    public void onBindViewHolder(FontHolder holder, int position) {
        try {
            holder.sample.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFiles[position]));
        } catch (Exception e) {
            // The "" entry names no file: its sample shows the default font. Holders are reused,
            // so it must be set back here.
            holder.sample.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public int getItemCount() {
        return fontFiles.length;
    }

    public class FontHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView sample;

        public FontHolder(View itemView) {
            super(itemView);
            sample = itemView.findViewById(R.id.textFontSample);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onFontSelected(getAdapterPosition());
        }
    }
}
