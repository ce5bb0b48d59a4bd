/*
 * Checks the contact part of the app under Robolectric: the contact screen leads to a contact list
 * and a map, the list leads to a sites list and nine department details, the sites list and the
 * map each lead to twelve site details, and the QM and imprint screens show their text. SITES and
 * DEPARTMENTS hold string resource ids, and assertDetail compares one detail screen with one row
 * of them, so every path into a detail shares a single check.
 */
package minolix.com;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ContactTest extends AppTest {

	/** Each site: name, first text, second text. */
	static final int[][] SITES = {
		{R.string.cvk, R.string.cvk1, R.string.cvk2}, {R.string.ccm, R.string.ccm1, R.string.ccm2},
		{R.string.cbf, R.string.cbf1, R.string.cbf2}, {R.string.knk, R.string.knk1, R.string.knk2},
		{R.string.avk, R.string.avk1, R.string.avk2}, {R.string.wbk, R.string.wbk1, R.string.wbk2},
		{R.string.khd, R.string.khd1, R.string.khd2}, {R.string.kpb, R.string.kpb1, R.string.kpb2},
		{R.string.ksp, R.string.ksp1, R.string.ksp2}, {R.string.huk, R.string.huk1, R.string.huk2},
		{R.string.kau, R.string.kau1, R.string.kau2}, {R.string.kfh, R.string.kfh1, R.string.kfh2}};

	/** Each department: name, first text, second text (Laboratoriumsmedizin has no own text). */
	static final int[][] DEPARTMENTS = {
		{R.string.lab, R.string.mik1, R.string.cvk2}, {R.string.mik, R.string.mik1, R.string.cvk2},
		{R.string.vir, R.string.vir1, R.string.cvk2}, {R.string.hum, R.string.hum1, R.string.cvka},
		{R.string.all, R.string.all1, R.string.cvk2}, {R.string.aut, R.string.aut1, R.string.cvk2},
		{R.string.end, R.string.end1, R.string.cvk2}, {R.string.ham, R.string.ham1, R.string.cvk2},
		{R.string.imm, R.string.imm1, R.string.cvk2}};

	/**
	 * Reads expected values from the app's resources, so the tests follow the resource texts
	 * instead of repeating them.
	 */
	static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * texts[0] is the title expected in textView, and texts[1] and texts[2] belong in textView3
	 * and textView5; the title is also the failure message, so a failing row names its site or
	 * department.
	 */
	static void assertDetail(Info_2_FB_E3 detail, int[] texts) {
		assertEquals(text(texts[0]), text(detail, R.id.textView));
		assertEquals(text(texts[0]), text(texts[1]), text(detail, R.id.textView3));
		assertEquals(text(texts[0]), text(texts[2]), text(detail, R.id.textView5));
	}

	@Test
	public void contactScreenOpensTheContactListAndTheMap() {
		Home_2_Info contact = start(Home_2_Info.class);
		click(contact, text(R.string.ansprechpartner));
		// The click does not leave contact, so the second button is clicked on the same instance.
		follow(contact, Info_2_FB_E1.class);
		click(contact, text(R.string.standorte));
		follow(contact, Info_3_Map.class);
	}

	@Test
	public void contactListOpensTheSitesAndEachDepartmentsDetail() {
		Info_2_FB_E1 contacts = start(Info_2_FB_E1.class);
		ListView list = (ListView) contacts.findViewById(R.id.listView);
		// Ten rows: the Standorte entry plus the nine DEPARTMENTS, each of which is tapped below.
		assertEquals(10, list.getCount());
		tap(list, text(R.string.standorte));
		Info_2_FB_E2 sites = follow(contacts, Info_2_FB_E2.class);
		assertEquals(text(R.string.standorte), text(sites, R.id.textView));
		// The list screen stays in place, so each row is tapped on the same list and its detail is
		// checked before the next tap.
		for (int[] department : DEPARTMENTS) {
			tap(list, text(department[0]));
			// lab expects mik1 as its first text, so its detail must repeat mik's text, and hum
			// alone expects cvka instead of cvk2 in textView5.
			assertDetail(follow(contacts, Info_2_FB_E3.class), department);
		}
	}

	@Test
	public void siteListOpensEachSitesDetail() {
		// The title arrives in the "laborname" extra and is set to the Standorte text, the title
		// the previous test sees after tapping that row.
		Info_2_FB_E2 sites = start(Info_2_FB_E2.class, "laborname", text(R.string.standorte));
		ListView list = (ListView) sites.findViewById(R.id.listView);
		assertEquals(12, list.getCount());
		for (int[] site : SITES) {
			tap(list, text(site[0]));
			assertDetail(follow(sites, Info_2_FB_E3.class), site);
		}
	}

	@Test
	public void mapShowsTheTwelveSitesAndOpensATappedOne() {
		Info_3_Map map = start(Info_3_Map.class);
		// With the map stub the fragment's view is a ListView of marker rows, so the markers can
		// be counted and read as list items.
		ListView markers = (ListView) map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
		assertEquals(12, markers.getCount());
		for (int i = 0; i < SITES.length; i++) {
			// Rows keep the order the markers were added, and Marker.toString gives title,
			// newline, snippet, so row i must be site i's name and first text; row 11, for
			// example, is kfh followed by kfh1.
			assertEquals(text(SITES[i][0]) + "\n" + text(SITES[i][1]), String.valueOf(markers.getItemAtPosition(i)));
		}
		tap(markers, text(R.string.kfh) + "\n" + text(R.string.kfh1));
		// kfh is the last site, so the tapped row's detail must match SITES[11].
		assertDetail(follow(map, Info_2_FB_E3.class), SITES[11]);
	}

	@Test
	public void qmAndImprintShowTheirText() {
		// Each screen is started directly, and its textView must hold the whole resource text.
		assertEquals(text(R.string.qm_text), text(start(Home_3_QM.class), R.id.textView));
		assertEquals(text(R.string.imprint_text), text(start(Home_4_Imprint.class), R.id.textView));
	}
}
