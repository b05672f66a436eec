/*
 * Runs the photo editing screen around the bitmap in SuitActivity.selectedBitmap: the user picks
 * one of a row of thumbnails for the preview image, applies one of a fixed set of colour filter
 * groups, places stickers from a grid and adds text captions, and the frame is then rendered to a
 * JPEG on external storage. onCreate fills the thumbnail and sticker lists and wires adapters and
 * listeners, and onClick switches which bottom panel is visible for each of the four tabs.
 * Captions round-trip through TextActivity: the result for request 102 is read from shared fields
 * in AppResources, which are reset after each use. Saving comes before sharing: saveImageAndShowAd
 * writes the file and sets AppResources.savedImagePath, then either shows a loaded interstitial ad
 * or opens ShareActivity and finishes this activity.
 */
package rendanix.krishnaphotosuit.appdata.activity;

import base.BaseActivity;

import config.ApiConfig;

import util.StringUtil;
import util.TextStyler;

import app.resources.AppResources;

import adapters.FilterAdapter;
import adapters.StickerAdapter;
import adapters.ThumbnailAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cache.CachedImage;
import cache.ImageCache;

import callbacks.FilterClickListener;
import callbacks.ThumbnailClickListener;

import com.facebook.ads.InterstitialAd;

import effects.FilterGroup;

import filters.BrightnessFilter;
import filters.ContrastFilter;
import filters.CurveFilter;
import filters.SaturationFilter;

import geometry.CurvePoint;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import listeners.CloseAnimationListener;
import listeners.EditAdListener;
import listeners.PhotoEditListener;
import listeners.PhotoFrameClickListener;
import listeners.StickerActionListener;
import listeners.StickerGridItemClickListener;

import model.TileItem;

import rendanix.krishnaphotosuit.R;
import rendanix.krishnaphotosuit.appdata.sticker.StickerView;

import stickers.CaptionSticker;
import stickers.ImageSticker;

/**
 * Acts as its own click listener for the tab and button views and implements the two adapter
 * callbacks, setPreviewThumbnail for the thumbnail row and applySuitFilter for the effects row.
 */
public class PhotoEditActivity extends BaseActivity implements View.OnClickListener, ThumbnailClickListener, FilterClickListener {

    public ImageView backButton;
    public ImageView closeButton;
    public FrameLayout bottomPanel;
    public FrameLayout stickerPanel;
    /**
     * The view drawn into the saved JPEG; saveImageInCache captures whatever it shows at its
     * current size.
     */
    public FrameLayout photoFrame;
    /**
     * Shows SuitActivity.selectedBitmap, either as is or as a filtered copy produced by
     * applySuitFilter.
     */
    public ImageView suitImage;
    /**
     * Shows the drawable of the thumbnail last chosen; set to the first list entry at creation.
     */
    public ImageView previewImage;

    public LinearLayout thumbnailsTabLayout;
    public LinearLayout effectsTabLayout;
    public LinearLayout stickersTabLayout;
    public LinearLayout textTabLayout;

    public ImageView thumbnailsTabIcon;
    public ImageView effectsTabIcon;
    public ImageView stickersTabIcon;
    public ImageView textTabIcon;
    public TextView effectsTabLabel;
    public TextView stickersTabLabel;
    public TextView textTabLabel;
    public TextView thumbnailsTabLabel;

    public RecyclerView thumbnailRecycler;
    public RecyclerView effectRecycler;

    public FilterAdapter effectAdapter;
    public ThumbnailAdapter thumbnailAdapter;
    /**
     * Rebuilt on every effects-tab click from ImageCache.thumbnails and handed to a new
     * FilterAdapter each time.
     */
    public List<CachedImage> effectItems;
    /**
     * Filled once in onCreate; a list index here is the position that setPreviewThumbnail
     * receives.
     */
    public List<TileItem> thumbnails;
    public StickerView stickerView;

    /**
     * Loaded once in onCreate and reused for every close-button press; its listener is set again
     * on each press.
     */
    public Animation buttonAnimation;

    public StickerAdapter stickerAdapter;

    /**
     * Replaced with a newly created ad in onCreate and in every onResume, so showAdOrShare checks
     * the most recent one.
     */
    public InterstitialAd interstitialAd;

    /**
     * Holds 83 ids, each of sticker_1 to sticker_83 once, in a fixed display order rather than
     * numeric order; grid position follows insertion order.
     */
    public ArrayList<Integer> stickerIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The layout must be set before initViews, which looks up every view by id and would get
        // null without it.
        setContentView( R.layout.activity_photo_edit);
        loadInterstitialAd();

        buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.button_anim);

        // Loads the named native library into the process; if it cannot be found,
        // UnsatisfiedLinkError is thrown here and creation stops.
        System.loadLibrary("NativeImageProcessor");
        initViews();

        // Fourteen entries, each added with a thumb drawable and a bg drawable of the same number.
        // List order, not the number, decides position: position 2 is the pair numbered 8, because
        // 8 is added right after 0 and 1.
        thumbnails = new ArrayList<>();
        TextStyler.addItem(R.drawable.thumb0, R.drawable.bg0, thumbnails);
        TextStyler.addItem(R.drawable.thumb1, R.drawable.bg1, thumbnails);
        TextStyler.addItem(R.drawable.thumb8, R.drawable.bg8, thumbnails);
        TextStyler.addItem(R.drawable.thumb9, R.drawable.bg9, thumbnails);
        TextStyler.addItem(R.drawable.thumb10, R.drawable.bg10, thumbnails);
        TextStyler.addItem(R.drawable.thumb11, R.drawable.bg11, thumbnails);
        TextStyler.addItem(R.drawable.thumb12, R.drawable.bg12, thumbnails);
        TextStyler.addItem(R.drawable.thumb13, R.drawable.bg13, thumbnails);
        TextStyler.addItem(R.drawable.thumb2, R.drawable.bg2, thumbnails);
        TextStyler.addItem(R.drawable.thumb3, R.drawable.bg3, thumbnails);
        TextStyler.addItem(R.drawable.thumb4, R.drawable.bg4, thumbnails);
        TextStyler.addItem(R.drawable.thumb5, R.drawable.bg5, thumbnails);
        TextStyler.addItem(R.drawable.thumb6, R.drawable.bg6, thumbnails);
        TextStyler.addItem(R.drawable.thumb7, R.drawable.bg7, thumbnails);

        thumbnailRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        thumbnailRecycler.setItemAnimator(new DefaultItemAnimator());

        // The activity is passed twice; it implements ThumbnailClickListener, whose
        // setPreviewThumbnail method is defined below.
        thumbnailAdapter = new ThumbnailAdapter(this, thumbnails, this);
        thumbnailRecycler.setAdapter(thumbnailAdapter);
        // An empty list makes get(0) throw IndexOutOfBoundsException, which is caught and only
        // printed, leaving the preview without an image.
        try {
            previewImage.setImageResource(thumbnails.get(0).imageResId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // sticker drawable resource ids
        stickerIds.add(R.drawable.sticker_27);
        stickerIds.add(R.drawable.sticker_28);
        stickerIds.add(R.drawable.sticker_38);
        stickerIds.add(R.drawable.sticker_49);
        stickerIds.add(R.drawable.sticker_60);
        stickerIds.add(R.drawable.sticker_80);
        stickerIds.add(R.drawable.sticker_81);
        stickerIds.add(R.drawable.sticker_82);
        stickerIds.add(R.drawable.sticker_83);
        stickerIds.add(R.drawable.sticker_29);
        stickerIds.add(R.drawable.sticker_30);
        stickerIds.add(R.drawable.sticker_31);
        stickerIds.add(R.drawable.sticker_32);
        stickerIds.add(R.drawable.sticker_33);
        stickerIds.add(R.drawable.sticker_34);
        stickerIds.add(R.drawable.sticker_35);
        stickerIds.add(R.drawable.sticker_36);
        stickerIds.add(R.drawable.sticker_37);
        stickerIds.add(R.drawable.sticker_39);
        stickerIds.add(R.drawable.sticker_40);
        stickerIds.add(R.drawable.sticker_41);
        stickerIds.add(R.drawable.sticker_42);
        stickerIds.add(R.drawable.sticker_43);
        stickerIds.add(R.drawable.sticker_44);
        stickerIds.add(R.drawable.sticker_45);
        stickerIds.add(R.drawable.sticker_46);
        stickerIds.add(R.drawable.sticker_47);
        stickerIds.add(R.drawable.sticker_48);
        stickerIds.add(R.drawable.sticker_50);
        stickerIds.add(R.drawable.sticker_51);
        stickerIds.add(R.drawable.sticker_52);
        stickerIds.add(R.drawable.sticker_53);
        stickerIds.add(R.drawable.sticker_54);
        stickerIds.add(R.drawable.sticker_55);
        stickerIds.add(R.drawable.sticker_56);
        stickerIds.add(R.drawable.sticker_57);
        stickerIds.add(R.drawable.sticker_58);
        stickerIds.add(R.drawable.sticker_59);
        stickerIds.add(R.drawable.sticker_61);
        stickerIds.add(R.drawable.sticker_62);
        stickerIds.add(R.drawable.sticker_63);
        stickerIds.add(R.drawable.sticker_64);
        stickerIds.add(R.drawable.sticker_65);
        stickerIds.add(R.drawable.sticker_66);
        stickerIds.add(R.drawable.sticker_67);
        stickerIds.add(R.drawable.sticker_68);
        stickerIds.add(R.drawable.sticker_69);
        stickerIds.add(R.drawable.sticker_70);
        stickerIds.add(R.drawable.sticker_71);
        stickerIds.add(R.drawable.sticker_72);
        stickerIds.add(R.drawable.sticker_73);
        stickerIds.add(R.drawable.sticker_74);
        stickerIds.add(R.drawable.sticker_75);
        stickerIds.add(R.drawable.sticker_76);
        stickerIds.add(R.drawable.sticker_77);
        stickerIds.add(R.drawable.sticker_78);
        stickerIds.add(R.drawable.sticker_79);
        stickerIds.add(R.drawable.sticker_1);
        stickerIds.add(R.drawable.sticker_12);
        stickerIds.add(R.drawable.sticker_20);
        stickerIds.add(R.drawable.sticker_21);
        stickerIds.add(R.drawable.sticker_22);
        stickerIds.add(R.drawable.sticker_23);
        stickerIds.add(R.drawable.sticker_24);
        stickerIds.add(R.drawable.sticker_25);
        stickerIds.add(R.drawable.sticker_26);
        stickerIds.add(R.drawable.sticker_2);
        stickerIds.add(R.drawable.sticker_3);
        stickerIds.add(R.drawable.sticker_4);
        stickerIds.add(R.drawable.sticker_5);
        stickerIds.add(R.drawable.sticker_6);
        stickerIds.add(R.drawable.sticker_7);
        stickerIds.add(R.drawable.sticker_8);
        stickerIds.add(R.drawable.sticker_9);
        stickerIds.add(R.drawable.sticker_10);
        stickerIds.add(R.drawable.sticker_11);
        stickerIds.add(R.drawable.sticker_13);
        stickerIds.add(R.drawable.sticker_14);
        stickerIds.add(R.drawable.sticker_15);
        stickerIds.add(R.drawable.sticker_16);
        stickerIds.add(R.drawable.sticker_17);
        stickerIds.add(R.drawable.sticker_18);
        stickerIds.add(R.drawable.sticker_19);

        // The grid is looked up here rather than in initViews and is not kept in a field.
        GridView gridView = (GridView) findViewById(R.id.stickers_grid);

        stickerAdapter = new StickerAdapter(this, stickerIds);
        gridView.setAdapter(stickerAdapter);
        // Item clicks go to a separate listener object that is given this activity.
        gridView.setOnItemClickListener(new StickerGridItemClickListener(this));

        // stickerView is looked up only here, after initViews, so addDrawableSticker and
        // disableStickerTouch need onCreate to have reached this point.
        stickerView = findViewById(R.id.sticker_view);
        stickerView.setup();
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setDrawBorders(false);
        // setLocked is called only here in this class, while setHandlingEnabled is toggled by
        // addDrawableSticker, the caption path and disableStickerTouch.
        stickerView.setLocked(true);
        stickerView.setOnClickListener(new PhotoEditListener(this));
        stickerView.setOnStickerOperationListener(new StickerActionListener(this));
    }

    /**
     * Draws photoFrame into a new bitmap, writes it as a JPEG named by the current time into
     * ApiConfig.folderName on external storage, stores the plain path in
     * AppResources.savedImagePath and sends a media scan request for the file. Returns true after
     * a successful write; a failing write shows a toast and returns false.
     */
    public boolean saveImageInCache() {

        // The frame must already be laid out: a zero width or height makes createBitmap throw
        // IllegalArgumentException, which happens outside the try block and reaches the caller.
        // The result is kept in the static capturedBitmap.
        capturedBitmap = Bitmap.createBitmap(photoFrame.getWidth(), photoFrame.getHeight(), Bitmap.Config.ARGB_8888);
        photoFrame.draw(new Canvas(capturedBitmap));

        Log.v("TAG", "saveImageInCache is called");

        String root = Environment.getExternalStorageDirectory()
                .getAbsolutePath();

        File myDir = new File(root + "/" + ApiConfig.folderName);
        // Creates the folder and any missing parents; when it already exists nothing changes, and
        // a folder that cannot be made shows up as the stream failure below.
        myDir.mkdirs();
        // The pattern gives second resolution and 15 characters (8 for the date, an underscore, 6
        // for the time) before .jpeg, in the default time zone. Two saves in the same second get
        // the same name, and the second write replaces the first file.
        String fileName = StringUtil.start(new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())).append(".jpeg").toString();

        final File file = new File(myDir, fileName);
        String cacheuri = StringUtil.start("file://")
                .append(Environment.getExternalStorageDirectory().getAbsolutePath())
                .append("/")
                .append(ApiConfig.folderName)
                .append("/")
                .append(fileName).toString();
        // Stored without a scheme, unlike cacheuri. This shared field is set before the write
        // below, so it already holds the new path even when the write fails.
        AppResources.savedImagePath = (Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + ApiConfig.folderName + "/" + fileName);

        Log.d("cache uri=", cacheuri);

        // The stream is closed on failure too.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the top of the JPEG scale; the bitmap's alpha channel is not kept,
            // since JPEG has none.
            capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.flush();
            // A second close from try-with-resources on the same FileOutputStream does nothing.
            out.close();

            // Sent only after the data has been flushed, so the scan sees the complete file.
            getApplicationContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Wraps the drawable in an ImageSticker, adds it and turns sticker handling back on; every
     * onClick branch turns it off again through disableStickerTouch.
     */
    public void addDrawableSticker(Drawable drawable) {
        stickerView.addSticker(new ImageSticker(drawable));
        stickerView.setHandlingEnabled(true);
    }

    /**
     * Callback for the effects row. For any position other than 0, the FilterGroup is applied to a
     * mutable ARGB_8888 copy of SuitActivity.selectedBitmap, so each choice starts from the
     * unfiltered source instead of stacking on the last result shown. Any exception, including a
     * null source bitmap, is caught and leaves suitImage as it was.
     */
    @Override
    public void applySuitFilter(FilterGroup filterGroup, int position) {
        try {
            // Position 0 shows the unfiltered bitmap without copying it.
            if (position == 0)
                suitImage.setImageBitmap(SuitActivity.selectedBitmap);
            else {
                Bitmap tmpBmp = SuitActivity.selectedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                suitImage.setImageBitmap(filterGroup.apply(tmpBmp));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after onCreate as well as on every return to the screen, each time replacing the ad
     * object with a new one.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadInterstitialAd();
    }

    /**
     * Looks up every view by id, sends clicks on the back, close, frame and tab views to onClick
     * and shows SuitActivity.selectedBitmap in suitImage. Needs setContentView to have run first.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initViews() {
        backButton = (ImageView) findViewById(R.id.bt_back);
        closeButton = (ImageView) findViewById(R.id.bt_close);
        photoFrame = (FrameLayout) findViewById(R.id.photo_frame);
        suitImage = (ImageView) findViewById(R.id.iv_selected_bg);
        previewImage = (ImageView) findViewById(R.id.iv_selected_bg_ibf);
        stickerPanel = (FrameLayout) findViewById(R.id.stickers_panel);

        thumbnailsTabLayout = (LinearLayout) findViewById(R.id.tab_conversion);
        effectsTabLayout = (LinearLayout) findViewById(R.id.tab_effects);
        stickersTabLayout = (LinearLayout) findViewById(R.id.tab_stickers);
        textTabLayout = (LinearLayout) findViewById(R.id.tab_text);

        bottomPanel = (FrameLayout) findViewById(R.id.layout_bottom);

        thumbnailsTabIcon = (ImageView) findViewById(R.id.iconTabConv);
        effectsTabIcon = (ImageView) findViewById(R.id.iconTabEffects);
        stickersTabIcon = (ImageView) findViewById(R.id.iconTabStickers);
        textTabIcon = (ImageView) findViewById(R.id.iconTabText);

        thumbnailsTabLabel = (TextView) findViewById(R.id.titleTabConv);
        effectsTabLabel = (TextView) findViewById(R.id.titleTabEffects);
        stickersTabLabel = (TextView) findViewById(R.id.titleTabStickers);
        textTabLabel = (TextView) findViewById(R.id.titleTabText);

        thumbnailRecycler = (RecyclerView) findViewById(R.id.recycler_view_conversions);
        effectRecycler =(RecyclerView) findViewById(R.id.recycler_view_bg);

        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        photoFrame.setOnClickListener(this);

        thumbnailsTabLayout.setOnClickListener(this);
        effectsTabLayout.setOnClickListener(this);
        stickersTabLayout.setOnClickListener(this);
        textTabLayout.setOnClickListener(this);

        suitImage.setImageBitmap(SuitActivity.selectedBitmap);
        // A view holds a single click listener, so this replaces the one set on photoFrame a few
        // lines above; frame taps go to PhotoFrameClickListener instead of onClick.
        photoFrame.setOnClickListener(new PhotoFrameClickListener(this));
    }


    /**
     * With no ad loaded, the share screen opens at once. When the ad is shown, this method does
     * not open the share screen itself; what follows is left to the listener registered in
     * loadInterstitialAd.
     */
    public void showAdOrShare() {

        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            openShareActivity();
        }
    }

    /**
     * Creates a new ad with the placement id from string resources, attaches an EditAdListener
     * bound to this activity and starts loading; isAdLoaded reports false until loading finishes.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebook_interstitial));
        interstitialAd.setAdListener(new EditAdListener(this));
        interstitialAd.loadAd();
    }


    /**
     * Only request 102, sent by the text tab, is handled. It builds a CaptionSticker from the
     * text, colour and typeface left in AppResources, fits the text into the sticker's textRect,
     * adds the sticker to stickerView and then resets those shared fields.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102:
                    // When captionReady is false nothing is added and the shared fields are left
                    // as they are.
                    if ( AppResources.captionReady ) {
                        CaptionSticker textSticker = new CaptionSticker(this);
                        textSticker.text = AppResources.captionText;
                        int textColor = AppResources.textColor;
                        textSticker.textPaint.setColor(textColor);
                        Typeface typeface = AppResources.fontTypeface;
                        textSticker.textPaint.setTypeface(typeface);
                        // Starting size is 15 converted by toPixels; it also becomes maxTextSize,
                        // the upper bound for the shrink loop below.
                        textSticker.textPaint.setTextSize(textSticker.toPixels(15.0F));
                        textSticker.maxTextSize = textSticker.textPaint.getTextSize();
                        textSticker.alignment = Layout.Alignment.ALIGN_CENTER;
                        int height = textSticker.textRect.height();
                        int width = textSticker.textRect.width();
                        CharSequence text = textSticker.text;
                        // Fitting runs only for non-empty text and a rect with positive width and
                        // height; otherwise the sticker is added with its paint at the starting
                        // size and no StaticLayout is built here.
                        if (text != null && text.length() > 0 && height > 0 && width > 0) {
                            float targetTextSize = textSticker.maxTextSize;
                            // A non-positive maximum size skips fitting altogether.
                            if (!(targetTextSize <= 0.0F)) {
                                // shrink the text until it fits the sticker bounds or the minimum size is reached
                                int textHeight;
                                // Each pass measures the wrapped height at the current size and
                                // steps down by 2, clamped at minTextSize. With maxTextSize 40 and
                                // minTextSize 21, sizes 40, 38, and so on down to 22 are tried,
                                // then 21, since 22 minus 2 is raised back to 21; the loop ends at
                                // the first size that fits, or at 21.
                                for (textHeight = textSticker.measureTextHeight(text, width, targetTextSize); textHeight > height;
                                        textHeight = textSticker.measureTextHeight(text, width, targetTextSize)) {
                                    float minTextSize = textSticker.minTextSize;
                                    if (!(targetTextSize > minTextSize)) {
                                        break;
                                    }
                                    targetTextSize = Math.max(targetTextSize - 2.0F, minTextSize);
                                }
                                // still too tall at the minimum size: cut the last visible line and add an ellipsis
                                if (targetTextSize == textSticker.minTextSize && textHeight > height) {
                                    // A copy of the paint is measured, so the sticker's own paint
                                    // is not changed on this path.
                                    TextPaint paint = new TextPaint(textSticker.textPaint);
                                    paint.setTextSize(targetTextSize);
                                    // ALIGN_NORMAL is used only to find line breaks and widths;
                                    // the final layout uses the sticker's centred alignment.
                                    StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                                            textSticker.lineSpacingMultiplier, textSticker.lineSpacingExtra, false);
                                    if (layout.getLineCount() > 0) {
                                        // getLineForVertical(height) gives the line at the rect's
                                        // bottom edge, which is cut off, so one less is the last
                                        // line drawn in full. If the first line already crosses
                                        // the edge this is -1 and nothing is trimmed.
                                        int lastLine = layout.getLineForVertical(height) - 1;
                                        if (lastLine >= 0) {
                                            int lineStart = layout.getLineStart(lastLine);
                                            int lineEnd = layout.getLineEnd(lastLine);
                                            float lineWidth = layout.getLineWidth(lastLine);
                                            // Characters are dropped from the end of that line
                                            // until the line width plus the ellipsis width is no
                                            // more than the available width.
                                            float ellipsisWidth = paint.measureText("\u2026");
                                            for (; width < lineWidth + ellipsisWidth; lineWidth = paint.measureText(text.subSequence(lineStart,
                                                    lineEnd + 1).toString())) {
                                                lineEnd--;
                                            }
                                            // Everything after the cut point, later lines
                                            // included, is dropped and the ellipsis is appended to
                                            // what remains.
                                            textSticker.text = text.subSequence(0, lineEnd) + "\u2026";
                                        }
                                    }
                                }
                                // The chosen size is written back to the sticker's own paint
                                // before its final layout is built.
                                textSticker.textPaint.setTextSize(targetTextSize);
                                // Wraps at textRect width, the same width used for measuring, so
                                // line breaks match the fitted size; padding is included here,
                                // unlike the measuring layout.
                                textSticker.staticLayout = new StaticLayout(textSticker.text, textSticker.textPaint,
                                        textSticker.textRect.width(), textSticker.alignment, textSticker.lineSpacingMultiplier,
                                        textSticker.lineSpacingExtra, true);
                            }
                        }
                        // The sticker is added whether or not the fitting step ran.
                        stickerView.addSticker(textSticker);
                        stickerView.setHandlingEnabled(true);
                        // Clears the shared text-entry state after one use. A later result for
                        // request 102 adds a caption only if captionReady has been set again.
                        AppResources.captionReady = false;
                        AppResources.captionText = "";
                        AppResources.fontTypeface = null;
                        AppResources.textColor = Color.BLACK;
                        break;
                    } else {
                        return;
                    }
                // Any other request code is ignored.
                default:
                    return;
            }
        }
    }

    /**
     * Every branch first turns sticker handling off and resets all four tab colours, then
     * highlights the chosen tab and sets which panels are visible.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                disableStickerTouch();
                resetTabColors();
                // Sticker handling and tab colours are reset before the back navigation.
                onBackPressed();
                break;
            case R.id.tab_conversion:
                disableStickerTouch();
                resetTabColors();
                TextStyler.applyTextColor(this, R.color.colorAccentTransparent, thumbnailsTabLabel);
                thumbnailsTabIcon.setColorFilter(getResources().getColor(R.color.colorAccentTransparent));
                // Conversion tab: the bottom panel shows only the thumbnail row.
                bottomPanel.setVisibility(View.VISIBLE);
                thumbnailRecycler.setVisibility(View.VISIBLE);
                effectRecycler.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                break;
            case R.id.tab_effects:
                disableStickerTouch();
                resetTabColors();
                TextStyler.applyTextColor(this, R.color.colorAccentTransparent, effectsTabLabel);
                effectsTabIcon.setColorFilter(getResources().getColor(R.color.colorAccentTransparent));
                bottomPanel.setVisibility(View.VISIBLE);
                thumbnailRecycler.setVisibility(View.GONE);
                effectRecycler.setVisibility(View.VISIBLE);
                stickerPanel.setVisibility(View.GONE);

                // Decodes type_thumb_1 and scales it to 100 by 80; this one bitmap is the base
                // image for every effect entry added below.
                Bitmap thumbImage = BitmapFactory.decodeResource(getResources(),
                        R.drawable.type_thumb_1);
                thumbImage = Bitmap.createScaledBitmap(thumbImage, 100, 80, false);


                if (thumbImage != null) {
                    // The effect list is rebuilt on every click on this tab, starting from
                    // ImageCache.clear and a new effectItems list.
                    ImageCache.clear();
                    effectItems = new ArrayList<>();

                    // A second decode of the same drawable becomes the first cache entry; no
                    // FilterGroup is attached to it here, so it sits ahead of all the filter
                    // groups.
                    Bitmap thumbtmp = BitmapFactory.decodeResource(getResources(),
                            R.drawable.type_thumb_1);
                    thumbtmp = Bitmap.createScaledBitmap(thumbtmp, 100, 80, false);
                    final CachedImage cachedImage = new CachedImage();
                    cachedImage.bitmap = thumbtmp;
                    ImageCache.images.add(cachedImage);

                    // Twelve groups are added below in fixed order: warm, zom_red, waaw, bakalti,
                    // vintage, yellowish, venuss, jagor, greyy, soft, bold and dark_yellowish;
                    // within each group, filters are added in the order shown.
                    List<FilterGroup> effectListName = new ArrayList<>();

                    FilterGroup filterGroup = null;
                    // Each array is a run of integer point pairs from 0,0 to 255,255; a
                    // CurveFilter takes up to four such arrays, and null leaves an argument out.
                    CurvePoint[] points = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(80, 43), new CurvePoint(149, 102), new CurvePoint(201, 173), new CurvePoint(255, 255)};
                    CurvePoint[] points2 = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(125, 147), new CurvePoint(177, 199), new CurvePoint(213, 228), new CurvePoint(255, 255)};
                    CurvePoint[] points3 = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(57, 76), new CurvePoint(103, 130), new CurvePoint(167, 192), new CurvePoint(211, 229), new CurvePoint(255, 255)};
                    CurvePoint[] points4 = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(38, 62), new CurvePoint(75, 112), new CurvePoint(116, 158), new CurvePoint(171, 204), new CurvePoint(212, 233), new CurvePoint(255, 255)};
                    // Some groups come from TextStyler.createFilterGroup and others from new
                    // FilterGroup with getString; both are given a string resource for the group's
                    // name.
                    filterGroup = TextStyler.createFilterGroup(this, R.string.warm);
                    CurveFilter curveFilter = new CurveFilter(points, points2, points3, points4);
                    filterGroup.filters.add(curveFilter);
                    effectListName.add(filterGroup);

                    CurvePoint[] points5 = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(56, 68), new CurvePoint(196, 206), new CurvePoint(255, 255)};
                    CurvePoint[] points6 = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(46, 77), new CurvePoint(160, 200), new CurvePoint(255, 255)};
                    CurvePoint[] points7 = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(33, 86), new CurvePoint(126, 220), new CurvePoint(255, 255)};

                    filterGroup = new FilterGroup(getString(R.string.zom_red));
                    ContrastFilter contrastFilter = new ContrastFilter(1.5f);
                    filterGroup.filters.add(contrastFilter);

                    BrightnessFilter brightnessFilter = new BrightnessFilter(-10);
                    filterGroup.filters.add(brightnessFilter);
                    CurveFilter curveFilter1 = new CurveFilter(null, points5, points6, points7);
                    filterGroup.filters.add(curveFilter1);
                    effectListName.add(filterGroup);

                    filterGroup = new FilterGroup(getString(R.string.waaw));
                    ContrastFilter contrastFilter02 = new ContrastFilter(1.5f);
                    filterGroup.filters.add(contrastFilter02);
                    BrightnessFilter brightnessFilter2 = new BrightnessFilter(10);
                    filterGroup.filters.add(brightnessFilter2);
                    effectListName.add(filterGroup);

                    CurvePoint[] points9 = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(11, 40), new CurvePoint(36, 99), new CurvePoint(86, 151), new CurvePoint(167, 209), new CurvePoint(255, 255)};

                    filterGroup = new FilterGroup(getString(R.string.bakalti));
                    ContrastFilter contrastFilter12 = new ContrastFilter(1.2f);
                    filterGroup.filters.add(contrastFilter12);
                    curveFilter = new CurveFilter(null, null, null, points9);
                    filterGroup.filters.add(curveFilter);
                    effectListName.add(filterGroup);

                    CurvePoint[] points10 = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(34, 6), new CurvePoint(69, 23), new CurvePoint(100, 58), new CurvePoint(150, 154), new CurvePoint(176, 196), new CurvePoint(207, 233), new CurvePoint(255, 255)};
                    filterGroup = TextStyler.createFilterGroup(this, R.string.vintage);
                    CurveFilter curveFilter5 = new CurveFilter(points10, null, null, null);
                    filterGroup.filters.add(curveFilter5);
                    effectListName.add(filterGroup);

                    CurvePoint[] point1 = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(174, 109), new CurvePoint(255, 255)};
                    CurvePoint[] point2 = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(70, 114), new CurvePoint(157, 145), new CurvePoint(255, 255)};
                    CurvePoint[] point3 = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(109, 138), new CurvePoint(255, 255)};
                    CurvePoint[] point4 = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(113, 152), new CurvePoint(255, 255)};

                    filterGroup = TextStyler.createFilterGroup(this, R.string.yellowish);
                    ContrastFilter contrastFilter3 = new ContrastFilter(1.5f);
                    filterGroup.filters.add(contrastFilter3);
                    CurveFilter curveFilter6 = new CurveFilter(point1, point2, point3, point4);
                    filterGroup.filters.add(curveFilter6);
                    effectListName.add(filterGroup);

                    CurvePoint[] point01 = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(165, 114), new CurvePoint(255, 255)};
                    filterGroup = TextStyler.createFilterGroup(this, R.string.venuss);
                    CurveFilter curveFilter7 = new CurveFilter(null, null, null, point01);
                    filterGroup.filters.add(curveFilter7);
                    effectListName.add(filterGroup);

                    CurvePoint[] point02 = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(86, 34), new CurvePoint(117, 41), new CurvePoint(146, 80), new CurvePoint(170, 151), new CurvePoint(200, 214), new CurvePoint(225, 242), new CurvePoint(255, 255)};
                    filterGroup = TextStyler.createFilterGroup(this, R.string.jagor);
                    CurveFilter curveFilter8 = new CurveFilter(null, point02, null, null);
                    filterGroup.filters.add(curveFilter8);
                    BrightnessFilter brightnessFilter3 = new BrightnessFilter(30);
                    filterGroup.filters.add(brightnessFilter3);
                    ContrastFilter contrastFilter4 = new ContrastFilter(1.0f);
                    filterGroup.filters.add(contrastFilter4);
                    effectListName.add(filterGroup);

                    // greyy uses saturation -100 alone; soft and dark_yellowish start with the
                    // same value and add contrast 1.3 and brightness 20, and dark_yellowish adds a
                    // curve as well.
                    filterGroup = new FilterGroup(getString(R.string.greyy));
                    SaturationFilter saturationFilter6 = new SaturationFilter(-100);
                    filterGroup.filters.add(saturationFilter6);
                    effectListName.add(filterGroup);

                    filterGroup = new FilterGroup(getString(R.string.soft));
                    SaturationFilter saturationFilter7 = new SaturationFilter(-100);
                    filterGroup.filters.add(saturationFilter7);
                    ContrastFilter contrastFilter5 = new ContrastFilter(1.3f);
                    filterGroup.filters.add(contrastFilter5);
                    BrightnessFilter brightnessFilter5 = new BrightnessFilter(20);
                    filterGroup.filters.add(brightnessFilter5);
                    effectListName.add(filterGroup);

                    // bold uses saturation -1 rather than -100, along with the highest contrast
                    // (1.7) and brightness (70) values in this list.
                    filterGroup = new FilterGroup(getString(R.string.bold));
                    SaturationFilter saturationFilter10 = new SaturationFilter(-1);
                    filterGroup.filters.add(saturationFilter10);
                    ContrastFilter contrastFilter10 = new ContrastFilter(1.7f);
                    filterGroup.filters.add(contrastFilter10);
                    BrightnessFilter brightnessFilter10 = new BrightnessFilter(70);
                    filterGroup.filters.add(brightnessFilter10);
                    effectListName.add(filterGroup);


                    filterGroup = new FilterGroup(getString(R.string.dark_yellowish));
                    CurvePoint[] pointYel = new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(124, 138), new CurvePoint(255, 255)};
                    SaturationFilter saturationFilter1 = new SaturationFilter(-100);
                    filterGroup.filters.add(saturationFilter1);
                    ContrastFilter contrastFilter002 = new ContrastFilter(1.3f);
                    filterGroup.filters.add(contrastFilter002);
                    BrightnessFilter brightnessFilter001 = new BrightnessFilter(20);
                    filterGroup.filters.add(brightnessFilter001);
                    CurveFilter curveFilter001 = new CurveFilter(null, pointYel, null, null);
                    filterGroup.filters.add(curveFilter001);
                    effectListName.add(filterGroup);

                    // Every group entry starts from the same thumbImage bitmap; the cache entries
                    // are separate objects that refer to it.
                    for (FilterGroup effect : effectListName) {
                        CachedImage effectImage = new CachedImage();
                        effectImage.bitmap = thumbImage;
                        effectImage.params = effect;
                        ImageCache.images.add(effectImage);
                    }

                    // Each cached bitmap is rescaled to a square of the thumbnail_size dimension,
                    // truncated to int (64.5 becomes 64), then passed through its FilterGroup, and
                    // the entry is appended to ImageCache.thumbnails. The 100 by 80 source is
                    // never square, so scaling always makes a new bitmap and the filter starts
                    // from that copy.
                    for (CachedImage effectImage : ImageCache.images) {
                        float thumbnailSize = this.getResources().getDimension(R.dimen.thumbnail_size);
                        effectImage.bitmap = Bitmap.createScaledBitmap(effectImage.bitmap, (int) thumbnailSize, (int) thumbnailSize, false);
                        effectImage.bitmap = effectImage.params.apply(effectImage.bitmap);
                        ImageCache.thumbnails.add(effectImage);
                    }
                    // effectItems receives the same CachedImage objects, in cache order.
                    effectItems.addAll(ImageCache.thumbnails);

                    effectRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                    effectRecycler.setItemAnimator(new DefaultItemAnimator());
                    // A new adapter is made on each visit; this activity is passed as the
                    // callback, and applySuitFilter is the FilterClickListener method it
                    // implements.
                    effectAdapter = new FilterAdapter(this, effectItems, this);
                    effectRecycler.setAdapter(effectAdapter);
                }

                break;
            case R.id.tab_stickers:
                disableStickerTouch();
                resetTabColors();
                TextStyler.applyTextColor(this, R.color.colorAccentTransparent, stickersTabLabel);
                stickersTabIcon.setColorFilter(getResources().getColor(R.color.colorAccentTransparent));
                // Stickers tab hides the bottom panel entirely and shows the sticker grid panel in
                // its place.
                bottomPanel.setVisibility(View.GONE);
                thumbnailRecycler.setVisibility(View.GONE);
                effectRecycler.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.tab_text:
                disableStickerTouch();
                resetTabColors();
                TextStyler.applyTextColor(this, R.color.colorAccentTransparent, textTabLabel);
                textTabIcon.setColorFilter(getResources().getColor(R.color.colorAccentTransparent));
                bottomPanel.setVisibility(View.VISIBLE);
                thumbnailRecycler.setVisibility(View.GONE);
                effectRecycler.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);
                // The result comes back to onActivityResult with request code 102.
                startActivityForResult(new Intent(this, TextActivity.class), 102);
                break;
            case R.id.bt_close:
                disableStickerTouch();
                resetTabColors();
                // Close hides the bottom panel and plays buttonAnimation on the close button; what
                // happens when it ends is left to CloseAnimationListener.
                bottomPanel.setVisibility(View.GONE);
                closeButton.startAnimation(buttonAnimation);
                buttonAnimation.setAnimationListener(new CloseAnimationListener(this));
                break;
            // Frame and background clicks only clear sticker handling and the tab highlight.
            case R.id.photo_frame:
            case R.id.iv_selected_bg:
                disableStickerTouch();
                resetTabColors();
                break;
        }
    }

    /**
     * CLEAR_TOP removes any activities above an existing ShareActivity in the task, and finish
     * removes this screen, so going back from the share screen does not return here.
     */
    public final void openShareActivity() {
        Intent shareIntent = new Intent(this, ShareActivity.class);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(shareIntent);
        finish();
    }

    public void disableStickerTouch() {
        stickerView.setHandlingEnabled(false);
    }

    /**
     * Sets all four labels and icons back to tab_text_color; every onClick branch calls it before
     * highlighting one tab.
     */
    public void resetTabColors() {
        TextStyler.applyTextColor(this, R.color.tab_text_color, thumbnailsTabLabel);
        TextStyler.applyTextColor(this, R.color.tab_text_color, effectsTabLabel);
        TextStyler.applyTextColor(this, R.color.tab_text_color, stickersTabLabel);
        TextStyler.applyTextColor(this, R.color.tab_text_color, textTabLabel);
        thumbnailsTabIcon.setColorFilter(getResources().getColor(R.color.tab_text_color));
        effectsTabIcon.setColorFilter(getResources().getColor(R.color.tab_text_color));
        stickersTabIcon.setColorFilter(getResources().getColor(R.color.tab_text_color));
        textTabIcon.setColorFilter(getResources().getColor(R.color.tab_text_color));
    }

    /**
     * Callback for the thumbnail row; an out-of-range position throws inside the try and only
     * prints the trace, leaving the preview unchanged.
     */
    @Override
    public void setPreviewThumbnail(int position) {
        try {
            previewImage.setImageResource(thumbnails.get(position).imageResId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves first, so the file and savedImagePath already exist by the time the share screen can
     * open. A failed save stays on this screen.
     */
    public static void saveImageAndShowAd(PhotoEditActivity photoEditActivity) {
        if (photoEditActivity.saveImageInCache()) {
            photoEditActivity.showAdOrShare();
        }
    }

    /**
     * Static wrappers like this one let code that holds only the activity reference reach its
     * members.
     */
    public static void openShareScreen(PhotoEditActivity photoEditActivity) {
        photoEditActivity.openShareActivity();
    }

    public static int getSelectedIndex(PhotoEditActivity photoEditActivity) {
        return photoEditActivity.selectedIndex;
    }

    /**
     * Returns the value it stored, so it can sit inside an expression: setSelectedIndex(a, 3)
     * yields 3.
     */
    public static int setSelectedIndex(PhotoEditActivity photoEditActivity, int i) {
        photoEditActivity.selectedIndex = i;
        return i;
    }


    /**
     * Static, so the most recent frame render is shared by every instance and outlives the
     * activity until the next save overwrites it.
     */
    public static Bitmap capturedBitmap;
    /**
     * In this class it is read and written only through the two static accessors above.
     */
    public int selectedIndex;

    public static StickerView getStickerView(PhotoEditActivity photoEditActivity) {
        return photoEditActivity.stickerView;
    }

    /**
     * Returns the list itself, not a copy, so a caller's changes affect the ids held here.
     */
    public static ArrayList<Integer> getStickerIds(PhotoEditActivity photoEditActivity) {
        return photoEditActivity.stickerIds;
    }

}
