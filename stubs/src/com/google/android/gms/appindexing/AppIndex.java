// Stand-in for Google Play services' app indexing (no registry serves it; not rebuilt): it keeps
// the actions that a connected client has started and not yet ended.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public class AppIndex {
	public static final Object API = new Object();
	public static final Indexing AppIndexApi = new Indexing();

	public static class Indexing {
		public final List<Action> started = new ArrayList<Action>();

		public void start(GoogleApiClient client, Action action) {
			if (client.isConnected()) {
				started.add(action);
			}
		}

		public void end(GoogleApiClient client, Action action) {
			if (client.isConnected()) {
				started.remove(action);
			}
		}
	}
}
