/*
 * Turns SDK payment objects into list rows, newest first. The constructor copies the input and
 * maps each Payment to a PresentationPayment, which resolves the currency, a status label and the
 * date that fits the status. The entries are then sorted ascending by that date and reversed.
 * getView reuses rows through a ViewHolder, and fillRow writes formatted text and colours the
 * status by its code. Every row is disabled.
 */
package com.dratarel.mobile.hybrid.instantpayment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratarel.ipqr.mobile.sdk.config.DataHolder;
import com.dratarel.ipqr.mobile.sdk.model.Payment;
import com.dratarel.mobile.hybrid.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PaymentsArrayAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	ArrayList<Payment> payments;
	ArrayList<PresentationPayment> presentationPayments;

	/**
	 * A non-static inner class because its constructor reads the adapter's context for status
	 * labels, so context must be set before any instance is built.
	 */
	private class PresentationPayment implements Comparable<PresentationPayment> {
		private Double amount;
		private Date date;
		private String creditorName;
		private int status;
		private String debtorAccount;
		private String posReference;
		private String statusLabel;
		private String currency;
		
		public Double getAmount() {
			return amount;
		}

		public String getCreditorName() {
			return creditorName;
		}

		public String getCurrency() {
			return currency;
		}

		public Date getDate() {
			return date;
		}

		public String getDebtorAccount() {
			return debtorAccount;
		}

		public String getPosReference() {
			return posReference;
		}

		public int getStatus() {
			return status;
		}

		public String getStatusLabel() {
			return statusLabel;
		}

		public void setAmount(Double amount) {
			this.amount = amount;
		}

		public void setCreditorName(String creditorName) {
			this.creditorName = creditorName;
		}

		public void setCurrency(String currency) {
			this.currency = currency;
		}

		public void setDate(Date date) {
			this.date = date;
		}

		public void setDebtorAccount(String debtorAccount) {
			this.debtorAccount = debtorAccount;
		}

		public void setPosReference(String posReference) {
			this.posReference = posReference;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public void setStatusLabel(String statusLabel) {
			this.statusLabel = statusLabel;
		}

		public PresentationPayment(Payment p) {
			// A null currency falls back to the default account's currency from the DataHolder
			// singleton.
			currency = p.getCurrency() != null ? p.getCurrency() : DataHolder.getInstance().getDefaultAccount().getCurrency();
			amount = p.getAmount();
			creditorName = p.getCreditorName();
			status = p.getStatus();
			debtorAccount = p.getDebtorAccountNo();
			posReference = p.getPosReferenceNumber();
			// Statuses 1 and 2 share one label; codes outside 1–9 leave statusLabel null.
			switch(status) {
				case 1:
				case 2:
					statusLabel = context.getString(R.string.ipqr_payment_status_created);
					break;
				case 3:
					statusLabel =  context.getString(R.string.ipqr_payment_status_sent);
					break;
				case 4:
					statusLabel =  context.getString(R.string.ipqr_payment_status_executed);
					break;
				case 5:
					statusLabel =  context.getString(R.string.ipqr_payment_status_rejected);
					break;
				case 6:
					statusLabel =  context.getString(R.string.ipqr_payment_status_canceled);
					break;
				case 7:
					statusLabel =  context.getString(R.string.ipqr_payment_status_expired);
					break;
				case 8:
					statusLabel =  context.getString(R.string.ipqr_payment_status_not_delivered);
					break;
				case 9:
					statusLabel =  context.getString(R.string.ipqr_payment_status_pending);
					break;
				default:
					break;
			}
			Date d = null;
			// Picks the timestamp that matches the status: for example 4 uses the executed date
			// and 7 the expired date, while 1, 2, 6 and 8 use the birth date.
			switch(status) {
				case 1:
				case 2:
				case 6:
				case 8:
					d = p.getBirthDate();
					break;
				case 3:
				case 9:
					d =  p.getSentDate();
					break;
				case 4:
					d =  p.getExecutedDate();
					break;
				case 5:
					d =  p.getRejectedDate();
					break;
				case 7:
					d =  p.getExpiredDate();
					break;
				default:
					break;
			}
			// A missing status-specific date, or an unknown status, falls back to the birth date,
			// which may itself be null.
			if(d == null) {
				d = p.getBirthDate();
			}
			date = d;
		}

		@Override
		public int compareTo(PresentationPayment another) {
			// Orders by date ascending; both dates must be non-null, or sorting throws
			// NullPointerException.
			return getDate().compareTo(another.getDate());
		}

	}

	/**
	 * Caches a row's text views as the row's tag so recycled rows skip the findViewById lookups.
	 */
	static class ViewHolder {
		TextView dateView;
		TextView amountView;
		TextView payeeView;
		TextView statusView;
		TextView posReferenceView;
		TextView accountView;
	}

	public PaymentsArrayAdapter(Context context,final List<Payment> payments) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The caller's list is copied, so later changes to it do not affect the rows; a null list
		// throws here.
		this.payments = new ArrayList<Payment>(payments);
		this.presentationPayments = toPresentationPayments(this.payments);
		// Sorting ascending and then reversing gives newest first: dates 1, 5 and 3 March sort to
		// 1, 3, 5 and become 5, 3, 1; equal dates end up in reverse input order, because the sort
		// is stable.
		Collections.sort(this.presentationPayments);
		Collections.reverse(presentationPayments);
	}
	
	private ArrayList<PresentationPayment> toPresentationPayments(ArrayList<Payment> ps) {
		ArrayList<PresentationPayment> result = new ArrayList<PresentationPayment>();
		for(Payment p: ps) {
			result.add(new PresentationPayment(p));
		}
		return result;
	}

	@Override
	public boolean isEnabled(int position) {
		// Every row reports disabled, so rows cannot be clicked or selected.
		return false;
	}

	@Override
	public int getCount() {
		return presentationPayments.size();
	}

	@Override
	public Object getItem(int position) {
		return presentationPayments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across reloads.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
		ViewHolder viewHolder;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.ipqr_payment_row, null);
			viewHolder = new ViewHolder();
			viewHolder.dateView = ((TextView) vi.findViewById(R.id.ipqr_payment_row_date));
			viewHolder.payeeView = ((TextView) vi.findViewById(R.id.ipqr_payment_row_payee));
			viewHolder.amountView = ((TextView) vi.findViewById(R.id.ipqr_payment_row_amount));
			viewHolder.statusView = ((TextView) vi.findViewById(R.id.ipqr_payment_row_status));
			viewHolder.accountView = ((TextView) vi.findViewById(R.id.ipqr_payment_row_account));
			viewHolder.posReferenceView = ((TextView) vi.findViewById(R.id.ipqr_payment_row_pos_ref));
			vi.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) vi.getTag();
		}
		return fillRow(position, vi, viewHolder);
	}

	private View fillRow(int position, View vi, ViewHolder viewHolder) {
		PresentationPayment payment = (PresentationPayment) getItem(position);
		viewHolder.payeeView.setText(payment.getCreditorName());
		// getAmount's Double is unboxed for formatAmount, so a null amount throws; 1234.5 with
		// "RSD" gives "1.234,50 RSD".
		viewHolder.amountView.setText(formatAmount(payment.getAmount()) + " " + payment.getCurrency());
		viewHolder.statusView.setText(payment.getStatusLabel());
		viewHolder.dateView.setText(formatDate(payment.getDate()));
		viewHolder.posReferenceView.setText(payment.getPosReference());
		viewHolder.accountView.setText(formatAccountNumber(payment.getDebtorAccount()));
		// Statuses 1, 2, 3 and 9 get normal text, 4 green and 5–8 red; other codes keep whatever
		// colour a recycled row last had.
		switch(payment.getStatus()) {
			case 1:
			case 2:
			case 3:
				viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.colorTextNormal));
				break;
			case 4:
				viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.colorQuickBalanceTextGreen));
				break;
			case 9:
				viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.colorTextNormal));
				break;
			case 5:
			case 6:
			case 7:
			case 8:
				viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.colorQuickBalanceTextRed));
				break;
			default:
				break;
		}
		return vi;
	}
	
	/**
	 * Strings of at least 16 characters split as 3, 13 and the rest: "1234567890123456789" becomes
	 * "123-4567890123456-789". Exactly 16 characters leaves a trailing "-". Shorter or null input
	 * is returned unchanged.
	 */
	public static String formatAccountNumber(String accountNumber) {
	    if (accountNumber != null && accountNumber.length() >= 16) {
	        return accountNumber.substring(0,3)+"-"+accountNumber.substring(3,16)+"-"+accountNumber.substring(16);
	    } else {
	        return accountNumber;
	    }
	}

	private String formatAmount(double amount) {
		// The Serbian locale supplies a dot for grouping and a comma for decimals; the pattern
		// forces two decimals and at least one integer digit, so 0.5 gives "0,50".
		DecimalFormat d = (DecimalFormat)NumberFormat.getNumberInstance(new Locale("sr", "RS"));
		d.applyPattern("###,##0.00");
		return d.format(amount);
	}

	private String formatDate(Date date) {
		String result = "";
		try {
			// A new formatter is built on each call with the default locale and time zone; a null
			// date makes format throw, which is swallowed, so the result is an empty string.
			SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
			result =  format.format(date);
		} catch (Exception ex) {
			
		}
		return result;
	}

}
