package com.dratarel.djp.data.repositories.mocks

import com.dratarel.djp.data.api.IJourneyApi
import com.dratarel.djp.domain.model.enums.ActionType
import com.dratarel.djp.domain.model.enums.ButtonType
import com.dratarel.djp.domain.model.enums.InputType
import com.dratarel.djp.domain.model.parameters.CreateNewJourneyParameters
import com.dratarel.djp.domain.model.parameters.FileUploadTransitionParameters
import com.dratarel.djp.domain.model.parameters.JourneyTransitionParameters
import com.dratarel.djp.domain.model.parameters.JourneyValidationParameters
import com.dratarel.djp.domain.model.parameters.ResumeJourneyParameters
import com.dratarel.djp.domain.model.parameters.SignDataParameters
import com.dratarel.djp.domain.model.properties.DetailsElement
import com.dratarel.djp.domain.model.responses.ActiveJourney
import com.dratarel.djp.domain.model.responses.ActiveJourneysData
import com.dratarel.djp.domain.model.responses.AvailableJourney
import com.dratarel.djp.domain.model.responses.AvailableJourneysData
import com.dratarel.djp.domain.model.responses.ChallengeData
import com.dratarel.djp.domain.model.responses.DataElement
import com.dratarel.djp.domain.model.responses.DocumentData
import com.dratarel.djp.domain.model.responses.DocumentsList
import com.dratarel.djp.domain.model.responses.ElementDesign
import com.dratarel.djp.domain.model.responses.InputElement
import com.dratarel.djp.domain.model.responses.InputValue
import com.dratarel.djp.domain.model.responses.JourneyData
import com.dratarel.djp.domain.model.responses.JourneyInformation
import com.dratarel.djp.domain.model.responses.RecordDetailData
import com.dratarel.djp.domain.model.responses.TerminationData
import com.dratarel.djp.domain.model.responses.TransitionData
import com.dratarel.djp.domain.model.responses.UiState
import com.dratarel.djp.domain.model.responses.ValidationData
import com.dratarel.djp.domain.model.responses.ValidationInformation
import com.dratarel.djp.domain.repositories.IJourneyRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import util.errors.ErrorCode

/**
 * This in-memory implementation of IJourneyRepository returns fixed data and makes no calls
 * through the injected journeyApi. Each method returns a cold flow that emits at most one value
 * every time it is collected.
 */
@Singleton
class JourneyRepositoryMock @Inject constructor(
    private val journeyApi: IJourneyApi,
): IJourneyRepository {
    /**
     * Create new Journey instance. Used to start new Journey process.
     * @param parameters Parameters of type [CreateNewJourneyParameters]
     * @return Flow containing Journey data of type [JourneyData] or error
     */
    override suspend fun createNewJourneyInstance(parameters: CreateNewJourneyParameters): Flow<JourneyData> {
        // The flow is cold, so the journeyId check runs on each collection and not when this
        // function is called.
        return flow {
            // The journey ids "1" to "5" match the ids returned by getAvailableJourneys, so each
            // listed journey opens a step of a different ActionType. Any other id, including an
            // empty one, reaches the final else branch.
            if(parameters.journeyId == "1") {
                emit(
                    JourneyData(
                        JourneyInformation(
                            actionType = ActionType.INFO,
                            detailsId = "1",
                            journeyUuid = "1234",
                            journeyTypeName = "Journey info",
                            id = "1234",
                            name = "Info type of journey",
                            description = "A simple journey containing basic information. Intended for info journey step",
                            transitions = listOf(
                                TransitionData(
                                    id = "1234",
                                    name = "Continue",
                                    outputId = 1,
                                    buttonType = ButtonType.PRIMARY,
                                ),
                            ),
                            documentList = null,
                            details = null,
                            elements = null,
                            dataElements = null,
                            elementDesign = ElementDesign.DEFAULT,
                            isTerminationStep = false,
                        ),
                        UiState.Done,
                    )
                )
            } else if(parameters.journeyId == "2") {
                // Each details entry has a value string in the form that its InputType uses, for
                // example "12.3.2023" for DATE and "true" for CHECKBOX.
                emit(
                    JourneyData(
                        JourneyInformation(
                            actionType = ActionType.RECORD_DETAILS,
                            detailsId = "2",
                            journeyUuid = "1234",
                            journeyTypeName = "Journey record details",
                            id = "1234",
                            name = "Record details type of journey",
                            description = "A simple journey intended for record details journey step",
                            transitions = listOf(
                                TransitionData(
                                    id = "123",
                                    name = "Continue",
                                    outputId = 1,
                                    buttonType = ButtonType.PRIMARY,
                                )
                            ),
                            documentList = null,
                            details = listOf(
                                DetailsElement(
                                    name = "Text input",
                                    value = "Something",
                                    type = InputType.TEXT,
                                ),
                                DetailsElement(
                                    name = "Number input",
                                    value = "12",
                                    type = InputType.NUMBER,
                                ),
                                DetailsElement(
                                    name = "Date input",
                                    value = "12.3.2023",
                                    type = InputType.DATE,
                                ),
                                DetailsElement(
                                    name = "Checkbox input",
                                    value = "true",
                                    type = InputType.CHECKBOX,
                                ),
                                DetailsElement(
                                    name = "Dropdown input",
                                    value = "Selected 2",
                                    type = InputType.DROPDOWN,
                                )
                            ),
                            elements = null,
                            dataElements = null,
                            elementDesign = ElementDesign.DEFAULT,
                            isTerminationStep = false,
                        ),
                        UiState.Done,
                    )
                )
            } else if(parameters.journeyId == "3") {
                // Two input elements here share id "3", so any lookup or keyed list built on
                // InputElement.id will treat the checkbox and the dropdown as the same entry.
                emit(
                    JourneyData(
                        JourneyInformation(
                            actionType = ActionType.RECORD_ENTRY,
                            detailsId = "3",
                            journeyUuid = "1234",
                            journeyTypeName = "Journey record entry",
                            id = "1234",
                            name = "Record entry type of journey",
                            description = "A simple journey intended for record entry journey step",
                            transitions = listOf(
                                TransitionData(
                                    id = "123",
                                    name = "Continue",
                                    outputId = 1,
                                    buttonType = ButtonType.PRIMARY,
                                )
                            ),
                            documentList = null,
                            details = null,
                            elements = listOf(
                                InputElement(
                                    id = "2",
                                    type = InputType.TEXT,
                                    label = "Text input",
                                    value = "",
                                    values = null,
                                ),
                                InputElement(
                                    id = "3",
                                    type = InputType.CHECKBOX,
                                    label = "Checkbox input",
                                    value = "",
                                    values = null,
                                ),
                                InputElement(
                                    id = "3",
                                    type = InputType.DROPDOWN,
                                    label = "Dropdown input",
                                    value = "",
                                    values = listOf(
                                        InputValue("0", "Value 1"),
                                        InputValue("1", "Value 2"),
                                    )
                                ),
                            ),
                            dataElements = listOf(
                                DataElement(
                                    id = "1",
                                    topLeft = "TL",
                                    topRight = "TR",
                                    bottomLeft = "BL",
                                    bottomRight = "BR",
                                )
                            ),
                            elementDesign = ElementDesign.DEFAULT,
                            isTerminationStep = false,
                        ),
                        UiState.Done,
                    )
                )
            } else if(parameters.journeyId == "4") {
                // This step reuses detailsId "3", which is the same value used by the record entry
                // and document upload steps.
                emit(
                    JourneyData(
                        JourneyInformation(
                            actionType = ActionType.RECORD_LIST,
                            detailsId = "3",
                            journeyUuid = "1234",
                            journeyTypeName = "Journey record list",
                            id = "1234",
                            name = "Record list type of journey",
                            description = "A simple journey intended for record list journey step",
                            transitions = listOf(
                                TransitionData(
                                    id = "123",
                                    name = "Continue",
                                    outputId = 1,
                                    buttonType = ButtonType.PRIMARY,
                                )
                            ),
                            documentList = null,
                            details = null,
                            elements = null,
                            dataElements = listOf(
                                DataElement(
                                    id = "ID",
                                    topLeft = "TL",
                                    topRight = "TR",
                                    bottomLeft = "BL",
                                    bottomRight = "BR",
                                )
                            ),
                            elementDesign = ElementDesign.DEFAULT,
                            isTerminationStep = false,
                        ),
                        UiState.Done,
                    )
                )
            } else if(parameters.journeyId == "5") {
                // Required and optional documents are mixed here: ERTZA1 and ERTZA4 are required
                // and ERTZA2 and ERTZA3 are not, so both states can be shown in one list.
                emit(
                    JourneyData(
                        JourneyInformation(
                            actionType = ActionType.DOCUMENT_UPLOAD,
                            detailsId = "3",
                            journeyUuid = "1234",
                            journeyTypeName = "Journey document upload",
                            id = "1234",
                            name = "Document upload type of journey",
                            description = "A simple journey intended for document upload journey step",
                            transitions = listOf(
                                TransitionData(
                                    id = "123",
                                    name = "Continue",
                                    outputId = 1,
                                    buttonType = ButtonType.PRIMARY,
                                )
                            ),
                            documentList = DocumentsList(
                                transactionId = "TEST22",
                                transactionName = "Test upload",
                                elements = listOf(
                                    DocumentData(
                                        id = "ERTZA1",
                                        name = "PDF 1",
                                        documentMimeType = "pdf",
                                        filename = "PDF",
                                        required = true,
                                    ),
                                    DocumentData(
                                        id = "ERTZA2",
                                        name = "PDF2",
                                        documentMimeType = "pdf/application",
                                        filename = "PDF",
                                        required = false,
                                    ),
                                    DocumentData(
                                        id = "ERTZA3",
                                        name = "PDF3",
                                        documentMimeType = "pdf",
                                        filename = "PDF",
                                        required = false,
                                    ),
                                    DocumentData(
                                        id = "ERTZA4",
                                        name = "PDF4",
                                        documentMimeType = "pdf",
                                        filename = "PDF",
                                        required = true,
                                    ),
                                ),
                            ),
                            details = null,
                            elements = null,
                            dataElements = null,
                            elementDesign = ElementDesign.DEFAULT,
                            isTerminationStep = false,
                        ),
                        UiState.Done,
                    )
                )
            } else {
                // Unknown journey ids still emit one value: a JourneyData that carries only
                // UiState.Error with UNKNOWN_EXCEPTION, so the caller sees an error state and the
                // flow does not complete empty.
                emit(
                    JourneyData(
                        error = UiState.Error(ErrorCode.UNKNOWN_EXCEPTION),
                    )
                )
            }
        }
    }

    /**
     * The parameters are ignored, and every upload leads to the same termination step. That step
     * has no transitions and isTerminationStep is true, so the journey ends after any upload.
     */
    override suspend fun fileUploadTransition(parameters: FileUploadTransitionParameters): Flow<JourneyData> {
        return flow {
            // The emitted step has an empty transitions list, so no button can lead any further
            // from it.
            emit(
                JourneyData(
                    JourneyInformation(
                        actionType = ActionType.INFO,
                        detailsId = "10",
                        journeyUuid = "12340",
                        journeyTypeName = "Active record ",
                        id = "1234",
                        name = "Active record info",
                        description = "Active journey resumed",
                        transitions = emptyList(),
                        documentList = null,
                        details = null,
                        elements = null,
                        dataElements = null,
                        isTerminationStep = true,
                        elementDesign = ElementDesign.DEFAULT,
                    ),
                    UiState.Done,
                ),
            )
        }
    }

    /**
     * There is always exactly one active journey. Its id "10" matches the detailsId of the step
     * emitted by resumeActiveJourney.
     */
    override suspend fun getActiveJourneys(): Flow<ActiveJourneysData> {
        return flow {
            emit(
                ActiveJourneysData(
                    listOf(
                        ActiveJourney(
                            id = "10",
                            name = "Active record info",
                            journeyType = "Personal data",
                            journeyTypeId = "Personal data",
                            startTime = "11.8.2023, 09:20",
                            endTime = "11.8.2023, 09:30",
                        ),
                    ),
                    UiState.Done,
                ),
            )
        }
    }

    /**
     * Get available Journeys.
     * @return Flow containing available Journeys data which may be represented as error if error occurs.
     */
    override suspend fun getAvailableJourneys(): Flow<AvailableJourneysData> {
        // Ids "2" and "4" share the name "Record list", but createNewJourneyInstance opens a
        // record details step for "2" and a record list step for "4". Only the id tells them
        // apart.
        return flow {
            emit(
                AvailableJourneysData(
                    listOf(
                        AvailableJourney(
                            id = "1",
                            name = "Record info",
                            description = "This is a mock record info journey",
                        ),
                        AvailableJourney(
                            id = "2",
                            name = "Record list",
                            description = "This is a mock record list journey",
                        ),
                        AvailableJourney(
                            id = "3",
                            name = "Record entry",
                            description = "This is a mock record entry journey",
                        ),
                        AvailableJourney(
                            id = "4",
                            name = "Record list",
                            description = "This is a mock record list journey",
                        ),
                        AvailableJourney(
                            id = "5",
                            name = "Document upload",
                            description = "This is a mock document uload journey",
                        ),
                    ),
                    UiState.Done,
                ),
            )
        }
    }

    /**
     * Both journeyId and journeyUuid are ignored, so every record returns the same two details
     * entries.
     */
    override suspend fun getRecordDetails(journeyId: String, journeyUuid: String): Flow<RecordDetailData> {
        return flow {
            emit(
                RecordDetailData(
                    recordDetails = arrayListOf(
                        DetailsElement("Text input", "Something", InputType.TEXT),
                        DetailsElement("Number input", "12", InputType.NUMBER),
                    ),
                    UiState.Done,
                ),
            )
        }
    }

    /**
     * The parameters are ignored. This emits the same termination info step as
     * fileUploadTransition, using journeyUuid "12340" and detailsId "10", which matches the id of
     * the single entry from getActiveJourneys.
     */
    override suspend fun resumeActiveJourney(parameters: ResumeJourneyParameters): Flow<JourneyData> {
        return flow {
            emit(
                JourneyData(
                    JourneyInformation(
                        actionType = ActionType.INFO,
                        detailsId = "10",
                        journeyUuid = "12340",
                        journeyTypeName = "Active record ",
                        id = "1234",
                        name = "Active record info",
                        description = "Active journey resumed",
                        transitions = emptyList(),
                        documentList = null,
                        details = null,
                        elements = null,
                        dataElements = null,
                        isTerminationStep = true,
                        elementDesign = ElementDesign.DEFAULT,
                    ),
                    UiState.Done,
                ),
            )
        }
    }

    /**
     * Sign Journey data
     * @param parameters All required parameters as [SignDataParameters]
     * @return Flow containing journey data.
     */
    override suspend fun signJourneyData(parameters: SignDataParameters): Flow<JourneyData> {
        // The parameters are ignored. Every signing returns a termination step that carries a
        // fixed ChallengeData, so the challenge-handling path can run without a backend.
        return flow {
            emit(
                JourneyData(
                    information = JourneyInformation(
                        actionType = ActionType.INFO,
                        detailsId = "1",
                        journeyUuid = "1234",
                        journeyTypeName = "Journey termination step",
                        id = "123",
                        name = "Termination step",
                        description = "Termination step of journey",
                        transitions = emptyList(),
                        documentList = null,
                        details = null,
                        elements = null,
                        dataElements = null,
                        challenge = ChallengeData(
                            nonce = "TOKEN_CR",
                            expireDate = "12/21/2024",
                            challenge = "1234561"
                        ),
                        elementDesign = ElementDesign.DEFAULT,
                        isTerminationStep = true
                    ),
                    UiState.Done,
                )
            )
        }
    }

    /**
     * Terminate Journey.
     * @param journeyUuid Uuid of started journey as String
     */
    override suspend fun terminateJourney(journeyUuid: String): Flow<TerminationData> {
        // Termination always succeeds, for any uuid, including an unknown or empty one.
        return flow {
            emit(TerminationData(UiState.Done))
        }
    }

    /**
     * Transition to next step of journey.
     * @param parameters All required parameters of type [JourneyTransitionParameters]
     * @return Flow containing next step of journey; nothing is emitted for unknown transitions
     */
    override suspend fun transitionToNextStep(parameters: JourneyTransitionParameters): Flow<JourneyData> {
        return flow {
            // The when has no else branch, so any other transition id or uuid pair produces a flow
            // that completes without emitting. Collectors that wait for a first value (for example
            // with first()) get an exception instead of data.
            when {
                // The ids "1234" match the transition and journeyUuid of the journey "1" info
                // step, so pressing its "Continue" button leads here. The branches are checked in
                // order and each needs both fields to match.
                parameters.transitionId == "1234" && parameters.journeyUuid == "1234" -> {
                    emit(
                        JourneyData(
                            JourneyInformation(
                                actionType = ActionType.RECORD_DETAILS,
                                detailsId = "1",
                                journeyUuid = "1234",
                                journeyTypeName = "Journey record details",
                                id = "1234",
                                name = "Record details type of journey",
                                description = "A simple journey of record details type",
                                transitions = listOf(
                                    TransitionData(
                                        id = "234",
                                        name = "Continue",
                                        outputId = 1,
                                        buttonType = ButtonType.PRIMARY,
                                    ),
                                    TransitionData(
                                        id = "222",
                                        name = "Cancel",
                                        outputId = 1,
                                        buttonType = ButtonType.BASIC,
                                    ),
                                ),
                                documentList = null,
                                details = listOf(
                                    DetailsElement(
                                        name = "Text input",
                                        value = "Something",
                                        type = InputType.TEXT,
                                    ),
                                    DetailsElement(
                                        name = "Number input",
                                        value = "12",
                                        type = InputType.NUMBER,
                                    ),
                                ),
                                elements = null,
                                dataElements = null,
                                elementDesign = ElementDesign.DEFAULT,
                                isTerminationStep = false,
                            ),
                            UiState.Done,
                        )
                    )
                }
                // Only reachable from the first step returned above, whose "Cancel" transition has
                // id "222"; both the transition id and the journey uuid "1234" must match, so the
                // same ids under another uuid fall through.
                parameters.transitionId == "222" && parameters.journeyUuid == "1234" -> {
                    emit(
                        JourneyData(
                            JourneyInformation(
                                actionType = ActionType.INFO,
                                detailsId = "1",
                                journeyUuid = "1234",
                                journeyTypeName = "Journey termination step",
                                id = "1234",
                                name = "Termination step",
                                description = "Termination step of journey",
                                transitions = emptyList(),
                                documentList = null,
                                details = null,
                                elements = null,
                                dataElements = null,
                                elementDesign = ElementDesign.DEFAULT,
                                isTerminationStep = true,
                            ),
                            UiState.Done,
                        )
                    )
                }
            }
        }
    }

    /**
     * Validation always passes with validationStatus true, whatever parameters are given, so the
     * flow never stops at a validation error.
     */
    override suspend fun validateJourneyData(parameters: JourneyValidationParameters): Flow<ValidationData> {
        return flow {
            emit(
                ValidationData(
                    responseStatus = UiState.Done,
                    information = ValidationInformation(
                        message = "Test message",
                        validationStatus = true,
                        transitions = true,
                    ),
                ),
            )
        }
    }
}
