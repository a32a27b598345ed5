package util.payslip;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PaymentSlipTest {

    /** The UPN QR lines of one slip: header, debtor lines, amount (cents), purpose, creditor lines. */
    static String slip(String creditorReference) {
        return String.join("\n", "UPNQR", "", "", "", "SI00 0000", "Ana Novak", "Ulica 1", "1000 Ljubljana",
                "00000012550", "", "", "OTHR", "Invoice 42", "15.01.2025", "SI56020170014356205",
                creditorReference, "Power Ltd", "Main Street 5", "2000 Maribor", "190", "");
    }

    @Test
    public void readsTheSlipFieldsByLine() {
        PaymentSlip s = new PaymentSlip(slip("SI12 3456-78").replace("\n", "\r\n"));
        assertEquals(PaymentSlip.qrPrefix, s.getPaymentSlip());
        assertEquals("00000012550", s.getAmount());
        assertEquals("SI56020170014356205", s.getCreditorIban());
        assertEquals("Power Ltd", s.getCreditorName());
        assertEquals("Main Street 5", s.getCreditorAddress());
        assertEquals("2000 Maribor", s.getCreditorCity());
        assertEquals("OTHR", s.getPurposeCode());
        assertEquals("Invoice 42", s.getPaymentDetails());
        assertEquals("15.01.2025", s.getValueDate());
    }

    @Test
    public void splitsReferenceIntoTypeCheckDigitsAndNumber() {
        PaymentSlip si = new PaymentSlip(slip("SI12 3456-78"));
        assertEquals("SI", si.getCreditorReferenceType());
        assertEquals("12", si.getCreditorReferenceCheckDigits());
        assertEquals("3456-78", si.getCreditorReferenceNumber());

        PaymentSlip rf = new PaymentSlip(slip("RF18539007547034"));
        assertEquals("RF", rf.getCreditorReferenceType());
        assertEquals("18", rf.getCreditorReferenceCheckDigits());
        assertEquals("539007547034", rf.getCreditorReferenceNumber());

        PaymentSlip none = new PaymentSlip(slip("99"));
        assertEquals("", none.getCreditorReferenceType());
        assertEquals("99", none.getCreditorReferenceNumber());
    }

    @Test
    public void shortPayloadIsPaddedAndControlSumCountsFirst19Lines() {
        PaymentSlip s = new PaymentSlip("UPNQR");
        assertEquals("", s.getCreditorIban());
        s.computeControlSum();
        assertEquals("24", s.getField(PaymentSlip.SlipField.CONTROL_SUM));
    }
}
