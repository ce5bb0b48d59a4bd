/*
 * Shows the entries of one chapter of the bundled leistungsverzeichnis.xml asset as an expandable
 * list grouped by initial letter. onCreate reads the chapter value from the "StringE1" extra and
 * calls prepareListData, which fills the group titles and the title-to-items map. Both are then
 * handed to DIV_ExpandableListAdapter and every group is expanded. Tapping an entry opens LV_E3
 * for section headings and LV_LAST for anything else, passing the chapter value on; pressing Enter
 * in the search field opens DIV_Search with the typed text. prepareListData must run before the
 * adapter is built, because the adapter and the click listener read what it fills.
 */
package minolix.com;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import java.io.InputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class LV_E2 extends ActionBarActivity {
 
    DIV_ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    /**
     * Group titles in display order, "0-9" or a single letter A to Z; each is added once, when its
     * first item is met in the sorted list.
     */
    List<String> listDataHeader;
    /**
     * Maps each title in listDataHeader to its sorted items; the click listener looks children up
     * here by the tapped group's title.
     */
    HashMap<String, List<String>> listDataChild;
    EditText editText;
    /**
     * Values of Ueberschrift tags read from the chosen chapter; the click listener checks
     * membership here to tell a heading from a plain entry.
     */
    List<String> sectionHeadings = new ArrayList<String>();
    /**
     * Every heading value and Name text of the chapter; it is only appended to, then sorted and
     * split into letter groups after parsing.
     */
    List<String> itemNames = new ArrayList<String>();
	/**
	 * Chapter value from the launching intent; it is matched against Kapitel value attributes and
	 * forwarded to the next screen.
	 */
	String StringE1;
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lv_e2);
        
        //Setup ActionBar
        Drawable d = getResources().getDrawable(R.drawable.header);
        getSupportActionBar().setBackgroundDrawable(d);
        // A transparent drawable replaces the icon so only the header background shows in the
        // action bar.
        getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
 
        // get the listview
        expListView = (ExpandableListView) findViewById(R.id.expandableListView2);
        
      //Get String value from parent. So we can check wich Chapter we have to show
        Intent intent1 = getIntent();    	
   	 	Bundle extras1 = intent1.getExtras();
   	 	// This value selects which Kapitel element prepareListData reads and is also shown as the
   	 	// title text.
   	 	StringE1 = extras1.getString("StringE1");
   	 	
   	 	TextView tv = (TextView)findViewById(R.id.textView);
   	 	tv.setText(StringE1);
 
        // preparing list data
        prepareListData();
 
        // The adapter gets the same list and map objects that prepareListData just filled.
        listAdapter = new DIV_ExpandableListAdapter(this, listDataHeader, listDataChild);
 
        // setting list adapter
        expListView.setAdapter(listAdapter);
        
        // Expand all groups
        int groupCount = listAdapter.getGroupCount();
        // Counts 1 to groupCount and expands i-1, so with 3 groups positions 0, 1 and 2 are
        // expanded.
        for (int i=1; i<= groupCount;i++){
        	expListView.expandGroup(i-1);
        }
 

        //Listview on child click listener
        expListView.setOnChildClickListener(new OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Resolves the tapped entry through its group's title, e.g. group 2 titled "C"
				// with child 0 gives the first item of the C list.
				String StringE2 = listDataChild
						.get(listDataHeader.get(groupPosition)).get(childPosition);
				
				// Matching is plain string equality, so a Name text equal to a heading value also
				// opens LV_E3; note the two screens receive the entry under different extra keys.
				if (sectionHeadings.contains(StringE2)) {
					Intent intent2 = new Intent(getApplicationContext(), LV_E3.class);
		        	intent2.putExtra("StringE1", StringE1);
		        	intent2.putExtra("StringE2", StringE2);
		        	startActivity(intent2);
		        	overridePendingTransition(R.anim.slide_in, R.anim.slide_out);			
				} else {
					
						Intent intent1 = new Intent(getApplicationContext(), LV_LAST.class);
						intent1.putExtra("StringE1", StringE1);
			        	intent1.putExtra("StringName", StringE2);
			        	startActivity(intent1);
			        	overridePendingTransition(R.anim.slide_in, R.anim.slide_out);		
				}
							
				// Returning false reports the click as not consumed to the list view.
				return false;
			}
			}); 
        
        //Fire IntentTo Search
        editText = (EditText)findViewById(R.id.editText2);
		editText.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// If the event comes from the "enter" button
	        if ((event != null)&&(event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
	        
			     	// Runs only for a key event whose code is KEYCODE_ENTER; editor actions
			     	// arriving with a null event do nothing.
			     	Intent intent1 = new Intent(getApplicationContext(), DIV_Search.class);
					intent1.putExtra("StringName2", editText.getText().toString());
					// The text is copied into the extra before the field is cleared, so clearing
					// does not affect the search term.
					editText.setText("");
					startActivity(intent1);
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	        }
	        
	        // Returning false leaves the event to the editor's default handling.
	        return false;
	    }
		});
		
        
    }

 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    getMenuInflater().inflate(R.menu.expandcollapse, menu);
	    return true;
	}
 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Stays true for the two handled items; any other menu ID is left to the superclass.
	    boolean returnVal = true;
	    switch (item.getItemId()) {
	        case R.id.collapse: {
	        		Toast.makeText(getApplicationContext(), "Alle Eingeklappt", Toast.LENGTH_LONG).show();
	        		int groupCount = listAdapter.getGroupCount();
	        		// Same 1-based loop as in onCreate, covering group positions 0 to
	        		// groupCount-1.
	        		for (int i=1; i<= groupCount;i++){
	        			expListView.collapseGroup(i-1);
	        		}
	            break;
	        }
	        case R.id.expand: {
        			Toast.makeText(getApplicationContext(), "Alle Ausgeklappt", Toast.LENGTH_LONG).show();
        			int groupCount = listAdapter.getGroupCount();
        			for (int i=1; i<= groupCount;i++){
        				expListView.expandGroup(i-1);
        			}
	            break;
	        }
	        default:
	            returnVal = super.onOptionsItemSelected(item);
	    }
	    return returnVal;
	}
 
    /*
     * Preparing the list data
     */
    private void prepareListData() {
    	// Namespace processing is turned off below, so attributes are looked up by plain name with
    	// a null namespace.
    	final String NAMESPACE = null;
    	
    	try {
			InputStream xmlFileInputStream = getResources().getAssets().open("leistungsverzeichnis.xml");
			
			XmlPullParser xpp = Xml.newPullParser();
    		xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false); 
    		xpp.setInput(xmlFileInputStream, null);
    		
        	
    		// Bolean Variable for correct Tag
        	boolean chapterFound = false;
        	boolean nameTag = false;
        	boolean jumpOverUeberschrift = true;
        	       	
        	listDataHeader = new ArrayList<String>();
        	listDataChild = new HashMap<String, List<String>>();

        	// The loop ends at end of document or at the break when the next chapter starts.
        	while (xpp.next() != XmlPullParser.END_DOCUMENT) {
    			
				int eventType = xpp.getEventType();       							
				
    			if(eventType == XmlPullParser.START_TAG) {
    				// Check if Tag corresponds to selected Fachbereich
    				if(xpp.getName().equals("Kapitel")) {
    					// Once the requested Kapitel is met, reading stays on; the first later
    					// Kapitel with another value breaks out, so only elements up to that tag
    					// are read.
    					if(StringE1.equals(xpp.getAttributeValue(NAMESPACE, "value"))){
    						chapterFound = true;
    					}
    					if((chapterFound==true) && (!StringE1.equals(xpp.getAttributeValue(NAMESPACE, "value")))) {
    						break;
    					}
    					}
    				
    				// To filter out only Names
    				if((xpp.getName().equals("Name")) && (xpp.getDepth() <= 5)) {
        				// Any other start tag clears nameTag, so only text directly after a Name
        				// start tag at depth five or less is taken.
        				nameTag = true;      				
        			} else {
        				nameTag = false;
        			}   			
    				if((xpp.getName().equals("Ueberschrift")) && (chapterFound == true)) {	
    					// While inside an Ueberschrift, Name texts are skipped; headings at depth
    					// four or less become entries themselves and are also recorded as
    					// headings.
    					jumpOverUeberschrift = false;
    					if(xpp.getDepth() <= 4) {
        					itemNames.add(xpp.getAttributeValue(NAMESPACE, "value"));
        					sectionHeadings.add(xpp.getAttributeValue(NAMESPACE, "value"));
        				}
    				}
    			}   			
    			 
    			// The flag is reset at the end tag of any Ueberschrift, whether or not the chapter
    			// was found.
    			if((eventType == XmlPullParser.END_TAG) && (xpp.getName().equals("Ueberschrift"))){
    				jumpOverUeberschrift = true;
    			}
     			
    			// An item is taken only inside the chapter, right after a qualifying Name start
    			// tag and outside any Ueberschrift.
    			if((eventType == XmlPullParser.TEXT) && (chapterFound==true) && (nameTag==true) && (jumpOverUeberschrift == true) ) {

    				itemNames.add(xpp.getText());
    				
    				// only the first text of a Name tag is taken
    				nameTag = false; 
    			}     					          			
    		}	
        	xmlFileInputStream.close();
        	
	     // Sort the Items in Alphabetical Order
			Collections.sort(itemNames, Collator.getInstance());

			// itemNames was just sorted with a locale Collator, so each list below stays ordered
			// and titles appear in the order of their first sorted item; fbz0 holds the "0-9"
			// group, the others one letter each.
			List<String> fbz0 = new ArrayList<String>();
			List<String> fbza  = new ArrayList<String>();
			List<String> fbzb = new ArrayList<String>();
			List<String> fbzc = new ArrayList<String>();
			List<String> fbzd = new ArrayList<String>();	
			List<String> fbze = new ArrayList<String>();	
			List<String> fbzf  = new ArrayList<String>();
			List<String> fbzg  = new ArrayList<String>();
			List<String> fbzh  = new ArrayList<String>();
			List<String> fbzi = new ArrayList<String>();
			List<String> fbzj  = new ArrayList<String>();
			List<String> fbzk  = new ArrayList<String>();
			List<String> fbzl  = new ArrayList<String>();
			List<String> fbzm = new ArrayList<String>();
			List<String> fbzn  = new ArrayList<String>();
			List<String> fbzo  = new ArrayList<String>();
			List<String> fbzp  = new ArrayList<String>();
			List<String> fbzq = new ArrayList<String>();
			List<String> fbzr  = new ArrayList<String>();
			List<String> fbzs  = new ArrayList<String>();
			List<String> fbzt  = new ArrayList<String>();
			List<String> fbzu = new ArrayList<String>();
			List<String> fbzv  = new ArrayList<String>();
			List<String> fbzw  = new ArrayList<String>();
			List<String> fbzx  = new ArrayList<String>();
			List<String> fbzy = new ArrayList<String>();
			List<String> fbzz  = new ArrayList<String>();
			
			
			
			//Level0: Build the Level0 ExpListView (Die Abschnitte)			
			for (int i = 0; i < itemNames.size(); i++) { 
			// Spaces are removed, then the first char is upper-cased as a String so "ß" becomes
			// "SS"; e.g. " Ölwanne" gives "Ö", title "O", list fbzo, while "3-Wege" gives "3",
			// title "0-9". An empty or all-space item makes charAt throw.
			String firstCharacter = Character.toString(itemNames.get(i).replace(" ", "").charAt(0)).toUpperCase();
				//Erste Überschrift!!
				if(!firstCharacter.matches("[A-ZÄÖÜ]|SS")) {
					// Digits and every other first character that is not filed under a letter
					// below create the "0-9" header.
					if(!listDataHeader.contains("0-9")){
						listDataHeader.add("0-9");
					}
				} else {
					// Umlaut initials and "ß", upper-cased to "SS", get no header; their entries are
					// put into the A, O, U and S groups below, so they add that header.
					String letter = firstCharacter.replace("Ä", "A").replace("Ö", "O").replace("Ü", "U").replace("SS", "S");
					if(!listDataHeader.contains(letter)) {
							listDataHeader.add(letter);						
					}
				}
				
				
				//Level1: Build a String List including all Items of each Area
				
				if (firstCharacter.equals("A")) {
					// This chain uses the same mapping as the title step above, with Ä, Ö, Ü and
					// SS joining the A, O, U and S lists and all else fbz0, so every list filled
					// here has its title in listDataHeader.
					fbza.add(itemNames.get(i));
				} else if (firstCharacter.equals("Ä")) {
					fbza.add(itemNames.get(i));
				} else if (firstCharacter.equals("B")) {
					fbzb.add(itemNames.get(i));
				} else if (firstCharacter.equals("C")) {
					fbzc.add(itemNames.get(i));
				} else if (firstCharacter.equals("D")) {
					fbzd.add(itemNames.get(i));
				} else if (firstCharacter.equals("E")) {
					fbze.add(itemNames.get(i));
				} else if (firstCharacter.equals("F")) {
					fbzf.add(itemNames.get(i));
				} else if (firstCharacter.equals("G")) {
					fbzg.add(itemNames.get(i));
				} else if (firstCharacter.equals("H")) {
					fbzh.add(itemNames.get(i));
				} else if (firstCharacter.equals("I")) {
					fbzi.add(itemNames.get(i));
				} else if (firstCharacter.equals("J")) {
					fbzj.add(itemNames.get(i));
				} else if (firstCharacter.equals("K")) {
					fbzk.add(itemNames.get(i));
				} else if (firstCharacter.equals("L")) {
					fbzl.add(itemNames.get(i));
				} else if (firstCharacter.equals("M")) {
					fbzm.add(itemNames.get(i));
				} else if (firstCharacter.equals("N")) {
					fbzn.add(itemNames.get(i));
				} else if (firstCharacter.equals("O")) {
					fbzo.add(itemNames.get(i));
				} else if (firstCharacter.equals("Ö")) {
					fbzo.add(itemNames.get(i));
				} else if (firstCharacter.equals("P")) {
					fbzp.add(itemNames.get(i));
				} else if (firstCharacter.equals("Q")) {
					fbzq.add(itemNames.get(i));
				} else if (firstCharacter.equals("R")) {
					fbzr.add(itemNames.get(i));
				} else if (firstCharacter.equals("S")) {
					fbzs.add(itemNames.get(i));
				} else if (firstCharacter.equals("T")) {
					fbzt.add(itemNames.get(i));
				} else if (firstCharacter.equals("U")) {
					fbzu.add(itemNames.get(i));
				} else if (firstCharacter.equals("Ü")) {
					fbzu.add(itemNames.get(i));
				} else if (firstCharacter.equals("V")) {
					fbzv.add(itemNames.get(i));
				} else if (firstCharacter.equals("W")) {
					fbzw.add(itemNames.get(i));
				} else if (firstCharacter.equals("X")) {
					fbzx.add(itemNames.get(i));
				} else if (firstCharacter.equals("Y")) {
					fbzy.add(itemNames.get(i));
				} else if (firstCharacter.equals("Z")) {
					fbzz.add(itemNames.get(i));
				} else if (firstCharacter.equals("SS")) {
					fbzs.add(itemNames.get(i));
				} else {
					fbz0.add(itemNames.get(i));
				}			
			}
			
			//Level2: Add the List of each Section to the header List
			if(fbz0.size() > 0) {
				// get(indexOf(title)) yields the title string itself; indexOf cannot be -1 because
				// a list only has items when its title was added, and empty lists are not put in
				// the map.
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("0-9")), fbz0);				
			}
			if(fbza.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("A")), fbza);
			}
			if(fbzb.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("B")), fbzb);
			}
			if(fbzc.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("C")), fbzc);
			}
			if(fbzd.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("D")), fbzd);
			}
			if(fbze.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("E")), fbze);
			}
			if(fbzf.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("F")), fbzf);
			}
			if(fbzg.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("G")), fbzg);
			}
			if(fbzh.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("H")), fbzh);
			}
			if(fbzi.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("I")), fbzi);
			}
			if(fbzj.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("J")), fbzj);
			}
			if(fbzk.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("K")), fbzk);
			}
			if(fbzl.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("L")), fbzl);
			}
			if(fbzm.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("M")), fbzm);
			}
			if(fbzn.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("N")), fbzn);
			}
			if(fbzo.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("O")), fbzo);
			}
			if(fbzp.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("P")), fbzp);
			}
			if(fbzq.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("Q")), fbzq);
			}
			if(fbzr.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("R")), fbzr);
			}
			if(fbzs.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("S")), fbzs);
			}
			if(fbzt.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("T")), fbzt);
			}
			if(fbzu.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("U")), fbzu);
			}
			if(fbzv.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("V")), fbzv);
			}
			if(fbzw.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("W")), fbzw);
			}
			if(fbzx.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("X")), fbzx);
			}
			if(fbzy.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("Y")), fbzy);
			}
			if(fbzz.size() > 0) {
				listDataChild.put(listDataHeader.get(listDataHeader.indexOf("Z")), fbzz);
			}

			} catch (Exception ex) {
				// Any exception from opening or parsing the asset or from charAt is only printed;
				// the lists keep whatever was added before it, and the stream is then not closed.
				System.err.println(ex.getMessage());
			} 
    			
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	// Called after super.onBackPressed so the back-direction animations apply to this activity
    	// closing.
    	overridePendingTransition(R.anim.slide_outback, R.anim.slide_inback);
    }

}
