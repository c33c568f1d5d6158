// Stand-in for Google Mobile Ads (not the real library): a banner that serves no ad, so every
// load ends in onAdFailedToLoad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // The real banner reports the result later on the main thread; this calls onAdFailedToLoad
        // at once, inside loadAd.
        if (adListener != null) {
            adListener.onAdFailedToLoad(3); // 3: no fill
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
