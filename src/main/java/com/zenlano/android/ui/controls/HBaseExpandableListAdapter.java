/*
 * Serves rows for an ExpandableListView from a presenter: every count and data query goes to
 * _presenter, keyed by _listViewPresenterId, and runs under _lock. The queries only run while
 * _adapterCanLoad is set. startAdapter and stopAdapter flip that flag and make the list requery,
 * and while stopped the list shows one group holding one child, each drawn as a "Loading..." row.
 * setContext must run before any row is inflated, because it supplies the LayoutInflater.
 * inflateOrRecycleRow, findViewById, convertGroupType and convertChildType help subclasses build
 * rows, and refreshRow redraws a row that is already on screen.
 */
package com.zenlano.android.ui.controls;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zenlano.android.core.android.BaseApplication;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.IBaseAdapter;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class HBaseExpandableListAdapter extends BaseExpandableListAdapter implements IBaseAdapter
{
	/**
	 * Key handed to _view.getResourceID in findViewById; the id it returns is the tag key under
	 * which each newly looked-up row gets a holder.
	 */
	public static final int TAG_FIND_VIEW_BY_ID_HOLDER = 1600000;

	protected BaseApplication _app;
	protected Context _context;
	protected BaseView _view;
	protected IBasePresenter _presenter;
	/**
	 * Stays -1 until setListViewId runs; it is passed to every presenter query to choose which
	 * list's data is returned.
	 */
	protected int _listViewPresenterId = -1;
	private LayoutInflater _layoutInflater = null;
	protected ExpandableListView _elv;
	/**
	 * onGroupCollapsed re-expands any group position held here right after it collapses.
	 */
	protected final ArrayList<Integer> _clickOnCollapse = new ArrayList<Integer>();

	/**
	 * Both maps turn a caller's type code into a dense index assigned in order of first use;
	 * entries are never removed.
	 */
	protected final Map<Integer, Integer> _groupTypeMap = new HashMap<Integer, Integer>();
	protected final Map<Integer, Integer> _childTypeMap = new HashMap<Integer, Integer>();

	/**
	 * Volatile because getChildView and getGroupView read it without taking _lock.
	 */
	protected volatile boolean _adapterCanLoad = false;
	/**
	 * Held while the flag is flipped and while the presenter is queried, so a query never overlaps
	 * a start or stop.
	 */
	protected final Object _lock = new Object();

	@Override
	public void stopAdapter()
	{
		synchronized (_lock)
		{
			_adapterCanLoad = false;
			// Makes the list requery counts and rebuild its rows, which swaps between placeholder
			// rows and real rows.
			notifyDataSetChanged();
		}
	}

	@Override
	public void startAdapter()
	{
		synchronized (_lock)
		{
			_adapterCanLoad = true;
			notifyDataSetChanged();
		}
	}

	/**
	 * Each inflated row has its layout id stamped as its view id, so a recycled row is reused only
	 * when it came from the same layout. For example, a convertView inflated from layout A is
	 * rejected when resId is layout B, and so is a placeholder row, and a fresh row is inflated
	 * instead.
	 */
	protected View inflateOrRecycleRow(View convertView, int resId)
	{
		//While the adapter is stopped, a placeholder row is returned instead of real data.
		synchronized (_lock)
		{
			if(!_adapterCanLoad)
			{
				// Inflate system view
				View simpleRow = _layoutInflater.inflate(android.R.layout.simple_expandable_list_item_1, null);
				final TextView textView = (TextView)simpleRow.findViewById(android.R.id.text1);
				textView.setText("Loading...");
				textView.setTag("Loading...");
				return simpleRow;
			}
			if (convertView != null && convertView.getId() == resId)
			{
				return convertView;
			}

			View nuRow = _layoutInflater.inflate(resId, null);
			nuRow.setId(resId);
			return nuRow;
		}
	}

	@Override
	public void setContext(Object context)
	{
		// The context must be an Activity whose Application is a BaseApplication; otherwise a cast
		// throws ClassCastException.
		_context = (Context) context;
		_layoutInflater = (LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		_app = (BaseApplication)(((Activity)_context).getApplication());
	}

	@Override
	public void setPresenter(IBasePresenter presenter)
	{
		_presenter = presenter;
	}

	@Override
	public void setView(IBaseView view)
	{
		_view = (BaseView)view;
	}

	@Override
	public void setListViewId(int listViewPresenterId)
	{
		_listViewPresenterId = listViewPresenterId;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		synchronized (_lock)
		{
			if(!_adapterCanLoad)
			{
				// While stopped, a fresh placeholder object is returned and the presenter is not
				// asked.
				return new Object();
			}
		
			return _presenter.getListItemData(_listViewPresenterId,groupPosition,childPosition);
		}
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		// Ids are plain positions, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		if(!_adapterCanLoad)
		{
			// Inflate system view
			View simpleRow = _layoutInflater.inflate(android.R.layout.simple_expandable_list_item_1, null);
			final TextView textView = (TextView)simpleRow.findViewById(android.R.id.text1);
			textView.setText("Loading...");
			textView.setTag("Loading...");
			return simpleRow;
		}
		
		return null;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		synchronized (_lock)
		{
			if(!_adapterCanLoad)
			{
				// One placeholder child per group; together with getGroupCount returning 1, a
				// stopped list shows one group with one child.
				return 1;
			}
	
			// The overload taking a group position gives that group's child count; the one without
			// it gives the group count.
			return _presenter.getListItemCount(_listViewPresenterId, groupPosition);
		}
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		synchronized (_lock)
		{
			if(!_adapterCanLoad)
			{
				return new Object();
			}

			return _presenter.getListItemData(_listViewPresenterId, groupPosition);
		}
	}

	@Override
	public int getGroupCount()
	{
		synchronized (_lock)
		{
			if(!_adapterCanLoad)
			{
				return 1;
			}
			return _presenter.getListItemCount(_listViewPresenterId);
		}
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		if(!_adapterCanLoad)
		{
			// Inflate system view
			View simpleRow = _layoutInflater.inflate(android.R.layout.simple_expandable_list_item_1, null);
			final TextView textView = (TextView)simpleRow.findViewById(android.R.id.text1);
			textView.setText("Loading...");
			textView.setTag("Loading...");
			return simpleRow;
		}
		
		return null;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public void onGroupCollapsed(int groupPosition)
	{
		super.onGroupCollapsed(groupPosition); //Call the Super
		// The int position is autoboxed, so contains compares values; a listed group is
		// re-expanded at once and so cannot stay collapsed.
		if(_clickOnCollapse.contains(groupPosition)) //Is it in the list?
			_elv.expandGroup(groupPosition); //If yes, expand it
	}

	@Override
	public int getChildType(int groupPosition, int childPosition)
	{
		return super.getChildType(groupPosition, childPosition);
	}

	@Override
	public int getChildTypeCount()
	{
		return super.getChildTypeCount();
	}

	@Override
	public int getGroupType(int groupPosition)
	{
		return super.getGroupType(groupPosition);
	}

	@Override
	public int getGroupTypeCount()
	{
		return super.getGroupTypeCount();
	}

	/**
	 * Caches lookups for only the last row seen. Repeated calls on the same row are answered from
	 * its holder, while a different row replaces the holder, so going back to an earlier row
	 * repeats the lookup. A null cached result falls through to a fresh row.findViewById.
	 */
	protected View findViewById(View row, int id)
	{
		if (row == null)
			return null;
		View tag = null;
		if (_lastFindViewByIDholder != null && _lastFindViewByIDholder.getRow() == row)
		{
			tag = _lastFindViewByIDholder.getView(id);
			if (tag != null)
				return tag;
		}
		else
		{
			_lastFindViewByIDholder = new RowFindViewByIDHolder(row);
			_lastFindViewByIDholderEmpty = new RowFindViewByIDHolder();
			// The row is tagged with a second holder built without a row, under the key from
			// _view.getResourceID.
			row.setTag(_view.getResourceID(HBaseExpandableListAdapter.TAG_FIND_VIEW_BY_ID_HOLDER),
					_lastFindViewByIDholderEmpty);
		}
		View ret = row.findViewById(id);
		_lastFindViewByIDholder.addView(id, ret);
		return ret;
	}

	/**
	 * Codes get indices in order of first sight; for example, codes 7, 3, 7 map to 0, 1, 0.
	 */
	protected int convertChildType(int childType)
	{
		Integer ret = _childTypeMap.get(childType);
		if (ret != null)
			return ret;
		else
		{
			int newType = _childTypeMap.size();
			_childTypeMap.put(childType, newType);
			return newType;
		}
	}

	protected int convertGroupType(int groupType)
	{
		Integer ret = _groupTypeMap.get(groupType);
		if (ret != null)
			return ret;
		else
		{
			int newType = _groupTypeMap.size();
			_groupTypeMap.put(groupType, newType);
			return newType;
		}
	}

	RowFindViewByIDHolder _lastFindViewByIDholder;
	RowFindViewByIDHolder _lastFindViewByIDholderEmpty;

	public void refreshRow(ExpandableListView elv, int group, int child)
	{
		View row = getRow(elv, group, child);
		// child + 1 is compared with the current count; for example, child 2 of a group with 3
		// children is the last child.
		boolean isLast = (child + 1) == this.getChildrenCount(group);
		if (row != null)
		{
			// The visible row is passed as convertView so getChildView rebinds it in place; the
			// returned view is ignored.
			this.getChildView(group, child, isLast, row, elv);
		}
		else
		{
			// A null row means the position is not among the views on screen.
			Logger.error("HBaseExpandableListAdapter", "Row not found: Group - "+group+", Child - "+child);
		}

	}

	public void refreshRow(ExpandableListView elv, int group)
	{
		View row = getRow(elv, group);
		boolean isExpanded = elv.isGroupExpanded(group);
		if (row != null)
		{
			this.getGroupView(group, isExpanded, row, elv);
		}
		else
		{
			Logger.error("HBaseExpandableListAdapter", "Row not found: Group - "+group);
		}

	}

	/**
	 * The packed position becomes a flat list position, and the first visible position is
	 * subtracted to get an index among the on-screen views. For example, flat 12 with first
	 * visible 10 gives getChildAt(2); an out-of-range index yields null.
	 */
	private static View getRow(ExpandableListView elv, int group, int child)
	{
		final long getpackedpos = ExpandableListView.getPackedPositionForChild(group, child);
		final int getflatlistpos = elv.getFlatListPosition(getpackedpos);
		final int firstpos = elv.getFirstVisiblePosition();
		final int getchildat = getflatlistpos - firstpos;
		return elv.getChildAt(getchildat);
	}

	private static View getRow(ExpandableListView elv, int group)
	{
		final long getpackedpos = ExpandableListView.getPackedPositionForGroup(group);
		final int getflatlistpos = elv.getFlatListPosition(getpackedpos);
		final int firstpos = elv.getFirstVisiblePosition();
		final int getchildat = getflatlistpos - firstpos;
		return elv.getChildAt(getchildat);
	}
}
