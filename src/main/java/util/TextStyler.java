package util;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import effects.FilterGroup;
import model.TileItem;

public class TextStyler {

    public static void applyTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    /**
     * Appends an item whose thumbnail is shown in a list and whose image is applied when chosen.
     */
    public static void addItem(int thumbResId, int imageResId, List<TileItem> items) {
        items.add(new TileItem(thumbResId, imageResId));
    }

    public static FilterGroup createFilterGroup(Context context, int nameRes) {
        return new FilterGroup(context.getString(nameRes));
    }
}
