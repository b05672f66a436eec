// Stand-in for Facebook Audience Network (not served here): the view that shows a native ad's
// icon; NativeAd.registerViewForInteraction fills it.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AdIconView extends ImageView {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
