/*
 * Backs a ViewPager with one page per path in the list. instantiateItem inflates a page, decodes
 * the file at that index into its image and adds the page to the container, and destroyItem
 * removes it again. The page view itself is the key object, which isViewFromObject matches by
 * identity.
 */
package adapters;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import rendanix.krishnaphotosuit.R;

/**
 * One full-screen page per saved photo.
 */
public class ImagePagerAdapter extends PagerAdapter {

    public final Activity activity;
    public final List<String> imagePaths;

    public ImagePagerAdapter(Activity activity, List<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(activity).inflate(R.layout.item_album_page, container, false);
        ImageView image = page.findViewById(R.id.albumPage);
        // decodeFile gives null when the file cannot be decoded, which leaves the page's image
        // empty.
        image.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(position)));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
