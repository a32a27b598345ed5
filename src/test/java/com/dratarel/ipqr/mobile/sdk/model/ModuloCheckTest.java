package com.dratarel.ipqr.mobile.sdk.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuloCheckTest {

    @Test
    public void mod97AcceptsOnlyRemainderOne() {
        ModuloCheck check = new ModuloCheck(97);
        // IBAN SI56 1910 0000 0123 438, moved into check order (country and check digits last)
        assertTrue(check.isValid("191000000123438SI56"));
        assertFalse(check.isValid("191000000123439SI56"));
        assertFalse(check.isValid("19100000012343#SI56"));
        assertFalse(check.isValid("SI5"));
    }
}
