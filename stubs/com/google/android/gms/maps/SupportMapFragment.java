/*
 * Stand-in for Google Play services maps, which no package registry here serves and which draws
 * maps only through Play services on a device. It keeps only what Info_3_Map calls.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.maps.model.Marker;

/**
 * Shows one row per marker, its title and snippet. Tapping a row stands for tapping the marker's
 * info window and calls the map's OnInfoWindowClickListener with that marker.
 */
public class SupportMapFragment extends Fragment {

	private GoogleMap map;

	/** The map, or null until the fragment's view exists. */
	public GoogleMap getMap() {
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Unlike the Maps SDK fragment, which shows a map, the view is a plain ListView over the
		// markers adapter.
		ListView rows = new ListView(getActivity());
		map = new GoogleMap(new ArrayAdapter<Marker>(getActivity(), android.R.layout.simple_list_item_1));
		rows.setAdapter(map.markers);
		rows.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				map.onInfoWindowClickListener.onInfoWindowClick(map.markers.getItem(position));
			}
		});
		return rows;
	}
}
