/*
 * Runs the background-eraser screen for the bitmap left in AppResources.backgroundBitmap, drawn by
 * an EraserView placed beneath the container's other children. Tool buttons switch three static
 * mode flags and the highlighted icon, with resetToolIcons clearing every highlight before one is
 * set again. The lasso, done, magic and undo buttons play one shared rotation animation whose
 * listener, replaced on every click, receives the callbacks. Seek bars for brush size, offset and
 * threshold report to listener objects that are handed this activity. processImage commits any
 * pending mask, shows a progress dialog and posts the save a second later; onDestroy wipes the
 * cache directory.
 */
package rendanix.krishnaphotosuit.appdata.activity;

import ads.AdRequest;
import ads.InterstitialAdHelper;

import base.BaseActivity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;

import app.resources.AppResources;

import listeners.EraserAdCallback;
import listeners.EraserBrushSeekListener;
import listeners.EraserClearAnimListener;
import listeners.EraserFinishAnimListener;
import listeners.EraserOffsetSeekListener;
import listeners.EraserPreDrawListener;
import listeners.EraserRefreshAnimListener;
import listeners.EraserSaveRunnable;
import listeners.EraserThresholdSeekListener;
import listeners.EraserToggleAnimListener;

import eraser.EraserView;

import rendanix.krishnaphotosuit.R;

import util.TextStyler;

public class EraserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The mode flags are static, so they belong to the class rather than to one screen and keep
     * their values between instances until onCreate resets them.
     */
    public static boolean isEraseMode;
    public static boolean isRestoreMode = true;
    public static boolean isBrushMode = true;
    public Animation clickAnimation;
    public RelativeLayout magicButton, undoButton, lassoButton;
    public LinearLayout     eraseButton, restoreButton, brushButton, sizeButton;
    public ImageView        eraseIcon, restoreIcon, brushIcon, sizeIcon,backButton,doneButton;
    public TextView         eraseLabel, restoreLabel, brushLabel, sizeLabel;
    public RelativeLayout   erasePanel, sizePanel,canvasLayout;
    public SeekBar          brushSizeBar, offsetBar, thresholdBar;
    public Bitmap         originalBitmap, resultBitmap;

    /**
     * Kept in a field rather than a local so the dialog created in processImage stays reachable
     * after that method returns.
     */
    public ProgressDialog    progressDialog;
    /**
     * canvasHeight is the screen height less 120 dp of fixed space, computed once in onCreate.
     */
    public int canvasHeight,brushSize,offsetDistance;
    public int threshold;
    public EraserView eraserView;
    public InterstitialAdHelper interstitialAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
                LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_eraser);
        interstitialAd = new InterstitialAdHelper(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial));
        AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
        interstitialAd.delegate.loadAd(adRequest.requestData);
        interstitialAd.setAdListener(new EraserAdCallback(this));
        clickAnimation = AnimationUtils.loadAnimation(EraserActivity.this,
                R.anim.clockwise);
        brushSizeBar = findViewById(R.id.brush_size_seekbar);
        offsetBar = findViewById(R.id.offset_seekbar);
        thresholdBar = findViewById(R.id.threshold_seekbar);

        erasePanel = findViewById(R.id.mode_panel);
        erasePanel.setVisibility(View.INVISIBLE);

        lassoButton = findViewById(R.id.lasso_button);
        magicButton = findViewById(R.id.magic_button);
        undoButton = findViewById(R.id.undo_button);

        eraseButton = findViewById(R.id.erase_mode_button);
        restoreButton = findViewById(R.id.restore_mode_button);
        brushButton = findViewById(R.id.brush_mode_button);
        sizeButton = findViewById(R.id.size_mode_button);

        eraseIcon = findViewById(R.id.erase_icon);
        restoreIcon = findViewById(R.id.restore_icon);
        brushIcon = findViewById(R.id.brush_icon);
        sizeIcon = findViewById(R.id.size_icon);



        eraseLabel = findViewById(R.id.erase_label);
        restoreLabel = findViewById(R.id.restore_label);
        brushLabel = findViewById(R.id.brush_label);
        sizeLabel = findViewById(R.id.size_label);

        sizePanel = findViewById(R.id.size_mode_panel);
        sizePanel.setVisibility(View.INVISIBLE);

        canvasLayout = findViewById(R.id.drawing_view_container);

        backButton = findViewById(R.id.back_button);
        doneButton = findViewById(R.id.done_button);

        // Set to 1 at the same moment the white grid background is applied to the canvas
        // container.
        AppResources.eraserBackground = 1;
        canvasLayout.setBackgroundResource(R.drawable.grid_white_bg);
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        lassoButton.setOnClickListener(this);
        magicButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);

        eraseButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        brushButton.setOnClickListener(this);
        sizeButton.setOnClickListener(this);

        originalBitmap = AppResources.backgroundBitmap;
        // The three flags are cleared first and then only isBrushMode is set, so the screen
        // opens with the brush, which only points, and the other two off.
        isEraseMode = isRestoreMode = isBrushMode = false;
        isBrushMode = true;
        RelativeLayout drawingViewContainer = findViewById(R.id.drawing_view_container);

        // Worked number: at density 2.0 the pad is 240 px, so a 1920 px tall screen gives
        // canvasHeight 1680.
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        int pad = (int) (this.getResources().getDisplayMetrics().density * 120);
        canvasHeight = screenHeight - pad;

        // Registered before the EraserView is added and given the full screen width; pre-draw
        // callbacks come after layout, so the container's measured size is known when it runs.
        drawingViewContainer.getViewTreeObserver().addOnPreDrawListener(new EraserPreDrawListener(this, drawingViewContainer, screenWidth));

        eraserView = new EraserView(this,originalBitmap);

        // Index 0 makes the EraserView the first child drawn, so the container's other children
        // paint over it.
        drawingViewContainer.addView(eraserView, 0);
        eraserView.setBackgroundColor(Color.TRANSPARENT);
        // Each bar's listener is attached after setProgress, so the starting values (80 of 100,
        // 170 of 200, 25 of 50) never reach the listeners; their first callback comes from a later
        // change.
        brushSizeBar.setMax(100);
        brushSizeBar.setProgress(80);
        brushSizeBar.setVisibility(View.VISIBLE);
        brushSizeBar.setOnSeekBarChangeListener(new EraserBrushSeekListener(this));

        offsetBar.setMax(200);
        offsetBar.setProgress(170);
        offsetBar.setVisibility(View.VISIBLE);
        offsetBar.setOnSeekBarChangeListener(new EraserOffsetSeekListener(this));

        thresholdBar.setMax(50);
        thresholdBar.setProgress(25);
        thresholdBar.setVisibility(View.VISIBLE);
        thresholdBar.setOnSeekBarChangeListener(new EraserThresholdSeekListener(this));

    }

    @Override
    public void onDestroy() {
        // Deletes the cache directory with everything in it; any exception is swallowed so
        // teardown always reaches super.onDestroy.
        try {
            deleteRecursive(getCacheDir());
        } catch (Exception e) {

        }

        // Runs pending finalizers and then suggests a garbage collection before the activity is
        // torn down; the collection itself is only a request to the runtime.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();

        super.onDestroy();
    }

    /**
     * Crops away the empty border of a bitmap and returns a new bitmap of the remaining rectangle.
     * A pixel counts as content when its whole ARGB int is not 0, so a pixel with alpha 0 but
     * nonzero colour bits still counts. Each of the four scans walks inward from one edge, column
     * by column or row by row, and stops at the first line holding content.
     */
    public static Bitmap trimTransparent(Bitmap bitmap) {
        int        height = bitmap.getHeight();
        int        width  = bitmap.getWidth();

        int        smallX = -1;
        int        largeX = 0;
        int        smallY = -1;
        int        largeY = 0;

        // Trim x-axis left-side.
        for (int x = 0; x < width && smallX == -1; ++x) {
            for (int y = 0; y < height; ++y) {
                if (bitmap.getPixel(x, y) != 0) {
                    smallX = x;
                    break;
                }
            }
        }

        // Trim x-axis right-side.
        for (int x = width - 1; x >= 0 && largeX == 0; --x) {
            for (int y = 0; y < height; ++y) {
                if (bitmap.getPixel(x, y) != 0) {
                    largeX = x;
                    break;
                }
            }
        }

        // Trim y-axis top-side.
        for (int y = 0; y < height && smallY == -1; ++y) {
            for (int x = 0; x < width; ++x) {
                if (bitmap.getPixel(x, y) != 0) {
                    smallY = y;
                    break;
                }
            }
        }

        // Trim y-axis bottom-side.
        for (int y = height - 1; y >= 0 && largeY == 0; --y) {
            for (int x = 0; x < width; ++x) {
                if (bitmap.getPixel(x, y) != 0) {
                    largeY = y;
                    break;
                }
            }
        }

        // The size counts both ends, so content found in columns 10 to 49 gives a width of 40. A
        // fully transparent bitmap leaves the start bounds at -1, and createBitmap rejects them
        // with IllegalArgumentException.
        bitmap = Bitmap.createBitmap(bitmap, smallX, smallY, largeX - smallX + 1,
                largeY - smallY + 1);

        return bitmap;
    }

    /**
     * Deletes depth first, removing children before their directory, because File.delete fails on
     * a non-empty directory. The first child that fails stops the walk and returns false, leaving
     * the rest in place. A null or non-existent path returns false, and on success the directory
     * passed in is itself removed.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                File f = new File(fileOrDirectory, child);
                if (!deleteRecursive(f)) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        }
        else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        // Every branch returns at once, so no case falls through into the next.
        switch (view.getId()) {

        case R.id.back_button:
            resetToolIcons();
            onBackPressed();
            return;

        // clickAnimation is one shared Animation and setAnimationListener keeps a single listener,
        // so each click replaces whatever listener the previous button set. It is attached right
        // after startAnimation and still gets the callbacks, because the animation starts on a
        // later drawn frame.
        case R.id.lasso_button:
            resetToolIcons();
            lassoButton.startAnimation(clickAnimation);
            clickAnimation.setAnimationListener(new EraserToggleAnimListener(this));
            return;


        case R.id.done_button:
            resetToolIcons();
            doneButton.startAnimation(clickAnimation);
            clickAnimation.setAnimationListener(new EraserFinishAnimListener(this));
            return;

        // Unlike back, lasso and done, the magic and undo buttons do not call resetToolIcons, so
        // the highlighted tool stays highlighted.
        case R.id.magic_button:
            magicButton.startAnimation(clickAnimation);
            clickAnimation.setAnimationListener(new EraserRefreshAnimListener(this));
            return;

        // The erase button also opens the erase panel.
        case R.id.erase_mode_button:
            // Only this case calls clearSelection on the view, and it hides the size panel so that
            // the two panels are never both shown from here.
            resetToolIcons();
            TextStyler.applyTextColor(this, R.color.colorPrimary, eraseLabel);
            eraseIcon.setImageDrawable(getResources().getDrawable(R.drawable.slide_delete_icon_highlighted));
            isBrushMode = false;
            isRestoreMode = false;
            isEraseMode = true;
            eraserView.initBrush();
            eraserView.invalidateView();
            eraserView.clearSelection();
            sizePanel.setVisibility(View.INVISIBLE);
            erasePanel.setVisibility(View.VISIBLE);
            return;

        // The restore button sets isRestoreMode and passes it to the view.
        case R.id.restore_mode_button:
            // Restore hides the erase panel but leaves the size panel as it was; the flag reaches
            // the view before initBrush rebuilds the brush.
            resetToolIcons();
            TextStyler.applyTextColor(this, R.color.colorPrimary, restoreLabel);
            restoreIcon.setImageDrawable(getResources().getDrawable(R.drawable.slide_back_icon_highlighted));
            isBrushMode = false;
            isRestoreMode = true;
            isEraseMode = false;
            eraserView.setRestoreMode(isRestoreMode);
            erasePanel.setVisibility(View.INVISIBLE);
            eraserView.initBrush();
            eraserView.invalidateView();
            return;

        case R.id.brush_mode_button:
            resetToolIcons();
            TextStyler.applyTextColor(this, R.color.colorPrimary, brushLabel);
            brushIcon.setImageDrawable(getResources().getDrawable(R.drawable.slide_paint_icon_hightlighted));
            // Brush mode changes only the flags and the highlight; no EraserView method is called
            // and the erase panel keeps its visibility.
            isBrushMode = true;
            isRestoreMode = false;
            isEraseMode = false;

            sizePanel.setVisibility(View.INVISIBLE);
            return;

        case R.id.size_mode_button:
            resetToolIcons();
            TextStyler.applyTextColor(this, R.color.colorPrimary, sizeLabel);
            sizeIcon.setImageDrawable(getResources().getDrawable(R.drawable.slide_brush_size_icon_highligted));
            erasePanel.setVisibility(View.INVISIBLE);
            // The size button toggles its own panel: a visible panel is hidden and anything else
            // is shown, while the erase panel ends up hidden in both branches.
            if (sizePanel.getVisibility() == View.VISIBLE) {
                sizePanel.setVisibility(View.INVISIBLE);
            }
            else {
                sizePanel.setVisibility(View.VISIBLE);
                erasePanel.setVisibility(View.INVISIBLE);
            }
            return;

        case R.id.undo_button:
            undoButton.startAnimation(clickAnimation);
            clickAnimation.setAnimationListener(new EraserClearAnimListener(this));
            return;

        default:
            return;
        }
    }

    /**
     * The mask is committed before the dialog is created, so the commit has happened before the
     * delayed save starts. The save is posted on the calling thread's looper and runs 1000 ms
     * after the dialog is shown; any exception is only printed.
     */
    public void processImage() {
        try {
            if (eraserView.hasMask()) {
                eraserView.commitMask();
            }
            progressDialog = new ProgressDialog(this, R.style.ProgressDialogTheme);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Image is processing");
            progressDialog.show();
            Handler handler = new Handler();
            handler.postDelayed(new EraserSaveRunnable(this), 1000);


        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts all four tool labels in colorSecondary and all four icons in their normal drawables;
     * each tool case calls this first and then highlights its own label and icon.
     */
    public void resetToolIcons() {
        TextStyler.applyTextColor(this, R.color.colorSecondary, eraseLabel);
        TextStyler.applyTextColor(this, R.color.colorSecondary, restoreLabel);
        TextStyler.applyTextColor(this, R.color.colorSecondary, brushLabel);
        TextStyler.applyTextColor(this, R.color.colorSecondary, sizeLabel);

        eraseIcon.setImageDrawable(getResources().getDrawable(R.drawable.slide_delete_icon_normal));
        restoreIcon.setImageDrawable(getResources().getDrawable(R.drawable.slide_back_icon_normal));
        brushIcon.setImageDrawable(getResources().getDrawable(R.drawable.slide_paint_icon_normal));
        sizeIcon.setImageDrawable(getResources().getDrawable(R.drawable.slide_brush_size_icon_normal));

    }
}
