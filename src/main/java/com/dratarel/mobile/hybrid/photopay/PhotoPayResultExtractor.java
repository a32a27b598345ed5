/*
 * Turns scanned payment slip text into a JsonData of payment fields. extract parses the text with
 * PaymentSlip when slipType is "SI" or "AL" and keeps only slips whose trimmed code matches
 * PaymentSlip.qrPrefix ignoring case. It then picks a payment type from the creditor IBAN, splits
 * the creditor and debtor references into type, check digits and body, and formats the amount. The
 * reference helpers read the paymentSlip field, so they give results only after extract has parsed
 * a slip.
 */
package com.dratarel.mobile.hybrid.photopay;

import android.text.TextUtils;

import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.model.JsonData;

import java.math.BigDecimal;

import util.payslip.PaymentSlip;

public class PhotoPayResultExtractor {
	PaymentSlip paymentSlip = null;
	String slipType;
	HalApplication.PhotoPayData formatData;

	/**
	 * formatData supplies the decimal places and separator used by formatAmount.
	 */
	public PhotoPayResultExtractor(String slipType, HalApplication.PhotoPayData formatData) {
		this.slipType = slipType;
		this.formatData = formatData;
	}

	/**
	 * Keeps only digits and reads them as cents: "0000012345" becomes 12345, then 123.45, and with
	 * two decimal places and a "," separator "123,45". Empty input gives "".
	 */
	private String formatAmount(String amountSrc) {

		if (TextUtils.isEmpty(amountSrc))
			return "";

		int amount = Integer.valueOf(amountSrc.replaceAll("[^\\d]", ""));
		BigDecimal dec = new BigDecimal(amount);
		dec = dec.divide(BigDecimal.valueOf(100));
		dec = dec.setScale(formatData.getDecimalPlaces());
		String value = dec.toString();
		value = value.replace(".", formatData.getSeparator());

		return value;
	}

	/**
	 * Returns "POSTD" when the account starts with qrAccount ignoring case; otherwise null, which
	 * makes extract reject the slip.
	 */
	private String matchPostd(String account, String qrAccount) {
		if (account.toUpperCase().startsWith(qrAccount.toUpperCase())) {
			return "POSTD";
		} else
			return null;
	}

	/**
	 * Returns "POSEPA" for a matching account prefix and "POSEPAFOR" otherwise, so this case never
	 * rejects the slip.
	 */
	private String matchPosepa(String account, String qrAccount) {
		if (account.toUpperCase().startsWith(qrAccount.toUpperCase())) {
			return "POSEPA";
		} else {
			return "POSEPAFOR";
		}
	}

	private String creditorCheckDigits() {
		String reference = paymentSlip.getField(PaymentSlip.SlipField.CREDITOR_REFERENCE);
		return extractCheckDigits(reference);
	}

	private String creditorReferenceBody() {
		String reference = paymentSlip.getField(PaymentSlip.SlipField.CREDITOR_REFERENCE);
		return extractReferenceBody(reference);
	}

	private String creditorReferenceType() {
		String reference = paymentSlip.getField(PaymentSlip.SlipField.CREDITOR_REFERENCE);
		return extractReferenceType(reference);
	}

	private String debtorCheckDigits() {
		String reference = paymentSlip.getField(PaymentSlip.SlipField.DEBTOR_REFERENCE);
		return extractCheckDigits(reference);
	}

	private String debtorReferenceBody() {
		String reference = paymentSlip.getField(PaymentSlip.SlipField.DEBTOR_REFERENCE);
		return extractReferenceBody(reference);
	}

	private String debtorReferenceType() {
		String reference = paymentSlip.getField(PaymentSlip.SlipField.DEBTOR_REFERENCE);
		return extractReferenceType(reference);
	}

	/**
	 * Characters 2–3 of an "SI" reference of at least four characters: "SI12 3456" gives "12".
	 * Other input gives null.
	 */
	private String extractCheckDigits(String srcReference) {
		String referenceType = "";
		if (srcReference != null && srcReference.startsWith("SI") && srcReference.length() >= 4) {
			referenceType = srcReference.substring(2, 4);
			return referenceType;
		}
		return null;
	}

	/**
	 * Drops "SI" with its two check digits, or just "RF", then blanks bodies with fewer than four
	 * non-space characters and removes one leading space. "SI12 34567" gives "34567";
	 * "RF18539007547034" gives "18539007547034", keeping the RF check digits. Null stays null.
	 */
	private String extractReferenceBody(String srcReference) {
		if (srcReference != null) {
			if (srcReference.startsWith("SI") && srcReference.trim().length() > 3) {
				srcReference = srcReference.substring(4);
			} else if (srcReference.startsWith("RF")) {
				srcReference = srcReference.substring(2);
			}
			if (srcReference.trim().length() < 4) {
				srcReference = "";
			} else if (srcReference.startsWith(" ")) {
				srcReference = srcReference.replaceFirst(" ", "");
			}
			return srcReference;
		}
		return srcReference;
	}

	/**
	 * "SI" or "RF" for references of at least four characters that start with either; null
	 * otherwise.
	 */
	private String extractReferenceType(String srcReference) {
		String referenceType = "";
		if (srcReference != null && (srcReference.startsWith("SI") || srcReference.startsWith("RF")) && srcReference.length() >= 4) {
			referenceType = srcReference.substring(0, 2);
			return referenceType;
		}

		return null;
	}

	/**
	 * Null slipType or account gives null. Types other than "SI" and "AL" give "POSTD".
	 */
	private String resolvePaymentType(String account) {
		if (slipType != null && account != null) {
			switch (slipType) {
			case "SI":
				return matchPosepa(account, slipType);

			case "AL":
				return matchPostd(account, slipType);
			}
			return "POSTD";
		}
		return null;
	}

	public JsonData extract(String result) {
		String account;
		JsonData qrData = new JsonData();
		// For any other slip type paymentSlip stays null and extract returns null.
		switch (slipType) {
		case "SI":
		case "AL":
			paymentSlip = new PaymentSlip(result);
			break;
		}
		if (paymentSlip == null)
			return null;
		String slipCode = paymentSlip.getPaymentSlip().trim();
		if (!PaymentSlip.qrPrefix.equalsIgnoreCase(slipCode))
			return null;

		account = paymentSlip.getCreditorIban();
		String paymentType = resolvePaymentType(account);
		if (paymentType == null)
			return null;

		// Reference and account fields are set even when their values are null.
		qrData.setString("debtorReferenceType", debtorReferenceType());
		qrData.setString("debitReferenceModel", debtorCheckDigits());
		qrData.setString("debtorReference", debtorReferenceBody());

		qrData.setString("paymentSlip", slipCode);
		qrData.setString("creditorAccount", paymentSlip.getCreditorIban());
		qrData.setString("creditorName", paymentSlip.getCreditorName());
		qrData.setString("creditorAddress", paymentSlip.getCreditorAddress());
		qrData.setString("creditorCity", paymentSlip.getCreditorCity());

		qrData.setString("creditorReferenceType", creditorReferenceType());
		qrData.setString("creditReferenceModel", creditorCheckDigits());
		qrData.setString("creditorReference", creditorReferenceBody());

		qrData.setString("amount", formatAmount(paymentSlip.getAmount()));
		// Currency is always "EUR".
		qrData.setString("currency", "EUR");
		String val = paymentSlip.getValueDate();
		// The execution date and the purpose code are added only when non-empty.
		if (!TextUtils.isEmpty(val))
			qrData.setString("executionDate", val);

		val = paymentSlip.getPurposeCode();
		if (!TextUtils.isEmpty(val))
			qrData.setString("statisticsData.statisticsRecordList.statisticsRecord[0].code", paymentSlip.getPurposeCode());

		qrData.setString("paymentDetails", paymentSlip.getPaymentDetails());
		qrData.setString("type", paymentType);

		return qrData;
	}
}
