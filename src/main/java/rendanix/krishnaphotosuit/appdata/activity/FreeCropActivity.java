/*
 * Lets the user outline part of AppResources.foregroundBitmap and hands the cut-out to
 * EraserActivity. onCreate scales the bitmap to fit the screen less 50 dp, sizes the container to
 * match and puts a CropView in it, whose static points list holds the outline. saveCrop closes
 * that outline, applyMask keeps the source pixels under a blurred fill of it, and the trimmed
 * result is shown in resultView inside captureLayout. Half a second later FinishRunnable draws
 * captureLayout to a bitmap, trims it, and stores it in AppResources.backgroundBitmap, which
 * EraserActivity reads in onCreate. It then starts that screen.
 */
package rendanix.krishnaphotosuit.appdata.activity;

import base.BaseActivity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.resources.AppResources;

import listeners.CropAnimClickListener;
import listeners.CropBackPressListener;
import listeners.CropDontShowListener;
import listeners.CropHideListener;
import listeners.CropResetListener;

import crop.CropView;

import rendanix.krishnaphotosuit.R;

public class FreeCropActivity extends BaseActivity {
    public CropView cropView;
    public Animation clickAnimation;
    public ImageView resetButton, backButton,doneButton;
    public RelativeLayout cropLayout,toolsLayout,captureLayout;
    public ImageView resultView;
    /**
     * Static, so the scaled bitmap is shared by every instance and stays referenced after this
     * screen finishes.
     */
    public static Bitmap sourceBitmap;
    /**
     * Screen width and usable height, with height already reduced by 50 dp; applyMask sizes its
     * mask from these rather than from the bitmap.
     */
    public int width, height;
    public ImageButton hideButton;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
                LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_free_crop);
        clickAnimation = AnimationUtils.loadAnimation(FreeCropActivity.this, R.anim.clockwise);

        backButton = findViewById(R.id.back_button);
        cropLayout =  findViewById(R.id.crop_view_container);
        resetButton = findViewById(R.id.save_button);
        doneButton = findViewById(R.id.crop_done_button);
        toolsLayout = findViewById(R.id.menuButtonLayout);
        hideButton = findViewById(R.id.reset_button);

        resultView = findViewById(R.id.resultView);
        captureLayout = findViewById(R.id.captureLayout);
        captureLayout.setVisibility(View.INVISIBLE);

        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        // Worked number: a 1920 px tall screen at density 3.0 leaves 1920 - 150 = 1770 px.
        float smallnavbarHeight = this.getResources().getDisplayMetrics().density*50;
        height  = (int) (height - smallnavbarHeight);

        sourceBitmap = AppResources.foregroundBitmap;
        sourceBitmap = scaleToFit(sourceBitmap, width, height);

        // The container takes the scaled bitmap's exact size, so CropView coordinates line up with
        // the bitmap's pixels.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cropLayout.getLayoutParams();
        lp.height = sourceBitmap.getHeight();
        lp.width = sourceBitmap.getWidth();
        cropLayout.setLayoutParams(lp);

        cropView = new CropView (this, sourceBitmap);
        cropLayout.addView(cropView);

        resetCropView();

        resetButton.setOnClickListener(new CropResetListener(this));


        // The preference "show" defaults to "yes", so the tip appears until another value is
        // stored; the checkbox is handed to the dialog's confirm listener.
        TipDialog tipDialog = new TipDialog(FreeCropActivity.this);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(FreeCropActivity.this);
        if (sharedPref.getString("show", "yes").equals("yes"))
            tipDialog.show();
        hideButton.setOnClickListener(new CropHideListener(this));
        doneButton.setOnClickListener(new CropAnimClickListener(this));
        backButton.setOnClickListener(new CropBackPressListener(this));
    }

    /**
     * Runs saveCrop when posted; nothing in this class posts it itself.
     */
    public class SaveRunnable implements Runnable {

        @Override
        public void run() {
            saveCrop();


        }

    }
    /**
     * Rebuilds the crop area from sourceBitmap: old views are removed and the result image is
     * cleared before a fresh CropView is added, so only one CropView sits in the container.
     */
    public void resetCropView(){
        cropLayout.removeAllViews();
        resultView.setImageBitmap(null);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cropLayout.getLayoutParams();
        lp.height = sourceBitmap.getHeight();
        lp.width = sourceBitmap.getWidth();
        cropLayout.setLayoutParams(lp);
        cropView = new CropView (this, sourceBitmap);
        cropLayout.addView(cropView);

    }
    /**
     * Builds a mask the size of the screen area and fills the outline with a 40 px normal blur so
     * its edge fades. It then draws sourceBitmap over it with SRC_IN to keep pixels inside the
     * filled shape, or with SRC_OUT to keep those outside. The xfermode is set only after the path
     * is drawn, because setting it first would composite the path itself against the empty mask.
     * The result is trimmed and shown in resultView, not returned.
     */
    public void applyMask(boolean keepInside) {
        System.out.println("ImageCrop=-=-=-=-=-");
        Bitmap mMask = Bitmap.createBitmap(width, height, sourceBitmap.getConfig());
        Canvas canvas = new Canvas(mMask);
        Paint paint = new Paint();
        BlurMaskFilter filter = new BlurMaskFilter(40, BlurMaskFilter.Blur.NORMAL);
        paint.setMaskFilter(filter);
        paint.setAntiAlias(true);
        Path path = new Path ();
        // Each stored point adds a straight segment, and drawPath fills the shape because a new
        // Paint uses the fill style in opaque black.
        for (int r = 0; r < CropView.points .size (); r++) {
            path.lineTo (CropView.points .get (r).x, CropView.points.get (r).y);
        }
        canvas.drawPath(path, paint);

        if (keepInside)
            paint.setXfermode (new PorterDuffXfermode (PorterDuff.Mode.SRC_IN));
        else
            paint.setXfermode (new PorterDuffXfermode (PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);
        resultView.setImageBitmap(trimTransparent(mMask));


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * captureLayout is made visible first so FinishRunnable has something to draw. With no points
     * a toast is shown and any showing dialog is dismissed; otherwise the outline is closed, the
     * inside is kept and the finish is scheduled.
     */
    public void saveCrop() {
        try {
            captureLayout.setVisibility(View.VISIBLE);
            if(CropView.points.size()==0){
                Toast.makeText(this,"Please crop it",Toast.LENGTH_SHORT).show();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }else {
                CropView.closePath ();
                applyMask (true);

                             finishAfterDelay();
                 }
        }
        catch (Exception e) {
            // For example an outline that encloses nothing leaves no content to trim.
            e.printStackTrace ();
            captureLayout.setVisibility(View.INVISIBLE);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(this,"Please crop it",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts FinishRunnable 500 ms later on the calling thread's looper; captureScreen then uses
     * whatever measured size captureLayout has at that moment.
     */
    public void finishAfterDelay(){
        Handler handler = new Handler();
        handler.postDelayed(new FinishRunnable(this), 500);
    }
    /**
     * Stores the trimmed capture for EraserActivity, then starts it and finishes this screen.
     * progressDialog is dismissed without a null check, so it must be assigned before this runs.
     * The capture must also be non-null, since trimTransparent reads its size straight away.
     */
    private class FinishRunnable implements Runnable {
        public FreeCropActivity context;
        public FinishRunnable(FreeCropActivity context) {
            this.context = context;
        }
        @Override
        public void run() {
            AppResources.backgroundBitmap = trimTransparent(context.captureScreen());

            Intent intent = new Intent(context,EraserActivity.class);
            resultView.setImageBitmap(null);
            progressDialog.dismiss();
            doneButton.setVisibility(View.VISIBLE);
            startActivity(intent);
            finish();

        }
    }

    /**
     * Same trimming as EraserActivity.trimTransparent. Only exact-zero pixels count as empty, and
     * the size counts both ends.
     */
    public static Bitmap trimTransparent(Bitmap bitmap) {
        int        height = bitmap.getHeight();
        int        width  = bitmap.getWidth();

        int        smallX = -1;
        int        largeX = 0;
        int        smallY = -1;
        int        largeY = 0;

        /** Trim x-axis left-side **/
        for (int x = 0; x < width && smallX == -1; ++x) {
            for (int y = 0; y < height; ++y) {
                if (bitmap.getPixel (x, y) != 0) {
                    smallX = x;
                    break;
                }
            }
        }

        /** Trim x-axis right-side **/
        for (int x = width - 1; x >= 0 && largeX == 0; --x) {
            for (int y = 0; y < height; ++y) {
                if (bitmap.getPixel (x, y) != 0) {
                    largeX = x;
                    break;
                }
            }
        }

        /** Trim y-axis top-side **/
        for (int y = 0; y < height && smallY == -1; ++y) {
            for (int x = 0; x < width; ++x) {
                if (bitmap.getPixel (x, y) != 0) {
                    smallY = y;
                    break;
                }
            }
        }

        /** Trim y-axis bottom-side **/
        for (int y = height - 1; y >= 0 && largeY == 0; --y) {
            for (int x = 0; x < width; ++x) {
                if (bitmap.getPixel (x, y) != 0) {
                    largeY = y;
                    break;
                }
            }
        }

        bitmap = Bitmap.createBitmap (bitmap, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);

        return bitmap;
    }
    /**
     * Worked trace: a 1000x2000 bitmap with bounds 1080x1770 gives a height ratio of 0.885 and a
     * width ratio of 1.08. The scale is therefore 0.885 and the result is 885x1770. A bitmap
     * already at the exact size is still passed to createScaledBitmap at its own size.
     */
    public Bitmap scaleToFit (Bitmap bmp, int width, int height) {
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight ();

        float scaleWidth = width;
        float scaleHeight = height;

        if (bmpHeight != height || bmpWidth != width) {
            // Scale both sides by the smaller ratio so the bitmap fits inside the bounds
            float scale = height / (float) bmpHeight;
            if ((width / (float) bmpWidth) < scale) {
                scale = width / (float) bmpWidth;
            }
            scaleWidth = bmpWidth * scale;
            scaleHeight = scale * bmpHeight;
        }
        return Bitmap.createScaledBitmap (bmp, (int) scaleWidth, (int) scaleHeight, true);
    }
    /**
     * Draws captureLayout into a new ARGB_8888 bitmap of its measured size. Its background is made
     * transparent first, so only the children's pixels are drawn and trimTransparent can cut down
     * to them. Failures are only logged; a zero measured size makes createBitmap throw, and null
     * is then returned.
     */
    public Bitmap captureScreen() {
        View v = null;
        Bitmap screenshot = null;
        try {
            v = findViewById(R.id.captureLayout);
            v.setBackgroundColor(Color.TRANSPARENT);

            int width = v.getMeasuredWidth();
            int height = v.getMeasuredHeight();
            screenshot = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);

            Canvas c = new Canvas(screenshot);
            try {
                v.draw(c);
            } catch (Exception e) {
                Log.d("ScreenShotActivity", "Failed to capture screenshot because:"
                        + e.getMessage());
            }
        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:"
                    + e.getMessage());
        }

    return screenshot;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Touches outside and the back key do not close this dialog. The window feature is requested
     * in show before setContentView, because Android requires window features to be requested
     * before content is added.
     */
    public class TipDialog extends Dialog {
        public Context context;
        public TipDialog(Context context) {
            super(context);
            this.context = context;
        }
        @Override
        public void show() {
            super.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(R.layout.view_tip,null);
            this.setCanceledOnTouchOutside(false);
            this.setCancelable(false);
            super.setContentView(view);
            CheckBox checkBox = view.findViewById(R.id.check_box);

            Button confirmButton = view.findViewById(R.id.confirm_button);
            confirmButton.setOnClickListener(new CropDontShowListener(this, checkBox));

            super.show();
        }
    }
}
