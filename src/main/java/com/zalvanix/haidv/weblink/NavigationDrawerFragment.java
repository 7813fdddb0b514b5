/*
 * Shows the ten section names as a single-choice list in the drawer and reports each pick to the
 * host activity through NavigationDrawerCallbacks. onAttach casts the activity to that interface,
 * so the host must implement it. The host must also call setUp with the drawer container's id and
 * its DrawerLayout before a pick can close the drawer. The click listener and onCreate both go
 * through selectItem, which records the position, checks the row, calls back, and then does the
 * drawer steps once setUp has run.
 */
package com.zalvanix.haidv.weblink;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The drawer's list of the ten sections. Picking one, and the first one when the drawer is
 * created, calls the activity back, marks the row, closes the drawer and has the activity rebuild
 * its options menu and title.
 */
public class NavigationDrawerFragment extends Fragment {

    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    private NavigationDrawerCallbacks mCallbacks;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerListView;
    private View mFragmentContainerView;
    /**
     * Index into the ten-row list; it starts at 0, so the first section is the one picked at
     * creation.
     */
    private int mCurrentSelectedPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // onAttach has already run, so the callback fires. The list view and mDrawerLayout are
        // still null here, so the row check and the drawer steps are skipped.
        selectItem(mCurrentSelectedPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDrawerListView = new ListView(getActivity());
        mDrawerListView.setBackgroundColor(Color.WHITE);
        mDrawerListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mDrawerListView.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_activated_1, android.R.id.text1, new String[]{
                getString(R.string.FeedNews), getString(R.string.MYPORFOLIO00),
                getString(R.string.MYPORFOLIO01), getString(R.string.MYPORFOLIO02),
                getString(R.string.MYPORFOLIO03), getString(R.string.MYPORFOLIO04),
                getString(R.string.MYPORFOLIO05), getString(R.string.MYPORFOLIO06),
                getString(R.string.MYPORFOLIO07), getString(R.string.MYPORFOLIO08)}));
        // Marks the row recorded by the selection made in onCreate, because selectItem could not
        // check a list that did not exist yet.
        mDrawerListView.setItemChecked(mCurrentSelectedPosition, true);
        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        return mDrawerListView;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        ActionBarActivity activity = (ActionBarActivity) getActivity();
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeButtonEnabled(true);
        mDrawerToggle = new ActionBarDrawerToggle(activity, mDrawerLayout,
                R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Sets the toggle's indicator to match whether the drawer is open or closed right now.
        mDrawerToggle.syncState();
    }

    private void selectItem(int position) {
        mCurrentSelectedPosition = position;
        if (mDrawerListView != null) {
            mDrawerListView.setItemChecked(position, true);
        }
        if (mCallbacks != null) {
            mCallbacks.onNavigationDrawerItemSelected(position);
        }
        // At creation the activity builds its first menu itself; later the section's fragment is
        // attached first, so the rebuilt menu and title are its own.
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
            getActivity().getSupportFragmentManager().executePendingTransactions();
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mCallbacks = (NavigationDrawerCallbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle sees the item first, so a tap on the home button opens or closes the drawer
        // and is not passed on.
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
