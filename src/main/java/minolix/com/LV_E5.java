/*
 * Shows the entries under one heading of the leistungsverzeichnis.xml asset as an expandable list
 * grouped by first letter, and opens the next screen when one is tapped. onCreate reads the path
 * extras. prepareListData then streams the asset with a pull parser and collects the Name texts
 * and the direct sub-heading titles below the chosen heading into one list. That list is sorted,
 * split into letter buckets and turned into listDataHeader and listDataChild, which the adapter
 * shows with all groups expanded. A tapped entry that was recorded as a sub-heading reopens this
 * activity one level deeper; any other entry opens LV_LAST, and the Enter key in the text field
 * opens DIV_Search.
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
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Each instance shows one level. Drilling down starts a new instance with the same four path
 * extras and a new StringE5, so Back leaves one level at a time.
 */
public class LV_E5 extends ActionBarActivity {
	
	/**
	 * Built once in onCreate from listDataHeader and listDataChild; the menu handlers use it only
	 * to count groups.
	 */
	DIV_ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    /**
     * Group labels are single letters A to Z plus "0-9", in the order their first entry appears in
     * the sorted list; Ä, Ö, Ü and SS never appear as labels.
     */
    List<String> listDataHeader;
    /**
     * Maps each label in listDataHeader to its entries in sorted order; a label gets a key only
     * when its bucket is non-empty.
     */
    HashMap<String, List<String>> listDataChild;
    /**
     * Titles of the sub-headings directly under the current heading. The click handler looks up
     * the tapped text here to choose between drilling down and opening LV_LAST, so a Name text
     * equal to such a title is handled as a sub-heading too.
     */
    List<String> subHeadings = new ArrayList<String>();
	/**
	 * StringE1 is matched against the value attribute of Kapitel tags; StringE2 to StringE4 are
	 * only shown and passed on.
	 */
	String StringE1;
    String StringE2;
    String StringE3;
    String StringE4;
    /**
     * The heading whose contents are listed; it equals StringE4 unless a deeper heading was passed
     * in.
     */
    String StringE5;
    EditText editText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        setContentView(R.layout.lv_e5);
        
		Drawable d = getResources().getDrawable(R.drawable.header);
        getSupportActionBar().setBackgroundDrawable(d);
        // Replaces the action bar icon with a transparent drawable so that no icon is visible.
        getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        // get the listview
        expListView = (ExpandableListView) findViewById(R.id.expandableListView2);

        // preparing list data
        Intent intent = getIntent();
        // The four extras StringE1 to StringE4 must be present. A deeper heading opened from this
        // screen comes as StringE5 and is then the heading that is listed.
        StringE1 = intent.getExtras().getString("StringE1");
        StringE2 = intent.getExtras().getString("StringE2");
        StringE3 = intent.getExtras().getString("StringE3");
        StringE4 = intent.getExtras().getString("StringE4");
        StringE5 = intent.getExtras().getString("StringE5", StringE4);
        
        TextView txtView = (TextView) findViewById(R.id.textView);
		// Only the four fixed path parts are shown, so on deeper levels StringE5 does not appear
		// in this trail.
		txtView.setText(StringE1 + " > " + StringE2 + " > " + StringE3 + " > " + StringE4);
        
        // Must run before the adapter is built, because it creates listDataHeader and
        // listDataChild.
        prepareListData();

        listAdapter = new DIV_ExpandableListAdapter(LV_E5.this, listDataHeader, listDataChild);
        

        // setting list adapter
        expListView.setAdapter(listAdapter);
        
        int num_group = listAdapter.getGroupCount();
	      
	    // Groups are numbered from 0, so n-1 runs from 0 to num_group-1; with no entries the loop
	    // does nothing.
	    for(int n = 1; n <= num_group; n++)
	    {
	    	expListView.expandGroup(n-1);
	    }
        
        /***
         * set Child Listener of the ListView
         */
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id){
            	
            	// This local shadows the field StringE5, so the extras below pass the tapped text,
            	// not the heading shown now. groupPosition indexes listDataHeader, and
            	// childPosition indexes the bucket stored for that label.
            	String StringE5 = listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
            	// A sub-heading reopens LV_E5 one level deeper with the four path parts unchanged;
            	// any other entry is shown by LV_LAST.
            	if(subHeadings.contains(StringE5))// Weiter?
        		{     
        			Intent i = new Intent(
        					getApplicationContext(), LV_E5.class);
            		i.putExtra("StringE1", StringE1);
            		i.putExtra("StringE2", StringE2);
            		i.putExtra("StringE3", StringE3);
            		i.putExtra("StringE4", StringE4);
            		i.putExtra("StringE5", StringE5);
            		startActivity(i);
            		// overridePendingTransition is called right after startActivity so it replaces
            		// the default animation for this switch.
            		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        		}else{
        			Intent i = new Intent(
        					getApplicationContext(), LV_LAST.class);
            		i.putExtra("StringE1", StringE1);
            		i.putExtra("StringE2", StringE2);
            		i.putExtra("StringE3", StringE3);
            		i.putExtra("StringE4", StringE4);
            		// LV_LAST receives the tapped text under StringName rather than StringE5.
            		i.putExtra("StringName", StringE5);
            		startActivity(i);
            		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        		}
            	// Returning false leaves the click unconsumed, so the list's own handling still
            	// runs.
            	return false;
            }
        });
        
        editText = (EditText) findViewById(R.id.editText2);
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				
				// Android passes a null event when the action comes from the soft keyboard's
				// action button. Only a key event with the Enter code starts a search, and every
				// other action is ignored.
				if (event != null&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
		        	 Intent i = new Intent(
		                     getApplicationContext(), DIV_Search.class);
		        	 // The text is read before the field is cleared, so the search gets what was
		        	 // typed and the field is empty when the user comes back.
		        	 i.putExtra("StringName2", editText.getText().toString());
		        	 editText.setText("");
		             startActivity(i);
		             overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				}
		        // Returning false lets the default editor-action handling run as well.
		        return false;
		    }
		});
		
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.expandcollapse, menu);
        // Returning true makes the inflated expand and collapse items show.
        return true;
    }
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) 
	{
	    // Handle item selection
	    switch (item.getItemId()) 
	    {
	      case R.id.expand:
	    	Toast.makeText(getApplicationContext(), "Alle Ausgeklappt", Toast.LENGTH_LONG).show();
	      	// Uses the same 0-based loop as onCreate, so every group is opened, including ones
	      	// already open.
	      	int num_group = listAdapter.getGroupCount();
	      	
	      	for(int n = 1; n <= num_group; n++)
	      	{
	      		expListView.expandGroup(n-1);
	      	}	
	        return true;
	        
	      case R.id.collapse:
	    	Toast.makeText(getApplicationContext(), "Alle Eingeklappt", Toast.LENGTH_LONG).show();
	      	// Collapses every group by position; the entries stay in the adapter.
	      	int num_group2 = listAdapter.getGroupCount();
	      	
	      	for(int n = 1; n <= num_group2; n++)
	      	{
	      		expListView.collapseGroup(n-1);
	      	}
	      	return true;
	      
	      
	      default:
	        // Items other than expand and collapse go to the default handling.
	        return super.onOptionsItemSelected(item);
	    }
	}
	
	
	/*
     * Preparing the list data
     */
    @SuppressWarnings("static-access")
	private void prepareListData() {
        // Works in two phases. A single pass over the asset collects the entries under StringE5,
        // and then the sorted list is split by first letter.
        try {
            // Each level reads the whole asset again from its start.
            InputStream is = this.getResources().getAssets().open("leistungsverzeichnis.xml");
            XmlPullParser parser = Xml.newPullParser();
            // With namespace processing off, getName returns the raw tag name and
            // getAttributeValue(null, ...) finds unprefixed attributes.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser take the encoding from the XML declaration or detect
            // it.
            parser.setInput(is, null);
            
            // Created only after the asset and parser are set up; if either step throws, both
            // fields stay null.
            listDataHeader = new ArrayList<String>();
            listDataChild = new HashMap<String, List<String>>();
            
            // Parser state. chapterFound is set once the chosen chapter (StringE1) is reached.
            // headingFound is set once the chosen heading (StringE5) is reached, at depth
            // headingDepth. outsideNested is false while inside a nested Ueberschrift. nameTag is
            // true only right after a Name start tag.
            boolean chapterFound = false;
        
        	boolean nameTag = false;
        	boolean outsideNested = true;
        	boolean headingFound = false;
        	int headingDepth = 0;
        	
        	
        	// Holds Name texts and sub-heading titles together; both end up as children of the
        	// letter groups.
        	List<String> entries = new ArrayList<String>();
        	
 		// hier beginnt's

              while (parser.next() != XmlPullParser.END_DOCUMENT) {
                  // This is the same event type that next() just returned.
                  int eventType = parser.getEventType();
                  if (eventType == XmlPullParser.START_TAG)
                  {
                          
                      // chapterFound is never cleared, so once the chapter is reached, later
                      // chapters also count as found.
                      if(parser.getName().equals("Kapitel") && StringE1.equals(parser.getAttributeValue(null,"value"))) {
                          chapterFound = true;
                      } 
                      // This check runs before the StringE5 match below. The selected heading
                      // therefore never lists itself; only Ueberschrift tags after it are
                      // collected.
                      if(parser.getName().equals("Ueberschrift") && headingFound)
                      {
                      	outsideNested = false;
                      	  // Only headings one level below the chosen one become list entries, and they
                      	  // are also recorded in subHeadings so a click on them drills down further.
                      	  if(parser.getDepth() <= headingDepth + 1) //Ueberschriften-Tiefe
                        {
                      		  	  entries.add(parser.getAttributeValue(null,"value"));
                                  subHeadings.add(parser.getAttributeValue(null,"value"));
                        }
                      }
                      if(chapterFound && parser.getName().equals("Ueberschrift") && StringE5.equals(parser.getAttributeValue(null,"value")))
                      {
                    	  headingFound = true;
                    	  // Keeps the start-tag depth of the chosen heading for the end-tag test
                    	  // below.
                    	  headingDepth = parser.getDepth();
                      } 
                      // Any other start tag clears nameTag, so only text that directly follows a
                      // Name tag is taken.
                      if(parser.getName().equals("Name"))
                      {
                      	
                          nameTag = true;
                          } else {
                          nameTag = false;
     
                      }
                  }
                  
                  if (eventType == XmlPullParser.TEXT){
                      // An entry is kept only inside the chosen chapter, after the chosen heading,
                      // and not inside a nested heading. nameTag is cleared after one text event, so
                      // each Name adds at most one string.
                      if(chapterFound && nameTag && headingFound && outsideNested) {
                      	entries.add(parser.getText());
                          nameTag = false;
                      }
                  }
                  
                  if (eventType == XmlPullParser.END_TAG){
                      if(parser.getName().equals("Ueberschrift")) {
                      	// outsideNested is a flag, not a counter: the end of any Ueberschrift sets
                      	// it back to true, even one still nested inside another sub-heading.
                      	outsideNested = true;
                      }if(parser.getName().equals("Ueberschrift") && parser.getDepth() <= headingDepth && headingFound) //Ueberschriften-Tiefe
                      {
                      	
                    	  // An end tag reports the same depth as its start tag, so the chosen
                    	  // heading's own end tag meets depth <= headingDepth and stops the scan;
                    	  // nothing after it is read.
                    	  break; // Suchschleife abbrechen
                      }
                      
                  }
              }
              is.close();
              
              // Sorting before grouping keeps each bucket in order and makes listDataHeader follow
              // the order in which first letters first appear. Collator compares by the default
              // locale's rules, not by raw char codes.
              Collections.sort(entries, Collator.getInstance());
              
              // Erzeg Kategoriadaten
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
              
              //Erzeuge Überschriftenlist
              for (int i = 0; i < entries.size(); i++)
              {
                  // Takes the first non-space character of the entry, upper-cased, as its group
                  // letter. For example, " äpfel" gives "Ä". Java upper-cases "ß" to "SS".
                  String categorie = Character.toString(entries.get(i).replace(" ", "").charAt(0)).toUpperCase();
                  //für Anzahl Überschriften
            		String letter = categorie.replace("Ä", "A").replace("Ö", "O").replace("Ü", "U").replace("SS", "S");
            		// For example, "ß" gives categorie "SS" and letter "S", while "Éclair" gives
            		// "É", which fails the pattern and goes to "0-9". An entry that is empty or
            		// only spaces has already made charAt(0) throw, which ends the method in the
            		// catch below.
            		if (categorie.matches("[A-ZÄÖÜ]|SS")) {
            			// Umlauts and "SS" get no header of their own. Entries starting with Ä, Ö,
            			// Ü or ß are filed under A, O, U or S below, so they add that header.
            			if (!listDataHeader.contains(letter))
            				listDataHeader.add(letter);
            		} else {
            			// All entries that start with a digit, or with anything else that is not
            			// filed under a letter, share the single header "0-9".
            			if (!listDataHeader.contains("0-9"))                    		
            				listDataHeader.add("0-9");
            		}
            		
            		// Einträge den Kategorien zuordnen
            		if(categorie.equals("A"))
                      {
                          // The same categorie picks the bucket: Ä joins A, Ö joins O, Ü joins U
                          // and SS joins S, which matches the header letter chosen above.
                          fbza.add(entries.get(i));
                      } else if(categorie.equals("Ä"))
                      {
                          fbza.add(entries.get(i));
                      } else if(categorie.equals("B")) {
                          fbzb.add(entries.get(i));
                      } else if(categorie.equals("C"))
                      {
                          fbzc.add(entries.get(i));
                      } else if(categorie.equals("D"))
                      {
                          fbzd.add(entries.get(i));
                      } else if(categorie.equals("E"))
                      {
                          fbze.add(entries.get(i));
                      } else if(categorie.equals("F"))
                      {
                          fbzf.add(entries.get(i));
                      } else if(categorie.equals("G"))
                      {
                          fbzg.add(entries.get(i));
                      } else if(categorie.equals("H"))
                      {
                          fbzh.add(entries.get(i));
                      } else if(categorie.equals("I"))
                      {
                          fbzi.add(entries.get(i));
                      } else if(categorie.equals("J"))
                      {
                          fbzj.add(entries.get(i));
                      } else if(categorie.equals("K"))
                      {
                          fbzk.add(entries.get(i));
                      } else if(categorie.equals("L"))
                      {
                          fbzl.add(entries.get(i));
                      } else if(categorie.equals("M"))
                      {
                          fbzm.add(entries.get(i));
                      } else if(categorie.equals("N"))
                      {
                          fbzn.add(entries.get(i));
                      } else if(categorie.equals("O"))
                      {
                          fbzo.add(entries.get(i));
                      } else if(categorie.equals("Ö"))
                      {
                          fbzo.add(entries.get(i));
                      } else if(categorie.equals("P"))
                      {
                          fbzp.add(entries.get(i));
                      } else if(categorie.equals("Q"))
                      {
                          fbzq.add(entries.get(i));
                      } else if(categorie.equals("R")) {
                          fbzr.add(entries.get(i));
                      } else if(categorie.equals("S"))
                      {
                          fbzs.add(entries.get(i));
                      } else if(categorie.equals("T"))
                      {
                          fbzt.add(entries.get(i));
                      } else if(categorie.equals("U")) {
                          fbzu.add(entries.get(i));
                      } else if(categorie.equals("Ü"))
                      {
                          fbzu.add(entries.get(i));
                      } else if(categorie.equals("V"))
                      {
                          fbzv.add(entries.get(i));
                      } else if(categorie.equals("W"))
                      {
                          fbzw.add(entries.get(i));
                      } else if(categorie.equals("X")) {
                          fbzx.add(entries.get(i));
                      } else if(categorie.equals("Y"))
                      {
                          fbzy.add(entries.get(i));
                      } else if(categorie.equals("Z"))
                      {
                          fbzz.add(entries.get(i));
                      } else if(categorie.equals("SS"))
                      {
                          fbzs.add(entries.get(i));
                      } else
                      {
                          // Everything that failed the letter pattern lands here, which matches
                          // the "0-9" header added for it.
                          fbz0.add(entries.get(i));
                      }
                  }
              
            //füge Überschriften und Einträge zusammen         
            if(fbz0.size() > 0)
            {
            	// indexOf cannot return -1 here, because a bucket is filled only in the same
            	// iteration that adds its header, so a non-empty bucket always has its label.
            	// get(indexOf(...)) returns that same label string as the key.
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("0-9")), fbz0);
            }
            if(fbza.size() > 0)
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("A")), fbza);
            }
            if(fbzb.size() > 0)
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("B")), fbzb);
            }
            if(fbzc.size() > 0) 
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("C")), fbzc);
            }
            if(fbzd.size() > 0)
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("D")), fbzd);
            }
            if(fbze.size() > 0)
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("E")), fbze);
            }
            if(fbzf.size() > 0)
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("F")), fbzf);
            }
            if(fbzg.size() > 0)
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("G")), fbzg);
            }
            if(fbzh.size() > 0)
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("H")), fbzh);
            }
            if(fbzi.size() > 0)
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("I")), fbzi);
            }
            if(fbzj.size() > 0)
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("J")), fbzj);
            }
            if(fbzk.size() > 0)
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("K")), fbzk);
            }
            if(fbzl.size() > 0)
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("L")), fbzl);
            }
            if(fbzm.size() > 0)
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("M")), fbzm);
            }
            if(fbzn.size() > 0)
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("N")), fbzn);
            }
            if(fbzo.size() > 0)
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("O")), fbzo);
            }
            if(fbzp.size() > 0)
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("P")), fbzp);
            }
            if(fbzq.size() > 0)
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("Q")), fbzq);
            }
            if(fbzr.size() > 0)
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("R")), fbzr);
            }
            if(fbzs.size() > 0)
            {  
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("S")), fbzs);
            }
            if(fbzt.size() > 0)
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("T")), fbzt);
            }
            if(fbzu.size() > 0)
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("U")), fbzu);
            }
            if(fbzv.size() > 0)
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("V")), fbzv);
            }
            if(fbzw.size() > 0)
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("W")), fbzw);
            }
            if(fbzx.size() > 0)
            {	
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("X")), fbzx);
            }
            if(fbzy.size() > 0)
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("Y")), fbzy);
            }
            if(fbzz.size() > 0)
            {
            	listDataChild.put(listDataHeader.get(listDataHeader.indexOf("Z")), fbzz);
            }
            
        
            
         } catch(Exception ex) {
 			// Any failure while reading the asset, parsing or grouping only prints its message;
 			// the lists keep whatever was built up to that point.
 			System.err.println(ex.getMessage());
 		}
          
      }

	  @Override
		public void onBackPressed() 
		{
			super.onBackPressed();
			// Uses the reverse slide animations when going back a level.
			overridePendingTransition(R.anim.slide_outback, R.anim.slide_inback);
		}
}
