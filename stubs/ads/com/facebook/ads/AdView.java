/* Stand-in for the Audience Network SDK (its dex cannot run on the JVM): no ad is ever served. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner that never fills: it draws nothing and takes no room.
 */
public final class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Unlike the SDK, loads nothing.
     */
    public void loadAd() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
