/*
 * Displays the imprint layout with the common header styling and a transparent icon, and reverses
 * the slide animation when the user goes back.
 */
package minolix.com;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * Imprint text screen.
 */
public class Home_4_Imprint extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_4_imprint);

		Drawable d = getResources().getDrawable(R.drawable.header);
		getSupportActionBar().setBackgroundDrawable(d);
		getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Only takes effect right after the finish that super.onBackPressed triggers.
		overridePendingTransition(R.anim.slide_outback, R.anim.slide_inback);
	}
}
