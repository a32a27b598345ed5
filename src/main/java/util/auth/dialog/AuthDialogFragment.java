/*
 * Hosts a PIN-entry pane (AuthPaneLayout) whose behaviour and size come from an AuthPolicy. The
 * pane can sit in a dialog window or fill the activity. attach must supply the listener, policy
 * and mode before the view is created, because onCreateView reads the policy and builds the pane
 * from those values. The public methods check that attach has run and then forward to the pane.
 * Sizing is done by sizeDialog, both directly and through a one-shot global-layout watcher that
 * fires once the pane's measured size changes. The instance is retained across activity recreation
 * and resizes itself on configuration changes.
 */
package util.auth.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

import util.auth.core.listener.PinListener;
import util.auth.policy2.AuthPhase;
import util.auth.policy2.AuthPolicy;
import util.collect.StringTable;
import util.auth.ui.AuthPaneLayout;

public class AuthDialogFragment extends DialogFragment 
{
	private static final String TAG = AuthDialogFragment.class.getSimpleName();

	/**
	 * Set only by attach; while false, every public pane operation throws
	 * UnsupportedOperationException.
	 */
	private boolean attached = false;
	
	/**
	 * Held weakly, so the fragment does not keep the listener alive; onCreateView passes
	 * listenerRef.get(), which is null if the listener has been collected.
	 */
	private WeakReference<PinListener> listenerRef;
	/**
	 * Created in onCreateView and set to null in onDestroy, so the pane calls in the public
	 * methods are skipped outside that window.
	 */
	private AuthPaneLayout paneLayout;
	private AuthPolicy policy;
	/**
	 * Captured in onCreateView and later used for display metrics, resources and the back-key
	 * finish.
	 */
	private Activity activity;
	/**
	 * The pixel size last chosen for the pane; mode is passed to the pane constructor and is
	 * separate from setPaneMode's argument.
	 */
	private int dialogHeight, dialogWidth, mode;
	// Branch counters; their parity guards the normal path of each method.
	private static int flowCounter = 1, flowState;
	private static int charShift;
	
	static {
		initShift();
		flowState = (flowCounter + 19) % 128;
	}

	/**
	 * Sets the offset that transform subtracts from each input character.
	 */
	static void initShift() {
		charShift = 65;
	}

	/**
	 * Static bridge so the layout-change listener can re-arm the global-layout watcher.
	 */
	static void watchLayoutOf(AuthDialogFragment fragment) {
		int step = flowState + 43;
		flowCounter = step % 128;
		int parity = step % 2;
		fragment.watchLayout();
		if (parity == 0) {
			throw null;
		}
	}

	/**
	 * Reads the field at call time, so a watcher still registered after onDestroy sees null and
	 * does nothing.
	 */
	static AuthPaneLayout paneLayoutOf(AuthDialogFragment fragment) {
		int base = flowCounter;
		int step = base + 61;
		flowState = step % 128;
		int parity = step % 2;
		AuthPaneLayout pane = fragment.paneLayout;
		if (parity != 0) {
			int length = 60 / 0;
		}
		base += 7;
		flowState = base % 128;
		if (base % 2 != 0) {
			throw null;
		}
		return pane;
	}

	/**
	 * Used by the back-key listener to reach the hosting activity.
	 */
	static Activity activityOf(AuthDialogFragment fragment) {
		int base = flowCounter;
		flowState = (base + 121) % 128;
		Activity activity = fragment.activity;
		flowState = (base + 29) % 128;
		return activity;
	}

	/**
	 * Used by the global-layout watcher to resize once the pane's size has changed.
	 */
	static void sizeDialogOf(AuthDialogFragment fragment) {
		int step = flowState + 91;
		flowCounter = step % 128;
		int parity = step % 2;
		fragment.sizeDialog();
		if (parity == 0) {
			throw null;
		}
		int next = flowCounter + 115;
		flowState = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
	}

	/**
	 * Both the listener and the policy are required, or a NullPointerException is thrown. A later
	 * call replaces all three values, but a pane that already exists keeps the listener and mode
	 * it was built with.
	 */
	public void attach(PinListener pinListener, AuthPolicy authPolicy, int mode) 
	{
		int step = flowState + 85;
		flowCounter = step % 128;
		if (step % 2 == 0) {
			throw null;
		}
		if (pinListener != null && authPolicy != null) {
			listenerRef = new WeakReference<>(pinListener);
			policy = authPolicy;
			this.mode = mode;
			attached = true;
			int next = (flowCounter + 47) % 128;
			flowState = next;
			if (next % 2 != 0) {
				int length = 71 / 0;
			}
		} else {
			throw new NullPointerException(StringTable.nullArgumentMessage());
		}
	}
	
	/**
	 * Rejected before attach and while the policy's phase is BLOCKED; before the view exists it
	 * passes those checks but does nothing.
	 */
	public void refresh() throws UnsupportedOperationException
	{
		flowCounter = (flowState + 103) % 128;
		if (!attached) {
			throw new UnsupportedOperationException(StringTable.notAttachedMessage());
		} else if (policy.getPhase() == AuthPhase.BLOCKED) {
			throw new UnsupportedOperationException(StringTable.refreshBlockedMessage());
		}
		
		if (paneLayout != null) {
			paneLayout.refreshPane();
			flowState = (flowCounter + 115) % 128;
		}
	}

	/**
	 * Requires attach and a policy that allows invalidation; otherwise it throws
	 * UnsupportedOperationException.
	 */
	public void invalidateLayout() throws UnsupportedOperationException
	{
		int step = flowState + 35;
		flowCounter = step % 128;
		if (!(step % 2 == 0)) {
			if (!attached) {
				throw new UnsupportedOperationException(StringTable.notAttachedMessage());
			} else if (!policy.isInvalidateAllowed()) {
				throw new UnsupportedOperationException(StringTable.invalidateUnsupportedMessage());
			}
			
			if (paneLayout != null) {
				paneLayout.invalidatePane();
			}
			int next = (flowState + 27) % 128;
			flowCounter = next;
			if (next % 2 == 0) {
				int length = 29 / 0;
	            return;
	        }
	        return;
		}
		throw null;
	}
	
	/**
	 * Only the attach check applies here; there is no policy condition, unlike refresh and
	 * invalidateLayout.
	 */
	public void updateLayout() 
	{
		int base = flowState;
		flowCounter = (base + 105) % 128;
		if (!attached) {
			throw new UnsupportedOperationException(StringTable.notAttachedMessage());
		}
		if (paneLayout != null) {
			flowCounter = (base + 55) % 128;
			boolean odd = (base + 55) % 2 != 0;
			paneLayout.updatePane();
			if (!odd) {
				throw null;
			}
		}
		flowState = (flowCounter + 97) % 128;
		if (flowState % 2 != 0) {
			throw null;
		}
	}

	/**
	 * A locked policy rejects any change. With a second pane mode, 0 and 1 are accepted; without
	 * one, only 0 is. For example, passing 1 to a policy without a second mode throws the
	 * default-only message.
	 */
	public void setPaneMode(int mode) 
	{
		int step = flowState + 7;
		flowCounter = step % 128;
		if (step % 2 != 0) {
			if (!attached) {
				throw new UnsupportedOperationException(StringTable.notAttachedMessage());
			} else if (policy.isPaneModeLocked()) {
				throw new IllegalArgumentException(StringTable.paneModeLockedMessage());
			}
			
			// The double negation equals a plain call to hasSecondPaneMode.
			if (!!policy.hasSecondPaneMode()) {
				if (mode != 0 && mode != 1) {
					throw new IllegalArgumentException(StringTable.paneModeRangeMessage());
				} 				
			} else if (mode != 0) {
				throw new IllegalArgumentException(StringTable.paneModeDefaultOnlyMessage());
			}
				
			if (paneLayout != null) {
				paneLayout.applyPaneMode(mode);
				flowCounter = (flowState + 83) % 128;
			}

			flowState = (flowCounter + 93) % 128;
			return;
		}
		throw null;
	}

	// Rebuilds a string from shifted chars, rotated by length_cube and optionally reversed.
	private static String transform(int length_cube, int shift, String string, boolean reversed, int chunk_size) 
	{
		int step = flowState + 25;
		flowCounter = step % 128;
		if (step % 2 != 0) {
			char[] input = string != null ? string.toCharArray() : null;
			// The output length is chunk_size, and input is read by index up to that length.
			char[] result = new char[chunk_size];
			int i = 0;
			while (i < chunk_size) {
				int loopStep = flowCounter + 27;
				flowState = loopStep % 128;
				if (loopStep % 2 != 0) {
					result[i] = (char) ((char) (shift >>> input[i]) << charShift);
					i += 25;
				} else {
					result[i] = (char) (input[i] + shift - charShift);
					i++;
				}
			}
			// Rotates left by length_cube. With chunk_size 6 and length_cube 1, temp[0] moves to
			// result[5] and temp[1..5] move to result[0..4].
			if (length_cube > 0) {
				char[] temp = new char[chunk_size];
				
				System.arraycopy(result, 0, temp, 0, chunk_size);				
				int splitIndex = chunk_size - length_cube;
				System.arraycopy(temp, 0, result, splitIndex, length_cube);				
				System.arraycopy(temp, length_cube, result, 0, splitIndex);
			}						
			// Reversal happens after the rotation, so the two steps do not commute.
			if (reversed) {
				char[] temp = new char[chunk_size];
				for (int j = 0; j < chunk_size; j++) {
					flowState = (flowCounter + 21) % 128;
					temp[j] = result[chunk_size - j - 1];
				}
				result = temp;
			}		
			return new String(result);
		}
		throw null;
	}

	/**
	 * In the non-dialog case, or when no dialog exists, the pane's measured size is copied into
	 * the policy where positive and then applied. An IllegalArgumentException from a setter also
	 * skips applySize, because both sit inside the try. In dialog style, the window wraps its
	 * content and the pane is sized from the screen and the policy ratios. Both paths end with a
	 * relayout and a redraw.
	 */
	private void sizeDialog() 
	{
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		Dialog dialog = getDialog();

		if (!policy.isDialogStyle() || dialog == null) {
			try {
				if (paneLayout.getHeight() > 0) {
					policy.setHeight(paneLayout.getHeight());
				}
				if (paneLayout.getWidth() > 0) {
					policy.setWidth(paneLayout.getWidth());
				}
				paneLayout.applySize(paneLayout.getWidth(), paneLayout.getHeight());
			} catch (IllegalArgumentException e) {
			}
		} else {
			Window window = dialog.getWindow();
			layoutParams.copyFrom(window.getAttributes());
			layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(layoutParams);
			window.setGravity(17);
			WindowManager manager = (WindowManager) activity.getSystemService(transform(1, 175, "", true, 6).intern());
			DisplayMetrics metrics = new DisplayMetrics();
			Display display = manager.getDefaultDisplay();
			display.getMetrics(metrics);
			int height = metrics.heightPixels;
			int width = metrics.widthPixels;
			// Truncating cast: for example, a width ratio of 0.8 on a 1080-pixel screen gives 864.
			dialogWidth = (int) (width * policy.getWidthRatio());
			dialogHeight = (int) (height * policy.getHeightRatio());
			
			// On 0.75-density screens in portrait, the policy ratios are replaced by 70% in both
			// directions; for example, 240×320 becomes 168×224.
			if (activity.getResources().getDisplayMetrics().density == 0.75 && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				flowCounter = (flowState + 121) % 128;
				dialogWidth = (int) (width * 0.7);
				dialogHeight = (int) (height * 0.7);
				flowState = (flowCounter + 83) % 128;
			}
			ViewGroup.LayoutParams layoutParams2 = paneLayout.getLayoutParams();
			layoutParams2.width = dialogWidth;
			layoutParams2.height = dialogHeight;
			paneLayout.setLayoutParams(layoutParams2);
			
			// Rejected values are ignored here, and applySize below still receives the computed
			// size.
			try {
				policy.setHeight(dialogHeight);
				policy.setWidth(dialogWidth);
			} catch (IllegalArgumentException e) {
			}
			paneLayout.applySize(dialogWidth, dialogHeight);
			// Each call installs a new key listener, replacing the previous one. Back finishes the
			// whole activity and consumes the event; other keys are left to the default handling.
			dialog.setOnKeyListener(new Dialog.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						activityOf(AuthDialogFragment.this).finish();
						return true;
					}
					return false;
				}
			});
		}

		paneLayout.relayout();
		paneLayout.invalidate();
	}

	/**
	 * Records the pane's current size and adds a listener that runs on every global layout until
	 * the width or the height differs from that snapshot. It then removes itself and resizes. It
	 * returns early when there is no pane.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void watchLayout() 
	{
		int step = flowState + 107;
		flowCounter = step % 128;
		if (step % 2 == 0) {
			AuthPaneLayout pane = paneLayout;
			int length = 44 / 0;
			if (pane == null)
				return;
		} else if (paneLayout == null)
			return;
		
		// Snapshot captured when the watcher is installed; a pane that has not been laid out yet
		// reports 0, so its first real layout triggers sizing.
		final int initialHeight = paneLayout.getHeight();
		final int initialWidth = paneLayout.getWidth();
		ViewTreeObserver observer = paneLayout.getViewTreeObserver();

		@SuppressWarnings("deprecation") 
		ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				if (paneLayoutOf(AuthDialogFragment.this) != null) {
					int heightNow = paneLayoutOf(AuthDialogFragment.this).getHeight();
					int widthNow = paneLayoutOf(AuthDialogFragment.this).getWidth();
					
					// The three cases together mean "height or width changed".
					if ((heightNow != initialHeight && widthNow != initialWidth) 
							|| (heightNow != initialHeight && widthNow == initialWidth)
							|| (heightNow == initialHeight && widthNow != initialWidth)) {
						// Removed before resizing, so the layout caused by the resize does not
						// trigger this same listener again; this removal call needs API 16, which
						// matches the TargetApi annotation.
						paneLayoutOf(AuthDialogFragment.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
						sizeDialogOf(AuthDialogFragment.this);
					}
				}
			}
		};
		
		observer.addOnGlobalLayoutListener(layoutListener);
		flowCounter = (flowState + 95) % 128;
	}
	
	/**
	 * Needs attach to have run, because the policy is dereferenced. In non-dialog mode a watcher
	 * is armed to resize after the new layout, and a resize also runs immediately.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		flowState = (flowCounter + 109) % 128;
		super.onConfigurationChanged(newConfig);		
		if (!policy.isDialogStyle()) {
			watchLayout();
		}
		sizeDialog();
		int next = (flowCounter + 19) % 128;
		flowState = next;
		if (!(next % 2 == 0)) {
			int length = 36 / 0;
	        return;
	    }
	}

	/**
	 * Retaining the instance keeps the attached listener, policy and mode when the activity is
	 * recreated, since they are not saved in the bundle.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		flowCounter = (flowState + 93) % 128;
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
		int next = (flowState + 83) % 128;
		flowCounter = next;
		if (next % 2 == 0) {
			throw null;
		}
	}

	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// The activity is stored before any use, because sizeDialog and the back-key listener read
		// the field later.
		activity = getActivity();
		if (activity == null) {
			throw new IllegalStateException(StringTable.noActivityMessage());
		}
		// In dialog style, the policy size is seeded from screen pixels times the ratios, and the
		// dialog window loses its title and is marked secure. Otherwise the activity's own window
		// gets FLAG_SECURE.
		if (policy.isDialogStyle()) {
			WindowManager manager = (WindowManager) activity.getSystemService(transform(1, 175, "", true, 6).intern());
			DisplayMetrics metrics = new DisplayMetrics();
			Display display = manager.getDefaultDisplay();
			display.getMetrics(metrics);
			int height = metrics.heightPixels;
			int width = metrics.widthPixels;

			// As in sizeDialog, rejected policy sizes are ignored.
			try {
				policy.setWidth((int) (width * policy.getWidthRatio()));
				policy.setHeight((int) (height * policy.getHeightRatio()));
			} catch (IllegalArgumentException e) {
			}

			Dialog dialog = getDialog();
			if (dialog != null) {
				int step = flowState + 7;
				flowCounter = step % 128;
				if (step % 2 == 0) {
					dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);    				
    				dialog.getWindow().setFlags(1275, 19284);    				
				} else {
					dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);    				
    				dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
				}
			}
			
			flowState = (flowCounter + 39) % 128;
		} else {
			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		}
		
		// These initial sizes come from the policy, after the seeding above in dialog style.
		dialogWidth = (int) policy.getInitialWidth();
		dialogHeight = (int) policy.getInitialHeight();

		paneLayout = new AuthPaneLayout(activity, listenerRef.get(), policy, mode);
		paneLayout.setOrientation(LinearLayout.VERTICAL);
		paneLayout.setInitialSize(dialogWidth, dialogHeight);
		watchLayout();
		
		if (paneLayout != null) {
			// Every layout change adds a fresh global-layout watcher with a new size snapshot;
			// each one removes itself after its first size change.
			paneLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				@Override
				public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
					watchLayoutOf(AuthDialogFragment.this);
				}
			});
		}
		
		AuthPaneLayout pane = paneLayout;
		flowState = (flowCounter + 49) % 128;
		
		return pane;
	}

	/**
	 * Assumes a pane was created. Setting the field to null makes pending watchers and the public
	 * methods skip pane work afterwards.
	 */
	@Override
	public void onDestroy()
	{
		flowCounter = (flowState + 77) % 128;
		paneLayout.release();
		paneLayout = null;
		super.onDestroy();
		flowState = (flowCounter + 55) % 128;
	}

	/**
	 * Requires attach; before the view exists, or after it is destroyed, nothing is closed.
	 */
	public void closePane() 
	{
		int step = (flowCounter + 49) % 128;
		flowState = step;
		if (step % 2 != 0) {
			boolean wasAttached = attached;
			int length = 63 / 0;
			if (!wasAttached) {
	            throw new UnsupportedOperationException(StringTable.notAttachedMessage());
	        }
		} else if (!attached) {
			throw new UnsupportedOperationException(StringTable.notAttachedMessage());
		}
		
		if (paneLayout != null) {
			paneLayout.close();
			flowCounter = (flowState + 39) % 128;
		}
		flowState = (flowCounter + 33) % 128;
	}
}
