/*
 * Shows the screen before login, which takes one of two forms. One is a blank layout that goes
 * straight to login when a redirect is pending. The other is a dashboard with a login button, a
 * grid of menu items, an optional quick-balance action and an optional rotating banner pager.
 * onCreateView sets useBlankLayout before calling the base class, and useFragmentLayoutId and
 * onViewCreated both read that field. In the dashboard form, onViewCreated wires the listeners,
 * clears the previous web session, reports an expired session and starts banner loading.
 * BannersTask fills activity.bannersJson, setUpBannerAdapter builds the pager from it, and a Timer
 * cancelled in onDestroyView steps through the pages.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.dratarel.mobile.hybrid.AppHttpConnection;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.AppState;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.AppMenuProvider;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.fragment.asyncTask.OpenLoginPageTask;
import com.dratarel.mobile.hybrid.fragment.asyncTask.QuickBalanceAsyncTask;
import com.dratarel.mobile.hybrid.geolocator.GeoLocatorMapFragment;
import com.dratarel.mobile.hybrid.menu.NavigationMenuAdapter;
import com.dratarel.mobile.hybrid.menu.NavigationMenuItem;
import com.dratarel.mobile.hybrid.quickbalance.QuickBalanceFragment;
import com.dratarel.mobile.hybrid.quickbalance.QuickBalanceStateViewModel;
import com.dratarel.mobile.hybrid.utils.AfterLoginRedirect;
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener;
import com.dratarel.mobile.hybrid.utils.ServerTimeChecker;
import com.dratarel.mobile.hybrid.web.HalWebView;
import com.dratarel.mobile.hybrid.widget.HalViewPager;
import com.dratarel.mobile.model.JsonData;
import com.dratarel.mobile.hybrid.web.api.DoClearHistory;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class PreloginFragment extends BaseNativeFragment {

	/**
	 * Used both as the delay before the first banner step and as the period between steps, so
	 * pages change every 10 seconds.
	 */
	private static final int BANNER_INTERVAL_MS = 10000;

	public static final String PAGE_NAME = "prelogin";

	GridView dashGridView;

	/**
	 * True when a redirect is pending and no PSD2 or IPS link was opened; the fragment then shows
	 * a blank layout and starts login at once instead of building the dashboard.
	 */
	boolean useBlankLayout = false;

	/**
	 * Checked by the rotation timer and by the banner preload, so the adapter is built at most
	 * once per view unless loading fails.
	 */
	boolean bannersLoaded = false;

	NavigationMenuAdapter menuAdapter;

	HalViewPager bannerPager = null;

	/**
	 * Position of the grid item last marked checked, or -1 for none; tapping the same item again
	 * clears it, and dragging off all items also resets it.
	 */
	private int selectedPosition = -1;

	private QuickBalanceStateViewModel quickBalanceState;

	/**
	 * Holds at most one running timer; startBannerRotation cancels any earlier one before
	 * scheduling a new one.
	 */
	private Timer bannerTimer;

	View loginButton;
	EditText usernameEditText;

	/**
	 * Builds the banner pager from the JSON kept in activity.bannersJson; bannersLoaded stays false
	 * if the pager view does not exist yet, so the rotation timer skips it.
	 */
	private void setUpBannerAdapter() {
		if (bannerPager != null) {
			bannersLoaded = true;
			JsonData banners = JsonData.fromJson(activity.bannersJson);
			BannerPagerAdapter adapter = new BannerPagerAdapter(activity, getFragmentManager(), banners);
			bannerPager.setAdapter(adapter);
			// The adapter's override clears its fragment cache first, so every page is rebuilt
			// from the new JSON.
			adapter.notifyDataSetChanged();
		} else {
			bannersLoaded = false;
		}
	}

	/**
	 * Drops what a previous logged-in web session left behind: the primary web view's cache and
	 * page, the session flag, the custom status and action bar, the main web view history and the
	 * menu state. It runs each time the dashboard view is created.
	 */
	private void resetSession() {
		HalWebView web = activity.getPrimaryWebView();
		if (web != null) {
			web.clearCache(true);
			web.loadUrl("about:blank");
		}
		getHalApplication().setSessionActive(false);
		activity.setStatusBarColorDefault();
		activity.setActionBarItemsFromJson(null);
		new DoClearHistory(activity).executeOnMainWebView(null, null);
		activity.refreshMenu();
		activity.hideProgress(false);
	}

	private void goBackOnDialogClick(DialogInterface dialog, int which) {
		// Takes the head of pendingNotifications, which onViewCreated checked to be non-empty
		// before showing the dialog that leads here.
		activity.handlePushNotification(activity.pendingNotifications.remove(), true);
	}

	private void goBackFromSession() {
		// Same as goBackOnDialogClick, but invoked through the dialog tracker rather than the OK
		// button.
		activity.handlePushNotification(activity.pendingNotifications.remove(), true);
	}

	private void startBannerRotation() {
		if (bannerTimer != null) {
			bannerTimer.cancel();
		}
		bannerTimer = new Timer();
		Timer timer = bannerTimer;
		int bannerInterval = BANNER_INTERVAL_MS;
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on the timer's own thread, so the pager is touched only inside
				// runOnUiThread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Does nothing until the adapter exists and banner JSON is present, so a
						// timer started before loading finishes stays idle.
						if (bannersLoaded && !activity.bannersJson.isEmpty()) {
							// Rotate Banner
							ViewPager pager = bannerPager;
							if (pager != null) {
								int i = pager.getCurrentItem();
								// Wraps around at the end: with 3 banners the index goes 0, 1, 2,
								// then back to 0.
								if (i == pager.getAdapter().getCount() - 1) {
									i = 0;
								} else {
									i += 1;
								}
								bannerPager.setCurrentItem(i);
							}
						}
					}
				});
			}
		}, bannerInterval, bannerInterval);
	}


	/**
	 * With Dratarel One enabled, the username must be 4 to 16 characters (length 3 and 17 are both
	 * rejected) before the token is activated; the login page opens either way unless validation
	 * returns early.
	 */
	private void performLogin() {
		// The username checks and token activation apply only when Dratarel One is enabled;
		// otherwise the login page opens directly.
		if (getHalApplication().getSettings().getBooleanProperty(AppSettings.DratarelOneKeys.DRATAREL_ONE_ENABLED, false)) {
			String username = usernameEditText.getText().toString();
			if (username.isEmpty()) {
				activity.showErrorMessage(R.string.common_label_dratarel_one_login_username_missing);
				return;
			} else if (username.length() >= 17) {
				activity.showErrorMessage(R.string.common_label_dratarel_one_username_less_than_17_characters);
				return;
			} else if (username.length() <= 3) {
				activity.showErrorMessage(R.string.common_label_dratarel_one_username_more_than_3_characters);
				return;
			}
			// A failed activation is only logged; the confirmation message still shows and the
			// login page still opens.
			try {
				activity.getApp().getAuthToken().activateToken(username);
			}catch (Exception e) {
				AppLogger.logExceptionWithMessage(e, "Exception occurred while trying to activate token!");
			}
			activity.showInfoMessage(R.string.common_label_dratarel_one_confirm_login);
		}
		new OpenLoginPageTask(activity).execute();
	}

	public boolean isBannersEnabled() {
		// Defaults to off. The setting chooses the banner layout, the anchor for the quick-balance
		// row, and whether banners load and rotate at all.
		return getHalApplication().getSettings().getBooleanProperty("prelogin.banners.enabled", false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With auto logout off, any stored post-login redirect URL is dropped; onResume does the
		// same.
		if (!getHalApplication().isAutoLogoutEnabled()) {
			AppSettings.PropertiesKeys.postLoginRedirectUrl = "";
		}
		// An opened PSD2 or IPS link forces the dashboard layout even when a redirect is pending.
		if (activity.isPsd2LinkOpened() || activity.isIpsLinkOpened()) {
			useBlankLayout = false;
		} else {
			useBlankLayout = activity.getRedirect().isPending();
		}

		// The view model is scoped to the host activity, so fragments of that activity get the
		// same instance. It is marked hidden on each view creation so the quick-balance click
		// guard starts open.
		quickBalanceState = ViewModelProviders.of(getActivity())
				.get(QuickBalanceStateViewModel.class);
		quickBalanceState.setVisible(false);
		activity.checkRootStatus();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The quick-balance dialog is looked up by resource name at runtime and closed, so it does
		// not stay open while the screen is paused.
		if (this.getHalApplication().getApplicationContext().getResources().getBoolean(R.bool.enable_quick_balance)) {
			int dialogId = getResources().getIdentifier("quick_balance_dialog", "id", getHalApplication().getPackageName());
			QuickBalanceFragment quickBalanceDialog = (QuickBalanceFragment) getActivity().getSupportFragmentManager().findFragmentById(dialogId);
			if (quickBalanceDialog != null) {
				quickBalanceDialog.close();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!getHalApplication().isAutoLogoutEnabled()) {
			AppSettings.PropertiesKeys.postLoginRedirectUrl = "";
		}
		// When the DJP setting is on, the digital journey headers are reset to an empty map;
		// requireNonNull throws if no digital journey is available.
		if(getHalApplication().getSettings().getBooleanProperty(AppSettings.PreferencesKeys.DJP_ENABLED, false)){
			Objects.requireNonNull(getHalApplication().getDigitalJourney()).setHeaders(getHalApplication(),new HashMap<>());
		}
	}

	@CallSuper
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The username field is shown and pre-filled with the stored auth id only under Dratarel
		// One; otherwise usernameEditText stays null, and performLogin reads it only under the
		// same setting.
		if(getHalApplication().getSettings().getBooleanProperty(AppSettings.DratarelOneKeys.DRATAREL_ONE_ENABLED, false)){
			usernameEditText = view.findViewById(R.id.dratarel_one_username_edit_text);
			if(usernameEditText != null){
				usernameEditText.setVisibility(View.VISIBLE);
				usernameEditText.setText(getHalApplication().getAuthToken().getAuthId());
			}
		}
		if (useBlankLayout) {
			// With prompts enabled, login waits for the lock-policy callback; without them, login
			// starts at once and prompts are switched on for later calls.
			if (activity.arePromptsEnabled()) {
				activity.checkLockPolicy(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (dialog != null) {
							dialog.dismiss();
						}
						performLogin();
					}
				});
			} else {
				performLogin();
				activity.setPromptsEnabled(true);
			}
		} else {
			final Context d = getHalApplication().getApplicationContext();
			if (d.getResources().getBoolean(R.bool.enable_quick_balance)) {

				View anchor;
				// The quick-balance row is inflated into the parent of the banner block or the
				// logo view, whichever the chosen layout contains; that anchor must exist in the
				// layout.
				if (isBannersEnabled()) {
					anchor = view.findViewById(R.id.banner_layout);
				} else {
					anchor = view.findViewById(R.id.layout_logo_view);
				}
				getLayoutInflater().inflate(R.layout.row_quick_balance_action, (ViewGroup) anchor.getParent());
				final LinearLayout e = (LinearLayout) view.findViewById(R.id.layout_quick_balance_action);
				e.setOnClickListener(new OnSafeClickListener() {
					@Override
					public void onSafeClick(View v) {
						// Taps are ignored while the quick balance is already marked visible.
						if (quickBalanceState.getVisible() != null && quickBalanceState.getVisible().getValue()) {
							return;
						}
						activity.checkLockPolicy(new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								quickBalanceState.setVisible(true);
								Animation anim = AnimationUtils.loadAnimation(d, R.anim.anim_click_spring);
								QuickBalanceFragment quickBalanceDialog = (QuickBalanceFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.quick_balance_dialog);
								// On the first open, the fragment is created and filled by
								// QuickBalanceAsyncTask; later taps toggle the fragment already
								// found in the manager.
								if (quickBalanceDialog == null) {
									quickBalanceDialog = new QuickBalanceFragment();
									e.startAnimation(anim);
									new QuickBalanceAsyncTask(activity, quickBalanceDialog).execute();
								} else {
									e.startAnimation(anim);
									quickBalanceDialog.toggle(v);
								}
							}
						});
					}
				});
			}

			Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade_in);

			View logo = view.findViewById(R.id.layout_logo_view);
			if (logo != null) {
				logo.startAnimation(fadeIn);
			}

			loginButton = view.findViewById(R.id.dash_login_button);
			// OnSafeClickListener delivers the tap to animateLoginButton, which handles the lock
			// policy and the server-time check before login.
			loginButton.setOnClickListener(new OnSafeClickListener() {
				@Override
				public void onSafeClick(View v) {
					animateLoginButton(v);
				}
			});

			dashGridView = (GridView) view.findViewById(R.id.dash_grid_view);
			ArrayList<NavigationMenuItem> dashMenuItems = activity.getMenuProvider().getItems(AppMenuProvider.MenuType.Dash);

			/**
			 * Use one column per item when there are fewer than three items.
			 */
			if (dashMenuItems.size() < 3) {
				dashGridView.setNumColumns(dashMenuItems.size());
			}

			/**
			 * Create Dash adapter.
			 * */
			menuAdapter = new NavigationMenuAdapter(
					activity.getApplicationContext(), activity,
					dashMenuItems, true);

			/**
			 * Set the adapter
			 */
			dashGridView.setAdapter(menuAdapter);

			dashGridView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					// During a drag, moving off every item clears the selection so no item stays
					// highlighted; returning true consumes that move event.
					if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {

						int position = dashGridView.pointToPosition((int) motionEvent.getX(), (int) motionEvent.getY());

						if (position == AdapterView.INVALID_POSITION) {
							selectedPosition = -1;
							menuAdapter.notifyDataSetChanged();
							return true;
						}
					}
					return false;
				}
			});

			/**
			 * Set the grid view item click listener
			 */
			dashGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					boolean passPassword = false;

					// Tapping a checked item unchecks it, and tapping any other item moves the
					// check to it.
					if (selectedPosition == position) {
						selectedPosition = -1;
						dashGridView.setItemChecked(position, false);
					} else {
						selectedPosition = position;
						dashGridView.setItemChecked(position, true);
					}

					menuAdapter.notifyDataSetChanged();

					final NavigationMenuItem menuItem = menuAdapter
							.getItems().get(position);

					// Only without an active session: an item counts as exempt when its activity
					// class name or its target equals an entry in sessionExemptPages. Exempt items
					// go through checkLockPolicy first, and all others open directly.
					if (!getHalApplication().isSessionActive()) {
						for (final String sessionExemptPage : activity.sessionExemptPages) {

							if ((menuItem.getActivityClass() != null && sessionExemptPage.equals(menuItem.getActivityClass()
									.getName()))
									|| (menuItem.getTarget() != null && sessionExemptPage.equals(menuItem
									.getTarget()))) {

								passPassword = true;
								break;
							}
						}
					}

					if (passPassword) {
						activity.checkLockPolicy(new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								openMenuItem(position);
							}
						});
					} else {
						openMenuItem(position);
					}
				}
			});

			resetSession();

			// A session still marked active in AppState means the user came here from a live
			// session. The flag is cleared at the end so the expiry notice appears only once.
			if (AppState.INSTANCE.isSessionActive()) {
				//If there is any pending PN.
				if (!activity.pendingNotifications.isEmpty()) {
					// If the modal setting is off and notifications are pending, nothing is shown
					// and the notifications stay queued.
					if (getHalApplication().getApplicationContext().getResources().getBoolean(R.bool.sessionTermination_expired_modal_show)) {
						if (activity.sessionExpiredBanner) {
							activity.showSessionExpiredMessage(R.string.common_label_error_server_session_expired_automatically);
							final Timer timer = new Timer();
							// Fires once, after 1000 ms, to handle the notification behind the
							// expiry banner; cancelling inside the first run stops the 1000 ms
							// repeat.
							timer.schedule(new TimerTask() {

								@Override
								public void run() {
									activity.runOnUiThread(() -> {
										activity.handlePushNotification(activity.pendingNotifications.remove(), true);
									});
									timer.cancel(); // cancel timer
								}
							}, 1000, 1000);
						} else {

							DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
								goBackOnDialogClick(dialog, which);
							};

							DialogElementsWrapper dialogTracker = new DialogElementsWrapper(DialogType.Info, () -> goBackFromSession());
							activity.showConfirmDialog(getString(R.string.common_label_info), getString(R.string.common_label_error_server_session_expired_automatically), getString(R.string.common_button_ok), onClickListener, null, null, dialogTracker);
						}
					}
				} else {
					activity.showSessionExpired();
				}
				AppState.INSTANCE.setSessionActive(false);
			}

			// Preload the Banners.
			if (isBannersEnabled()) {
				// The pager is assigned before the post so setUpBannerAdapter can see it. JSON
				// fetched earlier is reused, and an empty string triggers a new fetch. Rotation
				// starts either way and stays idle until loading completes.
				bannerPager = (HalViewPager) view.findViewById(R.id.banner_view_pager);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!bannersLoaded) {
							try {
								if (activity.bannersJson.isEmpty()) {
									new BannersTask().execute();
								} else {
									setUpBannerAdapter();
								}
							} catch (Exception e) {
								AppLogger.logException(e);
							}
						}
					}
				});
				startBannerRotation();
			}
		}
	}

	@Override
	public void onDestroyView() {
		// Stops the rotation so the timer never steps a pager that belongs to a destroyed view.
		if (bannerTimer != null) {
			bannerTimer.cancel();
			bannerTimer = null;
		}
		super.onDestroyView();
	}

	@Override
	public String pageName() {
		return PAGE_NAME;
	}


	public void openMenuItem(int position) {

		// Handles three cases: the map, which may need location permission; Flik items, which
		// start login; and all other items, which go to the navigator.
		NavigationMenuItem menuItem = menuAdapter.getItems().get(position);

		if (menuItem.getActivityClass() == GeoLocatorMapFragment.class) {
			// Asks for both location permissions unless they are already granted or were denied
			// before; the item waits in activity.pendingMenuItem while the request runs.
			if (!activity.hasLocationPermission() && !activity.locationPermissionDenied) {
				activity.pendingMenuItem = menuItem;
				ActivityCompat.requestPermissions(activity,
						new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
								Manifest.permission.ACCESS_FINE_LOCATION}, MainActivity.LOCATION_PERMISSION_REQUEST);
			} else {
				activity.getNavigator().openMenuItem(menuItem);
			}
		} else if (menuItem.getActivityClass() != null && "FlikHomeFragment".equalsIgnoreCase(menuItem.getActivityClass().getSimpleName())) {
			// Only the Flik QR dash entry acts: it sets the after-login redirect and the rooted
			// flag, then opens the login page. Other Flik items do nothing here.
			if (menuItem.getTitleResId() == R.string.flik_qr_dash_menu_label) {
				AppSettings.PropertiesKeys.afterLoginRedirect = new AfterLoginRedirect.FlikQR();
				AppState.INSTANCE.setRooted(true);
				activity.startLoginPage(true);
			}
		} else {
			activity.getNavigator().openMenuItem(menuItem);
		}
	}

	@Override
	public Class<? extends AbstractBaseFragment> shouldOverrideView(MainActivity activity, String webViewUrl) {
		return null;
	}

	public void animateLoginButton(View view) {

		// Fades the button to half opacity over 200 ms, then asks for the lock policy. Opacity
		// returns to full right after checkLockPolicy is called, without waiting for its dialog.
		view.animate()
				.setDuration(200)
				.alpha(0.5f).withEndAction(new Runnable() {
			@Override
			public void run() {
				activity.checkLockPolicy(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (dialog != null) {
							dialog.dismiss();
						}
						if(activity !=null ) {
							// If the device clock differs from the server's, a warning dialog is
							// shown and login does not start.
							if(!activity.isServerTimeOk()) {
								ServerTimeChecker.showTimeOutOfSyncDialog(activity);
								return;
							}
						}
						performLogin();
					}
				});

				view.setAlpha(1f);
			}
		});
	}

	@Override
	public MainActivity.ActionBarState useActionBarState(String jsonParams) {
		return MainActivity.ActionBarState.Menu;
	}

	@Override
	public int useFragmentLayoutId() {
		// The blank layout takes priority; otherwise the banner setting chooses between the two
		// dashboard layouts.
		if (useBlankLayout) {
			return R.layout.fragment_blank;
		}
		if (isBannersEnabled()) {
			return R.layout.fragment_prelogin_banner_page;
		} else {
			return R.layout.fragment_prelogin_page;
		}
	}

	@Override
	public int useTitleId() {
		return 0;
	}

	/**
	 * Fetches banner JSON for the current language into activity.bannersJson off the UI thread. Any
	 * failure returns null, which onPostExecute treats as not loaded.
	 */
	public class BannersTask extends AsyncTask<String, CharSequence, Boolean> {

		HalApplication app;
		String language;

		public BannersTask() {
			app = getHalApplication();
			language = app.getSettings().getLanguages().getLanguageId();
		}

		@Override
		protected Boolean doInBackground(String... args) {
			try {
				Uri.Builder builder = app.buildServiceUri(HalApplication.preloginBannersPath);

				// The language id is read once, when the task is constructed, and sent as the lang
				// query parameter.
				builder.appendQueryParameter("lang", String.valueOf(language));
				String path = builder.build().toString();
				AppHttpConnection conn = new AppHttpConnection(activity);
				// The response is stored on the activity, so a later view of this screen finds it
				// non-empty and skips the fetch.
				activity.bannersJson = conn.fetchGet(new URL(path));
				return true;
			} catch (Exception e) {
				AppLogger.logException(e);
			}
			// Failure yields null rather than false; onPostExecute tests for TRUE, so both count
			// as not loaded.
			return null;
		}

		@Override
		protected void onPostExecute(final Boolean status) {
			if (Boolean.TRUE.equals(status)) {
				try {
					setUpBannerAdapter();
				} catch (Exception e) {
					AppLogger.logException(e);
					AppLogger.logInfo("Error creating banner adapter and loading banners.");
				}
			} else {
				bannersLoaded = false;
			}
		}
	}

	/**
	 * Serves one page per banner JSON entry, built from the Base64-decoded encodedImage bytes and
	 * the bannerUrl string.
	 */
	public class BannerPagerAdapter extends FragmentStatePagerAdapter {
		MainActivity activity;
		protected JsonData banners;
		private Map<Integer, BannerViewPagerFragment> fragmentCache = new HashMap<>();

		public BannerPagerAdapter(MainActivity activity, FragmentManager fragmentManager, JsonData banners) {
			super(fragmentManager);
			this.activity = activity;
			this.banners = banners;
		}

		@Override
		public int getCount() {
			return banners.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Pages are cached per position, so repeated requests for the same position return the
			// same fragment until the cache is cleared.
			if (fragmentCache.get(position) == null) {
				BannerViewPagerFragment fragment = BannerViewPagerFragment.newInstance(Base64.decode(banners.get(position).getString("encodedImage"), Base64.DEFAULT),
						banners.get(position).getString("bannerUrl"));
				fragmentCache.put(position, fragment);
			}
			return fragmentCache.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and recreate every page whenever
			// notifyDataSetChanged runs.
			return POSITION_NONE;
		}

		@Override
		public void notifyDataSetChanged() {
			fragmentCache.clear();
			super.notifyDataSetChanged();
		}
	}


}
