/*
 * Shows received Flik payment requests as clickable rows. updateRequests swaps in a new list and
 * the settings, then redraws everything. onCreateViewHolder hands those settings to each
 * FlikReceivedViewHolder, which uses them for the date locale and amount formatting. Tapping a row
 * sets a global paying flag, then passes the request id to the callback given at construction.
 */
package com.dratarel.mobile.hybrid.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dratarel.mobile.hybrid.AppSettings
import com.dratarel.mobile.hybrid.AppState
import com.dratarel.mobile.hybrid.R
import com.dratarel.mobile.hybrid.model.flik.FlikAliasType
import com.dratarel.mobile.hybrid.model.flik.FlikPaymentRequestStatusType
import com.dratarel.mobile.hybrid.model.flik.ReceivedRequestItem
import com.dratarel.mobile.hybrid.utils.Utils

import java.text.SimpleDateFormat

/**
 * createPaymentRequest receives the id of the tapped request; the adapter does nothing else with
 * the click.
 */
class FlikReceivedRecyclerViewAdapter(val createPaymentRequest:(id: String)->Unit) : RecyclerView.Adapter<FlikReceivedRecyclerViewAdapter.FlikReceivedViewHolder>() {
    private var requestItems = ArrayList<ReceivedRequestItem>()
    private var appSettings: AppSettings? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlikReceivedViewHolder {
        val itemView =  LayoutInflater.from(parent.context)
            .inflate(R.layout.row_flik_received_request, parent, false)

        // The settings must already be set here, or `!!` throws. Rows only exist once
        // updateRequests has supplied items, and that call also sets the settings.
        return FlikReceivedViewHolder(itemView, appSettings!!)
    }

    class FlikReceivedViewHolder(itemView: View, private var appSettings: AppSettings) : RecyclerView.ViewHolder(itemView){
        private val requestTypeIcon = itemView.findViewById<ImageView>(R.id.ic_flik_request_type)
        /**
         * Keeps the layout's own drawable so updateIcon can restore it. Otherwise a recycled row
         * that last showed the cart icon would keep it for a non-URL request.
         */
        private val defaultRequestTypeIcon = requestTypeIcon.drawable
        private val dateText = itemView.findViewById<TextView>(R.id.tv_flik_received_request_date)
        private val amountText = itemView.findViewById<TextView>(R.id.tv_flik_received_request_amount)
        private val customerNameText = itemView.findViewById<TextView>(R.id.tv_flik_received_request_customer_name)
        private val currencyText = itemView.findViewById<TextView>(R.id.tv_flik_received_request_currency)

        private fun formatDate(isoDate: String): String {
            // The input must match this pattern, milliseconds included, or parse throws. Both the
            // parsed and the printed date use the settings' locale.
            val sdfInput = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", appSettings.languages.locale)
            val sdfOutput = SimpleDateFormat("dd.MM.yyyy", appSettings.languages.locale)
            return sdfOutput.format(sdfInput.parse(isoDate)!!)
        }

        /**
         * Only the alias type picks the icon; requestStatus is not read.
         */
        private fun updateIcon(requestStatus: FlikPaymentRequestStatusType, alias: String) {
            if(alias == FlikAliasType.URL.toString()) {
                requestTypeIcon.setImageResource(R.drawable.ic_dash_shopping_cart)
            } else {
                requestTypeIcon.setImageDrawable(defaultRequestTypeIcon)
            }
        }

        fun bind(request: ReceivedRequestItem) {
            currencyText.text = request.currency
            amountText.text = Utils.formatAmount(request.amount, appSettings)
            customerNameText.text = request.paymentCreditor.customerName
            dateText.text = formatDate(request.statusTimestamp)
            updateIcon(request.status, request.paymentCreditor.aliasType)
        }
    }

    override fun onBindViewHolder(holder: FlikReceivedViewHolder, position: Int) {
        val flikReceivedRequest = requestItems[position]
        holder.bind(flikReceivedRequest)
        // The listener is replaced on every bind, so a recycled row always acts on the item it
        // currently shows.
        holder.itemView.setOnClickListener { onRequestClicked(flikReceivedRequest, it) }
    }

    override fun getItemCount(): Int {
        return requestItems.size
    }

    private fun onRequestClicked(flikReceivedRequest: ReceivedRequestItem, it: View)  {
        // The flag is set before the callback runs, so it is already true when the payment request
        // is created.
        AppState.INSTANCE.isPayingFlikRequest = true
        createPaymentRequest.invoke(flikReceivedRequest.id)
    }

    fun updateRequests(flikReceivedRequests: ArrayList<ReceivedRequestItem>, appSettings: AppSettings) {
        // The caller's list is kept as given, not copied. Later changes to it show only after
        // another notify call.
        requestItems = flikReceivedRequests
        this.appSettings = appSettings

        notifyDataSetChanged()
    }
}
