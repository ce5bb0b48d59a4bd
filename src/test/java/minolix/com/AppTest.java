/*
 * Base for Robolectric screen tests: before each test the shared store is emptied and refilled by
 * running the launcher, and static helpers build screens from extras, follow started intents, tap
 * list rows or views by their text, and type searches.
 */
package minolix.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Base of the screen tests: a fresh store filled by the launcher, and a user's taps. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	DIV_Berechnungen store = DIV_Berechnungen.getInstance();

	@Before
	public void launch() {
		// An empty getfb() list makes the launcher read the catalogue again.
		store.getfb().clear();
		store.getfball().clear();
		store.getFavorite().clear();
		store.getHistory().clear();
		Activity splash = Robolectric.buildActivity(Start_1_Splash.class).setup().get();
		// Started screens queue up for the whole test: the intro is not what a test opens.
		shadowOf(splash).getNextStartedActivity();
	}

	static <T extends Activity> T start(Class<T> screen, String... extras) {
		Intent intent = new Intent();
		// Extras are key, value pairs, as in start(LV_E2.class, "StringE1", KC); an odd count
		// throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts the screen that the activity opened last, as Android would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen opened", intent);
		// Class names are compared, so a wrong screen fails with both names shown.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Taps the row of a list (an expandable one too) that shows the text. */
	static void tap(ListView list, String text) {
		for (int i = 0; i < list.getCount(); i++) {
			if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
				// getChildAt counts only rows on screen, so the first visible position is
				// subtracted; on an ExpandableListView the flat positions cover groups and
				// children alike.
				list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
				// Runs what the click posted to the main thread before the test goes on.
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** Taps the view, or the tab around it, that shows the text. */
	static void click(Activity screen, String text) {
		ArrayList<View> found = new ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		assertFalse("nothing shows " + text, found.isEmpty());
		// Without a clickable match, the parent of the first match gets the click, as for a label
		// inside a tab.
		View view = (View) found.get(0).getParent();
		for (View each : found) {
			if (each.isClickable()) {
				view = each;
				break;
			}
		}
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The rows a list shows, top to bottom. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			rows.add(String.valueOf(list.getItemAtPosition(i)));
		}
		return rows;
	}

	/** Types the text into the field and presses Enter. */
	static void search(EditText field, String text) {
		field.setText(text);
		// Only a key-down is sent; the screens' listeners react to the Enter key code with a
		// non-null event.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}
}
