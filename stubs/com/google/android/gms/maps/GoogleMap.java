/*
 * Stand-in for Google Play services maps, which no package registry here serves and which draws
 * maps only through Play services on a device. It keeps only what Info_3_Map calls.
 */
package com.google.android.gms.maps;

import android.widget.ArrayAdapter;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Holds the added markers in the adapter that SupportMapFragment shows, one row each.
 */
public class GoogleMap {

	final ArrayAdapter<Marker> markers;
	OnInfoWindowClickListener onInfoWindowClickListener;

	GoogleMap(ArrayAdapter<Marker> markers) {
		this.markers = markers;
	}

	/**
	 * Unlike the Maps SDK, nothing is drawn: the marker only becomes a row in the adapter.
	 */
	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		onInfoWindowClickListener = listener;
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}
}
