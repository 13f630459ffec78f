// Plain stand-in for the Facebook Audience Network SDK, which is not served here: there is no ad network, so nothing loads.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** The banner: an empty view that loads nothing. */
public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
