/*
 * Runs the app's start-up chain under Robolectric and prints the visible text of the screen it
 * ends on. Each screen is set up and made visible; if it finished itself, the intent it started
 * leads on, otherwise the loop stops there. show walks the content view depth-first.
 */
package minolix.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric, its host here: the activity the manifest names as launcher, then
 * each screen it hands on to, and prints what the first screen that stays shows. Not part of the
 * test run: `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = null;
		while (intent != null) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			screen = Robolectric.buildActivity(type, intent).setup().visible().get();
			// A screen that is not finishing ends the chain, even if it started another.
			intent = screen.isFinishing() ? shadowOf(screen).getNextStartedActivity() : null;
		}
		System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
		show(screen.findViewById(android.R.id.content));
	}

	private static void show(View view) {
		// Returning here skips a hidden view's whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons extend TextView, so their labels print too.
		if (view instanceof TextView) {
			System.out.println("   " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
