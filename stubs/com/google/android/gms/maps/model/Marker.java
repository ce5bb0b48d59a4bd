/*
 * Stand-in for Google Play services maps, which no package registry here serves and which draws
 * maps only through Play services on a device. It keeps only what Info_3_Map calls.
 */
package com.google.android.gms.maps.model;

/** A marker added to the map; its row shows the title and, below it, the snippet. */
public final class Marker {

	private final MarkerOptions options;

	public Marker(MarkerOptions options) {
		this.options = options;
	}

	public String getTitle() {
		return options.title;
	}

	@Override
	public String toString() {
		return options.title + "\n" + options.snippet;
	}
}
