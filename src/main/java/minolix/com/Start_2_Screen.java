/*
 * Shows the start_2_screen layout under the shared header bar. openStartMenu hands over to
 * Start_3_Fragment with the forward slide animation. Back presses are swallowed, so the back key
 * does not leave this screen.
 */
package minolix.com;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

public class Start_2_Screen extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.start_2_screen);
		
		Drawable d = getResources().getDrawable(R.drawable.header);
		
		getSupportActionBar().setBackgroundDrawable(d);
		// A transparent drawable keeps the icon slot blank next to the header image.
		getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
	}
    
    public void openStartMenu(View view) {		
		Intent intent = new Intent(this, Start_3_Fragment.class);
		
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
    
    @Override
    public void onBackPressed() {
    	// back navigation is disabled on this screen
    }
	
}
