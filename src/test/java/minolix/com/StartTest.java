package minolix.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

	@Test
	public void launchFillsTheListsAndOpensTheIntro() {
		assertEquals(Arrays.asList("Klinische Chemie", "Hämatologie", "Endokrinologie"), store.getfb());
		assertEquals(46, store.getfball().size());
		Start_1_Splash splash = Robolectric.buildActivity(Start_1_Splash.class).setup().get();
		assertTrue(splash.isFinishing());
		assertEquals("read once per process", 46, store.getfball().size());
		follow(splash, Start_2_Screen.class);
	}
}
