package com.dratarel.mobile.hybrid.otp;

import android.content.Intent;

import com.dratarel.mobile.halcomone.communicator.DratarelOneFactory;
import com.dratarel.mobile.halcomone.communicator.IDratarelOneCommunicator;
import com.dratarel.mobile.halcomone.communicator.models.RequestType;
import com.dratarel.mobile.halcomone.communicator.models.SignRequest;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.halcomone.SignRequestStatusHandler;

/**
 * The soft token with the external authenticator app beside it: logins and payment authorisations
 * are sent to that app over the communicator, and the poll results are mapped by the
 * SignRequestStatusHandler. Everything else is the soft token's.
 */
public class DratarelOneAuthToken extends GemaltoOtpToken {

	private IDratarelOneCommunicator communicator;
	private SignRequestStatusHandler signRequestStatusHandler;
	private String packageName;

	@Override
	public void init(HalApplication mApp) {
		// The soft token is set up first; the communicator is added beside it.
		super.init(mApp);
		packageName = mApp.getPackageName();
		communicator = DratarelOneFactory.createDratarelOneCommunicator();
		// The same package name later forms the return scheme "<package>://sign".
		communicator.init(mApp.getApplicationContext(), packageName);
	}

	@Override
	public boolean isDratarelOneInstalledOnDevice() {
		// Returns false before init instead of failing.
		return communicator != null && communicator.isDratarelOneInstalled();
	}

	@Override
	public Object getDratarelOneCommunicator() {
		return communicator;
	}

	@Override
	public void initSignRequestStatusHandler(MainActivity activity) {
		// A new handler per activity. getSignRequestStatusHandler returns null until this has been
		// called.
		signRequestStatusHandler = new SignRequestStatusHandler(activity);
	}

	@Override
	public Object getSignRequestStatusHandler() {
		return signRequestStatusHandler;
	}

	/**
	 * Opens the authenticator app on the request; it comes back to this app through the URL scheme
	 * "<package>://sign". A request that the communicator refuses is logged, and the poll reports it.
	 */
	@Override
	public void signRequestInDratarelOne(String transactionId, String messageToDisplay) {
		try {
			// Only the transaction id is sent; messageToDisplay is used only in the log line.
			communicator.openDratarelOne(new SignRequest(transactionId, RequestType.SIGN_ENVELOPE), Intent.ACTION_VIEW, packageName + "://sign");
		} catch (RuntimeException e) {
			AppLogger.logExceptionWithMessage(e, "Request " + messageToDisplay + " not sent to DratarelOne.");
		}
	}
}
