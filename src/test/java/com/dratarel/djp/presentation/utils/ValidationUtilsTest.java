package com.dratarel.djp.presentation.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.dratarel.djp.domain.model.enums.InputType;
import com.dratarel.djp.domain.model.responses.InputElement;
import com.dratarel.djp.domain.model.responses.UiDesign;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the module needs no host application
public class ValidationUtilsTest {

    /**
     * The bounds are strings: max "100", min "10". allowNull is false, so a null value counts as a
     * missing mandatory field.
     */
    private static InputElement numberField(String value) {
        // id, type, name, value, values, placeholder, isError, errorText, allowNull, regex, format,
        // maxValue, minValue, relativeMinMaxDate, uiDesign, minNoSelected, maxNoSelected, inputValues
        return new InputElement("amount", InputType.NUMBER, "Amount", value, null, null, false, null,
                false, null, null, "100", "10", false, UiDesign.DEFAULT, null, null, null);
    }

    @Test
    public void numberBelowMinimumIsRejectedAndAValidValueClearsTheError() {
        Context context = RuntimeEnvironment.getApplication();

        InputElement tooSmall = numberField("5");
        // 5 is below the minimum of 10, so validation fails and writes the error onto the element
        // itself.
        assertFalse(ValidationUtils.INSTANCE.validateInputElement(context, tooSmall, ",", false));
        assertTrue(tooSmall.isError());
        // The message quotes the minimum bound, 10.
        assertEquals("The value must be at least 10.", tooSmall.getErrorText());

        InputElement empty = numberField(null);
        // A null value with allowNull false fails with the mandatory-field message instead of a
        // range message.
        assertFalse(ValidationUtils.INSTANCE.validateInputElement(context, empty, ",", false));
        assertEquals(context.getString(com.dratarel.djp.presentation.R.string.djp_validation_message_mandatory_field),
                empty.getErrorText());

        // With "," as the decimal separator, "12,5" reads as 12.5, inside 10..100.
        tooSmall.setValue("12,5");
        // The same element passes, and a passing check clears both the flag and the text.
        assertTrue(ValidationUtils.INSTANCE.validateInputElement(context, tooSmall, ",", false));
        assertFalse(tooSmall.isError());
        assertNull(tooSmall.getErrorText());
    }

    @Test
    public void partlyTypedNegativeDecimalIsNotYetValid() {
        Context context = RuntimeEnvironment.getApplication();
        // "-," on the way to "-,5" in a decimal field with bounds
        InputElement typing = new InputElement("rate", InputType.DECIMAL_NUMBER, "Rate", "-,", null, null, false, null,
                false, null, null, "10", "-10", false, UiDesign.DEFAULT, null, null, null);
        // Partial input fails validation but leaves no error text.
        assertFalse(ValidationUtils.INSTANCE.validateInputElement(context, typing, ",", false));
        assertNull(typing.getErrorText());
    }

    @Test
    public void untouchedOptionalMultiValueFieldPasses() {
        Context context = RuntimeEnvironment.getApplication();
        // allowNull is true and the value is null, so the selection bounds 1..3 are not enforced
        // and no error is set.
        InputElement services = new InputElement("services", InputType.MULTI_VALUE_CHECKBOX, "Services", null, null, null, false,
                null, true, null, null, null, null, false, UiDesign.DEFAULT, 1, 3, null);
        assertTrue(ValidationUtils.INSTANCE.validateInputElement(context, services, ",", false));
        assertFalse(services.isError());
    }
}
