/*
 * Shows the OpenPay home screen with two entries: scanning a QR code and typing a code by hand.
 * The view binding is created in onCreateView and read through requiredBinding, which asserts it
 * is set, so click listeners can only be wired once the view exists. Scanning launches a photo-pay
 * screen tagged with an OpenPay QR type, while manual entry opens the input form.
 */
package com.dratarel.mobile.hybrid.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dratarel.mobile.hybrid.R
import com.dratarel.mobile.hybrid.databinding.FragmentOpenPayHomeBinding
import com.dratarel.mobile.model.JsonData

class OpenPayMainFragment : BaseNativeFragment() {

    private var binding: FragmentOpenPayHomeBinding? = null
    private val requiredBinding: FragmentOpenPayHomeBinding get() = binding!!

    override fun pageName(): String = "openpay_home"

    override fun useFragmentLayoutId(): Int = R.layout.fragment_open_pay_home

    override fun useTitleId(): Int = R.string.openpay_main_title

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOpenPayHomeBinding.inflate(inflater, container, false)
        return requiredBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Method references fit View.OnClickListener because each handler takes the clicked View.
        requiredBinding.scanQrCodeItem.setOnClickListener(::openPhotoPay)
        requiredBinding.manualEnterCodeItem.setOnClickListener(::openManualInput)
    }

    private fun openPhotoPay(view: View) {
        // The target class is resolved by name at runtime; if it cannot be found, the
        // ClassNotFoundException is not caught here.
        val cls = Class.forName("com.dratarel.mobile.hybrid.photopay.PhotoPayFragment")
        val data = JsonData()
        // The QR_TYPE entry tags the scan as an OpenPay QR for the launched screen.
        data.setString("QR_TYPE", "QR_OPEN_PAY")
        activity?.navigator?.launchScreen(cls, data, this)
    }

    private fun openManualInput(view: View) {
        activity?.navigator?.openScreen(OpenPayManualInputFormFragment::class.java)
    }
}
