/*
 * Sets the shared header drawable and a transparent icon on the action bar, then offers two
 * handlers that each start one screen with the forward slide; leaving uses the reverse slide pair.
 */
package minolix.com;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

/**
 * Contact screen: opens the contact list or the map of the sites.
 */
public class Home_2_Info extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_2_info);

		Drawable d = getResources().getDrawable(R.drawable.header);
		getSupportActionBar().setBackgroundDrawable(d);
		getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
	}

	/**
	 * The View argument is unused; it is the signature a layout's android:onClick handler must
	 * have.
	 */
	public void openAnsprechpartner(View view) {
		Intent intent = new Intent(this, Info_2_FB_E1.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}

	public void openStandorte(View view) {
		Intent intent = new Intent(this, Info_3_Map.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Set after super, so this pair replaces the default close transition.
		overridePendingTransition(R.anim.slide_outback, R.anim.slide_inback);
	}
}
