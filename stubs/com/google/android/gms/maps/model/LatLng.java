/*
 * Stand-in for Google Play services maps, which no package registry here serves and which draws
 * maps only through Play services on a device. It keeps only what Info_3_Map calls.
 */
package com.google.android.gms.maps.model;

/** A position in degrees, latitude first. */
public final class LatLng {

	public final double latitude;
	public final double longitude;

	/**
	 * Values are stored as given, while the Maps SDK clamps latitude to ±90 and wraps longitude
	 * into ±180.
	 */
	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
