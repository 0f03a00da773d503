// Stand-in for Google Play services' ad request (no registry serves it; the ad service is not rebuilt).
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
