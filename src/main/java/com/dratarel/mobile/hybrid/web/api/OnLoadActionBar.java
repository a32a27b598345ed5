package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.fragment.WebFragment;

/**
 * Applies action bar items from the page and stores the same JSON as actionBarItemsJson on the
 * current fragment when it is a WebFragment.
 */
public class OnLoadActionBar extends AbstractOnWebEvent {

	public OnLoadActionBar(MainActivity activity) {
		super(activity);
	}

	@Override
	public String buildScript(String json) {
		// The work touches views, so it runs on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.setActionBarItemsFromJson(json);
				AbstractBaseFragment currentFragment = activity.getNavigator().getCurrentFragment();
				if (currentFragment != null && currentFragment instanceof WebFragment) {
					((WebFragment) currentFragment).actionBarItemsJson = json;
				}
			}
		});
		return null;
	}
}
