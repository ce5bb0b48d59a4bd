/*
 * Fills the shared store from the bundled catalogue, then starts Start_2_Screen and finishes
 * itself. Chapter values come from Kapitel start tags and names from the text right after each
 * Name start tag, both appended in document order.
 */
package minolix.com;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * Launcher. Fills DIV_Berechnungen's chapter list (fb) and list of all parameter names (fball)
 * from the bundled catalogue, then opens the intro screen.
 */
public class Start_1_Splash extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DIV_Berechnungen x = DIV_Berechnungen.getInstance();
		// The set methods append, so the catalogue is read only once per process.
		if (x.getfb().isEmpty()) {
			try {
				InputStream is = getResources().getAssets().open("leistungsverzeichnis.xml");
				XmlPullParser parser = Xml.newPullParser();
				parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
				parser.setInput(is, null);

				// True only right after a Name start tag, so each Name gives one entry.
				boolean name = false;
				while (parser.next() != XmlPullParser.END_DOCUMENT) {
					int eventType = parser.getEventType();
					if (eventType == XmlPullParser.START_TAG) {
						name = parser.getName().equals("Name");
						if (parser.getName().equals("Kapitel")) {
							x.setfb(parser.getAttributeValue(null, "value"));
						}
					} else if (eventType == XmlPullParser.TEXT && name) {
						x.setfball(parser.getText());
						name = false;
					}
				}
				is.close();
			} catch (Exception ex) {
				// A failed read is only logged; the next screen still opens with whatever was
				// added before the error.
				System.err.println(ex.getMessage());
			}
		}

		Intent intent = new Intent(this, Start_2_Screen.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		// Finishing drops the launcher from the back stack; AppStart follows the hand-off only
		// because this screen is finishing.
		finish();
	}
}
