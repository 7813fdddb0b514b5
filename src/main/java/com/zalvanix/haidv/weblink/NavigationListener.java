package com.zalvanix.haidv.weblink;

import android.support.v7.app.ActionBar;

class NavigationListener implements ActionBar.OnNavigationListener {

	final MainActivity activity;
	String[] items;

	NavigationListener(MainActivity activity) {
		super();
		this.activity = activity;
		items = this.activity.getResources().getStringArray(R.array.actions);

	}

	@Override
	public boolean onNavigationItemSelected(int position, long id)

	{

		// Any failure while refreshing is dropped, and the selection is still reported as handled.
		try {

			// Reload the list only on the first load or when the user
			// selects a drop-down item

			activity.check = activity.check + 1;

			// After check is reset, the first callback reaches 1 and reloads only before the first
			// load; later callbacks exceed 1 and reload.
			boolean reloadFeed = activity.check > 1;
			reloadFeed |= MainActivity.load == 0;
			if (reloadFeed) {
				// refresh
				activity.fragment.refreshlist(position);

			}
			MainActivity.load = 1;

		}

		catch (Exception e) {
		}

		return true;

	}

}
