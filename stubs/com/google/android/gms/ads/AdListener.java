// Stand-in for the ad library's listener: the one hook that the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
