/*
 * Stands in for the journey repository by returning fixed, in-memory journey data instead of
 * calling the injected API. Every method returns a cold flow that emits one hardcoded value and
 * then completes. Most values carry UiState.Done; the exceptions are an unknown journey id, which
 * gets UiState.Error, and unmatched transitions, which emit nothing. A typical path runs from
 * getAvailableJourneys (ids "1" to "5") into createNewJourneyInstance, which maps each id to a
 * single step type. Journey "1" continues through transitionToNextStep, keyed on transitionId plus
 * journeyUuid "1234", first to a record details step and then to a termination step. No mutable
 * state is kept, so results depend only on the arguments and calls may come in any order or be
 * repeated.
 */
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
import util.common.ErrorCode

/**
 * Singleton-scoped and built through constructor injection. The class holds no mutable fields, so
 * the one shared instance gives every caller the same answers, and concurrent collectors cannot
 * affect each other.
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
        // The flow builder is cold. Calling this suspend function only builds the flow. The body
        // runs again on each collect, emits exactly one JourneyData and completes, so collecting
        // twice builds two equal but separate objects.
        return flow {
            // The branches compare journeyId as an exact string against "1" to "5", the same ids
            // getAvailableJourneys lists. An id such as "01", " 1" or an empty string matches none
            // of them and reaches the final else.
            if(parameters.journeyId == "1") {
                // Journey "1" starts with an INFO step that has a single transition. Its
                // transitionId "1234" and journeyUuid "1234" are the exact pair that the first
                // branch of transitionToNextStep requires, so continuing from this step yields the
                // record details step defined there.
                emit(
                    JourneyData(
                        JourneyInformation(
                            actionType = ActionType.INFO,
                            journeyId = "1",
                            journeyUuid = "1234",
                            journeyName = "Journey info",
                            stepId = "1234",
                            journeyTitle = "Info type of journey",
                            journeyDescription = "A simple journey containing basic information. Intended for info journey step", imageUrl = null,
                            transitions = listOf(
                                TransitionData(
                                    transitionId = "1234",
                                    transitionName = "Continue",
                                    transitionType = 1,
                                    buttonType = ButtonType.PRIMARY,
                                ),
                            ),
                            documentCollection = null,
                            detailsElements = null,
                            inputElements = null,
                            dataElements = null,
                            elementDesign = ElementDesign.DEFAULT,
                            isTerminationStep = false,
                        ),
                        UiState.Done,
                    )
                )
            } else if(parameters.journeyId == "2") {
                // Journey "2" gives a RECORD_DETAILS step with five read-only DetailsElement rows,
                // one for each of TEXT, NUMBER, DATE, CHECKBOX and DROPDOWN. All values are plain
                // strings, for example "12", "12.3.2023" and "true", not typed values. Its
                // transitionId "123" matches neither condition in transitionToNextStep, so passing
                // it there gives a flow that completes without a value.
                emit(
                    JourneyData(
                        JourneyInformation(
                            actionType = ActionType.RECORD_DETAILS,
                            journeyId = "2",
                            journeyUuid = "1234",
                            journeyName = "Journey record details",
                            stepId = "1234",
                            journeyTitle = "Record details type of journey",
                            journeyDescription = "A simple journey intended for record details journey step", imageUrl = null,
                            transitions = listOf(
                                TransitionData(
                                    transitionId = "123",
                                    transitionName = "Continue",
                                    transitionType = 1,
                                    buttonType = ButtonType.PRIMARY,
                                )
                            ),
                            documentCollection = null,
                            detailsElements = listOf(
                                DetailsElement(
                                    title = "Text input",
                                    value = "Something",
                                    inputType = InputType.TEXT, values = null, inputValues = null,
                                ),
                                DetailsElement(
                                    title = "Number input",
                                    value = "12",
                                    inputType = InputType.NUMBER, values = null, inputValues = null,
                                ),
                                DetailsElement(
                                    title = "Date input",
                                    value = "12.3.2023",
                                    inputType = InputType.DATE, values = null, inputValues = null,
                                ),
                                DetailsElement(
                                    title = "Checkbox input",
                                    value = "true",
                                    inputType = InputType.CHECKBOX, values = null, inputValues = null,
                                ),
                                DetailsElement(
                                    title = "Dropdown input",
                                    value = "Selected 2",
                                    inputType = InputType.DROPDOWN, values = null, inputValues = null,
                                )
                            ),
                            inputElements = null,
                            dataElements = null,
                            elementDesign = ElementDesign.DEFAULT,
                            isTerminationStep = false,
                        ),
                        UiState.Done,
                    )
                )
            } else if(parameters.journeyId == "3") {
                // Journey "3" gives a RECORD_ENTRY step with three empty input fields and one
                // DataElement whose four corner texts are "TL", "TR", "BL" and "BR". The text and
                // checkbox inputs pass values = null. The dropdown instead passes inputValues with
                // two options, ids "0" and "1", and leaves values to the InputElement default.
                emit(
                    JourneyData(
                        JourneyInformation(
                            actionType = ActionType.RECORD_ENTRY,
                            journeyId = "3",
                            journeyUuid = "1234",
                            journeyName = "Journey record entry",
                            stepId = "1234",
                            journeyTitle = "Record entry type of journey",
                            journeyDescription = "A simple journey intended for record entry journey step", imageUrl = null,
                            transitions = listOf(
                                TransitionData(
                                    transitionId = "123",
                                    transitionName = "Continue",
                                    transitionType = 1,
                                    buttonType = ButtonType.PRIMARY,
                                )
                            ),
                            documentCollection = null,
                            detailsElements = null,
                            inputElements = listOf(
                                InputElement(
                                    id = "2",
                                    inputType = InputType.TEXT,
                                    name = "Text input",
                                    value = "",
                                    values = null,
                                ),
                                InputElement(
                                    id = "3",
                                    inputType = InputType.CHECKBOX,
                                    name = "Checkbox input",
                                    value = "",
                                    values = null,
                                ),
                                InputElement(
                                    id = "3",
                                    inputType = InputType.DROPDOWN,
                                    name = "Dropdown input",
                                    value = "",
                                    inputValues = listOf(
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
                // This step reuses journeyId "3", which is the same value used by the record entry
                // and document upload steps.
                emit(
                    JourneyData(
                        JourneyInformation(
                            actionType = ActionType.RECORD_LIST,
                            journeyId = "3",
                            journeyUuid = "1234",
                            journeyName = "Journey record list",
                            stepId = "1234",
                            journeyTitle = "Record list type of journey",
                            journeyDescription = "A simple journey intended for record list journey step", imageUrl = null,
                            transitions = listOf(
                                TransitionData(
                                    transitionId = "123",
                                    transitionName = "Continue",
                                    transitionType = 1,
                                    buttonType = ButtonType.PRIMARY,
                                )
                            ),
                            documentCollection = null,
                            detailsElements = null,
                            inputElements = null,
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
                // Journey "5" gives a DOCUMENT_UPLOAD step whose DocumentsList "TEST22" offers
                // four document types. ERTZA1 and ERTZA4 are flagged required, while ERTZA2 and
                // ERTZA3 are optional. All four have fileType "PDF", but their mimeType strings
                // differ ("pdf" versus "pdf/application"), so code that matches on mimeType will
                // see two different values.
                emit(
                    JourneyData(
                        JourneyInformation(
                            actionType = ActionType.DOCUMENT_UPLOAD,
                            journeyId = "3",
                            journeyUuid = "1234",
                            journeyName = "Journey document upload",
                            stepId = "1234",
                            journeyTitle = "Document upload type of journey",
                            journeyDescription = "A simple journey intended for document upload journey step", imageUrl = null,
                            transitions = listOf(
                                TransitionData(
                                    transitionId = "123",
                                    transitionName = "Continue",
                                    transitionType = 1,
                                    buttonType = ButtonType.PRIMARY,
                                )
                            ),
                            documentCollection = DocumentsList(
                                code = "TEST22",
                                name = "Test upload",
                                documentTypes = listOf(
                                    DocumentData(
                                        code = "ERTZA1",
                                        name = "PDF 1",
                                        mimeType = "pdf",
                                        fileType = "PDF",
                                        required = true,
                                    ),
                                    DocumentData(
                                        code = "ERTZA2",
                                        name = "PDF2",
                                        mimeType = "pdf/application",
                                        fileType = "PDF",
                                        required = false,
                                    ),
                                    DocumentData(
                                        code = "ERTZA3",
                                        name = "PDF3",
                                        mimeType = "pdf",
                                        fileType = "PDF",
                                        required = false,
                                    ),
                                    DocumentData(
                                        code = "ERTZA4",
                                        name = "PDF4",
                                        mimeType = "pdf",
                                        fileType = "PDF",
                                        required = true,
                                    ),
                                ),
                            ),
                            detailsElements = null,
                            inputElements = null,
                            dataElements = null,
                            elementDesign = ElementDesign.DEFAULT,
                            isTerminationStep = false,
                        ),
                        UiState.Done,
                    )
                )
            } else {
                // Any other id falls through to here and emits one JourneyData that sets only
                // uiState, to UiState.Error with ErrorCode.UNKNOWN_EXCEPTION. The remaining fields
                // take the JourneyData defaults. The flow still completes normally instead of
                // throwing, so collectors receive the failure as an ordinary emitted value.
                emit(
                    JourneyData(
                        uiState = UiState.Error(ErrorCode.UNKNOWN_EXCEPTION),
                    )
                )
            }
        }
    }

    /**
     * The upload parameters are never read. Any call emits the same termination INFO step that
     * resumeActiveJourney returns: journeyId "10", journeyUuid "12340", isTerminationStep true and
     * no transitions.
     */
    override suspend fun fileUploadTransition(parameters: FileUploadTransitionParameters): Flow<JourneyData> {
        return flow {
            // A fresh JourneyInformation is built on each collection. Because transitions is
            // empty, this step offers no transitionId that could be passed on to
            // transitionToNextStep.
            emit(
                JourneyData(
                    JourneyInformation(
                        actionType = ActionType.INFO,
                        journeyId = "10",
                        journeyUuid = "12340",
                        journeyName = "Active record ",
                        stepId = "1234",
                        journeyTitle = "Active record info",
                        journeyDescription = "Active journey resumed", imageUrl = null,
                        transitions = emptyList(),
                        documentCollection = null,
                        detailsElements = null,
                        inputElements = null,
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
     * There is always exactly one active journey. Its id "10" matches the journeyId of the step
     * emitted by resumeActiveJourney.
     */
    override suspend fun getActiveJourneys(): Flow<ActiveJourneysData> {
        // The same single-entry list is emitted on every call. Nothing elsewhere in this class
        // adds to it or removes from it, including terminateJourney.
        return flow {
            // created and modified are preformatted display strings, not parsed dates, so sorting
            // or comparing them goes by text rather than by time.
            emit(
                ActiveJourneysData(
                    listOf(
                        ActiveJourney(
                            id = "10",
                            journeyTitle = "Active record info",
                            status = "Personal data",
                            statusName = "Personal data",
                            created = "11.8.2023, 09:20",
                            modified = "11.8.2023, 09:30",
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
        // The list of startable journeys is fixed. Each of its five ids has its own branch in
        // createNewJourneyInstance, so starting any listed entry yields a step rather than the
        // UiState.Error branch.
        return flow {
            // Mapped through createNewJourneyInstance, id "1" gives INFO, "2" RECORD_DETAILS, "3"
            // RECORD_ENTRY, "4" RECORD_LIST and "5" DOCUMENT_UPLOAD. The titles here are display
            // text only and play no part in which step is chosen.
            emit(
                AvailableJourneysData(
                    listOf(
                        AvailableJourney(
                            id = "1",
                            journeyTitle = "Record info",
                            journeyDescription = "This is a mock record info journey", imageUrl = null,
                        ),
                        AvailableJourney(
                            id = "2",
                            journeyTitle = "Record list",
                            journeyDescription = "This is a mock record list journey", imageUrl = null,
                        ),
                        AvailableJourney(
                            id = "3",
                            journeyTitle = "Record entry",
                            journeyDescription = "This is a mock record entry journey", imageUrl = null,
                        ),
                        AvailableJourney(
                            id = "4",
                            journeyTitle = "Record list",
                            journeyDescription = "This is a mock record list journey", imageUrl = null,
                        ),
                        AvailableJourney(
                            id = "5",
                            journeyTitle = "Document upload",
                            journeyDescription = "This is a mock document uload journey", imageUrl = null,
                        ),
                    ),
                    UiState.Done,
                ),
            )
        }
    }

    /**
     * Both journeyId and journeyUuid are ignored. Any pair, including empty strings, yields the
     * same two detail rows, a text entry and a number entry, with the same contents as the first
     * two rows of journey "2".
     */
    override suspend fun getRecordDetails(journeyId: String, journeyUuid: String): Flow<RecordDetailData> {
        return flow {
            // The arrayListOf call sits inside the flow body, so each collection receives a new
            // list. A caller that mutates the list it received does not change what later
            // collections see.
            emit(
                RecordDetailData(
                    recordDetailsList = arrayListOf(
                        DetailsElement("Text input", "Something", InputType.TEXT, values = null, inputValues = null),
                        DetailsElement("Number input", "12", InputType.NUMBER, values = null, inputValues = null),
                    ),
                    UiState.Done,
                ),
            )
        }
    }

    /**
     * The parameters are ignored. This emits the same termination info step as
     * fileUploadTransition, using journeyUuid "12340" and journeyId "10", which matches the id of
     * the single entry from getActiveJourneys.
     */
    override suspend fun resumeActiveJourney(parameters: ResumeJourneyParameters): Flow<JourneyData> {
        return flow {
            // Resuming keeps no record of the call, so resuming the same journey twice gives equal
            // data. The empty transitions list means the resumed journey offers no further step
            // through transitionToNextStep.
            emit(
                JourneyData(
                    JourneyInformation(
                        actionType = ActionType.INFO,
                        journeyId = "10",
                        journeyUuid = "12340",
                        journeyName = "Active record ",
                        stepId = "1234",
                        journeyTitle = "Active record info",
                        journeyDescription = "Active journey resumed", imageUrl = null,
                        transitions = emptyList(),
                        documentCollection = null,
                        detailsElements = null,
                        inputElements = null,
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
        // The signing parameters are never read. Every call gets a termination INFO step for
        // journey "1" that also carries ChallengeData; it is the only step in this class that sets
        // challengeData.
        return flow {
            // stepId here is "123", unlike the "1234" used by the other steps. The ChallengeData
            // fields are fixed strings passed through unchanged: authMethod "TOKEN_CR", a
            // timestamp string and a response string.
            emit(
                JourneyData(
                    journeyInformation = JourneyInformation(
                        actionType = ActionType.INFO,
                        journeyId = "1",
                        journeyUuid = "1234",
                        journeyName = "Journey termination step",
                        stepId = "123",
                        journeyTitle = "Termination step",
                        journeyDescription = "Termination step of journey", imageUrl = null,
                        transitions = emptyList(),
                        documentCollection = null,
                        detailsElements = null,
                        inputElements = null,
                        dataElements = null,
                        challengeData = ChallengeData(
                            authMethod = "TOKEN_CR",
                            dataTimestamp = "12/21/2024",
                            challengeResponse = "1234561"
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
        // Every journeyUuid gets the same result, including empty or unknown ones, because the
        // argument is never read.
        return flow {
            // Only the Done state is reported. No data is changed, so getActiveJourneys still
            // lists id "10" and resumeActiveJourney still returns its step afterwards.
            emit(TerminationData(UiState.Done))
        }
    }

    /**
     * Transition to next step of journey.
     * @param parameters All required parameters of type [JourneyTransitionParameters]
     * @return Flow containing next step of journey; nothing is emitted for unknown transitions
     */
    override suspend fun transitionToNextStep(parameters: JourneyTransitionParameters): Flow<JourneyData> {
        // The result depends only on the transitionId and journeyUuid pair. Every other field of
        // the parameters is ignored.
        return flow {
            // This when has no subject and no else branch. If neither condition holds, the flow
            // body ends without emitting: collect simply finishes, while the first() operator
            // would throw NoSuchElementException.
            when {
                // Worked path: journey "1" offers transitionId "1234" with journeyUuid "1234",
                // which selects this branch. The resulting record details step offers "234"
                // (Continue, PRIMARY) and "222" (Cancel, BASIC). Both conditions must hold, so
                // "1234" sent with journeyUuid "12340" matches nothing.
                parameters.transitionId == "1234" && parameters.journeyUuid == "1234" -> {
                    emit(
                        JourneyData(
                            JourneyInformation(
                                actionType = ActionType.RECORD_DETAILS,
                                journeyId = "1",
                                journeyUuid = "1234",
                                journeyName = "Journey record details",
                                stepId = "1234",
                                journeyTitle = "Record details type of journey",
                                journeyDescription = "A simple journey of record details type", imageUrl = null,
                                transitions = listOf(
                                    TransitionData(
                                        transitionId = "234",
                                        transitionName = "Continue",
                                        transitionType = 1,
                                        buttonType = ButtonType.PRIMARY,
                                    ),
                                    TransitionData(
                                        transitionId = "222",
                                        transitionName = "Cancel",
                                        transitionType = 1,
                                        buttonType = ButtonType.BASIC,
                                    ),
                                ),
                                documentCollection = null,
                                detailsElements = listOf(
                                    DetailsElement(
                                        title = "Text input",
                                        value = "Something",
                                        inputType = InputType.TEXT, values = null, inputValues = null,
                                    ),
                                    DetailsElement(
                                        title = "Number input",
                                        value = "12",
                                        inputType = InputType.NUMBER, values = null, inputValues = null,
                                    ),
                                ),
                                inputElements = null,
                                dataElements = null,
                                elementDesign = ElementDesign.DEFAULT,
                                isTerminationStep = false,
                            ),
                            UiState.Done,
                        )
                    )
                }
                // Choosing Cancel ("222") on the step above, with the same journeyUuid "1234",
                // leads here to a termination INFO step that has no transitions. The Continue id
                // "234" has no branch of its own and emits nothing.
                parameters.transitionId == "222" && parameters.journeyUuid == "1234" -> {
                    emit(
                        JourneyData(
                            JourneyInformation(
                                actionType = ActionType.INFO,
                                journeyId = "1",
                                journeyUuid = "1234",
                                journeyName = "Journey termination step",
                                stepId = "1234",
                                journeyTitle = "Termination step",
                                journeyDescription = "Termination step of journey", imageUrl = null,
                                transitions = emptyList(),
                                documentCollection = null,
                                detailsElements = null,
                                inputElements = null,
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
     * Validation always passes with validationSuccessful true, whatever parameters are given, so the
     * flow never stops at a validation error.
     */
    override suspend fun validateJourneyData(parameters: JourneyValidationParameters): Flow<ValidationData> {
        // The parameters are never read, so even empty input gets the same ValidationData.
        return flow {
            // The fixed message "Test message" is returned with htmlFlag set to true, so callers
            // that branch on htmlFlag will take their HTML path for it.
            emit(
                ValidationData(
                    uiState = UiState.Done,
                    validationInformation = ValidationInformation(
                        message = "Test message",
                        validationSuccessful = true,
                        htmlFlag = true,
                    ),
                ),
            )
        }
    }
}
