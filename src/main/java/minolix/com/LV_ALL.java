/*
 * Shows the entries from the DIV_Berechnungen singleton in an expandable list grouped by initial
 * letter, and starts other screens from it. onCreate styles the action bar, calls prepareListData
 * to fill listDataHeader and listDataChild, hands both to the adapter and expands every group.
 * Tapping an entry opens LV_LAST with its text, and pressing Enter in the search field opens
 * DIV_Search with the typed text. The options menu expands or collapses all groups, and each
 * screen change uses slide animations.
 */
package minolix.com;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LV_ALL extends ActionBarActivity {
	DIV_ExpandableListAdapter listAdapter;
	ExpandableListView expListView;
	/**
	 * Group titles in display order, each a single letter or "0-9" and each added once, in the
	 * order their first entry appears in the sorted list. The adapter and the child click listener
	 * both index into it by group position.
	 */
	List<String> listDataHeader;
	/**
	 * Maps each header to its entries in sorted order, and only headers with at least one entry
	 * get a key. The click listener reads the child text from here, so it must stay the same map
	 * the adapter was built with.
	 */
	HashMap<String, List<String>> listDataChild;
	EditText editText;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Drawable d = getResources().getDrawable( R.drawable.header);
        getSupportActionBar().setBackgroundDrawable(d);
    	// A transparent drawable as the icon leaves the icon slot empty.
    	getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		setContentView(R.layout.lv_all);
		expListView = (ExpandableListView) findViewById(R.id.expandableListView2);
		
		// Must run before the adapter is built, since the constructor takes the two collections
		// this fills.
		prepareListData();
		listAdapter = new DIV_ExpandableListAdapter(this, listDataHeader, listDataChild);
        
		expListView.setAdapter(listAdapter);
    	int count = listAdapter.getGroupCount();
    	// Counting i from 1 to count and passing i-1 expands positions 0 through count-1; for
    	// example, 3 groups expand 0, 1 and 2.
    	for (int i = 1; i <= count; i++)
    		expListView.expandGroup(i-1);
		
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Resolves the tapped entry by going from group position to header, then from
				// header to its list; for example, group 0 "A" with child 1 is the second A entry
				// in sorted order.
				String item2 = listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
				Intent i = new Intent(getApplicationContext(), LV_LAST.class);
				i.putExtra("StringName", item2);
				startActivity(i);
				// Called right after startActivity so the new screen slides in instead of using
				// the default transition.
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				// Returning false reports the click as not consumed.
				return false;
			}

		});

		editText = (EditText) findViewById(R.id.editText2);
		
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
		        	// Only a real Enter key event starts a search; editor actions delivered with a
		        	// null event, as some keyboard action buttons send, are ignored. Empty text
		        	// still starts the search.
		        	if(event != null&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
		        	{ 
		        		Intent i = new Intent(getApplicationContext(), DIV_Search.class);
		        		i.putExtra("StringName2", editText.getText().toString());
		        		// The text is read before the field is cleared, so the search gets the
		        		// typed words and the field is empty on return.
		        		editText.setText("");
		        		startActivity(i);
		        		overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
		        	}
					// False lets the default handling of the editor action run as well.
					return false;
			}

        	});
		
        
    }

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.expandcollapse, menu);
		// Returning true makes the inflated menu appear.
		return true;
		}

	public boolean onOptionsItemSelected(MenuItem item) {
		
	    int id = item.getItemId();    
	    if (id == R.id.expand) {
	    	Toast.makeText(getApplicationContext(), "Alle Ausgeklappt",Toast.LENGTH_LONG).show();
	    	int count = listAdapter.getGroupCount();
	    	for (int i = 1; i <= count; i++)
	    		expListView.expandGroup(i-1);
	    	return true;
	    	}
	    	else if (id == R.id.collapse) {
	    	Toast.makeText(getApplicationContext(), "Alle Eingeklappt",Toast.LENGTH_LONG).show();
	    	int count = listAdapter.getGroupCount();
	    	for (int i = 1; i <= count; i++)
	    		expListView.collapseGroup(i-1);
	    	return true;
	    	}
		// Any other item goes to the superclass.
		return super.onOptionsItemSelected(item);
		}

	/**
	 * Fills listDataHeader and listDataChild from the singleton's list in two passes. The loop
	 * files each entry into one of 27 buckets and adds its header, and then each non-empty bucket
	 * is put into the map under that header. Any exception is printed and ends the build early.
	 */
	private void prepareListData() {
		try{	
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();
        
		DIV_Berechnungen b = DIV_Berechnungen.getInstance();
        List<String> fball = b.getfball();
        // Sorts the list in place with the default locale's Collator, so each bucket keeps this
        // order and headers appear in the order of their first entry.
        Collections.sort(fball, Collator.getInstance());
        
        // fbz0 holds every entry not filed under a letter; fbza to fbzz each hold one letter.
        List<String> fbz0 = new ArrayList<String>();
        List<String> fbza = new ArrayList<String>();
        List<String> fbzb = new ArrayList<String>();
        List<String> fbzc = new ArrayList<String>();
        List<String> fbzd = new ArrayList<String>();
        List<String> fbze = new ArrayList<String>();
        List<String> fbzf = new ArrayList<String>();
        List<String> fbzg = new ArrayList<String>();
        List<String> fbzh = new ArrayList<String>();
        List<String> fbzi = new ArrayList<String>();
        List<String> fbzj = new ArrayList<String>();
        List<String> fbzk = new ArrayList<String>();
        List<String> fbzl = new ArrayList<String>();
        List<String> fbzm = new ArrayList<String>();
        List<String> fbzn = new ArrayList<String>();
        List<String> fbzo = new ArrayList<String>();
        List<String> fbzp = new ArrayList<String>();
        List<String> fbzq = new ArrayList<String>();
        List<String> fbzr = new ArrayList<String>();
        List<String> fbzs = new ArrayList<String>();
        List<String> fbzt = new ArrayList<String>();
        List<String> fbzu = new ArrayList<String>();
        List<String> fbzv = new ArrayList<String>();
        List<String> fbzw = new ArrayList<String>();
        List<String> fbzx = new ArrayList<String>();
        List<String> fbzy = new ArrayList<String>();
        List<String> fbzz = new ArrayList<String>();    
        for(int i = 0; i < fball.size();i++){
        	// Spaces are removed before the first character is taken, so " ab" is filed under A.
        	// An entry that is empty or only spaces makes charAt(0) throw; the catch then skips
        	// the rest, including all map puts, which leaves headers without child lists.
        	String categorie = Character.toString(fball.get(i).replace(" ", "").charAt(0));
        	// Upper-cases with the default locale, so a letter such as "é" becomes "É", which
        	// matches neither the pattern nor any case below and lands in "0-9".
        	categorie = categorie.toUpperCase();
        	// "Ä", "Ö" and "Ü" get no header of their own, because their entries are filed under A, O
        	// and U below, and "ß", which Java upper-cases to the two-letter "SS", under S. Each adds
        	// the header of the letter it is filed under; any other first character goes to "0-9".
        	if(categorie.matches("[A-ZÄÖÜ]|SS")){
        		String letter = categorie.replace("Ä", "A").replace("Ö", "O").replace("Ü", "U").replace("SS", "S");
        		if(listDataHeader.contains(letter) == false){
        			listDataHeader.add(letter);
        		}
        		}else{
        			if(listDataHeader.contains("0-9") == false){
                		listDataHeader.add("0-9");
        			}
        		}
        	// The bucket chosen here must agree with the header added above, since the puts after
        	// the loop look up each bucket's header by its letter.
        	if(categorie.equals("A")){
        		fbza.add(fball.get(i));
        	}else if(categorie.equals("Ä")){
        		fbza.add(fball.get(i));
        	}else if(categorie.equals("B")){
        		fbzb.add(fball.get(i));
        	}else if(categorie.equals("C")){
        		fbzc.add(fball.get(i));
        	}else if(categorie.equals("D")){
        		fbzd.add(fball.get(i));
        	}else if(categorie.equals("E")){
        		fbze.add(fball.get(i));
        	}else if(categorie.equals("F")){
        		fbzf.add(fball.get(i));
        	}else if(categorie.equals("G")){
        		fbzg.add(fball.get(i));
        	}else if(categorie.equals("H")){
        		fbzh.add(fball.get(i));
        	}else if(categorie.equals("I")){
        		fbzi.add(fball.get(i));
        	}else if(categorie.equals("J")){
        		fbzj.add(fball.get(i));
        	}else if(categorie.equals("K")){
        		fbzk.add(fball.get(i));
        	}else if(categorie.equals("L")){
        		fbzl.add(fball.get(i));
        	}else if(categorie.equals("M")){
        		fbzm.add(fball.get(i));
        	}else if(categorie.equals("N")){
        		fbzn.add(fball.get(i));
        	}else if(categorie.equals("O")){
        		fbzo.add(fball.get(i));
        	}else if(categorie.equals("Ö")){
        		fbzo.add(fball.get(i));
        	}else if(categorie.equals("P")){
        		fbzp.add(fball.get(i));
        	}else if(categorie.equals("Q")){
        		fbzq.add(fball.get(i));
        	}else if(categorie.equals("R")){
        		fbzr.add(fball.get(i));
        	}else if(categorie.equals("S")){
        		fbzs.add(fball.get(i));
        	}else if(categorie.equals("T")){
        		fbzt.add(fball.get(i));
        	}else if(categorie.equals("U")){
        		fbzu.add(fball.get(i));
        	}else if(categorie.equals("Ü")){
        		fbzu.add(fball.get(i));
        	}else if(categorie.equals("V")){
        		fbzv.add(fball.get(i));
        	}else if(categorie.equals("W")){
        		fbzw.add(fball.get(i));
        	}else if(categorie.equals("X")){
        		fbzx.add(fball.get(i));
        	}else if(categorie.equals("Y")){
        		fbzy.add(fball.get(i));
        	}else if(categorie.equals("Z")){
        		fbzz.add(fball.get(i));
        	}else if(categorie.equals("SS")){
        		fbzs.add(fball.get(i));
        	}else{
        		fbz0.add(fball.get(i));
        	}
        	
        	
        }
        if(fbz0.size() > 0){
        	// indexOf and get return the same string, so the key is simply "0-9". The size check
        	// guarantees the header exists, because every entry added to a bucket also added its
        	// header in the same pass.
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("0-9")), fbz0); 
        }
        if(fbza.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("A")), fbza); 
        }
        if(fbzb.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("B")), fbzb); 
        }
        if(fbzc.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("C")), fbzc); 
        }
        if(fbzd.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("D")), fbzd); 
        }
        if(fbze.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("E")), fbze); 
        }
        if(fbzf.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("F")), fbzf); 
        }
        if(fbzg.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("G")), fbzg); 
        }
        if(fbzh.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("H")), fbzh); 
        }
        if(fbzi.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("I")), fbzi); 
        }
        if(fbzj.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("J")), fbzj); 
        }
        if(fbzk.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("K")), fbzk); 
        }
        if(fbzl.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("L")), fbzl); 
        }
        if(fbzm.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("M")), fbzm); 
        }
        if(fbzn.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("N")), fbzn); 
        }
        if(fbzo.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("O")), fbzo); 
        }
        if(fbzp.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("P")), fbzp); 
        }
        if(fbzq.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("Q")), fbzq); 
        }
        if(fbzr.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("R")), fbzr); 
        }
        if(fbzs.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("S")), fbzs); 
        }
        if(fbzt.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("T")), fbzt); 
        }
        if(fbzu.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("U")), fbzu); 
        }
        if(fbzv.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("V")), fbzv); 
        }
        if(fbzw.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("W")), fbzw); 
        }
        if(fbzx.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("X")), fbzx); 
        }
        if(fbzy.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("Y")), fbzy); 
        }
        if(fbzz.size() > 0){
        	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("Z")), fbzz);
        }
		}catch(Exception ex) { System.err.println(ex.getMessage()); }
		}
	
	/**
	 * Calls super first so the activity finishes, then replaces the exit transition with the back
	 * slide animations.
	 */
	public void onBackPressed(){
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_outback,R.anim.slide_inback);
	}
	
}
