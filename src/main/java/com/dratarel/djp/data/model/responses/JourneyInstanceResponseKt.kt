/*
 * Converts a journey step response from the backend into the domain JourneyInformation. The single
 * function copies instance, status and step-action fields across, renaming some on the way, and
 * builds domain objects for transitions, documents, input fields, records, the signature challenge
 * and messages. Nested lists that are null in the response stay null in the result, except the
 * document collection, which is always built. Image resolution, input-type selection and element
 * design are handed to resolveImage, fieldTypeToInputType and
 * componentImplementationToElementDesign.
 */
package com.dratarel.djp.data.model.responses

import com.dratarel.djp.domain.model.responses.BackendMessage
import com.dratarel.djp.domain.model.responses.ChallengeData
import com.dratarel.djp.domain.model.responses.DataElement
import com.dratarel.djp.domain.model.responses.DocumentData
import com.dratarel.djp.domain.model.responses.DocumentsList
import com.dratarel.djp.domain.model.responses.InputElement
import com.dratarel.djp.domain.model.responses.InputValue
import com.dratarel.djp.domain.model.responses.JourneyInformation
import com.dratarel.djp.domain.model.responses.TransitionData

/**
 * The step image's MIME type sets at most one of isSvg, isGif and isLottieAnimation; for type
 * "image/gif" only isGif is true, and a missing image leaves all three false.
 */
fun JourneyInstanceResponse.toJourneyInformation(): JourneyInformation {
    // With no documentCollection the result still gets a DocumentsList holding null code and name
    // and an empty document list, while a null relativeMinMaxDate becomes false.
    return JourneyInformation(
        actionType = this.stepAction.actionType,
        journeyId = this.instance.journeyId,
        journeyUuid = this.instance.instanceUuid,
        journeyName = this.instance.journeyName,
        stepId = this.status.stepId,
        journeyTitle = this.status.stepTitle,
        journeyDescription = this.status.userMessage,
        imageUrl = resolveImage(this.stepAction.stepImage),
        isSvg = this.stepAction.stepImage?.type == "image/svg+xml",
        isGif = this.stepAction.stepImage?.type == "image/gif",
        isLottieAnimation = this.stepAction.stepImage?.type == "application/json",
        transitions = this.transitions.map { transition -> TransitionData(transition.id, transition.transitionName, transition.transitionType, transition.buttonType) },
        documentCollection = DocumentsList(this.stepAction.documentCollection?.code,
            this.stepAction.documentCollection?.name,
            this.stepAction.documentCollection?.documentTypes?.map { overview -> DocumentData(overview.code,overview.name,overview.mimeType,overview.fileType,overview.required) }
            ?: listOf()),
        detailsElements = this.stepAction.recordDetails?.map { recordDetail -> recordDetail.toDetailsElement() },
        inputElements = this.stepAction.schemaFields?.map { schemaField ->
            InputElement(
                id = schemaField.fieldName,
                inputType = fieldTypeToInputType(schemaField.fieldType, schemaField.uiImplementation),
                name = schemaField.displayName,
                value = schemaField.value,
                values = schemaField.values,
                placeholder = schemaField.entryMessage,
                errorText = schemaField.errorText,
                allowNull = schemaField.allowNull,
                regex = schemaField.regex,
                format = schemaField.format,
                maxValue = schemaField.maxValue,
                minValue = schemaField.minValue,
                relativeMinMaxDate = schemaField.relativeMinMaxDate ?: false,
                uiDesign = schemaField.uiImplementation,
                minNoSelected = schemaField.minNoSelected,
                maxNoSelected = schemaField.maxNoSelected,
                inputValues = schemaField.entryElement.possibleValues.map {
                        // Each possible value's code becomes the option id and its title the
                        // value; entryElement and possibleValues are read without null checks.
                        value ->
                    InputValue(
                        id = value.code,
                        value = value.title
                    )
                }
            )
        },
        dataElements = this.stepAction.recordList?.map { record -> DataElement(record.id, record.upperLeft, record.upperRight, record.bottomLeft, record.bottomRight) },
        challengeData = this.stepAction.signatureChallenge?.let {
            // Built only when signatureChallenge is present; the auth method and challenge come
            // from the nested signature challenge, the timestamp from the outer object.
            ChallengeData(it.djpSignatureChallenge.authMethod, it.dataTimestamp, it.djpSignatureChallenge.strongAuthDataTokenCR.challenge)
        },
        messages = this.msgs?.map { messageData -> BackendMessage(messageData.type, messageData.code, messageData.title, messageData.text) },
        elementDesign = componentImplementationToElementDesign(this.stepAction.componentProps.componentImplementation),
        validationEnabled = this.stepAction.validationEnabled,
        isEmployeeFacingStep = this.status.employeeFacingStep,
        isTerminationStep = this.status.terminationStep
        )
}
