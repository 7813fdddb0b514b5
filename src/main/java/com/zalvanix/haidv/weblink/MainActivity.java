/*
 * Hosts a navigation drawer and swaps a new PlaceholderFragment into the container for each drawer
 * selection. Drawer position 0 leads to loadActionMenu and the fragment's tab menu, while other
 * positions inflate the main menu and restore a standard action bar titled by onSectionAttached.
 * Static fields such as load, animRotation, inflater and actions are reachable without an
 * instance, and NavigationListener reads and updates check and load to decide when to refresh the
 * list.
 */
package com.zalvanix.haidv.weblink;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class MainActivity extends ActionBarActivity
		implements NavigationDrawerFragment.NavigationDrawerCallbacks {

	/**
	 * Assigned in onCreate from the application's layout inflater service, so it stays null until
	 * the activity has been created.
	 */
	public static LayoutInflater inflater;

	public static MenuItem menuItem;
	PlaceholderFragment fragment = new PlaceholderFragment();
	/**
	 * Stays 0 until NavigationListener's first callback sets it to 1, which makes that first
	 * callback always refresh the list.
	 */
	public static int load = 0;
	public static Animation animRotation;
	public static ActionBar actions;
	/**
	 * Fragment managing the behaviors, interactions and presentation of the
	 * navigation drawer.
	 */
	private NavigationDrawerFragment mNavigationDrawerFragment;
	/**
	 * Used to store the last screen title. For use in
	 * {@link #restoreActionBar()}
	 * 
	 * 
	 */
	private CharSequence mTitle;
	private static Menu mOptionsMenu;

	/** User defined fields */
	int check = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer);
		mTitle = getTitle();

		// Set up the drawer.
		mNavigationDrawerFragment.setUp(R.id.navigation_drawer,
				(DrawerLayout) findViewById(R.id.drawer_layout));

		// Allow all operations on the main thread
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		animRotation = AnimationUtils.loadAnimation(getApplication(),
				R.anim.refresh_rotate);
		// Repeating infinitely keeps the rotation running until whoever starts it clears it.
		animRotation.setRepeatCount(Animation.INFINITE);

		inflater = (LayoutInflater) getApplication().getSystemService(LAYOUT_INFLATER_SERVICE);

	}

	private int drawerPosition = 0;

	@Override
	public void onNavigationDrawerItemSelected(int position) {

		drawerPosition = position;
		FragmentManager fragmentManager = getSupportFragmentManager();
		// The 1-based number lines drawer position 0 up with case 1 in onSectionAttached.
		fragment = PlaceholderFragment.newInstance(position + 1);
		// Insert the fragment by replacing any existing fragment
		fragmentManager.beginTransaction()
				.replace(R.id.container, fragment).commit();

		// Only the first drawer entry rebuilds the fragment's action menu.
		if (position == 0) {
			loadActionMenu();
		}

	}

	public void onSectionAttached(int number) {
		// Numbers outside 1 to 10 leave mTitle unchanged.
		switch (number) {
		case 1:
			mTitle = getString(R.string.FeedNews);
			break;
		case 2:
			mTitle = getString(R.string.MYPORFOLIO00);
			break;
		case 3:
			mTitle = getString(R.string.MYPORFOLIO01);
			break;
		case 4:
			mTitle = getString(R.string.MYPORFOLIO02);
			break;
		case 5:
			mTitle = getString(R.string.MYPORFOLIO03);
			break;
		case 6:
			mTitle = getString(R.string.MYPORFOLIO04);
			break;
		case 7:
			mTitle = getString(R.string.MYPORFOLIO05);
			break;
		case 8:
			mTitle = getString(R.string.MYPORFOLIO06);
			break;
		case 9:
			mTitle = getString(R.string.MYPORFOLIO07);
			break;
		case 10:
			mTitle = getString(R.string.MYPORFOLIO08);
			break;
		}
	}

	public void restoreActionBar() {

		actions = getSupportActionBar();
		actions.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actions.setDisplayShowTitleEnabled(true);
		 
		actions.setTitle(mTitle);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// For position 0, R.menu.main is not inflated and restoreActionBar is skipped, leaving the
		// action bar to the fragment's tab menu.
		if (drawerPosition == 0) {
			loadActionMenu();
			mOptionsMenu = menu;
			return super.onCreateOptionsMenu(menu);
		} else {
			getMenuInflater().inflate(R.menu.main, menu);
			restoreActionBar();
			mOptionsMenu = menu;
			return super.onCreateOptionsMenu(menu);
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// Settings and app info
		if (id == R.id.action_settings) {
			Intent i = new Intent(MainActivity.this, SettingApp.class);
			startActivity(i);
		} else if (id == R.id.appinfo) {
			DialogInfor objDialogInfor = new DialogInfor(this);
			objDialogInfor.show();
		} else {
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here and opens the exit dialog, so the default finish never runs
		// from this key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogExit dialogexit = new DialogExit(this, this);
			dialogexit.show();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	public void loadActionMenu() {
		// With check reset to 0, the next navigation callback raises it to 1 and refreshes only if
		// load is 0; the callback after that raises it to 2 and always refreshes.
		check = 0;
		fragment.createMenutab();

	}

	/**
	 * Returns menuItem in both branches, so callers must handle null.
	 */
	public static MenuItem GetMenuItem() {
		if (menuItem == null) {
			return null;
		} else {
			return menuItem;
		}

	}
}
