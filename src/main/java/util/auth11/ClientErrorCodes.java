package util.auth11;

public class ClientErrorCodes {

	/** 4000 an error has occurred on client side */
	public static final int CLIENT_ERROR = 4000;

	/**
	 * Constants holder; the private constructor prevents instances.
	 */
	private ClientErrorCodes() {
	}

}
