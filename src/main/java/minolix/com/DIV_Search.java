/*
 * Filters the shared name list by a search text, sorts the hits and lists them; a tap opens the
 * detail screen for that name. The same hits list backs the adapter and is indexed by the click
 * position, so it must keep its order once the adapter is set.
 */
package minolix.com;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Search hits: every parameter name from DIV_Berechnungen.getfball() that contains the text passed
 * as "StringName2", ignoring case, sorted. Tapping a hit opens its detail screen.
 */
public class DIV_Search extends ActionBarActivity {

	List<String> hits = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.div_search);

		Drawable d = getResources().getDrawable(R.drawable.header);
		getSupportActionBar().setBackgroundDrawable(d);
		getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

		// Both sides are lower-cased, so "CHOLESTERIN" matches "HDL-Cholesterin"; an empty text
		// matches every name.
		String StringName2 = getIntent().getExtras().getString("StringName2").toLowerCase();
		for (String name : DIV_Berechnungen.getInstance().getfball()) {
			if (name.toLowerCase().contains(StringName2)) {
				hits.add(name);
			}
		}
		// Collator order goes by letter rather than char code, so a name starting with "Ä" sorts
		// among the A names.
		Collections.sort(hits, Collator.getInstance());

		ListView lv = (ListView) findViewById(R.id.listView);
		lv.setAdapter(new ArrayAdapter<String>(this, R.layout.div_list, R.id.rowTextView, hits));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(getApplicationContext(), LV_LAST.class);
				i.putExtra("StringName", hits.get(position));
				startActivity(i);
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_outback, R.anim.slide_inback);
	}
}
