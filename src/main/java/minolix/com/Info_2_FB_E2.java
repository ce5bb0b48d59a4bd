/*
 * Shows the received "laborname" as a heading above a list of twelve locations taken from string
 * resources. A tap opens Info_2_FB_E3 with the tapped location's text as its "laborname" extra.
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
import android.widget.TextView;

public class Info_2_FB_E2 extends ActionBarActivity {

	String[] standorte;
	String laborname;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Alles für ActionBar
		Drawable d = getResources().getDrawable(R.drawable.header);
		getSupportActionBar().setBackgroundDrawable(d);
		getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

		setContentView(R.layout.info_2_fb_e2);
		
		Intent intent = getIntent();
		// The starting intent must carry extras with "laborname"; Info_2_FB_E1 supplies them for
		// its first entry.
		laborname = intent.getExtras().getString("laborname");
		
		TextView tv = (TextView) findViewById(R.id.textView);
		tv.setText(laborname);
		
		ListView lv = (ListView) findViewById(R.id.listView);
		
		// These twelve keys are the same ones Info_2_FB_E3 compares against, and the same ones
		// Info_3_Map uses as marker titles. A tap here therefore always hits one of the location
		// branches there.
		standorte = new String[] {getString(R.string.cvk), getString(R.string.ccm), getString(R.string.cbf), getString(R.string.knk), getString(R.string.avk), getString(R.string.wbk), getString(R.string.khd), getString(R.string.kpb), getString(R.string.ksp), getString(R.string.huk), getString(R.string.kau), getString(R.string.kfh)};

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.div_list, R.id.rowTextView, standorte);
		
		lv.setAdapter(adapter);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(getApplicationContext(), Info_2_FB_E3.class);
				// The field is overwritten with the tapped location, replacing the value received
				// at start. The heading text view keeps the old value.
				laborname = standorte[position];
				i.putExtra("laborname", laborname);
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
