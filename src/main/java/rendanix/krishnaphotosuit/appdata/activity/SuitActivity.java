/*
 * Editing screen that lays frame and texture images over the picked photo, with tabs for texture,
 * frame, eraser, an opacity slider and flip. onCreate starts an interstitial load, finds the views
 * through initViews, then fills the frame and texture lists and shows the first item of each. In
 * onClick, each tab tap resets all five tab highlights through resetToolIcons, highlights one tab
 * and switches which list or slider is visible. The photo comes from the static
 * AppResources.backgroundBitmap. The eraser round-trip uses request code 2 and
 * AppResources.eraserCaller, and reloads that bitmap on return.
 */
package rendanix.krishnaphotosuit.appdata.activity;

import ads.AdRequest;
import ads.InterstitialAdHelper;

import base.BaseActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.resources.AppResources;

import util.TextStyler;

import listeners.SuitAdListener;
import listeners.SuitAlphaSeekListener;
import listeners.SuitAnimationEndListener;
import listeners.SuitHideListener;
import listeners.SuitViewSwapInverseListener;
import listeners.SuitViewSwapListener;

import adapters.FrameAdapter;
import adapters.TextureAdapter;

import callbacks.FrameSelectionListener;
import callbacks.TextureSelectionListener;

import model.TileItem;

import touch.MultiTouchListener;

import rendanix.krishnaphotosuit.R;

public class SuitActivity extends BaseActivity implements View.OnClickListener,FrameSelectionListener, TextureSelectionListener {

    public ImageView backButton;
    public ImageView nextButton;
    public FrameLayout photoFrame;
    /**
     * Filled in onCreate in insertion order; onFrameSelected looks up the given position here.
     */
    public List<TileItem> frameItems;
    /**
     * Filled in onCreate; onTextureSelected indexes this list by the position it receives.
     */
    public List<TileItem> textureItems;

    public LinearLayout sliderPanel;



    public static Bitmap selectedBitmap;
    public LinearLayout tabTexture;
    public LinearLayout tabFrame;
    public LinearLayout tabEraser;
    public LinearLayout tabText;
    public LinearLayout tabFlip;

    public TextView textureTabLabel;
    public TextView frameTabLabel;
    public TextView eraserTabLabel;
    public TextView textTabLabel;
    public TextView flipTabLabel;

    public ImageView textureTabIcon;
    public ImageView frameTabIcon;
    public ImageView eraserIcon;
    public ImageView textTabIcon;
    public ImageView flipIcon;

    public ImageView frameSelectedIcon;
    public ImageView photoView;
    public ImageView textureSelectedView;

    public FrameLayout toolPanel;
    public RecyclerView textureList;
    public RecyclerView frameList;
    public FrameAdapter frameAdapter;
    public TextureAdapter textureAdapter;

    public SeekBar opacitySeekBar;
    /**
     * True means the next flip tap turns the photo to 180 degrees; false means it goes back to
     * 360.
     */
    public boolean photoFlipped = true;
    /**
     * Same toggle as photoFlipped, but for the texture overlay.
     */
    public boolean textureFlipped = true;
    /**
     * Starting seek bar value on a 0–255 scale, about 31 percent of the maximum.
     */
    public int opacity = 80;

    public InterstitialAdHelper interstitialAdHelper;
    public Animation slideAnimation;
    public RadioButton firstRadio;
    public RadioButton secondRadio;
    public Bitmap currentBitmap;
    /**
     * Chooses which view the flip tab mirrors, the texture overlay when true and the photo when
     * false; it starts false, so the photo is flipped.
     */
    public Boolean useTexture = false;

    @Override
    public void onFrameSelected(final int position) {
       try{
           frameSelectedIcon.setImageResource(frameItems.get(position).imageResId);
       }
       catch (Exception e1)
       {
           e1.printStackTrace();
       }
    }

    @Override
    public void onTextureSelected(final int position) {
        try{
            textureSelectedView.setImageResource(textureItems.get(position).imageResId);

        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_suit);

        // The ad unit comes from R.string.interstitialAd; openPhotoEdit shows the ad only if it
        // has finished loading by then.
        interstitialAdHelper = new InterstitialAdHelper(this);
        interstitialAdHelper.setAdUnitId(getResources().getString(R.string.interstitialAd));
        AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
        interstitialAdHelper.delegate.loadAd(adRequest.requestData);
        interstitialAdHelper.setAdListener(new SuitAdListener(this));
        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.simple_slide);
        // initViews must run before the lists are built, because the list views, frameSelectedIcon
        // and textureSelectedView it finds are used just below.
        initViews();
        frameItems = new ArrayList<>();
        // Each call is passed two drawables and the target list; items keep insertion order, so
        // the n1/h1 pair is at position 0.
        TextStyler.addItem(R.drawable.n1, R.drawable.h1, frameItems);
        TextStyler.addItem(R.drawable.n2, R.drawable.h2, frameItems);
        TextStyler.addItem(R.drawable.n3, R.drawable.h3, frameItems);
        TextStyler.addItem(R.drawable.n4, R.drawable.h4, frameItems);
        TextStyler.addItem(R.drawable.n5, R.drawable.h5, frameItems);
        TextStyler.addItem(R.drawable.n6, R.drawable.h6, frameItems);
        TextStyler.addItem(R.drawable.n7, R.drawable.h7, frameItems);
        TextStyler.addItem(R.drawable.n8, R.drawable.h8, frameItems);
        TextStyler.addItem(R.drawable.n9, R.drawable.h9, frameItems);
        TextStyler.addItem(R.drawable.n10, R.drawable.h10, frameItems);
        this.frameList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        this.frameList.setItemAnimator(new DefaultItemAnimator());
        this.frameAdapter = new FrameAdapter(SuitActivity.this, this.frameItems, this);
        this.frameList.setAdapter(this.frameAdapter);
        // Shows the first frame as the initial selection; an empty list would throw here and only
        // print the trace.
        try{
            this.frameSelectedIcon.setImageResource(frameItems.get(0).imageResId);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        textureItems = new ArrayList<>();
        // Insertion order is not numeric: the t6 pair is at position 1 and t14 at position 2, so
        // list positions don't match the drawable numbers.
        TextStyler.addItem(R.drawable.t1, R.drawable.h16, textureItems);
        TextStyler.addItem(R.drawable.t6, R.drawable.h21, textureItems);
        TextStyler.addItem(R.drawable.t14, R.drawable.h29, textureItems);
        TextStyler.addItem(R.drawable.t15, R.drawable.h30, textureItems);
        TextStyler.addItem(R.drawable.t16, R.drawable.h31, textureItems);
        TextStyler.addItem(R.drawable.t17, R.drawable.h32, textureItems);
        TextStyler.addItem(R.drawable.t2, R.drawable.h17, textureItems);
        TextStyler.addItem(R.drawable.t3, R.drawable.h18, textureItems);
        TextStyler.addItem(R.drawable.t4, R.drawable.h19, textureItems);
        TextStyler.addItem(R.drawable.t5, R.drawable.h20, textureItems);
        TextStyler.addItem(R.drawable.t7, R.drawable.h22, textureItems);
        TextStyler.addItem(R.drawable.t8, R.drawable.h23, textureItems);
        TextStyler.addItem(R.drawable.t9, R.drawable.h24, textureItems);
        TextStyler.addItem(R.drawable.t10, R.drawable.h25, textureItems);
        TextStyler.addItem(R.drawable.t11, R.drawable.h26, textureItems);
        TextStyler.addItem(R.drawable.t12, R.drawable.h27, textureItems);
        TextStyler.addItem(R.drawable.t13, R.drawable.h28, textureItems);
        this.textureList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        this.textureList.setItemAnimator(new DefaultItemAnimator());
        this.textureAdapter = new TextureAdapter(SuitActivity.this, this.textureItems, this);
        this.textureList.setAdapter(this.textureAdapter);
        try{
            this.textureSelectedView.setImageResource(textureItems.get(0).imageResId);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    /**
     * The next screen is started first and the interstitial is shown after it, only when an ad has
     * already loaded; otherwise the user moves on with no ad.
     */
    public void openPhotoEdit(){
        Intent intent = new Intent(SuitActivity.this, PhotoEditActivity.class);
        startActivity(intent);
        if (interstitialAdHelper.isLoaded()) {
            interstitialAdHelper.delegate.show();
        }

    }

    /**
     * Static entry point that lets other classes capture a view through this activity.
     */
    public static Bitmap captureViewBitmap(SuitActivity suitActivity, View view) {
        return  suitActivity.createViewBitmap(view);
    }

    public final Bitmap createViewBitmap(View view) {
        // Renders the view at its current size into a new ARGB_8888 bitmap at 4 bytes per pixel,
        // so a 1080 by 1080 view takes 4,665,600 bytes. A view that has not been laid out has
        // width or height 0, and createBitmap throws for that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 2 is the eraser launch. The edited image is read back from the same static
                // field initViews used, and currentBitmap is updated to match.
                case 2:
                    try {
                        currentBitmap = AppResources.backgroundBitmap;
                        photoView.setImageBitmap(currentBitmap);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                default:
                    return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The eraser tab sets eraserCaller to 2 before launching; leaving this screen restores 1.
        AppResources.eraserCaller = 1;
        try {
            // Removes sign.png from the external storage root if it exists; any failure only
            // prints the trace, and back navigation still goes ahead.
            String filepath = Environment.getExternalStorageDirectory()+"/sign.png";
            File fileDel = new File(filepath);
            if (fileDel.exists()) {
                fileDel.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonBack:
                // Tab highlights are cleared before the screen is left.
                resetToolIcons();
                onBackPressed();
                break;

            case R.id.buttonNext:
                // On every tap, the listener is set on the shared slideAnimation, replacing the
                // one set before.
                nextButton.startAnimation(slideAnimation);
                slideAnimation.setAnimationListener(new SuitAnimationEndListener(this));
                break;


            // Each tool tab clears all highlights first and then marks itself; the texture tab
            // shows the panel with only the texture list.
            case R.id.layoutTexture:
                resetToolIcons();
                TextStyler.applyTextColor(this, R.color.color_selected, textureTabLabel);
                textureTabIcon.setImageDrawable(getResources().getDrawable(R.drawable.tab_texture_selected));
                toolPanel.setVisibility(View.VISIBLE);
                textureList.setVisibility(View.VISIBLE);
                frameList.setVisibility(View.GONE);
                sliderPanel.setVisibility(View.GONE);

                break;
            // The frame tab shows the panel with only the frame list.
            case R.id.layoutFrame:
                resetToolIcons();
                TextStyler.applyTextColor(this, R.color.color_selected, frameTabLabel);
                frameTabIcon.setImageDrawable(getResources().getDrawable(R.drawable.tab_frame_selected));
                toolPanel.setVisibility(View.VISIBLE);
                textureList.setVisibility(View.GONE);
                frameList.setVisibility(View.VISIBLE);
                sliderPanel.setVisibility(View.GONE);

                break;
            // The eraser tab hides the whole tool panel, because the work moves to EraserActivity.
            case R.id.layoutEraser:

                resetToolIcons();
                TextStyler.applyTextColor(this, R.color.color_selected, eraserTabLabel);
                eraserIcon.setImageDrawable(getResources().getDrawable(R.drawable.tab_eraser_selected));
                toolPanel.setVisibility(View.GONE);
                textureList.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                sliderPanel.setVisibility(View.GONE);
                // eraserCaller is set to 2 before launching. Request code 2 is the one handled in
                // onActivityResult.
                AppResources.eraserCaller = 2;
                startActivityForResult(new Intent(this, EraserActivity.class), 2);
                break;
            // The text tab shows the panel with only the slider row.
            case R.id.layoutText:
                resetToolIcons();
                TextStyler.applyTextColor(this, R.color.color_selected, textTabLabel);
                textTabIcon.setImageDrawable(getResources().getDrawable(R.drawable.tab_text_selected));
                toolPanel.setVisibility(View.VISIBLE);
                textureList.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                sliderPanel.setVisibility(View.VISIBLE);
                break;
            // Flip shows the panel with no list in it, and mirrors either the texture overlay or
            // the photo about the vertical axis.
            case R.id.layoutFlip:
                resetToolIcons();
                TextStyler.applyTextColor(this, R.color.color_selected, flipTabLabel);
                flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.tab_flip_selected));
                toolPanel.setVisibility(View.VISIBLE);
                textureList.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                sliderPanel.setVisibility(View.GONE);
                if(useTexture)
                {
                    // From the initial true state, the first tap sets 180 degrees and false; the
                    // second sets 360, which looks the same as 0, and true.
                    if (this.textureFlipped) {
                        this.textureSelectedView.setRotationY(180.0f);
                        this.textureFlipped = false;
                    } else {
                        this.textureSelectedView.setRotationY(360.0f);
                        this.textureFlipped = true;
                    }
                }
                else
                {
                    // Same two-state toggle for the photo, tracked separately so the photo and the
                    // texture keep their own orientation.
                    if (this.photoFlipped) {
                        this.photoView.setRotationY(180.0f);
                        this.photoFlipped = false;
                    } else {
                        this.photoView.setRotationY(360.0f);
                        this.photoFlipped = true;
                    }
                }


                break;
            // Taps on the frame area or the photo only clear the tab highlights.
            case R.id.photoFrame:
                resetToolIcons();
                break;
            case R.id.imageViewBack:
                resetToolIcons();
                break;
        }
    }

    @Override
    public void onResume() {
            super.onResume();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initViews() {
        this.backButton = (ImageView) findViewById(R.id.buttonBack);
        this.nextButton = findViewById(R.id.buttonNext);
        this.photoFrame = (FrameLayout) findViewById(R.id.photoFrame);

        this.frameSelectedIcon = (ImageView) findViewById(R.id.selectedFrameIcon);
        this.photoView = (ImageView) findViewById(R.id.imageViewBack);
        this.textureSelectedView = (ImageView) findViewById(R.id.objTexture);
        this.textureTabLabel = (TextView) findViewById(R.id.textureTabLabel);

        this.tabTexture = (LinearLayout) findViewById(R.id.layoutTexture);
        this.tabFrame = (LinearLayout) findViewById(R.id.layoutFrame);
        this.tabEraser = (LinearLayout) findViewById(R.id.layoutEraser);
        this.tabText = (LinearLayout) findViewById(R.id.layoutText);
        this.toolPanel = (FrameLayout) findViewById(R.id.layoutPanel);
        this.tabFlip = (LinearLayout) findViewById(R.id.layoutFlip);
        this.firstRadio = (RadioButton) findViewById(R.id.radioButtonFirst);
        this.secondRadio = (RadioButton) findViewById(R.id.radioButtonSecond);

        this.textureTabIcon = (ImageView) findViewById(R.id.textureTabIcon);
        this.frameTabIcon = (ImageView) findViewById(R.id.frameTabIcon);
        this.eraserIcon = (ImageView) findViewById(R.id.eraserTabIcon);
        this.textTabIcon = (ImageView) findViewById(R.id.textTabIcon);
        this.flipIcon = (ImageView) findViewById(R.id.flipTabIcon);

        this.frameTabLabel = (TextView) findViewById(R.id.frameTabLabel);

        this.eraserTabLabel = (TextView) findViewById(R.id.eraserTabLabel);
        this.textTabLabel = (TextView) findViewById(R.id.textTabLabel);
        this.flipTabLabel = (TextView) findViewById(R.id.flipTabLabel);

        this.textureList = (RecyclerView) findViewById(R.id.listTexture);
        this.frameList = (RecyclerView) findViewById(R.id.listFrame);

        sliderPanel =(LinearLayout) findViewById(R.id.layoutSlider);
        opacitySeekBar = (SeekBar) findViewById(R.id.sbOpacity);

        this.backButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);

        // This listener is replaced by SuitHideListener later in this method, since a view keeps
        // only one click listener.
        this.photoFrame.setOnClickListener(this);


        this.tabTexture.setOnClickListener(this);
        this.tabFrame.setOnClickListener(this);
        this.tabEraser.setOnClickListener(this);
        this.tabText.setOnClickListener(this);
        this.tabFlip.setOnClickListener(this);

        // The photo starts from the static AppResources.backgroundBitmap, and onActivityResult
        // repeats this step after the eraser returns.
        currentBitmap = AppResources.backgroundBitmap;
        this.photoView.setImageBitmap(currentBitmap);

        // Only the photo responds to touch gestures, because the texture overlay's touch listener
        // is cleared.
        photoView.setOnTouchListener(new MultiTouchListener());
        textureSelectedView.setOnTouchListener(null);

        photoFrame.setOnClickListener(new SuitHideListener(this));
        // Each radio button gets its own listener class, and both are given this activity.
        firstRadio.setOnCheckedChangeListener(new SuitViewSwapListener(this));
        secondRadio.setOnCheckedChangeListener(new SuitViewSwapInverseListener(this));

        // The maximum is set before the progress, so 80 is placed on the 0–255 scale.
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(opacity);
        opacitySeekBar.setOnSeekBarChangeListener(new SuitAlphaSeekListener(this));
    }


    /**
     * Returns all five tab labels to white and all five icons to their unselected drawables; every
     * tab case calls this before highlighting its own tab.
     */
    public void resetToolIcons() {
        TextStyler.applyTextColor(this, R.color.white, textureTabLabel);
        TextStyler.applyTextColor(this, R.color.white, frameTabLabel);
        TextStyler.applyTextColor(this, R.color.white, eraserTabLabel);
        TextStyler.applyTextColor(this, R.color.white, textTabLabel);
        TextStyler.applyTextColor(this, R.color.white, flipTabLabel);

        textureTabIcon.setImageDrawable(getResources().getDrawable(R.drawable.tab_texture));
        frameTabIcon.setImageDrawable(getResources().getDrawable(R.drawable.tab_frame));
        eraserIcon.setImageDrawable(getResources().getDrawable(R.drawable.tab_eraser));
        textTabIcon.setImageDrawable(getResources().getDrawable(R.drawable.tab_text));
        flipIcon.setImageDrawable(getResources().getDrawable(R.drawable.tab_flip));
    }

}
