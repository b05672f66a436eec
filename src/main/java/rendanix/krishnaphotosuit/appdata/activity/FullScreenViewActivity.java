/*
 * Shows photos found in the app's folder on external storage in a full-screen pager, opening at
 * the position passed in the intent. On API 23 and up it asks for storage read and write
 * permissions through Dexter instead of loading straight away. loadImages refills the shared
 * ImageGallery.photoPathList, and refreshImages lets other code trigger that on an instance.
 */
package rendanix.krishnaphotosuit.appdata.activity;

import base.BaseActivity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.WindowManager.LayoutParams;

import com.karumi.dexter.Dexter;

import java.io.File;
import java.util.Collections;

import app.resources.ImageGallery;

import listeners.PermissionListener;

import adapters.ImagePagerAdapter;

import config.ApiConfig;

import rendanix.krishnaphotosuit.R;

/**
 * Pages through ImageGallery.photoPathList, sorted in reverse natural order.
 */
public class FullScreenViewActivity extends BaseActivity {

	public ImagePagerAdapter pagerAdapter;
	public ViewPager viewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_fullscreen_view);

		viewPager = (ViewPager) findViewById(R.id.pager);

		new ImageGallery(FullScreenViewActivity.this);
		if (Build.VERSION.SDK_INT >= 23) {
			requestStoragePermission ();
		} else {
			loadImages();
		}

		// display clicked image using viewpager
		Intent intent = getIntent();
		int position = intent.getIntExtra("position", 0);

		// An empty list leaves the pager without an adapter. E.g. paths ending a.jpg and b.jpg end
		// up as b.jpg, a.jpg, and the intent's position, which defaults to 0, indexes that order.
		if (ImageGallery.photoPathList.size()!=0) {
			Collections.sort(ImageGallery.photoPathList);
			Collections.reverse(ImageGallery.photoPathList);
			pagerAdapter = new ImagePagerAdapter(this, ImageGallery.photoPathList);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(position);
		}
	}
	public void requestStoragePermission() {
		Dexter.withActivity(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener(this)).check();
	}
	public static void refreshImages(FullScreenViewActivity activity) {
		activity.loadImages();
	}
	public final void loadImages() {
		// Clears first so that repeated loads do not duplicate entries.
		ImageGallery.photoPathList.clear();

		File cameraPics = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/" + ApiConfig.folderName+ "/");
		ImageGallery.scanDirectory (cameraPics);

	}
}
