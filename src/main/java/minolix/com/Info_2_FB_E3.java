/*
 * Shows a detail page for the name received as "laborname". The name goes into the heading, and
 * two more text views are filled from string resources chosen by comparing the name with known
 * resource strings. Names arrive from the lists in Info_2_FB_E1 and Info_2_FB_E2, or from a marker
 * title in Info_3_Map.
 */
package minolix.com;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

public class Info_2_FB_E3 extends ActionBarActivity {

	String laborname;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Alles für ActionBar
		Drawable d = getResources().getDrawable(R.drawable.header);
		getSupportActionBar().setBackgroundDrawable(d);
		getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

		setContentView(R.layout.info_2_fb_e3);
		
		Intent intent = getIntent();
		// Extras must be present. If the "laborname" key is missing, getString gives null and the
		// first equals call below throws a NullPointerException.
		laborname = intent.getExtras().getString("laborname");
		
		TextView tv = (TextView) findViewById(R.id.textView);
		tv.setText(laborname);
		
		// Each check is an independent if, not else-if. A name that matches no resource leaves
		// textView3 and textView5 as the layout defines them. If two compared resources held the
		// same text, every matching block would run, and the last one's values would stay.
		if(laborname.equals(getString(R.string.cvk))){
			// Each of the twelve location blocks follows one pattern: key xxx fills textView3 with
			// xxx1 and textView5 with xxx2. For example, a marker titled getString(R.string.kau)
			// shows kau1 and kau2.
			TextView tv1 = (TextView) findViewById(R.id.textView3);
			tv1.setText(getString(R.string.cvk1));
			TextView tv2 = (TextView) findViewById(R.id.textView5);
			tv2.setText(getString(R.string.cvk2));
		}
		if(laborname.equals(getString(R.string.ccm))){
			TextView tv1 = (TextView) findViewById(R.id.textView3);
			tv1.setText(getString(R.string.ccm1));
			TextView tv2 = (TextView) findViewById(R.id.textView5);
			tv2.setText(getString(R.string.ccm2));
		}
		if(laborname.equals(getString(R.string.cbf))){
			TextView tv1 = (TextView) findViewById(R.id.textView3);
			tv1.setText(getString(R.string.cbf1));
			TextView tv2 = (TextView) findViewById(R.id.textView5);
			tv2.setText(getString(R.string.cbf2));
		}
		if(laborname.equals(getString(R.string.knk))){
			TextView tv1 = (TextView) findViewById(R.id.textView3);
			tv1.setText(getString(R.string.knk1));
			TextView tv2 = (TextView) findViewById(R.id.textView5);
			tv2.setText(getString(R.string.knk2));
		}
		if(laborname.equals(getString(R.string.avk))){
			TextView tv1 = (TextView) findViewById(R.id.textView3);
			tv1.setText(getString(R.string.avk1));
			TextView tv2 = (TextView) findViewById(R.id.textView5);
			tv2.setText(getString(R.string.avk2));
		}
		if(laborname.equals(getString(R.string.wbk))){
			TextView tv1 = (TextView) findViewById(R.id.textView3);
			tv1.setText(getString(R.string.wbk1));
			TextView tv2 = (TextView) findViewById(R.id.textView5);
			tv2.setText(getString(R.string.wbk2));
		}
		if(laborname.equals(getString(R.string.khd))){
			TextView tv1 = (TextView) findViewById(R.id.textView3);
			tv1.setText(getString(R.string.khd1));
			TextView tv2 = (TextView) findViewById(R.id.textView5);
			tv2.setText(getString(R.string.khd2));
		}
		if(laborname.equals(getString(R.string.kpb))){
			TextView tv1 = (TextView) findViewById(R.id.textView3);
			tv1.setText(getString(R.string.kpb1));
			TextView tv2 = (TextView) findViewById(R.id.textView5);
			tv2.setText(getString(R.string.kpb2));
		}
		if(laborname.equals(getString(R.string.ksp))){
			TextView tv1 = (TextView) findViewById(R.id.textView3);
			tv1.setText(getString(R.string.ksp1));
			TextView tv2 = (TextView) findViewById(R.id.textView5);
			tv2.setText(getString(R.string.ksp2));
		}
		if(laborname.equals(getString(R.string.huk))){
			TextView tv1 = (TextView) findViewById(R.id.textView3);
			tv1.setText(getString(R.string.huk1));
			TextView tv2 = (TextView) findViewById(R.id.textView5);
			tv2.setText(getString(R.string.huk2));
		}
		if(laborname.equals(getString(R.string.kau))){
			TextView tv1 = (TextView) findViewById(R.id.textView3);
			tv1.setText(getString(R.string.kau1));
			TextView tv2 = (TextView) findViewById(R.id.textView5);
			tv2.setText(getString(R.string.kau2));
		}
		if(laborname.equals(getString(R.string.kfh))){
			TextView tv1 = (TextView) findViewById(R.id.textView3);
			tv1.setText(getString(R.string.kfh1));
			TextView tv2 = (TextView) findViewById(R.id.textView5);
			tv2.setText(getString(R.string.kfh2));
		}
		
		//unsere FB
		if(laborname.equals(getString(R.string.lab))){
			// These blocks cover the nine entries after the first in Info_2_FB_E1. textView5 gets
			// cvk2 for every entry except hum, which gets cvka. lab and mik both put mik1 into
			// textView3.
			TextView tv1 = (TextView) findViewById(R.id.textView3);
			tv1.setText(getString(R.string.mik1));
			TextView tv2 = (TextView) findViewById(R.id.textView5);
			tv2.setText(getString(R.string.cvk2));
		}
		if(laborname.equals(getString(R.string.mik))){
			TextView tv1 = (TextView) findViewById(R.id.textView3);
			tv1.setText(getString(R.string.mik1));
			TextView tv2 = (TextView) findViewById(R.id.textView5);
			tv2.setText(getString(R.string.cvk2));
		}
		if(laborname.equals(getString(R.string.vir))){
			TextView tv1 = (TextView) findViewById(R.id.textView3);
			tv1.setText(getString(R.string.vir1));
			TextView tv2 = (TextView) findViewById(R.id.textView5);
			tv2.setText(getString(R.string.cvk2));
		}
		if(laborname.equals(getString(R.string.hum))){
			// hum is the one entry here whose second text is cvka rather than cvk2.
			TextView tv1 = (TextView) findViewById(R.id.textView3);
			tv1.setText(getString(R.string.hum1));
			TextView tv2 = (TextView) findViewById(R.id.textView5);
			tv2.setText(getString(R.string.cvka));
		}
		if(laborname.equals(getString(R.string.all))){
			TextView tv1 = (TextView) findViewById(R.id.textView3);
			tv1.setText(getString(R.string.all1));
			TextView tv2 = (TextView) findViewById(R.id.textView5);
			tv2.setText(getString(R.string.cvk2));
		}
		if(laborname.equals(getString(R.string.aut))){
			TextView tv1 = (TextView) findViewById(R.id.textView3);
			tv1.setText(getString(R.string.aut1));
			TextView tv2 = (TextView) findViewById(R.id.textView5);
			tv2.setText(getString(R.string.cvk2));
		}
		if(laborname.equals(getString(R.string.end))){
			TextView tv1 = (TextView) findViewById(R.id.textView3);
			tv1.setText(getString(R.string.end1));
			TextView tv2 = (TextView) findViewById(R.id.textView5);
			tv2.setText(getString(R.string.cvk2));
		}
		if(laborname.equals(getString(R.string.ham))){
			TextView tv1 = (TextView) findViewById(R.id.textView3);
			tv1.setText(getString(R.string.ham1));
			TextView tv2 = (TextView) findViewById(R.id.textView5);
			tv2.setText(getString(R.string.cvk2));
		}
		if(laborname.equals(getString(R.string.imm))){
			TextView tv1 = (TextView) findViewById(R.id.textView3);
			tv1.setText(getString(R.string.imm1));
			TextView tv2 = (TextView) findViewById(R.id.textView5);
			tv2.setText(getString(R.string.cvk2));
		}
	}
	
	@Override
    public void onBackPressed() {  
        super.onBackPressed();  
            // The reverse animation pair plays when the user leaves this page.
            overridePendingTransition(R.anim.slide_outback, R.anim.slide_inback);  
    }  
}
