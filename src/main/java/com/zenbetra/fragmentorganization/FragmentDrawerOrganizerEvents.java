/*
 * Builds the drawer rows from two resource arrays, titles and icons, and shares the selected row
 * with NavigationDrawerAdapterOrganizer through its static selected_item. When a row is tapped,
 * the code moves the highlight, closes the drawer and reports the position to the listener. Three
 * things must be in place before the first tap: onCreateView must have run to create the
 * RecyclerView and adapter, setUp must have run to supply the DrawerLayout and container view, and
 * setDrawerListener must have been called, because the click handler uses all of them without null
 * checks.
 */
package com.zenbetra.fragmentorganization;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briravel.social.NavDrawerItem;
import com.briravel.social.R;
import com.zenbetra.adapterorganization.NavigationDrawerAdapterOrganizer;

import java.util.ArrayList;
import java.util.List;

/**
 * The organizer's navigation drawer: lists the sections and tells the listener which row was
 * tapped.
 */
public class FragmentDrawerOrganizerEvents extends Fragment {

	public interface FragmentDrawerListenerOrganizer {
		void onDrawerItemSelected(View view, int position);
	}

	private RecyclerView recyclerView;
	private NavigationDrawerAdapterOrganizer adapter;
	/**
	 * Created in setUp; it links the toolbar's drawer icon to the drawer's open and closed state.
	 */
	private ActionBarDrawerToggle mDrawerToggle;
	private DrawerLayout mDrawerLayout;
	/**
	 * The view that holds this fragment inside the activity; closeDrawer needs it to know which
	 * drawer to close.
	 */
	private View containerView;
	private FragmentDrawerListenerOrganizer drawerListener;

	/**
	 * Must be called before any row is tapped, because onClick calls the listener directly.
	 */
	public void setDrawerListener(FragmentDrawerListenerOrganizer listener) {
		this.drawerListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_navigation_drawer_organizer, container, false);
		recyclerView = (RecyclerView) layout.findViewById(R.id.drawerList);
		String[] titles = getResources().getStringArray(R.array.nav_drawer_labels_organizer);
		TypedArray icons = getResources().obtainTypedArray(R.array.nav_drawer_icons_organizer);
		List<NavDrawerItem> data = new ArrayList<NavDrawerItem>();
		// Receives the same NavDrawerItem objects as data, so both lists passed to the adapter
		// share their entries.
		List<NavDrawerItem> icon = new ArrayList<NavDrawerItem>();
		for (int i = 0; i < titles.length; i++) {
			// getResourceId returns 0 when the icon array has no resource at index i, for example
			// when it is shorter than the titles array.
			NavDrawerItem item = new NavDrawerItem(titles[i], icons.getResourceId(i, 0));
			data.add(item);
			icon.add(item);
		}
		// The TypedArray must be recycled once the resource ids have been copied out; icons is not
		// read after this point.
		icons.recycle();
		// The organizer home opens on Members (position 0), so a new drawer highlights that row.
		NavigationDrawerAdapterOrganizer.selected_item = 0;
		adapter = new NavigationDrawerAdapterOrganizer(getActivity(), data, icon);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);
		// Rows are recycled views, so a click listener is set each time a row is attached; the new
		// listener replaces the one set on an earlier attach.
		recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(View view) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The position is read at tap time from the adapter, so it stays correct
						// after the row's view has been reused for another item.
						int position = recyclerView.getChildAdapterPosition(v);
						NavigationDrawerAdapterOrganizer.selected_item = position;
						// Rebinding every row moves the highlight from the old selected_item to
						// the tapped row.
						adapter.notifyDataSetChanged();
						mDrawerLayout.closeDrawer(containerView);
						// The listener receives the same position that is stored in selected_item.
						drawerListener.onDrawerItemSelected(v, position);
					}
				});
			}

			@Override
			public void onChildViewDetachedFromWindow(View view) {
			}
		});
		return layout;
	}

	/**
	 * Needs the fragment to be attached to its activity, because fragmentId is looked up in the
	 * activity's views; it must run before any tap.
	 */
	public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
		containerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;
		mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
				R.string.drawer_open, R.string.drawer_close);
		// Registering the toggle as a drawer listener makes the toolbar icon follow the drawer as
		// it slides.
		mDrawerLayout.addDrawerListener(mDrawerToggle);
		// syncState sets the icon to match the drawer's current state, open or closed.
		mDrawerToggle.syncState();
	}
}
