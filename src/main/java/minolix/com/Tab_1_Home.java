/*
 * Only inflates a fixed layout; false leaves attaching to the fragment manager, which adds the
 * returned view itself.
 */
package minolix.com;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tab page whose buttons call Start_3_Fragment's openServices and openRefresh.
 */
public class Tab_1_Home extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.tab_1_home, container, false);
	}
}
