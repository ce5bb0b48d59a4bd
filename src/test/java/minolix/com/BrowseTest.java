/*
 * Checks browsing the bundled catalogue end to end: the chapter list, the list of all names, each
 * heading level down to the detail, the expand and collapse menu, and search from every list
 * screen. groups renders an adapter as {header=[rows], ...}, so one string comparison checks
 * grouping, sorting and header order together.
 */
package minolix.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BrowseTest extends AppTest {

	static final String KC = "Klinische Chemie";

	@Test
	public void chapterListOpensTheChapter() {
		Home_1_LV home = start(Home_1_LV.class);
		ExpandableListView chapters = home.findViewById(R.id.expandableListView);
		// The chapters are not sorted: Klinische Chemie stays before Endokrinologie.
		assertEquals("{Analysen nach Fachbereichen=[Klinische Chemie, Hämatologie, Endokrinologie]}", groups(chapters));
		tap(chapters, "Hämatologie");
		LV_E2 chapter = follow(home, LV_E2.class);
		// LV_E2's breadcrumb is the chapter alone.
		assertEquals("Hämatologie", text(chapter, R.id.textView));
		// "ß" files under S, though the chapter has no other S entry and no digit.
		assertEquals("{B=[Blutbild klein], E=[Erythrozyten], G=[Gerinnung], H=[Hämatokrit, Hämoglobin], "
				+ "L=[Leukozyten], R=[Retikulozyten], S=[ß-Thalassämie-Screening], T=[Thrombozyten]}", groups(chapter));
	}

	@Test
	public void alleListsEveryParameterUnderItsLetter() {
		Home_1_LV home = start(Home_1_LV.class);
		click(home, "Alle");
		ExpandableListView list = follow(home, LV_ALL.class).findViewById(R.id.expandableListView2);
		// Over all names: digit names form "0-9", listed first; Ä and Ö names come after the plain
		// ones of A and O, and fT3 files under F since the first letter is upper-cased.
		assertEquals("{0-9=[17-Hydroxyprogesteron, 25-OH-Vitamin D], "
				+ "A=[Albumin, Alkalische Phosphatase, Antithrombin, Äthanol, Äthylquecksilber], "
				+ "B=[Bilirubin gesamt, Blei, Blutbild klein], C=[Cadmium, Calcium, Chlorid, Cholesterin, Cortisol], "
				+ "D=[D-Dimere], E=[Erythrozyten], F=[Faktor IX, Faktor VIII, Faktor XIII, Fibrinogen, fT3, fT4], "
				+ "H=[Hämatokrit, Hämoglobin, HDL-Cholesterin], I=[Insulin], K=[Kalium, Kreatinin, Kupfer], "
				+ "L=[Laktat, LDL-Cholesterin, Leukozyten, Lipoprotein (a)], M=[Melatonin], N=[Natrium], "
				+ "O=[Osmolalität, Osteocalcin, Östradiol], P=[PTT], Q=[Quecksilber im Blut, Quecksilber im Urin, Quick], "
				+ "R=[Retikulozyten], S=[Selen, ß-Thalassämie-Screening, ß-Thromboglobulin], "
				+ "T=[Thrombozyten, Triglyceride, TSH basal, TSH-Rezeptor-Antikörper], Z=[Zink]}", groups(list));
	}

	@Test
	public void chapterListsItsParametersAndHeadingsAndOpensEither() {
		LV_E2 chapter = start(LV_E2.class, "StringE1", KC);
		ExpandableListView list = chapter.findViewById(R.id.expandableListView2);
		// Headings such as Elektrolyte, Lipide and Sonstige are rows among the names, each under
		// its own letter.
		assertEquals("{0-9=[25-OH-Vitamin D], A=[Albumin, Alkalische Phosphatase, Äthanol], B=[Bilirubin gesamt], "
				+ "C=[Cholesterin], E=[Elektrolyte], K=[Kreatinin], L=[Lipide], O=[Osmolalität], S=[Sonstige]}", groups(list));
		tap(list, "Lipide");
		LV_E3 heading = follow(chapter, LV_E3.class);
		assertEquals("Klinische Chemie > Lipide", text(heading, R.id.textView));
		assertEquals("{H=[HDL-Cholesterin], L=[LDL-Cholesterin, Lipoprotein (a)], T=[Triglyceride]}",
				groups(heading.findViewById(R.id.expandableListView2)));
		// follow above took the LV_E3 intent, so the next one read here is the LV_LAST intent from
		// this tap.
		tap(list, "Äthanol");
		assertEquals("Äthanol", text(follow(chapter, LV_LAST.class), R.id.textViewName));
	}

	@Test
	public void eachHeadingLevelOpensTheNextDownToTheFourth() {
		LV_E3 e3 = start(LV_E3.class, "StringE1", KC, "StringE2", "Elektrolyte");
		assertEquals("{C=[Calcium, Chlorid], K=[Kalium], N=[Natrium], S=[Spurenelemente]}", groups(e3));
		// expListView is a field read directly, since the tests share the screens' package.
		tap(e3.expListView, "Spurenelemente");
		LV_E4 e4 = follow(e3, LV_E4.class);
		assertEquals("Klinische Chemie > Elektrolyte > Spurenelemente", text(e4, R.id.textView));
		// Schwermetalle is a nested heading: it lists with the names but opens LV_E5.
		assertEquals("{K=[Kupfer], S=[Schwermetalle, Selen], Z=[Zink]}", groups(e4));
		tap(e4.expListView, "Schwermetalle");
		LV_E5 e5 = follow(e4, LV_E5.class);
		assertEquals("{B=[Blei], C=[Cadmium], Q=[Quecksilber-Spezies]}", groups(e5));
		tap(e5.expListView, "Quecksilber-Spezies");
		// LV_E5 opens LV_E5 again for a heading one level deeper.
		LV_E5 deeper = follow(e5, LV_E5.class);
		// An umlaut files under its base letter, though the heading has no other A entry and no digit.
		assertEquals("{A=[Äthylquecksilber], Q=[Quecksilber im Blut, Quecksilber im Urin]}", groups(deeper));
		tap(deeper.expListView, "Quecksilber im Urin");
		assertEquals("Quecksilber im Urin", text(follow(deeper, LV_LAST.class), R.id.textViewName));
	}

	@Test
	public void headingsOfALaterChapterListTheirOwnEntries() {
		LV_E2 chapter = start(LV_E2.class, "StringE1", "Hämatologie");
		tap(chapter.expListView, "Gerinnung");
		LV_E3 e3 = follow(chapter, LV_E3.class);
		// Only Gerinnung's entries, though Klinische Chemie comes first: the chapter must match
		// before its heading can.
		assertEquals("{A=[Antithrombin], D=[D-Dimere], F=[Faktoren, Fibrinogen], P=[PTT], Q=[Quick], "
				+ "S=[ß-Thromboglobulin]}", groups(e3));
		tap(e3.expListView, "Faktoren");
		LV_E4 e4 = follow(e3, LV_E4.class);
		tap(e4.expListView, "Sonstige");
		// "Sonstige" is a heading of Klinische Chemie too.
		assertEquals("{F=[Faktor XIII]}", groups(follow(e4, LV_E5.class)));
		// Endokrinologie's Sonstige lists its own entry, not the ones under the same heading in
		// earlier chapters.
		assertEquals("{M=[Melatonin]}", groups(start(LV_E3.class, "StringE1", "Endokrinologie", "StringE2", "Sonstige")));
	}

	@Test
	public void expandAndCollapseActOnAllGroups() {
		// Collapse comes first, so the expand check starts from no open groups.
		for (Activity screen : listScreens()) {
			ExpandableListView list = screen.findViewById(R.id.expandableListView2);
			shadowOf(screen).clickMenuItem(R.id.collapse);
			assertEquals("Alle Eingeklappt", ShadowToast.getTextOfLatestToast());
			// The screen's class name as message tells which screen failed.
			assertEquals(screen.getLocalClassName(), 0, expanded(list));
			shadowOf(screen).clickMenuItem(R.id.expand);
			assertEquals("Alle Ausgeklappt", ShadowToast.getTextOfLatestToast());
			assertEquals(screen.getLocalClassName(), list.getExpandableListAdapter().getGroupCount(), expanded(list));
		}
	}

	@Test
	public void enterInEverySearchFieldOpensItsHitsAndAHitTheDetail() {
		// Copied because the list from Arrays.asList is fixed-size and cannot take add.
		List<Activity> screens = new ArrayList<Activity>(listScreens());
		screens.add(start(Home_1_LV.class));
		DIV_Search hits = null;
		for (Activity screen : screens) {
			// Upper case checks that matching ignores case.
			search((EditText) screen.findViewById(R.id.editText2), "CHOLESTERIN");
			hits = follow(screen, DIV_Search.class);
			// All three contain the text; the collator puts the plain name first.
			assertEquals(screen.getLocalClassName(), "[Cholesterin, HDL-Cholesterin, LDL-Cholesterin]", hits(hits));
		}
		// hits is the last screen's result; every screen gave the same list.
		tap((ListView) hits.findViewById(R.id.listView), "LDL-Cholesterin");
		LV_LAST detail = follow(hits, LV_LAST.class);
		assertEquals("LDL-Cholesterin", text(detail, R.id.textViewName));
		// The material field shows its label, a blank line, then the value.
		assertEquals("Material:\n\nSerum", text(detail, R.id.textViewMaterial));
	}

	@Test
	public void textMatchingNothingGivesAnEmptyList() {
		Home_1_LV home = start(Home_1_LV.class);
		search((EditText) home.findViewById(R.id.editText2), "Ferritin");
		// Nothing contains Ferritin, yet the hits screen still opens, just empty.
		assertEquals("[]", hits(follow(home, DIV_Search.class)));
	}

	/** The LV screens with a search field and the expand/collapse menu, one per kind. */
	static List<Activity> listScreens() {
		// One screen per level, all on the Klinische Chemie path Elektrolyte, Spurenelemente,
		// Schwermetalle.
		return Arrays.<Activity>asList(start(LV_ALL.class), start(LV_E2.class, "StringE1", KC),
				start(LV_E3.class, "StringE1", KC, "StringE2", "Elektrolyte"),
				start(LV_E4.class, "StringE1", KC, "StringE2", "Elektrolyte", "StringE3", "Spurenelemente"),
				start(LV_E5.class, "StringE1", KC, "StringE2", "Elektrolyte", "StringE3", "Spurenelemente",
						"StringE4", "Schwermetalle"));
	}

	static String groups(Activity screen) {
		// Every list screen uses expandableListView2, so one id serves all.
		return groups((ExpandableListView) screen.findViewById(R.id.expandableListView2));
	}

	/** Each group of the list with the rows under it, as the screen shows them. */
	static String groups(ExpandableListView list) {
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// LinkedHashMap keeps group order, so toString gives e.g. {K=[Kupfer], S=[Schwermetalle,
		// Selen], Z=[Zink]}.
		Map<Object, List<Object>> groups = new LinkedHashMap<Object, List<Object>>();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			List<Object> rows = new ArrayList<Object>();
			// Rows come from the adapter, so collapsed groups still list theirs.
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				rows.add(adapter.getChild(g, c));
			}
			groups.put(adapter.getGroup(g), rows);
		}
		return groups.toString();
	}

	static String hits(DIV_Search search) {
		return rows((ListView) search.findViewById(R.id.listView)).toString();
	}

	static int expanded(ExpandableListView list) {
		int open = 0;
		for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
			// Counts groups the view reports open: 0 after collapse, the group count after expand.
			open += list.isGroupExpanded(g) ? 1 : 0;
		}
		return open;
	}
}
