/*
 * Backs an ExpandableListView with the header list and child map given to the constructor, which
 * are kept by reference. Group positions index the header list, and every child lookup goes from
 * that header through the map, so the two must agree: each header is a group, and its map entry,
 * if any, supplies the rows. Group rows use a platform layout, child rows the app's div_list row.
 */
package minolix.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter for the expandable lists: one group row per header, one child row per entry that
 * listDataChild holds for that header. A header with no entry in the map has no children.
 */
public class DIV_ExpandableListAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<String> listDataHeader;
	private HashMap<String, List<String>> listDataChild;

	public DIV_ExpandableListAdapter(Context context, List<String> listDataHeader,
			HashMap<String, List<String>> listDataChild) {
		this.context = context;
		this.listDataHeader = listDataHeader;
		this.listDataChild = listDataChild;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Throws when the header has no map entry; the list asks only for children below
		// getChildrenCount, which is 0 for such a header.
		return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are bare positions and repeat across groups, which hasStableIds returning false
		// allows.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; only its text is set again below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.div_list, parent, false);
		}
		TextView row = (TextView) convertView.findViewById(R.id.rowTextView);
		row.setText((String) getChild(groupPosition, childPosition));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<String> children = listDataChild.get(listDataHeader.get(groupPosition));
		// A header missing from the map gives an empty group instead of an exception.
		return children == null ? 0 : children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		}
		TextView header = (TextView) convertView.findViewById(android.R.id.text1);
		header.setText((String) getGroup(groupPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
