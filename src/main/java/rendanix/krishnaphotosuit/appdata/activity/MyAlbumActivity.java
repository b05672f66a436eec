/*
 * Shows the saved photos of the app folder in a two-column grid, with an empty-state image when
 * there are none. onCreate asks for storage permission through Dexter on API 23 and up, and scans
 * at once on older versions. loadPhotos empties the static ImageGallery.photoPathList and hands
 * the folder to ImageGallery.scanDirectory. That same static list is then sorted, reversed and
 * given to PhotoAdapter, so the adapter and the gallery share one list object.
 */
package rendanix.krishnaphotosuit.appdata.activity;

import base.BaseActivity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.karumi.dexter.Dexter;

import java.io.File;
import java.util.Collections;

import app.resources.ImageGallery;

import config.ApiConfig;

import listeners.AlbumBackListener;
import listeners.StoragePermissionListener;

import adapters.PhotoAdapter;

import rendanix.krishnaphotosuit.R;
import rendanix.krishnaphotosuit.splashexit.activity.MainActivity;

public class MyAlbumActivity extends BaseActivity {
    public ImageView addPhotoButton;
    public RecyclerView photoList;
    public ImageView emptyImage;
    public PhotoAdapter photoAdapter;
    public ImageGallery photoStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_album);
        photoStore = new ImageGallery(this);

        emptyImage = (ImageView) findViewById(R.id.imageViewEmpty);
        addPhotoButton = (ImageView) findViewById(R.id.imageViewAdd);
        photoList = (RecyclerView) findViewById(R.id.recyclerViewAlbum);

        // On API 23 and up the scan is left to the permission flow; the listener gets this
        // activity, and reloadPhotos exposes loadPhotos to code outside the class.
        if (Build.VERSION.SDK_INT >= 23) {
            requestStoragePermission();
        } else {
            loadPhotos();
        }

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        photoList.setLayoutManager(layoutManager);
        // The spacing is 5 dp rounded to whole pixels, so at density 2.0 it is 10 px; span 2
        // matches the layout manager's column count.
        photoList.addItemDecoration(new GridSpacingDecoration(2, Math
                .round(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
                                .getDisplayMetrics())), true));
        photoList.setItemAnimator(new DefaultItemAnimator());
        // Visibility is decided from the list as it stands at this point, and exactly one of the
        // grid or the empty image is shown.
        if (ImageGallery.photoPathList.size() > 0) {
            emptyImage.setVisibility(View.GONE);
            photoList.setVisibility(View.VISIBLE);
        } else {
            emptyImage.setVisibility(View.VISIBLE);
            photoList.setVisibility(View.GONE);
        }
        addPhotoButton.setOnClickListener(new AlbumBackListener(MyAlbumActivity.this));
        // Sorting and then reversing gives descending string order, so ".../b.png" is listed
        // before ".../a.png".
        Collections.sort(ImageGallery.photoPathList);
        Collections.reverse(ImageGallery.photoPathList);
        photoAdapter = new PhotoAdapter(this, ImageGallery.photoPathList);
        photoList.setAdapter(photoAdapter);
    }

    public void requestStoragePermission() {
        Dexter.withActivity(this).withPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE" ).withListener(new StoragePermissionListener(MyAlbumActivity.this)).check();
    }
    public static void reloadPhotos(MyAlbumActivity activity) {
        activity.loadPhotos();
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MyAlbumActivity.this, MainActivity.class);
        // CLEAR_TOP reuses an existing MainActivity and closes the activities above it, so back
        // leaves the album for the main screen instead of the previous one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    // Spaces the grid cells evenly, optionally including the outer edges.
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public int spanCount;
        public int spacing;
        public boolean includeEdge;

        public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % this.spanCount;
            if (this.includeEdge) {
                outRect.left = this.spacing - ((column * this.spacing) / this.spanCount);
                outRect.right = ((column + 1) * this.spacing) / this.spanCount;
                // Only the first row, positions below spanCount, gets a top gap, and every row
                // gets a bottom one, so rows are separated by one spacing.
                if (position < this.spanCount) {
                    outRect.top = this.spacing;
                }
                outRect.bottom = this.spacing;
            } else {
                // Without edges the outer sides get 0: for spacing 10, column 0 is 0/5 and column
                // 1 is 5/0, and only rows after the first get a top gap.
                outRect.left = (column * this.spacing) / this.spanCount;
                outRect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
                if (position >= this.spanCount) {
                    outRect.top = this.spacing;
                }
            }
        }
    }
    public final void loadPhotos() {
        // The shared list is emptied first so that a repeated scan does not keep the previous
        // entries.
        ImageGallery.photoPathList.clear();
        File destinationFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + ApiConfig.folderName + "/");
        ImageGallery.scanDirectory(destinationFolder);
    }
}
