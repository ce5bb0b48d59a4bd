/*
 * Shows the detail page for one catalog entry whose name arrives in the launching Intent as
 * "StringName". onCreate records that name in the shared DIV_Berechnungen history. prepareListData
 * then scans the bundled leistungsverzeichnis.xml asset with a pull parser, fills up to seventeen
 * labelled text views from the entry's content elements and hides each section left empty. The
 * options menu opens a confirm dialog that adds the same name to the shared favorite list. Parsed
 * values live in instance fields that start as empty strings, and the hiding step relies on that.
 */
package minolix.com;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Xml;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class LV_LAST extends ActionBarActivity {
	/**
	 * Read from the Intent extras in onCreate. Bundle.getString yields null for a key the sender
	 * did not put; the list tabs put only "StringName".
	 */
	String StringE1;
	String StringE2;
	String StringE3;
	String StringE4;
	String StringName;
	/**
	 * Each content field starts as "" so that a slot the XML scan never reaches still passes the
	 * length check in prepareListData and its section is hidden.
	 */
	String MaterialName = "";
	String Laborbereich = "";
	String Kommentar = "";
	String Bewertung = "";
	String Allgemeines = "";
	String Indikation = "";
	String Praeanalytik = "";
	String Durchfuhrung = "";
	/**
	 * Process-wide instance shared with the favorite and history tabs. This screen writes to both
	 * its history and its favorite lists.
	 */
	DIV_Berechnungen berechnungen = DIV_Berechnungen.getInstance();
	String Akkreditiert = "";
	String MaterialAbnahmemenge = "";
	String Material = "";
	String Methode = "";
	String Kurzkommentar = "";
	String BemerkungLV = "";
	String Dauer = "";
	String Referenzbereich = "";
	String Einheit = "";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lv_elast);

		Drawable d = getResources().getDrawable(R.drawable.header);
	
		getSupportActionBar().setBackgroundDrawable(d);
		getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		
		Intent intent = getIntent();
		// getExtras() is used without a null check, so the starting Intent must carry an extras
		// bundle. Both list tabs meet this by putting "StringName".
		StringE1 = intent.getExtras().getString("StringE1");
		StringE2 = intent.getExtras().getString("StringE2");
		StringE3 = intent.getExtras().getString("StringE3");
		StringE4 = intent.getExtras().getString("StringE4");
		StringName = intent.getExtras().getString("StringName");

		TextView tv2 = (TextView) findViewById(R.id.textViewName);
		tv2.setText(StringName);

		// The contains check keeps the history free of duplicates. Reopening the same entry, for
		// example from the history tab, leaves the list unchanged.
		if (!berechnungen.getHistory().contains(StringName)) {
			berechnungen.setHistory(StringName);
		}
		
		// Runs after setContentView, so every findViewById inside it resolves against the inflated
		// lv_elast layout.
		prepareListData();

	}
	
	/**
	 * Fills the detail views by position, not by tag name. After the Name element whose text
	 * equals StringName, the n-th start tag from the set of seventeen content names feeds its next
	 * text event into slot n (1 MaterialName, 2 Laborbereich, and so on up to 17 Kurzkommentar).
	 * Scanning stops at slot 17 or at the end of the document. Each section that is unfilled or
	 * nearly empty is then hidden.
	 */
	private void prepareListData() {
		
		TextView tv3 = (TextView) findViewById(R.id.textViewMaterial);
		TextView tv9 = (TextView) findViewById(R.id.textViewLaborbereich);
		TextView tv10 = (TextView) findViewById(R.id.textViewAkkreditiert);
		TextView tv11 = (TextView) findViewById(R.id.textViewMaterialTabelle);
		TextView tv4 = (TextView) findViewById(R.id.textViewAbnahmemenge);
		TextView tv5 = (TextView) findViewById(R.id.textViewMethode);
		TextView tv6 = (TextView) findViewById(R.id.textViewKommentar);
	    TextView tv7 = (TextView) findViewById(R.id.textViewAllgemeines);
	    TextView tv8 = (TextView) findViewById(R.id.textViewIndikation);
	    TextView tv12 = (TextView) findViewById(R.id.textViewPraeanalytik);
	    TextView tv13 = (TextView) findViewById(R.id.textViewBewertung);
	    TextView tv14 = (TextView) findViewById(R.id.textViewDurchfuhrung);
	    TextView tv15 = (TextView) findViewById(R.id.textViewKurzkommentar);
	    TextView tv16 = (TextView) findViewById(R.id.textViewBemerkungLV);
	    TextView tv17 = (TextView) findViewById(R.id.textViewDauer);
	    TextView tv18 = (TextView) findViewById(R.id.textViewReferenzbereich);
	    TextView tv19 = (TextView) findViewById(R.id.textViewEinheit);
		
		// expectedTag marks the record key. Tags 2 to 18 only form a membership set; their
		// numbering does not decide which view a value goes to.
		String expectedTag = "Name";
		String expectedTag2 = "MaterialName";
		String expectedTag3 = "Laborbereich";
		String expectedTag4 = "MaterialAbnahmemenge";
		String expectedTag5 = "Akkreditiert";
		String expectedTag6 = "Material";
		String expectedTag7 = "Methode";
		String expectedTag8 = "Kommentar";
		String expectedTag9 = "BemerkungLV";
		String expectedTag10 = "Dauer";
		String expectedTag11 = "Referenzbereich";
		String expectedTag12 = "Einheit";
		String expectedTag13 = "Allgemeines";
		String expectedTag14 = "Indikation";
		String expectedTag15 = "Praeanalytik";
		String expectedTag16 = "Bewertung";
		String expectedTag17 = "Durchfuehrung";
		String expectedTag18 = "Kurzkommentar";
		// i is the next slot to fill, running from 1 to 17. It advances once per consumed text
		// event and never goes back.
		int i = 1;

		
		try {
			InputStream is = getResources().getAssets().open("leistungsverzeichnis.xml");
		    XmlPullParser parser = Xml.newPullParser();
		    // With namespace processing off, getName() returns the tag name as written, including
		    // any prefix.
		    parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		    parser.setInput(is, null);
		    boolean foundStartTag = false;
		    boolean foundNameTag = false;
		    // foundName is set once the matching Name text is seen and is never cleared. Content
		    // tags after the matched record, including those of following records, therefore keep
		    // filling slots until 17 are taken or the document ends.
		    boolean foundName = false;
		    boolean foundInhalt = false;
		    // next() advances before the first check, so the START_DOCUMENT event is never
		    // examined. getEventType() then returns the event that next() just produced.
		    while (parser.next() != XmlPullParser.END_DOCUMENT){
		    	int eventType = parser.getEventType();
	    	    if(eventType == XmlPullParser.START_TAG){
	    	    	foundStartTag = true;
	    	    	// Any other start tag clears foundNameTag, so only text that directly follows
	    	    	// a Name start tag is compared with StringName.
	    	    	if(parser.getName().equals(expectedTag)){
	    	    		foundNameTag = true;
	    	    	}
	    	    	else{
	    	    		foundNameTag = false;
	    	    	}
	    	    	
	    	    }
	    	    if(eventType == XmlPullParser.TEXT && foundStartTag == true && foundNameTag == true){
					// A mismatch clears foundNameTag so that later text, such as whitespace after
					// the Name end tag, is not compared again. A match sets foundName for the rest
					// of the scan.
					if(StringName.equals(parser.getText())){
						foundName = true;
					}
					else{
						foundNameTag = false;
					}	
        		}
				// Because foundName stays true, this test re-arms foundInhalt for every content
				// tag met after the match. If a content tag produces no text event, foundInhalt
				// stays set and the next text event of any kind, whitespace included, fills that
				// slot.
				if(eventType == XmlPullParser.START_TAG && foundName == true && (parser.getName().equals(expectedTag2)
						|| parser.getName().equals(expectedTag3) || parser.getName().equals(expectedTag4) || parser.getName().equals(expectedTag5) || parser.getName().equals(expectedTag6)
						|| parser.getName().equals(expectedTag7) || parser.getName().equals(expectedTag8) 
						|| parser.getName().equals(expectedTag9) || parser.getName().equals(expectedTag10) || parser.getName().equals(expectedTag11)
						|| parser.getName().equals(expectedTag12) || parser.getName().equals(expectedTag13) || parser.getName().equals(expectedTag14) || parser.getName().equals(expectedTag15)
						|| parser.getName().equals(expectedTag16) || parser.getName().equals(expectedTag17) || parser.getName().equals(expectedTag18))){
					foundInhalt = true;
				}
	    	    if(eventType == XmlPullParser.TEXT && foundInhalt == true){
	    	    	// The slot checks are plain ifs in sequence, so each one clears foundInhalt
	    	    	// after filling its slot; otherwise the raised i would let the next block
	    	    	// consume the same text. Example: with i == 1 the text fills MaterialName and
	    	    	// i becomes 2, but the i == 2 block is skipped because foundInhalt is now
	    	    	// false.
	    	    	if(i == 1 && foundInhalt == true){
	    	    		tv3.setText("Material:\n\n" + parser.getText());
	    	    		MaterialName = parser.getText();
	    	    		i = i+1;
	    	    		foundInhalt = false;
	    	    	}
	    	    	if(i == 2 && foundInhalt == true){
	    	    		tv9.setText("Laborbereich:\n\n" + parser.getText());
	    	    		Laborbereich = parser.getText();
	    	    		i = i+1;
	    	    		foundInhalt = false;
	    	    	}
	    	    	if(i == 3 && foundInhalt == true){
	    	    		tv4.setText("Material Abnahmemenge:\n\n" + parser.getText());
	    	    		MaterialAbnahmemenge = parser.getText();
	    	    		i = i+1;
	    	    		foundInhalt = false;
	    	    	}
	    	    	if(i == 4 && foundInhalt == true){
	    	    		tv10.setText("Akkreditiert:\n\n" + parser.getText());
	    	    		Akkreditiert = parser.getText();
	    	    		i = i+1;
	    	    		foundInhalt = false;
	    	    	}
	    	    	if(i == 5 && foundInhalt == true){
	    	    		// Slot 5 holds the Material value shown under the table label. It is
	    	    		// separate from slot 1, MaterialName.
	    	    		tv11.setText("Material Tabelle:\n\n" + parser.getText());
	    	    		Material = parser.getText();
	    	    		i = i+1;
	    	    		foundInhalt = false;
	    	    	}
	    	    	if(i == 6 && foundInhalt == true){
	    	    		tv5.setText("Methode:\n\n" + parser.getText());
	    	    		Methode = parser.getText();
	    	    		i = i+1;
	    	    		foundInhalt = false;
	    	    	}
	    	    	if(i == 7 && foundInhalt == true){
	    	    		Kommentar = parser.getText();
	    	    		tv6.setText("Kommentar:\n\n" + Kommentar);
	    	    		i = i+1;
	    	    		foundInhalt = false;
	    	    	}
	    	    	if(i == 8 && foundInhalt == true){
	    	    		tv16.setText("BemerkungLV:\n\n" + parser.getText());
	    	    		BemerkungLV = parser.getText();
	    	    		i = i+1;
	    	    		foundInhalt = false;
	    	    	}
	    	    	if(i == 9 && foundInhalt == true){
	    	    		tv17.setText("Dauer:\n\n" + parser.getText());
	    	    		Dauer = parser.getText();
	    	    		i = i+1;
	    	    		foundInhalt = false;
	    	    	}
	    	    	if(i == 10 && foundInhalt == true){
	    	    		tv18.setText("Referenzbereich Tabelle:\n\n" + parser.getText());
	    	    		Referenzbereich = parser.getText();
	    	    		i = i+1;
	    	    		foundInhalt = false;
	    	    	}
	    	    	if(i == 11 && foundInhalt == true){
	    	    		tv19.setText("Einheit:\n\n" + parser.getText());
	    	    		Einheit = parser.getText();
	    	    		i = i+1;
	    	    		foundInhalt = false;
	    	    	}
	    	    	if(i == 12 && foundInhalt == true){
	    	    		tv7.setText("Allgemeines:\n\n" + parser.getText());
	    	    		Allgemeines = parser.getText();
	    	    		i = i+1;
	    	    		foundInhalt = false;
	    	    	}
	    	    	if(i == 13 && foundInhalt == true){
	    	    		tv8.setText("Indikation:\n\n" + parser.getText());
	    	    		Indikation = parser.getText();
	    	    		i = i+1;
	    	    		foundInhalt = false;
	    	    	}
	    	    	if(i == 14 && foundInhalt == true){
	    	    		tv12.setText("Praeanalytik:\n\n" + parser.getText());
	    	    		Praeanalytik = parser.getText();
	    	    		i = i+1;
	    	    		foundInhalt = false;
	    	    	}
	    	    	if(i == 15 && foundInhalt == true){
	    	    		tv13.setText("Bewertung:\n\n" + parser.getText());
	    	    		Bewertung = parser.getText();
	    	    		i = i+1;
	    	    		foundInhalt = false;
	    	    	}
	    	    	if(i == 16 && foundInhalt == true){
	    	    		tv14.setText("Durchfuhrung:\n\n" + parser.getText());
	    	    		Durchfuhrung = parser.getText();
	    	    		i = i+1;
	    	    		foundInhalt = false;
	    	    	}
	    	    	// The last slot ends the loop at once, so the rest of the document is not
	    	    	// read.
	    	    	if(i == 17 && foundInhalt == true){
	    	    		tv15.setText("Kurzkommentar:\n\n" + parser.getText());
	    	    		Kurzkommentar = parser.getText();
	    	    		break;
	    	    	}
	    	    }
		    }
		    is.close();
		}
		catch(Exception ex){
	    	// A read or parse failure is only logged. Slots filled before it keep their text; the
	    	// remaining fields stay "" and are hidden below.
	    	System.err.println(ex.getMessage());
	    }
		
		// A field that the scan did not fill stays empty, so its section is hidden. A section is
		// hidden when its text has at most one character, unless that character is "%". For
		// example, "" or "-" hides the block, while "%" and "ml" stay visible.
		if(MaterialName.length() <=1 && !MaterialName.equals("%")){
			// Each check hides the layout block with its own id. Keep the field-to-block pairing
			// in step when a section is added or renamed.
			LinearLayout ll = (LinearLayout) findViewById(R.id.LLViewMaterial);
         	ll.setVisibility(View.GONE);
		}
		
		if(Laborbereich.length() <=1 && !Laborbereich.equals("%")){
			LinearLayout ll = (LinearLayout) findViewById(R.id.LLtextViewLaborbereich);
         	ll.setVisibility(View.GONE);
		}
		
		if(MaterialAbnahmemenge.length() <=1 && !MaterialAbnahmemenge.equals("%")){
			LinearLayout ll = (LinearLayout) findViewById(R.id.LLViewAbnahmemenge);
         	ll.setVisibility(View.GONE);
		}
		
		if(Akkreditiert.length() <=1 && !Akkreditiert.equals("%")){
			LinearLayout ll = (LinearLayout) findViewById(R.id.LLtextViewAkkreditiert);
         	ll.setVisibility(View.GONE);
		}
		
		// Material (slot 5) maps to the table block, not to LLViewMaterial, which belongs to
		// MaterialName.
		if(Material.length() <=1 && !Material.equals("%")){
			LinearLayout ll = (LinearLayout) findViewById(R.id.LLViewMaterialTabelle);
         	ll.setVisibility(View.GONE);
		}
		
		if(Methode.length() <=1 && !Methode.equals("%")){
			LinearLayout ll = (LinearLayout) findViewById(R.id.LLtextViewMethode);
         	ll.setVisibility(View.GONE);
		}
		
		if(Kommentar.length() <=1 && !Kommentar.equals("%")){
			LinearLayout ll = (LinearLayout) findViewById(R.id.LLtextViewKommentar);
         	ll.setVisibility(View.GONE);
		}
		
		if(BemerkungLV.length() <=1 && !BemerkungLV.equals("%")){
			LinearLayout ll = (LinearLayout) findViewById(R.id.LLtextViewBemerkungLV);
         	ll.setVisibility(View.GONE);
		}
		
		if(Dauer.length() <=1 && !Dauer.equals("%")){
			LinearLayout ll = (LinearLayout) findViewById(R.id.LLtextViewDauer);
         	ll.setVisibility(View.GONE);
		}
		
		if(Referenzbereich.length() <=1 && !Referenzbereich.equals("%")){
			LinearLayout ll = (LinearLayout) findViewById(R.id.LLtextViewReferenzbereich);
         	ll.setVisibility(View.GONE);
		}
		
		if(Einheit.length() <=1 && !Einheit.equals("%")){
			LinearLayout ll = (LinearLayout) findViewById(R.id.LLtextViewEinheit);
         	ll.setVisibility(View.GONE);
		}
		
		if(Allgemeines.length() <=1 && !Allgemeines.equals("%")){
			LinearLayout ll = (LinearLayout) findViewById(R.id.LLtextViewAllgemeines);
         	ll.setVisibility(View.GONE);
		}
		
		if(Indikation.length() <=1 && !Indikation.equals("%")){
			LinearLayout ll = (LinearLayout) findViewById(R.id.LLtextViewIndikation);
         	ll.setVisibility(View.GONE);
		}
		
		if(Praeanalytik.length() <=1 && !Praeanalytik.equals("%")){
			LinearLayout ll = (LinearLayout) findViewById(R.id.LLtextViewPraeanalytik);
         	ll.setVisibility(View.GONE);
		}
		
		if(Bewertung.length() <=1 && !Bewertung.equals("%")){
			LinearLayout ll = (LinearLayout) findViewById(R.id.LLtextViewBewertung);
         	ll.setVisibility(View.GONE);
		}
		
		if(Durchfuhrung.length() <=1 && !Durchfuhrung.equals("%")){
			LinearLayout ll = (LinearLayout) findViewById(R.id.LLtextViewDurchfuhrung);
         	ll.setVisibility(View.GONE);
		}
		
		if(Kurzkommentar.length() <=1 && !Kurzkommentar.equals("%")){
			LinearLayout ll = (LinearLayout) findViewById(R.id.LLtextViewKurzkommentar);
         	ll.setVisibility(View.GONE);
		}


	}
	
	@Override
	public void onBackPressed() {
	   super.onBackPressed();
	   overridePendingTransition(R.anim.slide_outback, R.anim.slide_inback);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.favorite, menu);
		return true;
	}
		
	@Override
    public boolean onOptionsItemSelected(MenuItem item){
        
        boolean flag;

        if(item.getItemId() == R.id.send){
            // The send item opens a confirm dialog. Only the "Ja" button writes to the shared
            // favorite list, using the displayed StringName.
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setMessage("Möchten Sie den Parameter zu Merkliste hinzufügen?");
            // Non-cancelable, so the back key or a touch outside does not close it; one of the two
            // buttons must be chosen.
            builder1.setCancelable(false);
            builder1.setPositiveButton(
                    "Ja",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        	// Mirrors the history check: a name already in favorites only produces
                        	// the "already present" toast.
                        	if (!berechnungen.getFavorite().contains(StringName)){
            	        		berechnungen.setFavorite(StringName);
            	        	    Toast.makeText(getApplicationContext(), "Eintrag "+ StringName + " zur Merkliste hinzugefügt", Toast.LENGTH_LONG).show();
            	        	}
            	        	else{
            	        		Toast.makeText(getApplicationContext(), "Eintrag "+ StringName + " ist bereits in der Merkliste vorhanden", Toast.LENGTH_LONG).show();
            	        	}
                        }
                    });
            // A null listener on "Nein" only lets the dialog dismiss itself.
            builder1.setNegativeButton(
                    "Nein",
                    null);

            AlertDialog alert11 = builder1.create();
            alert11.show();
            // Returning true marks the item as handled; any other item falls through to the
            // default handling.
            flag = true;
        } 
        else{
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

}
