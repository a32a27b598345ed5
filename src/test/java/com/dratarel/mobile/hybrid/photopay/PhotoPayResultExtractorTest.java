package com.dratarel.mobile.hybrid.photopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.model.JsonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The payment the slip becomes: payment type by the creditor's country, references, amount. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPayResultExtractorTest {

    /**
     * Fields are joined by newlines in a fixed order: value date is field 13, account 14,
     * reference 15. The amount field "00000012550" is expected back as "125,50", so its last two
     * digits are cents.
     */
    private static String slip(String iban, String reference, String valueDate) {
        return String.join("\n", "UPNQR", "", "", "", "", "Ana Novak", "Ulica 1", "1000 Ljubljana", "00000012550", "", "",
                "", "Invoice 42", valueDate, iban, reference, "Power Ltd", "Main Street 5", "2000 Maribor", "190", "");
    }

    /**
     * The first argument is the app's country code. The extractor also takes the application's
     * photo-pay data, so it only runs under the Robolectric application.
     */
    private static JsonData extract(String country, String text) {
        return new PhotoPayResultExtractor(country, ((HalApplication) RuntimeEnvironment.getApplication()).getPhotoPayData()).extract(text);
    }

    @Test
    public void domesticCreditorIsSepaAndForeignIsSepaAbroad() {
        // The reference "RF18539007547034" is expected split into type "RF" and reference
        // "18539007547034", with no model. An empty value date gives no execution date, and no
        // statistics record is produced.
        JsonData home = extract("SI", slip("SI56020170014356205", "RF18539007547034", ""));
        assertEquals("POSEPA", home.getString("type"));
        assertEquals("RF", home.getString("creditorReferenceType"));
        assertNull(home.getString("creditReferenceModel"));
        assertEquals("18539007547034", home.getString("creditorReference"));
        assertEquals("125,50", home.getString("amount"));
        assertNull(home.getString("executionDate"));
        assertNull(home.getString("statisticsData.statisticsRecordList.statisticsRecord[0].code"));

        // The same app country with a German account gives the "abroad" type. A reference with a
        // space and a set value date still extract.
        assertEquals("POSEPAFOR", extract("SI", slip("DE89370400440532013000", "SI12 3456", "15.01.2025")).getString("type"));
    }

    @Test
    public void otherCodesAndForeignAccountsOfAnAlbanianSlipAreRefused() {
        // A text in another code format yields null, not a partial payment.
        assertNull(extract("SI", "K:PR|V:01|C:1|R:160000000012345654|N:EPS AD|I:RSD3596,13"));
        // With country AL, a Slovenian account is refused, while an Albanian one gives POSTD.
        assertNull(extract("AL", slip("SI56020170014356205", "", "")));
        assertEquals("POSTD", extract("AL", slip("AL47212110090000000235698741", "", "")).getString("type"));
        // An empty country refuses an account that country SI accepts.
        assertNull(extract("", slip("SI56020170014356205", "", "")));
    }
}
