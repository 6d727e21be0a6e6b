/*
 * Abstract base for dashboard screens. onCreate either hides the action bar or records this
 * activity's navigation index. Subclass hooks decide whether to hide the action bar and whether to
 * show a content ad. The options menu adds a share item that is always shown, and other menu ids
 * go to NavigationHelper before the platform handling.
 */
package com.mivorio.dev337735.app676850;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DashboardActivity extends MivorioActivity
{

	private ImageView contentImage;

	/**
	 * Navigation index; -1 means not found or not computed.
	 */
	int configIndex = -1;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		if (shouldHideActionBar()) {
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.hide();
			}
		}
		else {
			// Finds this activity's position in getActivityClasses() by package-qualified class
			// name, or -1 if it isn't listed. This is skipped when the action bar is hidden, so
			// configIndex stays -1 then.
			if (configIndex == -1) {
				configIndex = NavigationHelper.findActivityIndex(this);
			}
		}

		// Set up ads
		if (shouldShowContentAd()) {
			//noinspection ConstantConditions
			AdLoader.load(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacements.Type.CONTENT);
		}

		// Runs whether or not a content ad was requested.
		AdLoader.onDashboardCreated();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater menuInflater = getMenuInflater();

		if(menuInflater != null) {
			menuInflater.inflate(R.menu.dashboard_options_menu, menu);
		}


		// Added after the inflated menu, so it comes after those items and always sits in the
		// action bar.
		MenuItem itemShare = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
		if(itemShare != null) {
			itemShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			if(itemShare != null) {
				itemShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				itemShare.setIcon(R.drawable.ic_share_black_24dp);
			}
		}
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = true;
		
		int id = item.getItemId();

		switch (id) {
			case R.id.share:
				startActivity(ShareIntents.createShareIntent(this));
				break;
			default:
				// NavigationHelper gets the first chance; the superclass is asked only when it
				// returns false.
				handled = NavigationHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
				break;
		}

		return handled;
	}

	
	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		if (contentImage != null) {
			contentImage.setImageDrawable(null);
			contentImage.setBackgroundDrawable(null);
			contentImage = null;
		}
	}
	
	
	/**
	 * Checked once in onCreate; true skips the configIndex lookup.
	 */
	protected abstract boolean shouldHideActionBar();

	/**
	 * Checked once in onCreate; true loads an ad into the layout with id contentAdLayout, which
	 * the subclass's content view must then provide.
	 */
	protected abstract boolean shouldShowContentAd();

}
