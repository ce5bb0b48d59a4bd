/*
 * Lists ten entries read from string resources and opens a detail screen for the tapped entry,
 * passing its text as "laborname". Position 0 leads to Info_2_FB_E2; every other position leads to
 * Info_2_FB_E3.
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

public class Info_2_FB_E1 extends ActionBarActivity {

	String[] ansprechpartner;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Alles für ActionBar
		Drawable d = getResources().getDrawable(R.drawable.header);
		getSupportActionBar().setBackgroundDrawable(d);
		getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

		setContentView(R.layout.info_2_fb_e1);
		
		ListView lv = (ListView) findViewById(R.id.listView);
		
		// The order of this array decides routing. Only the first entry, standorte, goes to the
		// location list; the nine after it each have a matching branch in Info_2_FB_E3.
		ansprechpartner = new String[] {getString(R.string.standorte), getString(R.string.lab), getString(R.string.mik), getString(R.string.vir), getString(R.string.hum), getString(R.string.all), getString(R.string.aut), getString(R.string.end), getString(R.string.ham), getString(R.string.imm)};

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.div_list, R.id.rowTextView, ansprechpartner);
		
		lv.setAdapter(adapter);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position indexes ansprechpartner directly, because the adapter was built from
				// this same array in this same order.
				String laborname = ansprechpartner[position];
				// For example, a tap on the third row gives position 2 and
				// getString(R.string.mik), which is sent to Info_2_FB_E3.
				if(position == 0) {
					Intent i = new Intent(getApplicationContext(), Info_2_FB_E2.class);
				    i.putExtra("laborname", laborname);
				    startActivity(i);
				    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				} else {
					Intent i = new Intent(getApplicationContext(), Info_2_FB_E3.class);
				    i.putExtra("laborname", laborname);
				    startActivity(i);
				    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				}
			}
		});

	}
  
	@Override
    public void onBackPressed() {  
        super.onBackPressed();  
            // The back animations mirror the slide_in and slide_out used when this screen opens
            // the next one.
            overridePendingTransition(R.anim.slide_outback, R.anim.slide_inback);  
    }  
}
