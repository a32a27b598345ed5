/*
 * Builds a Gson JsonObject from a list of input elements, adding one property per element under
 * its id, with the value's form chosen by the element's input type. Missing values are left out
 * instead of being written as JSON null. Multi-value checkboxes become JSON arrays, and decimal
 * numbers are rewritten to use a dot as the separator.
 */
package com.dratarel.djp.presentation.utils

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dratarel.djp.domain.model.enums.InputType
import com.dratarel.djp.domain.model.responses.InputElement

object ResponseBodyUtils {

    /**
     * A null list yields an empty object, and decimalSeparator only matters for DECIMAL_NUMBER
     * elements. If two elements share an id, the later one overwrites the earlier property.
     */
    fun createJsonData(data: List<InputElement>?, decimalSeparator: String): JsonObject {
        val jsonData = JsonObject()
        if (data !== null) {
            for (inputElement in data) {
                when (inputElement.inputType) {
                    InputType.DROPDOWN -> {
                        // Only null is skipped here, so an empty string is still sent as an empty
                        // property; NUMBER and DECIMAL_NUMBER also skip empty strings.
                        if (inputElement.value == null) {
                            //NOOP
                        } else {
                            jsonData.addProperty(inputElement.id, inputElement.value)
                        }
                    }
                    InputType.DATE -> {
                        if (inputElement.value == null) {
                            //NOOP
                        } else {
                            jsonData.addProperty(inputElement.id, inputElement.value)
                        }
                    }
                    InputType.NUMBER -> {
                        if (inputElement.value.isNullOrEmpty()) {
                            //NOOP
                        } else {
                            jsonData.addProperty(inputElement.id, inputElement.value)
                        }
                    }
                    InputType.MULTI_VALUE_CHECKBOX -> {
                        if (inputElement.values.isNullOrEmpty()) {
                            //NOOP
                        } else {
                            // Values keep their list order in the array, and a null or empty list
                            // adds no property at all rather than an empty array.
                            val array = JsonArray()
                            inputElement.values?.forEach {
                                array.add(it)
                            }
                            jsonData.add(inputElement.id, array)
                        }
                    }
                    InputType.DECIMAL_NUMBER -> {
                        if (inputElement.value.isNullOrEmpty()) {
                            //NOOP
                        } else if (inputElement.value!!.endsWith(decimalSeparator)) {
                            // A trailing separator is cut off, e.g. "12," with separator ","
                            // becomes "12"; dropLast(1) removes exactly one character, which
                            // matches a one-character separator.
                            jsonData.addProperty(inputElement.id, inputElement.value!!.dropLast(1))
                        } else {
                            // Only a comma needs converting, e.g. "2,5" becomes "2.5"; with "." as
                            // the separator the value is already in dot form and is sent
                            // unchanged.
                            if (decimalSeparator == "," && inputElement.value!!.contains(decimalSeparator)) {
                                jsonData.addProperty(inputElement.id, inputElement.value!!.replace(decimalSeparator, "."))
                            } else {
                                jsonData.addProperty(inputElement.id, inputElement.value)
                            }
                        }
                    }
                    else -> {
                        if (inputElement.value == null) {
                            //NOOP
                        } else {
                            jsonData.addProperty(inputElement.id, inputElement.value)
                        }
                    }
                }
            }
        }
        return jsonData
    }

}
