/*
 * Tests app start and the main screen: the store's department and parameter lists, the splash
 * handing over to the intro, the intro's button into the main screen, the four action-bar tabs
 * kept in step with the ViewPager, the main screen's buttons and the exit dialog on back. The
 * store already holds its lists before the splash is built. Tests that press dialog buttons or
 * change pages idle the main looper, so that posted work has happened before they assert.
 */
package minolix.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

	@Test
	public void launchFillsTheListsAndOpensTheIntro() {
		assertEquals(Arrays.asList("Klinische Chemie", "Hämatologie", "Endokrinologie"), store.getfb());
		assertEquals(52, store.getfball().size());
		assertTrue(store.getfball().containsAll(Arrays.asList("Albumin", "Faktor IX", "Quecksilber im Urin", "TSH-Rezeptor-Antikörper")));
		Start_1_Splash splash = Robolectric.buildActivity(Start_1_Splash.class).setup().get();
		// The splash finishes itself during setup, leaving the intro as the next activity it
		// started.
		assertTrue(splash.isFinishing());
		// The count must still be 52 after the splash is built; the message names the rule: the
		// catalogue is read once per process.
		assertEquals("read once per process", 52, store.getfball().size());
		follow(splash, Start_2_Screen.class);
	}

	@Test
	public void introButtonOpensTheMainScreenAndBackStays() {
		Start_2_Screen intro = start(Start_2_Screen.class);
		intro.onBackPressed();
		// Back on the intro is ignored, and the activity does not finish.
		assertFalse(intro.isFinishing());
		click(intro, intro.getString(R.string.start_menu));
		follow(intro, Start_3_Fragment.class);
	}

	@Test
	public void tabsAndPagerFollowEachOther() {
		Start_3_Fragment main = start(Start_3_Fragment.class);
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		ActionBar bar = main.getSupportActionBar();
		assertEquals(4, bar.getTabCount());
		click(main, "Verlauf");
		// Tab and pager are linked both ways: the Verlauf tab moves the pager to page 2, and
		// setting page 1 selects tab 1, whose custom view reads Merkliste.
		assertEquals(2, pager.getCurrentItem());
		pager.setCurrentItem(1);
		assertEquals(1, bar.getSelectedNavigationIndex());
		assertEquals("Merkliste", ((TextView) bar.getSelectedTab().getCustomView()).getText());
	}

	@Test
	public void mainScreenButtonsDoTheirJobs() {
		Start_3_Fragment main = start(Start_3_Fragment.class);
		click(main, "Leistungsverzeichnis");
		follow(main, Home_1_LV.class);
		click(main, "Aktualisieren");
		// Aktualisieren starts no activity and only shows a toast saying that no newer version
		// exists.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("Es ist leider keine neuere Version des Leistungsverzeichnisses verfügbar", ShadowToast.getTextOfLatestToast());
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
		// The last three buttons are clicked only after the pager is moved to page 3 and the
		// pending work has run.
		ShadowLooper.idleMainLooper();
		click(main, "Kontakt");
		follow(main, Home_2_Info.class);
		click(main, "Qualitätsmanagement");
		follow(main, Home_3_QM.class);
		click(main, "Impressum");
		follow(main, Home_4_Imprint.class);
	}

	@Test
	public void backOnTheMainScreenAsks() {
		Start_3_Fragment main = start(Start_3_Fragment.class);
		main.onBackPressed();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Möchten Sie die App wirklich verlassen?", shadowOf(ask).getMessage());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Nein closes the dialog without leaving: the task stays in front and the activity is not
		// finishing.
		assertFalse(shadowOf(main).isTaskMovedToBack());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Ja's effect is to move the task to the back.
		assertTrue(shadowOf(main).isTaskMovedToBack());
	}
}
