/*
 * Runs a fullscreen screen for composing styled text: the user types into a field, picks a font
 * from a four-column grid and a colour from a six-column grid, and a preview view shows the
 * result. onCreate inflates the layout, binds views and listeners through initViews, then builds
 * both grids with spacing decorations and adapters that call back into onFontSelected and
 * onColorSelected. Those callbacks restyle the preview and record the choice in selectedColor and
 * selectedTypeface. The cancel button, the done button and text watching are handed to listener
 * objects that receive this activity.
 */
package rendanix.krishnaphotosuit.appdata.activity;

import base.BaseActivity;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import listeners.TextFinishListener;
import listeners.TextDoneListener;
import listeners.PreviewTextWatcher;

import adapters.ColorAdapter;
import adapters.FontAdapter;

import rendanix.krishnaphotosuit.R;
import rendanix.krishnaphotosuit.appdata.autofittextview.AutofitTextView;

import interfaces.ColorSelectListener;
import interfaces.FontSelectListener;

public class TextActivity extends BaseActivity implements ColorSelectListener, FontSelectListener {

    public ImageView leftButton, rightButton;

    public AutofitTextView previewText;
    public EditText textField;

    public RecyclerView fontList, colorList;
    public FontAdapter fontAdapter;
    public ColorAdapter colorAdapter;

    public TypedArray colorArray;


    /**
     * Stays black until a colour is picked, so a caller reading it early gets black rather than
     * the preview's own colour.
     */
    public int selectedColor = Color.BLACK;
    /**
     * Null until onFontSelected succeeds at least once.
     */
    public Typeface selectedTypeface;

    /**
     * Adapter positions index this array directly, so reordering entries changes which font each
     * grid cell applies. Each name is appended to the fonts asset folder exactly as written,
     * letter case included.
     */
    public String[] fontFiles = {
            "",
            "font1.ttf",
            "font3.TTF",
            "font4.ttf",
            "font5.otf",
            "font7.ttf",
            "font8.ttf",
            "font9.otf",
            "font10.ttf",
            "font12.TTF",
            "font13.ttf",
            "font14.ttf",
            "font15.otf",
            "font16.ttf",
            "font17.ttf",
            "font18.otf",
            "font19.ttf",
            "font20.otf",
            "font21.ttf",
            "font22.ttf",
            "font23.otf",
            "font24.otf",
            "font25.ttf",
            "font29.otf",
            "font30.otf"
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_text);

        // initViews must run first because it assigns fontList and colorList, which the following
        // lines dereference.
        initViews();

        // Both grids pass spacing through dpToPx, so the 5 here is density-independent, not raw
        // pixels.
        int spacing = 5;
        int spanCount = 4;
        GridLayoutManager fontLayoutManager = new GridLayoutManager(this, spanCount);
        fontList.setLayoutManager(fontLayoutManager);
        fontList.addItemDecoration(new GridSpacingItemDecoration(spanCount, dpToPx(spacing), true));

        fontList.setItemAnimator(new DefaultItemAnimator());


        fontAdapter = new FontAdapter(this, fontFiles, this);
        fontList.setAdapter(fontAdapter);

        // This must be loaded before the colour adapter, which is built from colorArray.
        colorArray = getResources().obtainTypedArray(R.array.dash_colors);

        spacing = 5;
        spanCount = 6;
        GridLayoutManager colorLayoutManager = new GridLayoutManager(this, spanCount);
        colorList.setLayoutManager(colorLayoutManager);
        colorList.addItemDecoration(new GridSpacingItemDecoration(spanCount, dpToPx(spacing), true));
        colorList.setItemAnimator(new DefaultItemAnimator());


        colorAdapter = new ColorAdapter(this, colorArray, this);
        colorList.setAdapter(colorAdapter);

    }

    @Override
    public void onColorSelected(int position) {
        try {
            // getColor falls back to 0, which is transparent, when the entry holds no colour. If
            // the lookup throws, neither the preview nor selectedColor changes.
            previewText.setTextColor(colorArray.getColor(position, 0));
            selectedColor = colorArray.getColor(position, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFontSelected(int position) {
        try {
            // The "" entry names no file and stands for the default font. A missing asset or an
            // out-of-range position throws before selectedTypeface is assigned, so the previous
            // font stays in effect.
            Typeface tf = fontFiles[position].isEmpty() ? Typeface.DEFAULT
                    : Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[position]);
            previewText.setTypeface(tf);
            selectedTypeface = tf;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives each grid cell offsets so the columns come out evenly spaced, using integer division.
     * With includeEdge, the outer edges also get the full spacing, and each pair of neighbours'
     * shares adds up to spacing. For spanCount 4 and spacing 10, column 0 gets left 10 and right
     * 2, column 1 gets left 8 and right 5, and column 3 gets left 3 and right 10.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        public int spanCount;
        public int spacing;
        public boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets a top inset; every later row's gap comes from the bottom
                // inset of the row above.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the outer sides get 0 while inner gaps still total spacing. For
                // spanCount 4 and spacing 10, column 0 gets right 10 - 10/4 = 8 and column 1 gets
                // left 2.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Rows after the first take their gap as top spacing, so nothing sits above the
                // first row or below the last.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converting dp to pixel
     */
    public final int dpToPx(int dp) {
        // Scales by the display density and rounds to the nearest pixel. At density 2.0, 5 dp
        // gives 10 px; at 1.5 it gives 7.5, which rounds to 8.
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    public void initViews() {
        leftButton = (ImageView)findViewById(R.id.text_cancel_iv);
        rightButton = (ImageView)findViewById(R.id.text_done_iv);

        previewText = (AutofitTextView)findViewById(R.id.previewtext_atv);
        textField = findViewById(R.id.text_et);

        fontList = findViewById(R.id.colors_rv);
        colorList = findViewById(R.id.fonts_rv);

        // Each listener receives the activity itself rather than individual views.
        leftButton.setOnClickListener(new TextFinishListener(TextActivity.this));
        rightButton.setOnClickListener(new TextDoneListener(TextActivity.this));
        textField.addTextChangedListener(new PreviewTextWatcher(TextActivity.this));

    }


}
