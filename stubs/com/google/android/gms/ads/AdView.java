// Stand-in for the ad library's banner view: no ad service is reached; a loaded
// banner shows as a plain band of one solid colour.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.rgb(255, 213, 79));
	}

	/**
	 * This is empty here, unlike the library, which pauses ad processing.
	 */
	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
