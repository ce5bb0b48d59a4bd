/*
 * Builds one browse level from the bundled catalogue XML and leads on from it. onCreate reads the
 * three path extras, then prepareListData fills the header list, child map and subsectionTitles
 * before the adapter wraps them by reference. A tapped row opens LV_E5 when it is a nested heading
 * and LV_LAST otherwise, passing the path on as extras; Enter in the search field opens DIV_Search
 * with the typed text.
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
 * Shows the entries below the level-2 heading StringE3 (heading StringE2, chapter StringE1),
 * grouped by first letter, with all groups expanded on start.
 */
public class LV_E4 extends ActionBarActivity {

	/**
	 * Values of the headings nested in the selected heading. A tapped entry found here opens
	 * LV_E5; any other entry opens LV_LAST.
	 */
	List<String> subsectionTitles = new ArrayList<String>();
	ExpandableListView expListView;
	List<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;
	/**
	 * Path taken from the intent, shown as the breadcrumb and forwarded unchanged.
	 */
	String StringE1, StringE2, StringE3;
	DIV_ExpandableListAdapter listAdapter;
	EditText editText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lv_e4);

		Drawable d = getResources().getDrawable(R.drawable.header);
		getSupportActionBar().setBackgroundDrawable(d);
		getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

		expListView = (ExpandableListView) findViewById(R.id.expandableListView2);
		Intent intent = getIntent();
		// getExtras must not be null; a missing StringE1 or StringE3 makes an equals call in
		// prepareListData throw, which is only logged and leaves the list empty.
		StringE1 = intent.getExtras().getString("StringE1");
		StringE2 = intent.getExtras().getString("StringE2");
		StringE3 = intent.getExtras().getString("StringE3");

		TextView tv = (TextView) findViewById(R.id.textView);
		tv.setText(StringE1 + " > " + StringE2 + " > " + StringE3);

		// Must run before the adapter is made, since it creates listDataHeader and listDataChild.
		prepareListData();

		listAdapter = new DIV_ExpandableListAdapter(this, listDataHeader, listDataChild);
		expListView.setAdapter(listAdapter);

		int count = listAdapter.getGroupCount();
		// Positions run 1 to count and each call takes position - 1: with groups K, S and Z it
		// expands 0, 1 and 2.
		for (int position = 1; position <= count; position++) {
			expListView.expandGroup(position - 1);
		}

		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Same lookup as the adapter's getChild, so this is the text of the tapped row.
				String StringE4 = listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);

				// Matched by text: any row equal to a nested heading's value opens LV_E5.
				if (subsectionTitles.contains(StringE4)) {
					Intent i = new Intent(getApplicationContext(), LV_E5.class);
					i.putExtra("StringE1", StringE1);
					i.putExtra("StringE2", StringE2);
					i.putExtra("StringE3", StringE3);
					i.putExtra("StringE4", StringE4);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				} else {
					Intent i = new Intent(getApplicationContext(), LV_LAST.class);
					i.putExtra("StringE1", StringE1);
					i.putExtra("StringE2", StringE2);
					i.putExtra("StringE3", StringE3);
					// The entry goes under StringName, the key DIV_Search also uses for LV_LAST.
					i.putExtra("StringName", StringE4);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				}
				return false;
			}
		});
		editText = (EditText) findViewById(R.id.editText2);
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only an Enter key event starts the search; editor actions delivered with a null
				// event are ignored. The field is cleared before the screen starts.
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					Intent i = new Intent(getApplicationContext(), DIV_Search.class);
					i.putExtra("StringName2", editText.getText().toString());
					editText.setText("");
					startActivity(i);
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				}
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
		int id = item.getItemId();
		if (id == R.id.expand) {
			Toast.makeText(getApplicationContext(), "Alle Ausgeklappt", Toast.LENGTH_LONG).show();
			int count = listAdapter.getGroupCount();
			for (int position = 1; position <= count; position++) {
				expListView.expandGroup(position - 1);
			}
			return true;
		} else if (id == R.id.collapse) {
			Toast.makeText(getApplicationContext(), "Alle Eingeklappt", Toast.LENGTH_LONG).show();
			int count = listAdapter.getGroupCount();
			for (int position = 1; position <= count; position++) {
				expListView.collapseGroup(position - 1);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reads the asset XML and collects the names and nested headings (depth 6) of the level-2
	 * heading StringE3 (depth 5), then files them under their first letter as LV_E3 does.
	 */
	private void prepareListData() {
		try {
			InputStream is = getResources().getAssets().open("leistungsverzeichnis.xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			// A null encoding lets the parser take it from the XML declaration.
			parser.setInput(is, null);

			listDataHeader = new ArrayList<String>();
			listDataChild = new HashMap<String, List<String>>();

			// Neither flag is ever reset; the loop ends instead when the selected heading closes.
			// chapterFound turns true only from the StringE1 chapter on, so a heading of the same
			// name in an earlier chapter is passed over.
			boolean chapterFound = false;
			boolean headingFound = false;
			// False while inside a nested heading, true right after a Name start tag.
			boolean outsideNested = true;
			boolean nameTag = false;
			List<String> entries = new ArrayList<String>();

			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				int eventType = parser.getEventType();
				if (eventType == XmlPullParser.START_TAG) {
					if (parser.getName().equals("Kapitel") && StringE1.equals(parser.getAttributeValue(null, "value"))) {
						chapterFound = true;
					}
					// Checked before headingFound is set below, so the selected heading's own
					// start tag is not counted as nested.
					if (parser.getName().equals("Ueberschrift") && headingFound) {
						outsideNested = false;
						// Only headings one level below the selected one (depth 6 under depth 5)
						// become rows and LV_E5 targets; deeper ones only stop Name collection.
						if (parser.getDepth() <= 6) {
							entries.add(parser.getAttributeValue(null, "value"));
							subsectionTitles.add(parser.getAttributeValue(null, "value"));
						}
					}
					if (chapterFound && parser.getName().equals("Ueberschrift") && StringE3.equals(parser.getAttributeValue(null, "value"))) {
						headingFound = true;
					}
					// Reset on every start tag, so only a text event coming straight after a Name
					// start tag is taken.
					nameTag = parser.getName().equals("Name");
				}
				if (eventType == XmlPullParser.TEXT && chapterFound && headingFound && outsideNested && nameTag) {
					entries.add(parser.getText());
					nameTag = false;
				}
				if (eventType == XmlPullParser.END_TAG && parser.getName().equals("Ueberschrift")) {
					// Any heading end restarts Name collection, so Names after a nested heading
					// belong to the selected one again.
					outsideNested = true;
					// The selected heading closes: later headings are not read.
					if (parser.getDepth() <= 5 && headingFound) {
						break;
					}
				}
			}
			is.close();
			// Sorting before grouping makes each group's rows sorted and the headers come in
			// letter order, since a header is added at its first entry; digits sort before
			// letters, so "0-9" from digit names leads.
			Collections.sort(entries, Collator.getInstance());

			for (String entry : entries) {
				// Spaces are removed first, so a leading space does not decide the group; an empty
				// or all-space entry makes charAt(0) throw into the catch, and the entries after
				// it are not filed.
				String categorie = Character.toString(entry.replace(" ", "").charAt(0)).toUpperCase();
				// Umlauts and "ß" ("SS" upper-cased) are filed under their base letter, anything else
				// that is not a letter A to Z under "0-9".
				if (categorie.equals("Ä")) {
					categorie = "A";
				} else if (categorie.equals("Ö")) {
					categorie = "O";
				} else if (categorie.equals("Ü")) {
					categorie = "U";
				} else if (categorie.equals("SS")) {
					categorie = "S";
				} else if (!categorie.matches("[A-Z]")) {
					// For example "25-OH-Vitamin D" gives "2", which is not A to Z, so it files
					// under "0-9"; "Äthanol" gives "Ä" and files under "A".
					categorie = "0-9";
				}
				// Headers follow the sorted entries in first-seen order.
				if (!listDataChild.containsKey(categorie)) {
					listDataHeader.add(categorie);
					listDataChild.put(categorie, new ArrayList<String>());
				}
				listDataChild.get(categorie).add(entry);
			}
		} catch (Exception ex) {
			// Only the message is printed; the lists keep what was built so far, which is nothing
			// if parsing failed.
			System.err.println(ex.getMessage());
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_outback, R.anim.slide_inback);
	}
}
