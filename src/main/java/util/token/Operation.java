package util.token;

/* Defines the different operations allowed to perform with the TokenManager.
 */
public enum Operation {
	/**
	 * Operations the TokenManager may perform; the trailing comma is legal Java.
	 */
	LOGIN, SIGNATURE, SIGNATURE_PLUS,
}
