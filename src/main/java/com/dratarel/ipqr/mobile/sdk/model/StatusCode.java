/*
 * Enumerates the result codes, pairing each number with a fixed English message. The numbers fall
 * into groups: OK as 0, HTTP-style 4xx and 5xx codes, missing-value and lookup errors below 40,
 * validation errors in the 50s and 60s, queue errors in the 70s, signing states in the 80s and a
 * generic 99.
 */
package com.dratarel.ipqr.mobile.sdk.model;

public enum StatusCode {
	/**
	 * OK is 0 rather than 200, so a success check must compare against this constant's getCode,
	 * not an HTTP status.
	 */
	OK(0, "OK"),
	BAD_REQUEST(400, "Bad request"),
	UNAUTHORIZED(401, "Unauthorized"),
	FORBIDDEN(403, "Forbidden"),
	NOT_FOUND(404, "Not found"),
	CONFLICT(409, "Conflict"),
	INTERNAL_SERVER_ERROR(500, "Internal server error"),

	MISSING_JWT(1, "Missing JWT"),
	MISSING_CONTENT_TYPE(10, "Missing Content-type"),
	MISSING_CHARSET(11, "Missing Charset"),
	MISSING_LANG(12, "Missing Lang"),
	MISSING_SYSTEMID(13, "Missing SystemId"),
	MISSING_CLIENTID(14, "Missing ClientId"),
	MISSING_PLATFORM(15, "Missing Platform"),
	MISSING_VERSION(16, "Missing Version"),
	MISSING_USERREFID(17, "Missing UserReferenceId"),
	MISSING_BANKID(18, "Missing BankId"),
	NO_PAYMENT_FOR_FILTER(19, "No payment found for selected filter"),
	NO_USER_FOR_USERNAME(21, "User with username not found"),
	WRONG_OTP(22, "Wrong otp value"),
	MISSING_VALUE(23, "Missing buyer value"),
	WRONG_VALUE_TYPE(24, "Wrong value type"),
	NO_USER_FOR_USERREFID(25, "User for UserReferenceId not found"),
	ERROR_TIMEOUT(31, "Timeout occurred"),
	USERREFID_NOT_FOUND(32, "UserReferenceId not found"),
	ERROR_TOKEN_NO_MATCH(33, "Generated token doesn't match"),
	MISSING_PAYMANET_VALUE(34, "Missing payment value"),

	/**
	 * Messages are not unique (51 and 61 both read "Invalid OTP value", and 21 and 63 share a
	 * text), so identify a code by its number or constant, never by its message.
	 */
	INVALID_OTP(51, "Invalid OTP value"),
	INVALID_REGID(52, "Invalid registrationID value"),
	INVALID_SIGNATURE(53, "Invalid signature value"),

	REG_INVALID_OTP(61, "Invalid OTP value"),
	REG_INVALID_TOKENID(62, "Invalid tokenID value"),
	REG_NO_USER_FOR_USERNAME(63, "User with username not found"),
	REG_INVALID_BANKID(64, "Invalid BankID value"),

	QUEUE_MQ_NO_AVAIL(71, "Rabbit MQ not available"),
	QUEUE_ERROR_SEND(72, "Error sending message to queue"),
	QUEUE_NO_QUEUE_FOR_BANK(73, "No queueu for bank with BankID"),
	QUEUE_MSG_REJ(74, "Message rejected"),

	INTERNAL_ERROR(99, "Internal error"),

	/**
	 * Constants are not in numeric order (88 comes before 83) and no lookup from a number is
	 * provided, so callers must search values() for a matching getCode.
	 */
	HO_REJECTED_OR_INVALID(82, "DratarelOne request not valid, or rejected"),
	HO_NOT_SIGNED(88, "DratarelOne request not yet signed"),
	HO_ERROR_SIGNING(83, "Error signing DratarelOne request"),
	HO_CANCEL_SIGNING(84, "Signing of DratarelOne request canceled"),
	HO_REJECT_SIGNING(85, "Signing of DratarelOne request rejected"),
	HO_EXPIRED(86, "DratarelOne request expired");


	private final int code;
	private final String message;

	StatusCode(final int code, final String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
}
