/*
 * Tests the parameter detail screen LV_LAST: which sections it shows, how opening parameters fills
 * the history in the shared store, and how the send menu adds to the favourites after a yes/no
 * dialog. open starts a detail directly with the name in the "StringName" extra, send drives the
 * dialog, and shown reads the visible section texts. The last test fills favourites and history
 * through these helpers, then checks that the Merkliste and Verlauf tabs of the main screen list
 * the names sorted and open the tapped one.
 */
package minolix.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class DetailTest extends AppTest {

	static LV_LAST open(String name) {
		return start(LV_LAST.class, "StringName", name);
	}

	/** Chooses "Ja" or "Nein" in the dialog that "send" opens. */
	static void send(LV_LAST detail, int button) {
		shadowOf(detail).clickMenuItem(R.id.send);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The message is compared exactly, so any change to the dialog text fails every test that
		// sends.
		assertEquals("Möchten Sie den Parameter zu Merkliste hinzufügen?", shadowOf(dialog).getMessage());
		dialog.getButton(button).performClick();
		// Runs the work queued on the main thread, so whatever the button posts has happened
		// before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	/** The texts of the sections the user sees, top to bottom. */
	static List<String> shown(LV_LAST detail) {
		List<String> texts = new ArrayList<String>();
		// The name view's parent is the page; index 0 is skipped, and each later child is a
		// section whose first child holds its text.
		ViewGroup page = (ViewGroup) detail.findViewById(R.id.textViewName).getParent();
		for (int i = 1; i < page.getChildCount(); i++) {
			ViewGroup section = (ViewGroup) page.getChildAt(i);
			// Hidden sections are left out, so a field with no value does not appear: Quick shows
			// 11 of its 17 sections.
			if (section.getVisibility() == View.VISIBLE) {
				texts.add(((TextView) section.getChildAt(0)).getText().toString());
			}
		}
		return texts;
	}

	@Test
	public void aTappedParameterShowsItsFilledSectionsInOrder() {
		LV_ALL all = start(LV_ALL.class);
		tap((ListView) all.findViewById(R.id.expandableListView2), "Quick");
		LV_LAST detail = follow(all, LV_LAST.class);
		assertEquals("Quick", text(detail, R.id.textViewName));
		// The page has 17 sections besides the skipped first child, whatever the parameter; only
		// their visibility varies.
		assertEquals(17, ((ViewGroup) detail.findViewById(R.id.textViewName).getParent()).getChildCount() - 1);
		// Each text is label, blank line, value, in layout order.
		assertEquals(Arrays.asList("Material:\n\nCitratblut", "Laborbereich:\n\nHämatologie",
				"Material Abnahmemenge:\n\n3 ml", "Akkreditiert:\n\nJa", "Methode:\n\nKoagulometrie",
				"Dauer:\n\n1 Tag", "Referenzbereich Tabelle:\n\n70 - 120", "Einheit:\n\n%",
				"Indikation:\n\nKontrolle der Antikoagulation",
				"Praeanalytik:\n\nRöhrchen genau bis zur Marke füllen", "Durchfuhrung:\n\nMontag bis Freitag"),
				shown(detail));
		// A name that the catalogue does not hold shows no section.
		assertEquals(Arrays.asList(), shown(open("Ferritin")));
	}

	@Test
	public void aParameterEntersTheHistoryOnce() {
		LV_ALL all = start(LV_ALL.class);
		ListView list = (ListView) all.findViewById(R.id.expandableListView2);
		tap(list, "Quick");
		follow(all, LV_LAST.class);
		tap(list, "Blei");
		follow(all, LV_LAST.class);
		tap(list, "Quick");
		follow(all, LV_LAST.class);
		// Quick was opened twice but appears once, and the repeat does not move it behind Blei.
		assertEquals(Arrays.asList("Quick", "Blei"), store.getHistory());
	}

	@Test
	public void sendAsksAndOnlyJaAddsToTheFavouritesOnce() {
		LV_LAST detail = open("Quick");
		send(detail, AlertDialog.BUTTON_NEGATIVE);
		// Nein adds nothing.
		assertEquals(Arrays.asList(), store.getFavorite());
		send(detail, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Eintrag Quick zur Merkliste hinzugefügt", ShadowToast.getTextOfLatestToast());
		// A fresh detail for the same name meets the duplicate check: the toast changes and Quick
		// stays in the list once.
		send(open("Quick"), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Eintrag Quick ist bereits in der Merkliste vorhanden", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("Quick"), store.getFavorite());
	}

	@Test
	public void merklisteAndVerlaufListSortedNamesThatOpenTheirDetail() {
		send(open("Quick"), AlertDialog.BUTTON_POSITIVE);
		// Blei is only opened, so it enters the history but not the favourites.
		open("Blei");
		send(open("Östradiol"), AlertDialog.BUTTON_POSITIVE);
		send(open("Albumin"), AlertDialog.BUTTON_POSITIVE);
		Start_3_Fragment main = start(Start_3_Fragment.class);

		click(main, "Merkliste");
		ListView fav = (ListView) main.findViewById(R.id.listViewFav);
		// Added as Quick, Östradiol, Albumin, the favourites come back as Albumin, Östradiol,
		// Quick: sorted, with Ö placed between A and Q rather than after Z.
		assertEquals(Arrays.asList("Albumin", "Östradiol", "Quick"), rows(fav));
		tap(fav, "Östradiol");
		assertEquals("Östradiol", text(follow(main, LV_LAST.class), R.id.textViewName));

		click(main, "Verlauf");
		// Verlauf is the third tab, pager page 2.
		assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
		ListView verl = (ListView) main.findViewById(R.id.listViewVerl);
		// The history was filled as Quick, Blei, Östradiol, Albumin, but the tab lists it sorted
		// in the same way as the favourites.
		assertEquals(Arrays.asList("Albumin", "Blei", "Östradiol", "Quick"), rows(verl));
		tap(verl, "Blei");
		assertEquals("Blei", text(follow(main, LV_LAST.class), R.id.textViewName));
	}
}
