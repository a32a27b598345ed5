package com.dratarel.ipqr.mobile.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.dratarel.ipqr.mobile.sdk.FakeAndroidKeyStore;
import com.dratarel.ipqr.mobile.sdk.R;
import com.dratarel.ipqr.mobile.sdk.config.ConfigDataHolder;
import com.dratarel.ipqr.mobile.sdk.config.DataHolder;
import com.dratarel.ipqr.mobile.sdk.error.IPQRAmountOverLimitException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRParsingException;
import com.dratarel.ipqr.mobile.sdk.error.IPQRPaymentException;
import com.dratarel.ipqr.mobile.sdk.model.PaymentHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QRParserTest {

    // 18-digit account whose mod-97 remainder is 1
    private static final String ACCOUNT = "160000000012345654";
    private static final String BILL = "K:PR|V:01|C:1|R:" + ACCOUNT + "|N:EPS AD\nMasarikova 5\nBeograd|I:RSD3596,13|SF:189|S:Racun za struju";
    private static final String SHOP = "K:PT|V:01|C:1|R:" + ACCOUNT + "|N:Prodavnica|I:RSD150,|SF:221|M:5411|RO:97511234567";

    private Context context;

    @Before
    public void setUp() {
        FakeAndroidKeyStore.install();
        context = RuntimeEnvironment.getApplication();
        ConfigDataHolder.init(context, "ipqr_sdk_config.yml");
        DataHolder.init(context);
        DataHolder.getInstance().setPaymentLimit(context, ConfigDataHolder.getInstance().getConfig().getDefaultLimit());
    }

    private static ArrayList<String> tags(String qr) {
        return new ArrayList<>(Arrays.asList(qr.split("[|]")));
    }

    @Test
    public void billQrIsStoredForPayment() {
        assertEquals(0, QRParser.isQrCodeValid(BILL));
        assertTrue(QRParser.parseIPQR(tags(BILL)));
        DataHolder holder = DataHolder.getInstance();
        assertEquals(ACCOUNT, holder.getQrAccountNo());
        assertEquals("EPS AD", holder.getQrMerchantName());
        assertEquals("Beograd", holder.getQrMerchantCity());
        assertEquals("3596.13", holder.getQrAmount());
        assertEquals("RSD", holder.getQrCurrency());
        assertEquals("289", holder.getQrPaymentCode());
        assertEquals("PR", holder.getQrIdentificationCode());
    }

    @Test
    public void shopQrNeedsMccAndCheckedReference() {
        QRParser.parseIPQR(tags(SHOP));
        assertEquals("150.00", DataHolder.getInstance().getQrAmount());
        // reference failing its mod-97 check, and no MCC
        assertThrows(IPQRParsingException.class, () -> QRParser.parseIPQR(tags(SHOP.replace("RO:97511234567", "RO:97521234567"))));
        assertThrows(IPQRParsingException.class, () -> QRParser.parseIPQR(tags(SHOP.replace("|M:5411", ""))));
    }

    @Test
    public void badAccountCurrencyOrMissingTagIsRejected() {
        assertThrows(IPQRParsingException.class, () -> QRParser.parseIPQR(tags(BILL.replace(ACCOUNT, "160000000012345655"))));
        assertThrows(IPQRParsingException.class, () -> QRParser.parseIPQR(tags(BILL.replace("RSD3596", "EUR3596"))));
        assertThrows(IPQRParsingException.class, () -> QRParser.parseIPQR(tags(BILL.replace("|SF:189", ""))));
        assertThrows(IPQRParsingException.class, () -> QRParser.parseIPQR(tags(BILL.replace("V:01", "V:02"))));
    }

    @Test
    public void model97ReferenceOfOneCharacterIsRejected() {
        assertThrows(IPQRParsingException.class, () -> QRParser.parseIPQR(tags(SHOP.replace("RO:97511234567", "RO:975"))));
    }

    @Test
    public void invalidQrContentIsReported() {
        assertEquals(R.string.empty_qr_data, QRParser.isQrCodeValid(""));
        assertEquals(R.string.invalid_qr_content, QRParser.isQrCodeValid(BILL + "|"));
        assertEquals(R.string.invalid_qr_content, QRParser.isQrCodeValid(BILL + "|K:PT"));
        assertThrows(IPQRParsingException.class, () -> QRParser.parseIPQR(tags("hello world")));
    }

    @Test
    public void amountOverLimitIsRejected() {
        DataHolder.getInstance().setPaymentLimit(context, 100000L);
        assertThrows(IPQRAmountOverLimitException.class, () -> QRParser.parseIPQR(tags(BILL.replace("3596,13", "1000,01"))));
        assertTrue(QRParser.parseIPQR(tags(BILL.replace("3596,13", "1000,00"))));
        // the payment itself is held against the configured limit
        IPQRPaymentException e = assertThrows(IPQRPaymentException.class, () -> PaymentHelper.checkLimit("300.000,01"));
        assertEquals(27, e.getCode());
    }

    @Test
    public void deepLinkParsingAcceptsOnlyKnownReferenceModels() {
        Utility.parseIPQR(context, tags(SHOP.replace("RO:97511234567", "RO:0012345")));
        assertEquals("12345", DataHolder.getInstance().getQrReference());
        assertThrows(IPQRParsingException.class, () -> Utility.parseIPQR(context, tags(SHOP.replace("RO:97511234567", "RO:12345"))));
    }
}
