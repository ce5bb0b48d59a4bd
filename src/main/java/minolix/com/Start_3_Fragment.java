/*
 * Hosts the main tabbed screen: a ViewPager filled by Tab_5_PageAdapter and four action bar tabs
 * with custom layouts. The tab and page listeners keep the two in step in both directions. The
 * open methods start the other screens with the forward slide animation, openRefresh only shows a
 * fixed toast, and the back key asks for confirmation before sending the whole task to the
 * background.
 */
package minolix.com;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class Start_3_Fragment extends ActionBarActivity implements ActionBar.TabListener {

	ViewPager viewpager;
	Tab_5_PageAdapter pageAdapter;
	ActionBar actionbar;	
	EditText editText;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Drawable d = getResources().getDrawable(R.drawable.header);

		getSupportActionBar().setBackgroundDrawable(d);
		getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
	
		// The action bar is styled before this call, but the pager lookup below needs this layout
		// to be set first.
		setContentView(R.layout.start_3_fragment);
		viewpager = (ViewPager) findViewById(R.id.pager);
		pageAdapter = new Tab_5_PageAdapter(getSupportFragmentManager());
		actionbar = getSupportActionBar();
		viewpager.setAdapter(pageAdapter);
		actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
			
		// Tabs are added in order, so tab positions 0 to 3 also serve as pager indexes in
		// onTabSelected. Their order must match the adapter's page order.
		actionbar.addTab(actionbar.newTab()
				.setCustomView(R.layout.tab_layout_1)
				.setTabListener(Start_3_Fragment.this));
		actionbar.addTab(actionbar.newTab()
				.setCustomView(R.layout.tab_layout_2)
				.setTabListener(Start_3_Fragment.this));
		actionbar.addTab(actionbar.newTab()
				.setCustomView(R.layout.tab_layout_3)
				.setTabListener(Start_3_Fragment.this));
		actionbar.addTab(actionbar.newTab()
				.setCustomView(R.layout.tab_layout_4)
				.setTabListener(Start_3_Fragment.this));
		
		
		// Swiping the pager selects the matching tab. That in turn calls onTabSelected, which sets
		// the pager to the page it already shows.
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			
			@Override
			public void onPageSelected(int position) {
				actionbar.setSelectedNavigationItem(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		
	}
	
	public void openCompany(View view) {		
		Intent intent = new Intent(this, Home_4_Imprint.class);
		
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
	
	public void openQM(View view) {		
		Intent intent = new Intent(this, Home_3_QM.class);
		
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
	
	public void openContact(View view) {		
		Intent intent = new Intent(this, Home_2_Info.class);
		
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
	
	public void openServices(View view) {		
		Intent intent = new Intent(this, Home_1_LV.class);
		
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
	
	/**
	 * Always shows the same "no newer version" toast; it checks for and loads nothing.
	 */
	public void openRefresh(View view) {
		Toast.makeText(getApplicationContext(), "Es ist leider keine neuere Version des Leistungsverzeichnisses verfügbar", Toast.LENGTH_SHORT).show();
	}
	
	@Override
    public void onBackPressed(){
        
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("Möchten Sie die App wirklich verlassen?");
        // Non-cancelable, so only the "Ja" and "Nein" buttons close the exit prompt.
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                "Ja",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // moveTaskToBack(true) moves the whole task to the background without
                        // finishing this activity, so returning to the app shows this screen
                        // again.
                        moveTaskToBack(true);
                    }
                });
        builder1.setNegativeButton(
                "Nein",
                null);

        AlertDialog alert11 = builder1.create();
        alert11.show();
        
    }

	/**
	 * Reselecting or unselecting a tab does nothing. Page changes come only from onTabSelected.
	 */
	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Uses the tab's index directly as the pager page.
		viewpager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		
	}
	
}
