/*
 * Declares lookups of operation templates by id or by a StringValue, and builders of CapParameters
 * from options, operation type and an entry set.
 */
package util.api;

import util.data.StringValue;

public interface TemplateProvider {
    CapParameters getCapParameters(AuthOperation.Option capOptions, CapParameters.OperationType operationType, AuthEntrySet data) throws ServiceException;

    /**
     * Takes an extra leading StringValue; both CapParameters overloads may throw ServiceException.
     */
    CapParameters getCapParameters(StringValue old, AuthOperation.Option capOptions, CapParameters.OperationType operationType, AuthEntrySet data) throws ServiceException;

    <T extends FieldType> T getPrimitive(String expression);

    /**
     * Unlike the StringValue lookup below, the id lookup declares no checked exception.
     */
    AuthOperation getTemplate(int operationId);

    AuthOperation getTemplate(StringValue pin) throws ServiceException;
}
