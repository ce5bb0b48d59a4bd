/*
 * Lists the shared favorite names from DIV_Berechnungen in locale-aware alphabetical order.
 * Tapping a name opens LV_LAST with that name as "StringName". The list is a snapshot taken in
 * onCreateView, so favorites added later appear only when the view is created again.
 */
package minolix.com;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tab_2_Favorite extends Fragment {
	
	String[] fav;
	List<String> favlist = new ArrayList<String>();	
	String StringName;
	DIV_Berechnungen berechnungen = DIV_Berechnungen.getInstance();
	ArrayAdapter<String> adapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

		// Needed so that this fragment's onCreateOptionsMenu is called and the edit menu is added.
		setHasOptionsMenu(true);

		fav = new String[0];

		// favlist is a field that outlives the view, so it is cleared before refilling; otherwise
		// every entry would be doubled on recreation.
		favlist.clear();
		
		View rootView = inflater.inflate(R.layout.tab_2_favorite, container, false);
		favlist.addAll(berechnungen.getFavorite());
		// Collator.getInstance() sorts by the rules of the default locale rather than by raw
		// character codes.
		Collections.sort(favlist, Collator.getInstance());

		final ListView lv = (ListView) rootView.findViewById(R.id.listViewFav); 
		fav = new String[favlist.size()];
		fav = favlist.toArray(fav);
		adapter = new ArrayAdapter<String>(getActivity(), R.layout.div_list, R.id.rowTextView, fav);

		
		lv.setAdapter(adapter);
		lv.invalidateViews();
		lv.refreshDrawableState();

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			
				Intent i = new Intent(getActivity().getApplicationContext() ,LV_LAST.class);
				// position indexes fav directly because the adapter was built from that same
				// array.
				StringName = fav[position];
				i.putExtra("StringName", StringName);
				startActivity(i);
				getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			}
		});	
		return rootView;
	
	}
	
	@Override 
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
		inflater.inflate(R.menu.edit, menu);
		super.onCreateOptionsMenu(menu, inflater);		
	}
	
}
