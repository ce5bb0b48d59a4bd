/*
 * Shows the shared history of entries opened in LV_LAST as an alphabetically sorted list, not in
 * visit order. Tapping a name opens LV_LAST again. Reopening an entry neither reorders nor
 * duplicates it, because LV_LAST adds a name only when it is absent.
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

public class Tab_3_History extends Fragment {

	String[] verl;
	List<String> verllist = new ArrayList<String>();
	String StringName;
	DIV_Berechnungen berechnungen = DIV_Berechnungen.getInstance();
	ArrayAdapter<String> adapter;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		
		setHasOptionsMenu(true);
		
		verl = new String[0];

		// verllist outlives the view, so it is cleared first; otherwise each recreation would
		// append the whole history again.
		verllist.clear();
		
		View rootView = inflater.inflate(R.layout.tab_3_history, container, false);
		verllist.addAll(berechnungen.getHistory());
		// Locale-aware sort; the order in which entries were visited is discarded.
		Collections.sort(verllist, Collator.getInstance());
		
		final ListView lv = (ListView) rootView.findViewById(R.id.listViewVerl); 
		verl = new String[verllist.size()];
		// toArray fills the presized array, so verl holds exactly the sorted names the adapter
		// shows.
		verl = verllist.toArray(verl);
		adapter = new ArrayAdapter<String>(getActivity(), R.layout.div_list, R.id.rowTextView, verl);

		
		lv.setAdapter(adapter);
		lv.invalidateViews();
		lv.refreshDrawableState();
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				Intent i = new Intent(Tab_3_History.this.getActivity().getApplicationContext() ,LV_LAST.class);
				// The tapped position maps straight into verl, the array behind the adapter. Only
				// "StringName" is sent, so LV_LAST reads null for its other extras.
				StringName = verl[position];
				i.putExtra("StringName", StringName);
				startActivity(i);
				Tab_3_History.this.getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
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
