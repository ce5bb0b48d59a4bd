/*
 * Shows an expandable list with one group whose children are the shared fb list of
 * DIV_Berechnungen. Tapping a child opens LV_E2 with the child's text as "StringE1". Pressing
 * Enter in the text field opens DIV_Search with the typed text as "StringName2", and Start_Alle
 * opens LV_ALL. onCreate must fill listDataHeader and listDataChild in prepareListData before it
 * builds the adapter, because the adapter is constructed from those two fields.
 */
package minolix.com;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Home_1_LV extends ActionBarActivity {

	ExpandableListView expListView;
	DIV_ExpandableListAdapter listAdapter;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    EditText editText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_1_lv);
		
		// Alles für ActionBar
		Drawable d = getResources().getDrawable(R.drawable.header);
		getSupportActionBar().setBackgroundDrawable(d);
		getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        
		// Reihenfolge der Variablen beachten
		// View einbinden
		expListView = (ExpandableListView) findViewById(R.id.expandableListView);
		
		// Daten Quelle
		prepareListData();
		
		// Daten versorgt den Adapter
	    listAdapter = new DIV_ExpandableListAdapter(this, listDataHeader, listDataChild);
	    
	    // Adpter funktioniert mit auf ListView
	    expListView.setAdapter(listAdapter);
	    
	    // Erste Gruppe ist ausgeklappt
	    expListView.expandGroup(0);
	    
	    // The expandGroup(0) call above relies on prepareListData adding exactly one header, so
	    // group index 0 always exists.
	    expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener(){
	        @Override
	        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id){
	        	// Welcher eintag in welcher Liste wurde ausgewählt
	        	String StringE1 = listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
	     
	        	// The child text is found through the header at groupPosition in the map. With the
	        	// single group this is x.getfb().get(childPosition), so child 2 gives the third
	        	// string added through setfb.
	        	Intent i = new Intent(getApplicationContext(), LV_E2.class);
	        	i.putExtra("StringE1", StringE1);
	    		startActivity(i);
	    		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	            // Returning false reports the click as not consumed.
	            return false;
	    }
	});
		
		// Button Enter
		editText = (EditText) findViewById(R.id.editText2);
		// Only an event carrying KEYCODE_ENTER starts the search. Editor actions delivered with a
		// null event, or with another key code, start nothing.
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener(){
		@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// If the event comes from the "enter" key
                if(event != null&&(event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                	// Intnet neue Display 
                	Intent i = new Intent(getApplicationContext(), DIV_Search.class);
            		// neue liste erstellen 
            		i.putExtra("StringName2",editText.getText().toString());
            		startActivity(i);
            		
            		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
				// False is returned in every case, including after a search has started, so the
				// action is never reported as consumed.
				return false;
			}
		});
	}
	
	// Preparing the list data
    private void prepareListData() {
        // The header text is the key under which the child list is stored, so the two must stay
        // identical.
        listDataHeader = new ArrayList<String>();
        listDataHeader.add("Analysen nach Fachbereichen");
 
        // Hash Map
        listDataChild = new HashMap<String, List<String>>();
 
        DIV_Berechnungen x = DIV_Berechnungen.getInstance();

        // The map holds the singleton's own fb list, not a copy made here. Strings added later
        // through setfb are therefore in the same list this screen reads.
        listDataChild.put(listDataHeader.get(0),x.getfb()); // Header, Child data
    }
    
	@Override
	public void onBackPressed() {  
	    super.onBackPressed();  
	    	// The back animations are the reverse pair of the slide_in and slide_out used when
	    	// screens are opened here.
	    	overridePendingTransition(R.anim.slide_outback, R.anim.slide_inback);  
	}  
	
	// Navigation
	public void Start_Alle(View view) {
		Intent intent = new Intent(this, LV_ALL.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}

}
