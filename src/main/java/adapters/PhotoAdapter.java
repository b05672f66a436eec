/*
 * Lists saved photo files in a RecyclerView grid. Each bound cell decodes the file at its position
 * into its image. A tap starts FullScreenViewActivity with that position as the "position" extra.
 * The adapter keeps the caller's list itself, so the index sent refers to the list's order at the
 * time of the tap.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import rendanix.krishnaphotosuit.R;
import rendanix.krishnaphotosuit.appdata.activity.FullScreenViewActivity;

/**
 * Grid cells of the saved photos; a tap opens the full-screen pager at that photo.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {

    public final Activity activity;
    /**
     * Paths in display order: cell i shows photoPaths.get(i).
     */
    public final List<String> photoPaths;

    public PhotoAdapter(Activity activity, List<String> photoPaths) {
        this.activity = activity;
        this.photoPaths = photoPaths;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(activity).inflate(R.layout.item_album_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        // The whole file is decoded at every bind, with no scaling or caching, so scrolling back
        // to a cell decodes it again. decodeFile gives null for an unreadable file, which leaves
        // the cell blank.
        holder.photo.setImageBitmap(BitmapFactory.decodeFile(photoPaths.get(position)));
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    public class PhotoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView photo;

        public PhotoHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.albumPhoto);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The pager sorts the same list the same way, so the index names the same photo.
            Intent intent = new Intent(activity, FullScreenViewActivity.class);
            intent.putExtra("position", getAdapterPosition());
            activity.startActivity(intent);
        }
    }
}
