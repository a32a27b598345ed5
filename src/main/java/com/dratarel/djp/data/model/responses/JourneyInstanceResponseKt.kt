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

fun JourneyInstanceResponse.toJourneyInformation(): JourneyInformation {
    return JourneyInformation(
        actionType = this.stepAction.actionType,
        journeyId = this.instance.journeyId,
        instanceUuid = this.instance.instanceUuid,
        journeyName = this.instance.journeyName,
        stepId = this.status.stepId,
        stepTitle = this.status.stepTitle,
        userMessage = this.status.userMessage,
        stepImage = resolveImage(this.stepAction.stepImage),
        stepImageIsSvg = this.stepAction.stepImage?.type == "image/svg+xml",
        stepImageIsGif = this.stepAction.stepImage?.type == "image/gif",
        stepImageisJson = this.stepAction.stepImage?.type == "application/json",
        stepTransitions = this.transitions.map { overview -> TransitionData(overview.id, overview.transitionName, overview.transitionType, overview.buttonType) },
        documentsList = DocumentsList(this.stepAction.documentCollection?.code,
            this.stepAction.documentCollection?.name,
            this.stepAction.documentCollection?.documentTypes?.map { overview -> DocumentData(overview.code,overview.name,overview.mimeType,overview.fileType,overview.required) }
            ?: listOf()),
        detailsElements = this.stepAction.recordDetails?.map { recordDetail -> toDetailsElement(recordDetail) },
        inputElements = this.stepAction.schemaFields?.map { schemaField ->
            InputElement(
                fieldName = schemaField.fieldName,
                inputType = schemaField.fieldType.fieldTypeToInputType(schemaField.uiImplementation),
                displayName = schemaField.displayName,
                value = schemaField.value,
                values = schemaField.values,
                entryMessage = schemaField.entryMessage,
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
                possibleValues = schemaField.entryElement.possibleValues.map {
                        value ->
                    InputValue(
                        code = value.code,
                        title = value.title
                    )
                }
            )
        },
        dataElements = this.stepAction.recordList?.map { record -> DataElement(record.id, record.upperLeft, record.upperRight, record.bottomLeft, record.bottomRight) },
        challengeData = this.stepAction.signatureChallenge?.let {
            ChallengeData(it.djpSignatureChallenge.authMethod, it.dataTimestamp, it.djpSignatureChallenge.strongAuthDataTokenCR.challenge)
        },
        backendMessages = this.msgs?.map { messageData -> BackendMessage(messageData.type, messageData.code, messageData.title, messageData.text) },
        elementDesign = this.stepAction.componentProps.componentImplementation.componentImplementationToElementDesign(),
        validationEnabled = this.stepAction.validationEnabled,
        employeeFacingStep = this.status.employeeFacingStep,
        terminationStep = this.status.terminationStep
        )
}
