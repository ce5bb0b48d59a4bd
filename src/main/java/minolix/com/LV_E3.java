/*
 * Shows one level of a browsable list read from a bundled XML asset. Given a chapter value and a
 * heading value from the launching intent, it collects the entries below that heading and shows
 * them in an expandable list grouped by initial letter, with every group expanded at start.
 * prepareListData fills listDataHeader, listDataChild and subsectionTitles once in onCreate,
 * before the adapter is built from the first two. Tapping an entry opens LV_E4 when it is the
 * title of a nested heading and LV_LAST otherwise, passing the chapter and heading values on.
 * Enter in the text field opens DIV_Search with the typed text, and the options menu expands or
 * collapses every group.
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

public class LV_E3 extends ActionBarActivity {
  /**
   * Titles of nested headings found under the selected heading, filled only by prepareListData.
   * The child click listener tests membership by string equality, so an ordinary entry whose text
   * equals one of these titles is also routed to LV_E4.
   */
  List<String> subsectionTitles = new ArrayList<String>();
  ExpandableListView expListView;


	/**
	 * Group headers, each "0-9" or a single letter "A" to "Z", in the order each first appears
	 * among the sorted entries; created by prepareListData.
	 */
	List<String> listDataHeader;
	/**
	 * Maps each header string to its entries in sorted order. The keys are exactly the strings
	 * held in listDataHeader, and the click listener looks children up through them.
	 */
	HashMap<String, List<String>> listDataChild;
	/**
	 * Chapter and heading values taken from the intent extras. prepareListData compares them with
	 * the value attributes of Kapitel and Ueberschrift tags, and both are forwarded to the next
	 * screen.
	 */
	String StringE1, StringE2;
	/**
	 * Built once in onCreate; its group count bounds the expand and collapse loops.
	 */
	DIV_ExpandableListAdapter listAdapter;

	EditText editText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lv_e3);

		Drawable d = getResources().getDrawable(R.drawable.header);
		getSupportActionBar().setBackgroundDrawable(d);
		// A transparent color drawable replaces the action bar icon, so no icon is visible.
		getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

		expListView = (ExpandableListView) findViewById(R.id.expandableListView2);
		Intent intent = getIntent();
		// Both extras must come from the caller, because prepareListData calls equals on these two
		// fields.
		StringE1 = intent.getExtras().getString("StringE1");
		StringE2 = intent.getExtras().getString("StringE2");

		TextView tv = (TextView) findViewById(R.id.textView);
		// Breadcrumb of the two levels. For example, extras "K1" and "H2" display as "K1 > H2".
		tv.setText(StringE1 + " > " + StringE2);

		// preparing list data
		prepareListData();

		// This must follow prepareListData, because the adapter receives the two collections that
		// method creates. Assigning new collections to the fields later would not reach this
		// adapter.
		listAdapter = new DIV_ExpandableListAdapter(this, listDataHeader, listDataChild);

		// setting list adapter
		expListView.setAdapter(listAdapter);

		// Groups are expanded by index from 0 to count-1. The loop runs position from 1 to count
		// and subtracts one, so with 3 groups it expands 0, 1 and 2, and with no groups it does
		// nothing.
		int count = listAdapter.getGroupCount();

		for (int position = 1; position <= count; position++){

			expListView.expandGroup(position - 1);
		}

		// Listview on child click listener
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// groupPosition indexes listDataHeader, and the header string is then the key into
				// listDataChild. This is the same pairing the adapter was given, so the tapped
				// row's text is recovered here.
				String StringE3 = listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);

				// A nested heading title leads one level deeper. Any other entry is treated as a
				// final item.
				if (subsectionTitles.contains(StringE3)) {
					Intent i = new Intent(getApplicationContext(), LV_E4.class);
					i.putExtra("StringE1", StringE1);
					i.putExtra("StringE2", StringE2);
					i.putExtra("StringE3", StringE3);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				} else {
					Intent i = new Intent(getApplicationContext(), LV_LAST.class);
					i.putExtra("StringE1", StringE1);
					i.putExtra("StringE2", StringE2);
					// LV_LAST receives the entry under the key "StringName" instead of "StringE3".
					i.putExtra("StringName", StringE3);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				}
				// Returning false reports the click as not consumed to the ExpandableListView.
				return false;
			}
		});
		editText = (EditText) findViewById(R.id.editText2);
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only a key event with the Enter key code triggers the search. When an editor
				// action arrives without a KeyEvent, event is null and nothing happens.
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					Intent i = new Intent(getApplicationContext(), DIV_Search.class);
					// The text is read before the field is cleared on the next line; reversing the
					// two would send an empty string.
					i.putExtra("StringName2", editText.getText().toString());
					editText.setText("");
					startActivity(i);
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				}

				// Returning false leaves the editor action to default handling.
				return false;
			}
		});

	}

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
                // Inflate the menu; this adds items to the action bar if it is present.
                getMenuInflater().inflate(R.menu.expandcollapse, menu);
                // Returning true lets the inflated menu be displayed.
                return true;
              }

  @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
       boolean returnwert = true;

      // returnwert stays true for the expand and collapse items. Any other item is passed to the
      // superclass, whose result is returned.
      int id = item.getItemId();
      if (id == R.id.expand) {
        Toast.makeText(getApplicationContext(),
            "Alle Ausgeklappt", Toast.LENGTH_LONG).show();

        // Same index loop as in onCreate, expanding groups 0 to count-1.
        int count = listAdapter.getGroupCount();

        for (int position = 1; position <= count; position++){

          expListView.expandGroup(position - 1);
        }
      } else if (id == R.id.collapse) {
        Toast.makeText(getApplicationContext(),
            "Alle Eingeklappt", Toast.LENGTH_LONG).show();


        // Collapses every group with the same 1-based loop, shifted to 0-based indexes.
        int count = listAdapter.getGroupCount();

        for (int position = 1; position <= count; position++){

          expListView.collapseGroup(position - 1);
        }


      } else {
        returnwert = super.onOptionsItemSelected(item);
      }
      return returnwert;

    }


	/**
	 * Reads the asset XML and collects the entries under heading StringE2, then splits them into
	 * letter groups. chapterFound marks the matching chapter, headingFound the matching heading.
	 * outsideNested is false while inside a nested heading, and nameTag is true right after a Name
	 * start tag.
	 */
	private void prepareListData() {
	  // One try block covers opening, parsing and grouping. Any exception lands in the catch below
	  // and leaves the collections as far as they were built. If opening the asset fails, both
	  // collection fields are still null when onCreate builds the adapter.
	  try {
	    InputStream is = getResources().getAssets().open("leistungsverzeichnis.xml");

	    // Erzeuge so einen XmlPullParser
	    XmlPullParser parser = Xml.newPullParser();

	    // Namespaces werden nicht verarbeitet
	    parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
	    // Ohne Angabe der Kodierung ermittelt der Parser sie selbst
	    parser.setInput(is, null);

	    // Both collections are assigned before parsing starts, so they exist even when a later
	    // step throws.
	    listDataHeader = new ArrayList<String>();
	    listDataChild = new HashMap<String, List<String>>();

	    boolean chapterFound = false;
	    boolean headingFound = false;
	    // outsideNested starts true, so Name texts directly under the matched heading count before
	    // any nested heading appears.
	    boolean outsideNested = true;
	    boolean nameTag = false;

	    // Collects Name texts and nested heading titles in document order; it is sorted after
	    // parsing.
	    List<String> entries = new ArrayList<String>();

	    while(true) {

        // Events are handled one at a time. The flags set by earlier events decide whether the
        // current event's text or attribute is kept.
        int eventType = parser.next();

        if (eventType == XmlPullParser.END_DOCUMENT) {
          break;
        }

        if (eventType == XmlPullParser.START_TAG) {
            // With namespace processing off, getAttributeValue(null, "value") reads the plain
            // attribute. chapterFound is set once and is never cleared during the parse.
            if (parser.getName().equals("Kapitel") && StringE1.equals(parser.getAttributeValue(null, "value"))) {
              chapterFound = true;
            }
            if (parser.getName().equals("Ueberschrift")) {
                // This check runs before headingFound is set further down, so the matching heading
                // itself is never added. Only Ueberschrift tags that start after it are considered
                // here.
                if (headingFound) {
                  outsideNested = false;

                  // The pull parser counts the root element as depth 1. Only headings at depth 5
                  // or less become entries and subsection titles, while deeper ones just clear
                  // outsideNested.
                  if (parser.getDepth() <= 5) {
                    entries.add(parser.getAttributeValue(null, "value"));
                    subsectionTitles.add(parser.getAttributeValue(null, "value"));
                  }
                }
              }
            // Both conditions must hold, so a heading with the wanted value is ignored until the
            // wanted chapter has started.
            if (chapterFound && parser.getName().equals("Ueberschrift") && StringE2.equals(parser.getAttributeValue(null, "value"))) {
              headingFound = true;
            }
            // nameTag reflects only the most recent start tag. Any other element's start clears
            // it, so only text that directly follows a Name start tag is taken.
            if (parser.getName().equals("Name")) {
              nameTag = true;
            } else {
              nameTag = false;
            }
        }
        if (eventType == XmlPullParser.TEXT) {
            // All four flags must hold. The chapter and heading must have matched, the text must
            // follow a Name tag, and no nested heading may have opened since the last heading end
            // tag.
            if (chapterFound && nameTag && headingFound && outsideNested) {

              entries.add(parser.getText());
              // Clearing nameTag keeps later text events, such as whitespace after the Name
              // element, from being added as extra entries.
              nameTag = false;
            }
        }

        if (eventType == XmlPullParser.END_TAG) {
            if (parser.getName().equals("Ueberschrift")) {
              // Any Ueberschrift end tag, at any depth, sets outsideNested true again.
              outsideNested = true;
            }
            // At an end tag, getDepth() equals the depth of its start tag. The parse therefore
            // stops when a heading at depth 4 or less closes after the match. Nested headings at
            // depth 5 close without ending the loop.
            if (parser.getName().equals("Ueberschrift") && parser.getDepth() <= 4 && headingFound) {
              break;
            }
        }
	    }
	    // Reached when the loop ends by break or at the end of the document.
	    is.close();
	    // The default locale's Collator applies language rules, not raw character codes, so an
	    // entry starting with "Ä" typically sorts among the "A" entries. Headers are added in the
	    // order of these sorted entries, so this sort also fixes the group order.
	    Collections.sort(entries, Collator.getInstance());

      // One bucket per group: diez0 for "0-9" and one per letter. Umlauts and "ß" share the bucket
      // of their base letter.
      List<String> diez0 = new ArrayList<String>();
      List<String> diezA = new ArrayList<String>();
      List<String> diezB = new ArrayList<String>();
      List<String> diezC = new ArrayList<String>();
      List<String> diezD = new ArrayList<String>();
      List<String> diezE = new ArrayList<String>();
      List<String> diezF = new ArrayList<String>();
      List<String> diezG = new ArrayList<String>();
      List<String> diezH = new ArrayList<String>();
      List<String> diezI = new ArrayList<String>();
      List<String> diezJ = new ArrayList<String>();
      List<String> diezK = new ArrayList<String>();
      List<String> diezL = new ArrayList<String>();
      List<String> diezM = new ArrayList<String>();
      List<String> diezN = new ArrayList<String>();
      List<String> diezO = new ArrayList<String>();
      List<String> diezP = new ArrayList<String>();
      List<String> diezQ = new ArrayList<String>();
      List<String> diezR = new ArrayList<String>();
      List<String> diezS = new ArrayList<String>();
      List<String> diezT = new ArrayList<String>();
      List<String> diezU = new ArrayList<String>();
      List<String> diezV = new ArrayList<String>();
      List<String> diezW = new ArrayList<String>();
      List<String> diezX = new ArrayList<String>();
      List<String> diezY = new ArrayList<String>();
      List<String> diezZ = new ArrayList<String>();

      for (int dc = 0; dc < entries.size(); dc++) {
        // Spaces are removed first, so " apfel" is filed under "A". Uppercasing the one-character
        // string turns "ß" into "SS", which the pattern below accepts. An entry that is empty
        // after removing spaces makes charAt throw, which jumps to the catch before any bucket is
        // put into listDataChild.
        String categorie = Character.toString(entries.get(dc).replace(" ","").charAt(0)).toUpperCase();

        // Examples: "apfel" gives "A", which matches. "7er" gives "7" and "égal" gives "É";
        // neither matches, so both go to "0-9".
        if (categorie.matches("[A-ZÄÖÜ]|SS")){

          // Umlauts and "ß", upper-cased to "SS", get no header of their own. The next lines add
          // the base letter instead, so "Ü" entries sit under "U" and "ß" entries under "S".
          if (!listDataHeader.contains(categorie) && (!categorie.equals("SS") && !categorie.equals("Ä") && !categorie.equals("Ö") && !categorie.equals("Ü"))) {
            listDataHeader.add(categorie);
          }
          // Umlaute werden unter ihrem Grundbuchstaben eingeordnet
          String umlautHeader = categorie.equals("Ä") ? "A" : categorie.equals("Ö") ? "O" : categorie.equals("Ü") ? "U" : categorie.equals("SS") ? "S" : null;
          if (umlautHeader != null && !listDataHeader.contains(umlautHeader)) {
            listDataHeader.add(umlautHeader);
          }

        } else {
          // All entries starting with a digit, or with anything else that is not filed under a
          // letter, share the single header "0-9".
          categorie = "0-9";

            if (!listDataHeader.contains(categorie)) {
              listDataHeader.add(categorie);
            }
        }
        // categorie is compared with each letter in turn. Ä, Ö, Ü and SS land in the bucket of the
        // base letter whose header was added above. In the else branch categorie was set to "0-9",
        // which matches nothing and reaches diez0 at the end.
        if (categorie.equals("A")) {
          diezA.add(entries.get(dc));
        } else {
          if (categorie.equals("Ä")) {
            diezA.add(entries.get(dc));
          } else {
            if (categorie.equals("B")) {
                diezB.add(entries.get(dc));
            } else {
                if (categorie.equals("C")) {
                    diezC.add(entries.get(dc));
                } else {
                    if (categorie.equals("D")) {
                        diezD.add(entries.get(dc));
                    } else {
                        if (categorie.equals("E")) {
                            diezE.add(entries.get(dc));
                        } else {
                            if (categorie.equals("F")) {
                                diezF.add(entries.get(dc));
                            } else {
                                if (categorie.equals("G")) {
                                    diezG.add(entries.get(dc));
                                } else {
                                    if (categorie.equals("H")) {
                                        diezH.add(entries.get(dc));
                                    } else {
                                        if (categorie.equals("I")) {
                                            diezI.add(entries.get(dc));
                                        } else {
                                            if (categorie.equals("J")) {
                                                diezJ.add(entries.get(dc));
                                            } else {
                                                if (categorie.equals("K")) {
                                                    diezK.add(entries.get(dc));
                                                } else {
                                                    if (categorie.equals("L")) {
                                                        diezL.add(entries.get(dc));
                                                    } else {
                                                        if (categorie.equals("M")) {
                                                            diezM.add(entries.get(dc));
                                                        } else {
                                                            if (categorie.equals("N")) {
                                                                diezN.add(entries.get(dc));
                                                            } else {
                                                                if (categorie.equals("O")) {
                                                                    diezO.add(entries.get(dc));
                                                                } else {
                                                                  if (categorie.equals("Ö")) {
                                                                    diezO.add(entries.get(dc));
                                                                  } else {
                                                                    if (categorie.equals("P")) {
                                                                        diezP.add(entries.get(dc));
                                                                    } else {
                                                                        if (categorie.equals("Q")) {
                                                                            diezQ.add(entries.get(dc));
                                                                        } else {
                                                                            if (categorie.equals("R")) {
                                                                                diezR.add(entries.get(dc));
                                                                            } else {
                                                                                if (categorie.equals("S")) {
                                                                                    diezS.add(entries.get(dc));
                                                                                } else {
                                                                                    if (categorie.equals("T")) {
                                                                                        diezT.add(entries.get(dc));
                                                                                    } else {
                                                                                        if (categorie.equals("U")) {
                                                                                            diezU.add(entries.get(dc));
                                                                                        } else {
                                                                                          if (categorie.equals("Ü")) {
                                                                                            diezU.add(entries.get(dc));
                                                                                          } else {
                                                                                            if (categorie.equals("V")) {
                                                                                                diezV.add(entries.get(dc));
                                                                                            } else {
                                                                                                if (categorie.equals("W")) {
                                                                                                    diezW.add(entries.get(dc));
                                                                                                } else {
                                                                                                    if (categorie.equals("X")) {
                                                                                                        diezX.add(entries.get(dc));
                                                                                                    } else {
                                                                                                        if (categorie.equals("Y")) {
                                                                                                            diezY.add(entries.get(dc));
                                                                                                        } else {
                                                                                                            if (categorie.equals("Z")) {
                                                                                                                diezZ.add(entries.get(dc));
                                                                                                            } else {
                                                                                                              if (categorie.equals("SS")) {
                                                                                                                  diezS.add(entries.get(dc));
                                                                                                              } else {
                                                                                                               // Reached only for categorie "0-9".
                                                                                                               diez0.add(entries.get(dc));

                                                                                                              }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                          }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        }



      }
    // Each bucket is stored only when it holds entries, and a bucket gets entries only after its
    // header was added. So indexOf never returns -1 here, and get(indexOf(...)) yields the same
    // string as the literal. Letters without entries get neither a header nor a child list.
    if (diez0.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("0-9")), diez0); // Header, Child data
    }
    if (diezA.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("A")), diezA); // Header, Child data
    }
    if (diezB.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("B")), diezB); // Header, Child data
    }
    if (diezC.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("C")), diezC); // Header, Child data
    }
    if (diezD.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("D")), diezD); // Header, Child data
    }
    if (diezE.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("E")), diezE); // Header, Child data
    }
    if (diezF.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("F")), diezF); // Header, Child data
    }
    if (diezG.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("G")), diezG); // Header, Child data
    }
    if (diezH.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("H")), diezH); // Header, Child data
    }
    if (diezI.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("I")), diezI); // Header, Child data
    }
    if (diezJ.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("J")), diezJ); // Header, Child data
    }
    if (diezK.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("K")), diezK); // Header, Child data
    }
    if (diezL.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("L")), diezL); // Header, Child data
    }
    if (diezM.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("M")), diezM); // Header, Child data
    }
    if (diezN.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("N")), diezN); // Header, Child data
    }
    if (diezO.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("O")), diezO); // Header, Child data
    }
    if (diezP.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("P")), diezP); // Header, Child data
    }
    if (diezQ.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("Q")), diezQ); // Header, Child data
    }
    if (diezR.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("R")), diezR); // Header, Child data
    }
    if (diezS.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("S")), diezS); // Header, Child data
    }
    if (diezT.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("T")), diezT); // Header, Child data
    }
    if (diezU.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("U")), diezU); // Header, Child data
    }
    if (diezV.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("V")), diezV); // Header, Child data
    }
    if (diezW.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("W")), diezW); // Header, Child data
    }
    if (diezX.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("X")), diezX); // Header, Child data
    }
    if (diezY.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("Y")), diezY); // Header, Child data
    }
    if (diezZ.size() > 0) {
        listDataChild.put(listDataHeader.get(listDataHeader.indexOf("Z")), diezZ); // Header, Child data
    }

	  } catch (Exception ex) {
	    // Only the message is printed. onCreate still builds the screen from whatever the
	    // collections hold at this point.
	    System.err.println(ex.getMessage());
	  }
	}
	/**
	 * Plays the back-direction slide animations. They are set right after the superclass handles
	 * the back press, so they apply to the closing transition.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_outback, R.anim.slide_inback);

	}
}
