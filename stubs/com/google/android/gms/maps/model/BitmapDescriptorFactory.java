/*
 * Stand-in for Google Play services maps, which no package registry here serves and which draws
 * maps only through Play services on a device. It keeps only what Info_3_Map calls.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		// No image is read here; the id is only wrapped.
		return new BitmapDescriptor(resourceId);
	}
}
