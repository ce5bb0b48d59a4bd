/*
 * Creates a new fragment for a pager position; FragmentPagerAdapter calls getItem only when no
 * fragment for that position exists yet.
 */
package minolix.com;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The four pages of the main screen, in the order of its tabs.
 */
public class Tab_5_PageAdapter extends FragmentPagerAdapter {

	public Tab_5_PageAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			return new Tab_1_Home();
		case 1:
			return new Tab_2_Favorite();
		case 2:
			return new Tab_3_History();
		// Position 3 and anything higher give the info page; getCount keeps positions at 0 to 3.
		default:
			return new Tab_4_Info();
		}
	}

	@Override
	public int getCount() {
		return 4;
	}
}
