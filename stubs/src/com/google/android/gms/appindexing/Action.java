// Stand-in for Google Play services' app indexing action (no registry serves it; not rebuilt).
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Action {
	public static final String TYPE_VIEW = "http://schema.org/ViewAction";

	final String type, title;
	final Uri webUrl, appUri;

	private Action(String type, String title, Uri webUrl, Uri appUri) {
		this.type = type;
		this.title = title;
		this.webUrl = webUrl;
		this.appUri = appUri;
	}

	public static Action newAction(String type, String title, Uri webUrl, Uri appUri) {
		return new Action(type, title, webUrl, appUri);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Action && toString().equals(other.toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public String toString() {
		return type + " " + title + " " + webUrl + " " + appUri;
	}
}
