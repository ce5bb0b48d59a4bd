/*
 * Stand-in for Google Play services maps, which no package registry here serves and which draws
 * maps only through Play services on a device. It keeps only what Info_3_Map calls.
 */
package com.google.android.gms.maps.model;

/** A marker image, named by its drawable resource. */
public final class BitmapDescriptor {

	final int resourceId;

	/**
	 * Only the id is kept; no image is loaded.
	 */
	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
