/*
 * Shows a map with twelve markers, one per location resource. Each marker is titled with the
 * location name and shows its first detail string as snippet. Tapping a marker's info window opens
 * Info_2_FB_E3 with that title as "laborname". setUpMapIfNeeded is called from both onCreate and
 * onResume, and markers are added only on the call that first gets a non-null map.
 */
package minolix.com;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class Info_3_Map extends ActionBarActivity {

	private GoogleMap mMap;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Alles für ActionBar
 		Drawable d = getResources().getDrawable(R.drawable.header);
 		getSupportActionBar().setBackgroundDrawable(d);
 		getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		
        setContentView(R.layout.info_3_map);
        // If the map is not available yet, mMap stays null and onResume tries again.
        setUpMapIfNeeded();
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUpMapIfNeeded();
    }

    private void setUpMapIfNeeded() {
        // Do a null check to confirm that we have not already instantiated the map.
        if (mMap == null) {
            // getMap() returns null when the map is not yet available. In that case nothing is set
            // up, and the next resume retries.
            mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
            if (mMap != null) {
                // The surrounding null checks mean setUpMap runs at most once per activity
                // instance, so later resumes do not add the twelve markers again.
                setUpMap();
            }
        }
    }
    
    /**
     * Must only be called once mMap is non-null, because every statement here dereferences it.
     */
    private void setUpMap() {
    	// LatLng takes latitude, then longitude, in degrees. All twelve markers share the
    	// map_marker drawable as icon and pair key xxx as title with xxx1 as snippet, as in the
    	// first detail text of Info_2_FB_E3.
    	mMap.addMarker(new MarkerOptions().position(new LatLng(52.5418584, 13.3384015)).title(getString(R.string.cvk)).snippet(getString(R.string.cvk1)).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker)));
    	mMap.addMarker(new MarkerOptions().position(new LatLng(52.5237633, 13.3778973)).title(getString(R.string.ccm)).snippet(getString(R.string.ccm1)).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker)));
    	mMap.addMarker(new MarkerOptions().position(new LatLng(52.441341, 13.3170149)).title(getString(R.string.cbf)).snippet(getString(R.string.cbf1)).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker)));
    	mMap.addMarker(new MarkerOptions().position(new LatLng(52.43914, 13.45843)).title(getString(R.string.knk)).snippet(getString(R.string.knk1)).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker)));
    	mMap.addMarker(new MarkerOptions().position(new LatLng(52.4626401, 13.3465667)).title(getString(R.string.avk)).snippet(getString(R.string.avk1)).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker)));
    	mMap.addMarker(new MarkerOptions().position(new LatLng(52.4592328, 13.3880984)).title(getString(R.string.wbk)).snippet(getString(R.string.wbk1)).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker)));
    	mMap.addMarker(new MarkerOptions().position(new LatLng(52.507328, 13.591909)).title(getString(R.string.khd)).snippet(getString(R.string.khd1)).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker)));
    	mMap.addMarker(new MarkerOptions().position(new LatLng(52.5398448, 13.4290597)).title(getString(R.string.kpb)).snippet(getString(R.string.kpb1)).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker)));
    	mMap.addMarker(new MarkerOptions().position(new LatLng(52.55012, 13.20782)).title(getString(R.string.ksp)).snippet(getString(R.string.ksp1)).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker)));
    	mMap.addMarker(new MarkerOptions().position(new LatLng(52.589518, 13.309207)).title(getString(R.string.huk)).snippet(getString(R.string.huk1)).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker)));
    	mMap.addMarker(new MarkerOptions().position(new LatLng(52.4953398, 13.4097415)).title(getString(R.string.kau)).snippet(getString(R.string.kau1)).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker)));
    	mMap.addMarker(new MarkerOptions().position(new LatLng(52.5253531, 13.4372352)).title(getString(R.string.kfh)).snippet(getString(R.string.kfh1)).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker)));

    	// One listener serves all markers and tells them apart only by title. Because each title
    	// is exactly getString(R.string.xxx), Info_2_FB_E3 matches its location branch and shows
    	// xxx1 and xxx2.
    	mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				// The title is passed on unchanged, so any edit to a marker title must keep it
				// equal to its resource string. Otherwise the detail page finds no match and shows
				// only the name.
				String laborname = marker.getTitle();
				Intent i = new Intent(getApplicationContext(), Info_2_FB_E3.class);
			    i.putExtra("laborname", laborname);
			    startActivity(i);
			    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			}
		});
    }
    
  @Override
  public void onBackPressed() {  
      super.onBackPressed();  
          // The back animations mirror those used when a marker's detail page is opened.
          overridePendingTransition(R.anim.slide_outback, R.anim.slide_inback);  
  }   
}
