/*
 * Holds no state or listeners of its own: it returns its inflated layout unattached, as the
 * fragment manager requires.
 */
package minolix.com;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tab page whose buttons call Start_3_Fragment's openContact, openQM and openCompany.
 */
public class Tab_4_Info extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.tab_4_info, container, false);
	}
}
