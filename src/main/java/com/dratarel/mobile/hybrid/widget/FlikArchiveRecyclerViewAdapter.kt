/*
 * Shows archived Flik payment requests as rows. updateData supplies the list together with the
 * settings and context that new view holders need, and each holder fills its row from one request.
 * Because onCreateViewHolder asserts that the settings and context are set, updateData must run
 * before any rows are laid out. A holder formats amount and date with the settings' locale, picks
 * the counterparty name by the user's role, and chooses icon and status text from the request
 * status.
 */
package com.dratarel.mobile.hybrid.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.dratarel.mobile.hybrid.AppSettings
import com.dratarel.mobile.hybrid.R
import com.dratarel.mobile.hybrid.model.flik.FlikAliasType
import com.dratarel.mobile.hybrid.model.flik.FlikPaymentRequestStatusType
import com.dratarel.mobile.hybrid.model.flik.ReceivedRequestItem
import com.dratarel.mobile.hybrid.utils.Utils

import java.text.SimpleDateFormat

open class FlikArchiveRecyclerViewAdapter :
    RecyclerView.Adapter<FlikArchiveRecyclerViewAdapter.FlikArchivViewHolder>() {

    /**
     * updateData replaces this with the caller's list rather than copying it, so later changes to
     * that list show only after a notify call.
     */
    var archiveRequests: ArrayList<ReceivedRequestItem> = arrayListOf()

    private var appSettings: AppSettings? = null
    private var context: Context? = null

    class FlikArchivViewHolder(
        itemView: View,
        private var appSettings: AppSettings,
        private val context: Context
    ) : RecyclerView.ViewHolder(itemView) {

        private val arrowView: ImageView = itemView.findViewById(R.id.ic_flik_request_type)
        private val dateView: TextView = itemView.findViewById(R.id.tv_flik_archive_request_date)
        private val amountView: TextView = itemView.findViewById(R.id.tv_flik_archive_request_amount)
        private val customerNameView: TextView = itemView.findViewById(R.id.tv_flik_archive_request_customer_name)
        private val statusView: TextView = itemView.findViewById(R.id.tv_flik_archive_request_status)
        private val currencyView: TextView = itemView.findViewById(R.id.tv_flik_archive_request_currency)

        private fun formatAmount(request: ReceivedRequestItem): String {
            return Utils.formatAmount(request.amount, appSettings)
        }

        private fun formatDate(localDateTimeString: String): String {
            val input = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", appSettings.languages.locale)
            val output = SimpleDateFormat("dd.MM.yyyy", appSettings.languages.locale)
            // Only day, month and year survive. Text that does not match the pattern with
            // milliseconds makes parse throw instead of returning null.
            return output.format(input.parse(localDateTimeString)!!)
        }

        /**
         * Sets the status text first, then the icon. Prepared requests get an unrotated clock.
         * Otherwise a credit role gets the credit arrow, and a debit role gets a shopping cart
         * when the passed alias type equals FlikAliasType.URL's string, else the debit arrow. Any
         * other role leaves the image as the recycled view had it.
         */
        private fun bindIcon(status: FlikPaymentRequestStatusType, myRole: String?, debtorAliasType: String?) {
            bindStatusText(status)
            when (status) {
                FlikPaymentRequestStatusType.PREPARED -> {
                    arrowView.setImageResource(R.drawable.ic_clock)
                    arrowView.rotation = 0f
                }
                else -> when (myRole) {
                    CREDIT_ROLE -> arrowView.setImageResource(R.drawable.ic_arrow_flik_credit)
                    DEBIT_ROLE -> if (debtorAliasType == FlikAliasType.URL.toString()) {
                        arrowView.setImageResource(R.drawable.ic_dash_shopping_cart)
                    } else {
                        arrowView.setImageResource(R.drawable.ic_arrow_flik_debit)
                    }
                }
            }
        }

        /**
         * Only a prepared request uses the normal text colour; paid, rejected and expired use the
         * bad colour. The colour is set on every bind because holders are reused.
         */
        private fun bindStatusText(status: FlikPaymentRequestStatusType) {
            when (status) {
                FlikPaymentRequestStatusType.PREPARED -> {
                    statusView.setText(R.string.flik_archive_status_waiting)
                    setNormalTextColor()
                }
                FlikPaymentRequestStatusType.PAYED -> {
                    statusView.setText(R.string.flik_archive_status_payed)
                    setBadTextColor()
                }
                FlikPaymentRequestStatusType.REJECTED -> {
                    statusView.setText(R.string.flik_archive_status_rejected)
                    setBadTextColor()
                }
                FlikPaymentRequestStatusType.EXPIRED -> {
                    statusView.setText(R.string.flik_archive_status_expired)
                    setBadTextColor()
                }
            }
        }

        /**
         * When the user is the creditor the debtor's name is shown, otherwise the creditor's, so a
         * null or unknown role shows the creditor.
         */
        private fun resolveCounterpartyName(request: ReceivedRequestItem): String {
            val isMine = request.myRole == CREDIT_ROLE
            return if (isMine) request.paymentDebtor.customerName else request.paymentCreditor.customerName
        }

        fun bind(request: ReceivedRequestItem) {
            amountView.text = formatAmount(request)
            currencyView.text = request.currency
            customerNameView.text = resolveCounterpartyName(request)
            dateView.text = formatDate(request.statusTimestamp)
            bindIcon(request.status, request.myRole, request.paymentCreditor.aliasType)
        }

        fun setNormalTextColor() {
            statusView.setTextColor(
                itemView.resources.getColor(R.color.colorTextNormal, null)
            )
        }

        fun setBadTextColor() {
            statusView.setTextColor(
                itemView.resources.getColor(R.color.colorTextBad, null)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlikArchivViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_flik_archive, parent, false)
        // Both asserted values come from updateData; creating a holder before it runs throws a
        // NullPointerException.
        return FlikArchivViewHolder(view, appSettings!!, context!!)
    }

    override fun onBindViewHolder(holder: FlikArchivViewHolder, position: Int) {
        val request = archiveRequests[position]
        holder.bind(request)
    }

    override fun getItemCount(): Int {
        return archiveRequests.size
    }

    fun updateData(
        context: Context,
        flikArchiveRequests: ArrayList<ReceivedRequestItem>,
        appSettings: AppSettings
    ) {
        this.archiveRequests = flikArchiveRequests
        this.appSettings = appSettings
        this.context = context
        // Redraws every row, as no per-item change is computed.
        notifyDataSetChanged()
    }

    companion object {
        private const val CREDIT_ROLE = "CREDIT"
        private const val DEBIT_ROLE = "DEBIT"
    }
}
