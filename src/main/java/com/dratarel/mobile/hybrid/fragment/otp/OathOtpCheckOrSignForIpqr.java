/*
 * Runs a PIN or fingerprint screen for instant-payment QR work in one of three states read from
 * the screen's JSON data: activating the payment SDK, generating a one-time password for the
 * payments list, or signing a payment. onViewCreated copies the payee, amount, currency, data to
 * sign and flags into fields, then sets the title and amount labels for that state. A PIN entry or
 * biometric result goes through runPinTask to CheckPinTask or SignWithPinTask, which compute the
 * OTP or signature off the UI thread and then navigate. On failure either task reopens this screen
 * with the same state and an error message, and onViewCreated shows that message in a dialog.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratarel.ipqr.mobile.sdk.config.DataHolder;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.dialog.interfaces.OneButtonClickListener;
import com.dratarel.mobile.hybrid.fragment.IPQRBillPaymentFormFragment;
import com.dratarel.mobile.hybrid.fragment.SettingsFragment;
import com.dratarel.mobile.hybrid.instantpayment.IPQRMobileInterface;
import com.dratarel.mobile.hybrid.instantpayment.IPQRPaymentsListFragment;
import com.dratarel.mobile.hybrid.instantpayment.IPreparePaymentCallback;
import com.dratarel.mobile.hybrid.instantpayment.InstantPaymentChoseAction;
import com.dratarel.mobile.hybrid.utils.VersionUtils;
import com.dratarel.mobile.model.JsonData;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.token.Operation;
import util.token.Credential;

/**
 * Uses inherited members (activity, authToken, the PIN views and keyboard, the progress helpers,
 * getJsonData); each new instance takes all of its payment state from its JSON data.
 */
public class OathOtpCheckOrSignForIpqr extends AbstractIpqrOathOtpCalculator {
	/**
	 * The tasks write these same keys when they reopen the screen after an error, so they must
	 * match what onViewCreated reads.
	 */
	private static final String stateKey = "state";
	private static final String errorKey = "error";
	/**
	 * Controls whether onViewCreated shows progressText with empty text at the end of setup.
	 */
	boolean bottomViewEnabled = false;

	public static String pageId = "oath_check_or_sign_ipqr";
	/**
	 * @return the pageId
	 */
	@Override
	public String pageName() {
		return pageId;
	}

	/**
	 * Set only when the data has a "state" entry; runPinTask and initTitleForState switch on it,
	 * and switching on a null enum throws NullPointerException, so callers must supply the entry.
	 */
	protected IpqrState state;
	/**
	 * True only when amount is non-null and non-empty; it picks the scan or show title and decides
	 * whether a payment timeout shows a warning.
	 */
	protected boolean hasAmount;
	/**
	 * Kept as text and parsed with Double.valueOf or Double.parseDouble when displayed, so a
	 * non-numeric value throws NumberFormatException at display time.
	 */
	protected String amount;
	protected String currency;
	protected TextView amountView;
	protected TextView descriptionView;
	/**
	 * Read with Boolean.parseBoolean, so null or any text other than "true" (in any case) gives
	 * false.
	 */
	protected boolean fromBillPayment;

	private String payeeName;
	private String payeeAddress;
	private String dataToSign;
	/**
	 * Read with Boolean.valueOf(String), which follows the same rule: only "true", in any case,
	 * gives true.
	 */
	private boolean needOtp;
	private String callback;
	/**
	 * Looked up only when the design version is 2 and stays null otherwise; setViewsVisibility and
	 * showAmountLayout check for null before using it.
	 */
	private ConstraintLayout amountLayout;
	/**
	 * Stays "version1" unless the "mobile.design.version" setting is present.
	 */
	private String designVersion = "version1";
	private String paymentDetails;

	IPQRMobileInterface mobileInterface;

	/**
	 * Formats with Serbian locale symbols and two fixed decimals, e.g. 1234.5 becomes "1.234,50"
	 * and 0.5 becomes "0,50" because of the 0 before the decimal point in the pattern.
	 */
	private String formatAmount(double amount) {
		DecimalFormat formater = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("sr", "RS"));
		formater.applyPattern("###,##0.00");
		return formater.format(amount);
	}
	/**
	 * A zero resource id gives an empty string instead of calling getString with it.
	 */
	private String getVersionedString(int stringResVersion2, int stringResVersion1) {
		String result = "";
		if (VersionUtils.isVersion2(designVersion)) {
			result = stringResVersion2 != 0 ? activity.getString(stringResVersion2) : "";
		} else {
			result = stringResVersion1 !=0 ? activity.getString(stringResVersion1) : "";
		}
		return result;
	}

	/**
	 * With an amount outside bill payment, it shows the amount and currency, e.g. "1234.5" and
	 * "EUR" become "1.234,50 EUR". In bill payment the amount and description views keep their
	 * layout visibility.
	 */
	private void applySignIpqrUi() {
		if (hasAmount) {
			this.activity.setTitle(R.string.common_authorization_label_scan_ipqr);
			this.titleText.setText("");

			if (!this.fromBillPayment) {
				this.amountView.setVisibility(View.VISIBLE);
				this.amountView.setText(formatAmount(Double.valueOf(this.amount)) + " " + currency);

				this.descriptionView.setVisibility(View.VISIBLE);
				this.descriptionView.setText(R.string.text_ip_signing_amount);
			}
		} else {
			this.activity.setTitle(R.string.common_authorization_label_show_ipqr);
			titleText.setText("");
		}
	}

	private void onCancelClick(View v) {
		activity.onBackPressed();
	}

	/**
	 * Replaces the amount confirmation panel with PIN entry by showing the title, description,
	 * keyboard and dots and hiding amountLayout.
	 */
	private void showSignPrompt(View view) {
		titleText.setVisibility(View.VISIBLE);
		pinDescriptionText.setVisibility(View.VISIBLE);
		keyboard.setVisibility(View.VISIBLE);
		pinDotsLayout.setVisibility(View.VISIBLE);
		amountLayout.setVisibility(View.GONE);

		titleText.setText(R.string.biometric_authentication_prompt_authorization_title);
	}
	private void onBackClick(View view) {
		activity.onBackPressed();
	}

	/**
	 * Starts fingerprint authentication for Operation.LOGIN, then shows the PIN views and the
	 * description and hides the amount panel.
	 */
	private void onSignWithFingerprint(View view) {
		authToken.authenticateWithFingerprint(authToken.getFingerPrintCallback(this), Operation.LOGIN, getHalApplication().isBiometricPromptEnabled());
		setViewsVisibility(true, true);
	}

	/**
	 * GenerateOtp and ActivateIpqr both only need an OTP computed from the credential, while
	 * SignIpqr signs. A new task is built on each call because an AsyncTask instance can be
	 * executed only once.
	 */
	private void runPinTask(Credential pinStruct) {
		switch (state) {
			case GenerateOtp:
			case ActivateIpqr: {
				CheckPinTask checkPinTask = createCheckPinTask(pinStruct);
				checkPinTask.execute();
				break;
			}
			case SignIpqr: {
				SignWithPinTask signPinTask = createSignWithPinTask(pinStruct);
				signPinTask.execute();
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Runs the parent setup before any field in this class is read.
	 */
	public void callSuperOnViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * The task constructor calls showProgress, so creating a task shows progress even before
	 * execute.
	 */
	public CheckPinTask createCheckPinTask(Credential pinStruct) {
		return new CheckPinTask(pinStruct);
	}

	@Override
	public void onSigningResult(Credential pinStruct) {
		// When checkServerTime returns true, the flow stops here and no task runs.
		if (checkServerTime())
			return;
		runPinTask(pinStruct);
	}

	public SignWithPinTask createSignWithPinTask(Credential pinStruct) {
		return new SignWithPinTask(pinStruct);
	}
	@Override
	public void onPinEntered(String pin) {
		if (checkServerTime())
			return;
		// The signing method is recorded as PIN before the text is wrapped in a Credential and
		// routed like a biometric result.
		setSigningMethod(AbstractOathOtpCalculator.SigningMethod.USED_PIN);
		Credential pinStruct = new Credential(pin);
		this.runPinTask(pinStruct);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		callSuperOnViewCreated(view, savedInstanceState);

		JsonData data = getJsonData();

		this.amountView     = (TextView) view.findViewById(R.id.oath_otp_ipqr_amount);
		this.descriptionView = (TextView) view.findViewById(R.id.oath_otp_ipqr_payment_description);

		this.mobileInterface = activity.getApp().getQrMobileInterface();
		// The property is read twice: once to test for null and once to store it.
		if(activity.getApp().getSettings().getProperty("mobile.design.version") != null) {
			designVersion = activity.getApp().getSettings().getProperty("mobile.design.version");
			if (VersionUtils.isVersion2(designVersion)) {
				this.amountLayout = (ConstraintLayout) view.findViewById(R.id.layout_amount);
			}
		}
		// IpqrState.valueOf throws IllegalArgumentException for any text that is not exactly one
		// of the three constant names.
		String state = data.getString(stateKey);
		if (state != null) {
			this.state = IpqrState.valueOf(state);
		}
		this.payeeName = data.getString("name");
		this.payeeAddress = data.getString("address");
		this.amount = data.getString("amount");
		this.paymentDetails = data.getString("paymentDetails");
		this.currency = data.getString("currency");
		this.dataToSign = data.getString("dataToSign");
		this.needOtp = Boolean.valueOf(data.getString("needOtp"));
		this.callback = data.getString("callback");
		this.fromBillPayment = Boolean.parseBoolean(data.getString("fromBillPaymentForm"));
		// This must run before initTitleForState, which chooses between the scan and show titles
		// from it.
		this.hasAmount = amount != null && !amount.isEmpty();

		// Setup UI
		this.initTitleForState();
		this.updateLabels();

		String errorMessage = data.getString(errorKey);
		// An "error" entry exists only when a task has reopened this screen after a failure.
		if(errorMessage != null) {
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			};
			activity.showMessageDialog(
					getString(R.string.common_label_error),
					errorMessage,
					new DialogElementsWrapper(DialogType.Error));
		}

		if(progressText != null && bottomViewEnabled) {
			progressText.setVisibility(View.VISIBLE);
			progressText.setText("");
		}
	}

	/**
	 * Only SignIpqr touches the amount views, through applySignIpqrUi; the other states only set
	 * the activity title.
	 */
	private void initTitleForState() {
		switch (this.state) {
			case GenerateOtp:
				this.activity.setTitle(R.string.common_authorization_label_enter_pin);
				break;
			case ActivateIpqr:
				this.activity.setTitle(R.string.common_authorization_label_enable_ipqr);
				break;
			case SignIpqr:
				applySignIpqrUi();
				break;
			default:
				Log.e(pageId, "Unhandled IPQR state: " + this.state);
				break;
		}
	}

	/**
	 * Same titles as initTitleForState, but in SignIpqr it only sets texts and leaves view
	 * visibility unchanged.
	 */
	private void setTitleForState() {
		switch (this.state) {
			case GenerateOtp:
				this.activity.setTitle(R.string.common_authorization_label_enter_pin);
				break;
			case ActivateIpqr:
				this.activity.setTitle(R.string.common_authorization_label_enable_ipqr);
				break;
			case SignIpqr:
				if (hasAmount) {
					this.activity.setTitle(R.string.common_authorization_label_scan_ipqr);
					titleText.setText("");

					if (!this.fromBillPayment) {
						amountView.setText(formatAmount(Double.valueOf(this.amount)) + " " + currency);
						descriptionView.setText(R.string.text_ip_signing_amount);
					}
				} else {
					this.activity.setTitle(R.string.common_authorization_label_show_ipqr);
					titleText.setText("");
				}
				break;
			default:
				break;
		}
	}
	/**
	 * In SignIpqr with an amount outside bill payment, it shows the amount panel with cancel
	 * (back) and sign (showSignPrompt) buttons and hides PIN entry. In bill payment it goes
	 * straight to PIN entry. The amount path dereferences amountLayout, so it needs design version
	 * 2.
	 */
	private void showSignLayout() {
		switch (this.state) {
			case GenerateOtp:
				this.activity.setTitle(R.string.common_authorization_label_enter_pin);
				break;
			case ActivateIpqr:
				this.activity.setTitle(R.string.common_authorization_label_enable_ipqr);
				break;
			case SignIpqr:
				if (hasAmount) {
					this.activity.setTitle(R.string.common_authorization_label_scan_ipqr);

					titleText.setText(R.string.biometric_authentication_prompt_authorization_title);
					titleText.setVisibility(View.VISIBLE);
					pinDotsLayout.setVisibility(View.VISIBLE);
					amountLayout.setVisibility(View.GONE);
					keyboard.setVisibility(View.VISIBLE);

					if (this.fromBillPayment) {
						amountView.setText(formatAmount(Double.valueOf(this.amount)) + " " + currency);

						descriptionView.setVisibility(View.VISIBLE);

						titleText.setVisibility(View.VISIBLE);
						pinDescriptionText.setVisibility(View.VISIBLE);
						keyboard.setVisibility(View.VISIBLE);
						pinDotsLayout.setVisibility(View.VISIBLE);
						amountLayout.setVisibility(View.GONE);
						titleText.setText(R.string.biometric_authentication_prompt_authorization_title);
					} else {
						((TextView)amountLayout.findViewById(R.id.oath_otp_ipqr_amount)).setText(formatAmount(Double.valueOf(this.amount)));
						((TextView)amountLayout.findViewById(R.id.oath_otp_ipqr_currency)).setText(currency);
						((Button)amountLayout.findViewById(R.id.ipqr_ho_button_cancel)).setOnClickListener(
								v -> onCancelClick(v));
						((Button)amountLayout.findViewById(R.id.ipqr_ho_button_sign)).setOnClickListener(
								v -> showSignPrompt(v));

						descriptionView.setVisibility(View.GONE);

						titleText.setVisibility(View.GONE);
						pinDotsLayout.setVisibility(View.GONE);
						pinDescriptionText.setVisibility(View.GONE);
						keyboard.setVisibility(View.GONE);
						amountLayout.setVisibility(View.VISIBLE);
					}
				} else {
					this.activity.setTitle(R.string.common_authorization_label_show_ipqr);

					titleText.setText(R.string.common_instantpayment_label);

				}
				break;
			default:
				break;
		}
	}

	/**
	 * isSign switches between the PIN views and the amount panel, and withAmount controls only the
	 * description. For example, (false, false) leaves only the amount panel visible.
	 */
	private void setViewsVisibility(boolean isSign, boolean withAmount) {
		titleText.setVisibility(isSign ? View.VISIBLE : View.GONE);
		pinDotsLayout.setVisibility(isSign ? View.VISIBLE : View.GONE);
		pinDescriptionText.setVisibility(isSign ? View.VISIBLE : View.GONE);
		keyboard.setVisibility(isSign ? View.VISIBLE : View.GONE);
		if (amountLayout != null)
			amountLayout.setVisibility(isSign ? View.GONE : View.VISIBLE);

		descriptionView.setVisibility(withAmount ? View.VISIBLE : View.GONE);
	}

	/**
	 * Unlike showSignLayout, the sign button here starts fingerprint authentication rather than
	 * the PIN prompt. Without amountLayout (any version other than 2) nothing happens.
	 */
	private void showAmountLayout() {
		if (amountLayout != null) {
			TextView amountText = (TextView) amountLayout.findViewById(R.id.oath_otp_ipqr_amount);
			amountText.setText(formatAmount(Double.parseDouble(this.amount)));
			amountText = (TextView) amountLayout.findViewById(R.id.oath_otp_ipqr_currency);
			amountText.setText(currency);

			((Button)amountLayout.findViewById(R.id.ipqr_ho_button_cancel)).setOnClickListener(
					v -> onBackClick(v));
			((Button)amountLayout.findViewById(R.id.ipqr_ho_button_sign)).setOnClickListener(
					v -> onSignWithFingerprint(v));

			setViewsVisibility(false, false);
		}
	}

	@Override
	public int useTitleId() {
		return R.string.oath_sign_for_ipqr;
	}

	/**
	 * Constant names are stored as text under "state" and restored with valueOf, so renaming one
	 * breaks reopening the screen.
	 */
	public enum IpqrState {
		ActivateIpqr,
		GenerateOtp,
		SignIpqr;
	}

	class CheckPinTask extends AsyncTask<String, CharSequence, String> {
		Credential pinInput;
		String otpValue;

		public CheckPinTask(Credential pinInput) {
			super();
			this.pinInput = pinInput;
			showProgress();
		}
		@Override
		protected String doInBackground(String... params) {
			try {

				otpValue = authToken.otp(pinInput);

				// Only activation calls the SDK; GenerateOtp only keeps otpValue for
				// onPostExecute.
				if (state == IpqrState.ActivateIpqr) {
					mobileInterface.activateSDK(otpValue, authToken.getTokenSerialNumber(), authToken.getAuthId(), getHalApplication().getDeviceDescription(), DataHolder.getInstance().getClientName(), DataHolder.getInstance().getClientAddress());
				}
				return null;
			} catch(Exception ex) {
				// Any exception becomes its message, which onPostExecute takes as the error text.
				return ex.getMessage();
			}
		}
		@Override
		protected void onPostExecute(String error) {
			hideProgress();
			// IPQR_ENABLED is stored only when the SDK reports activation, but navigation away
			// happens either way. A successful SignIpqr does nothing here.
			if(error == null) {
				if (state.equals(IpqrState.ActivateIpqr)) {
					if (mobileInterface.isSdkActivated()) {
						activity.getApp().getPreferences().putString(AppSettings.PreferencesKeys.IPQR_ENABLED, "true");
					}
					if (activity.getApp().isMbnkSystem()) {
						activity.getNavigator().openScreen(SettingsFragment.class);
					} else {
						activity.getNavigator().handleBackPress();
					}
				} else if (state.equals(IpqrState.GenerateOtp)) {
					JsonData data = new JsonData();
					data.setString("otp", otpValue);
					activity.getNavigator().openScreenWithData(IPQRPaymentsListFragment.class, data);
				}
			} else {

				// Reopens this screen with the error and the same state, so the user can retry and
				// onViewCreated shows the message.
				JsonData data = new JsonData();
				data.setString("error", error);
				if (state.equals(IpqrState.ActivateIpqr)) {
					data.setString(stateKey, IpqrState.ActivateIpqr.name());
				} else if (state.equals(IpqrState.SignIpqr)) {
					data.setString(stateKey, IpqrState.SignIpqr.name());
				} else {
					data.setString(stateKey, IpqrState.GenerateOtp.name());
				}
				activity.getNavigator().openScreenWithData(OathOtpCheckOrSignForIpqr.class, data);
			}
		}
	}

	/**
	 * The payment result arrives through a callback that can come before or after onPostExecute.
	 * Two flags make sure the bill-payment return and the callback are fired exactly once, by
	 * whichever side finishes second.
	 */
	class SignWithPinTask extends AsyncTask<String, CharSequence, String> {

		Credential pinCredential;

		private boolean paymentSent = false;
		private boolean postExecuted = false;

		/**
		 * Both methods lock this task, so they run one at a time; each sets its own flag and
		 * returns the other's. Whichever runs second gets true. If onSuccess runs first it gets
		 * false, and the later onPostExecute gets true.
		 */
		private synchronized boolean markPaymentSent() {
			paymentSent = true;
			return postExecuted;
		}

		private synchronized boolean markPostExecuted() {
			postExecuted = true;
			return paymentSent;
		}

		/**
		 * Marks the first data entry as sent and reopens the bill form with this screen's data. It
		 * then runs the "callback" entry from the data (not the field) when it is non-empty.
		 */
		private void returnAfterSent() {
			if (fromBillPayment) {
				getJsonData().get(0).setString("successfullySent", "true");
				activity.getNavigator().openScreenWithData(IPQRBillPaymentFormFragment.class, getJsonData());
			}
			String back = getJsonData().getString("callback");
			if (back != null && !back.isEmpty()) {
				activity.runCallback(back);
			}
		}

		public SignWithPinTask(Credential pinCredential) {
			super();
			this.pinCredential = pinCredential;
			showProgress();
		}
		@Override
		protected String doInBackground(String... params) {
			try {

				List<String> dataToSignList = new ArrayList<>();
				dataToSignList.add(dataToSign);
				// !needOtp is passed to the signing call; when an OTP is needed, it is computed
				// separately below from the same secret.
				String packedSignature = authToken.signaturePlusIPQR(pinCredential, dataToSignList, !needOtp);
				String otpValue = null;
				if (needOtp) {
					// A fingerprint credential is rebuilt from its payload and a PIN credential
					// from its pin, so the OTP uses a fresh credential of the matching kind.
					Credential otpPinCredential = (pinCredential.type == Credential.Type.FINGERPRINT) ? new Credential(pinCredential.getPayload()) : new Credential(pinCredential.pin);
					otpValue = authToken.otp(otpPinCredential);
				}

				mobileInterface.prepareAndSendPayment(packedSignature, otpValue, payeeName, payeeAddress, new IPreparePaymentCallback() {
					@Override
					public void onError(int errorCode) {
						hideProgress();

						// Error, success and timeout dialogs appear only while this activity is
						// the top activity of the app's first task.
						if (activity.getComponentName().equals(getTopActivityName())) {
							activity.showDialog(R.string.common_label_error, R.string.ipqr_error_payment,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									},
									new DialogElementsWrapper(DialogType.Error, new OneButtonClickListener() {
										@Override
										public void onClick() {
										}
									}));
						}
					}

					@Override
					public void onSuccess() {
						hideProgress();

						// Set before any dialog so that onPostExecute, if it runs after this, sees
						// the payment as sent and fires the bill-payment return and the callback;
						// if onPostExecute has already run, they are fired from here instead.
						if (markPaymentSent()) {
							// Runs on the UI thread because it navigates, and this callback's
							// thread is not fixed by the code here.
							activity.runOnUiThread(() -> returnAfterSent());
						}
						// Bill payment gets no success dialog; its return is handled by
						// returnAfterSent.
						if (!fromBillPayment) {
							if (activity.getComponentName().equals(getTopActivityName())) {
								activity.showDialog(R.string.common_label_success, R.string.payments_form_success_message,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
												if (activity.getApp().isMbnkSystem()) {
													activity.getNavigator().openScreen(InstantPaymentChoseAction.class);
												} else {
													activity.getNavigator().handleBackPress();
												}
											}
										},
										new DialogElementsWrapper(DialogType.Success, new OneButtonClickListener() {
											@Override
											public void onClick() {
											}
										}));
							}
						}
					}

					@Override
					public void onTimeout() {
						hideProgress();

						if (activity.getComponentName().equals(getTopActivityName())) {
							// A timeout warning is shown only for payments with an amount.
							if (hasAmount) {
								activity.showDialog(R.string.common_label_warning, R.string.ipqr_payment_timeout,
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										},
										new DialogElementsWrapper(DialogType.Warning, new OneButtonClickListener() {
											@Override
											public void onClick() {
											}
										}));
							}
						}
					}
				}, null);

				return null;
			} catch(Exception ex) {
				return ex.getMessage();
			}
		}

		/**
		 * Reads the top activity of the first entry in ActivityManager.getAppTasks, which lists
		 * only this app's tasks.
		 */
		private ComponentName getTopActivityName() {
			// get the info from the currently running task
			List<ActivityManager.AppTask> tasks = ((ActivityManager)activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE))
					.getAppTasks();
			ComponentName taskTop = tasks.get(0).getTaskInfo().topActivity;

			return taskTop;
		}

		@Override
		protected void onPostExecute(String error) {
			hideProgress();
			if(error != null) {

				// Rebuilds every entry onViewCreated needs for a retry. Amount, currency and
				// details are copied only when amount is non-empty, so hasAmount on the new screen
				// matches this one.
				JsonData data = new JsonData();
				data.setString(errorKey,        error);
				data.setString("name", payeeName);
				data.setString("address", payeeAddress);
				data.setString("dataToSign", dataToSign);
				data.setString("needOtp", Boolean.valueOf(needOtp).toString());
				if (amount != null && !amount.isEmpty()) {
					data.setString("amount", amount);
					data.setString("currency", currency);
					data.setString("paymentDetails", paymentDetails);
				}
				if (callback != null && !callback.isEmpty()) {
					data.setString("callback", callback);
				}
				if (state == IpqrState.ActivateIpqr) {
					data.setString(stateKey, IpqrState.ActivateIpqr.name());
				} else if (state == IpqrState.SignIpqr) {
					data.setString(stateKey, IpqrState.SignIpqr.name());
				} else {
					data.setString(stateKey, IpqrState.GenerateOtp.name());
				}
				if (fromBillPayment) {
					data.setString("fromBillPaymentForm", "true");
				}

				activity.getNavigator().launchScreen(OathOtpCheckOrSignForIpqr.class, data, calleeFragment);
			} else {
				// Returns to the bill payment form with the original data marked as sent only when
				// the payment callback has already reported success; a later success does this
				// from the callback.
				boolean sent = markPostExecuted();
				if (fromBillPayment && sent) {
					getJsonData().get(0).setString("successfullySent", "true");
					activity.getNavigator().openScreenWithData(IPQRBillPaymentFormFragment.class, getJsonData());
				} else if (activity.getApp().isMbnkSystem()) {
					activity.getNavigator().openScreen(InstantPaymentChoseAction.class);
				} else {
					activity.getNavigator().handleBackPress();
				}
				String back = getJsonData().getString("callback");
				if (back != null && !back.isEmpty() && sent) {
					activity.runCallback(back);
				}
			}
		}
	}

	@Override
	public void startFingerprintAuthentication() {
		super.startFingerprintAuthentication();
		// In version 2, for an amount outside bill payment, the scanner is cancelled right after
		// the parent starts it. Scanning starts again from showAmountLayout's sign button through
		// onSignWithFingerprint.
		if (VersionUtils.isVersion2(designVersion) && (hasAmount && !fromBillPayment)) {
			authToken.cancelFingerprintScanner();
		}
	}

	/**
	 * Back from bill payment uses the parent behaviour; otherwise it leaves to the action chooser
	 * or, unhandled (false), to the navigator's home screen; the navigator asked, so it is not asked back.
	 */
	@Override
	public boolean useBackPressed() {
		// The parent's return value is not used; both the bill-payment and chooser paths report
		// true.
		if (fromBillPayment)
			super.useBackPressed();
		else
			if(activity.getApp().isMbnkSystem()) {
				activity.getNavigator().openScreen(InstantPaymentChoseAction.class);
			} else {
				return false;
			}
		return true;
	}

}
