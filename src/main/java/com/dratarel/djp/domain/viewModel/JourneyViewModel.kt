/*
 * Keeps the state for the journey screens in six read-only StateFlows, each backed by a private
 * MutableStateFlow, and fills them from use cases that return flows. Most actions launch a
 * coroutine in viewModelScope on Main, may first set a Pending, Transitioning or Idle status, then
 * collect the use case's flow on IO and write each emitted value straight into the matching state.
 * Create, resume, transition, file upload and signing all write the one journey state, so a later
 * call writes over what an earlier one left. The reset, remove and error setters replace state at
 * once on the caller's thread, with no coroutine.
 */
package com.dratarel.djp.domain.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dratarel.djp.domain.model.parameters.CreateNewJourneyParameters
import com.dratarel.djp.domain.model.parameters.FileUploadTransitionParameters
import com.dratarel.djp.domain.model.parameters.JourneyTransitionParameters
import com.dratarel.djp.domain.model.parameters.JourneyValidationParameters
import com.dratarel.djp.domain.model.parameters.ResumeJourneyParameters
import com.dratarel.djp.domain.model.parameters.SignDataParameters
import com.dratarel.djp.domain.model.responses.ActiveJourneysData
import com.dratarel.djp.domain.model.responses.AvailableJourneysData
import com.dratarel.djp.domain.model.responses.JourneyData
import com.dratarel.djp.domain.model.responses.JourneyInformation
import com.dratarel.djp.domain.model.responses.RecordDetailData
import com.dratarel.djp.domain.model.responses.TerminationData
import com.dratarel.djp.domain.model.responses.UiState
import com.dratarel.djp.domain.model.responses.ValidationData
import com.dratarel.djp.domain.usecases.journey.CreateNewJourneyUseCase
import com.dratarel.djp.domain.usecases.journey.FileUploadTransitionUseCase
import com.dratarel.djp.domain.usecases.journey.GetActiveJourneysUseCase
import com.dratarel.djp.domain.usecases.journey.GetAvailableJourneysUseCase
import com.dratarel.djp.domain.usecases.journey.ResumeActiveJourneyUseCase
import com.dratarel.djp.domain.usecases.journey.SignJourneyDataJourneyUseCase
import com.dratarel.djp.domain.usecases.journey.TerminateJourneyUseCase
import com.dratarel.djp.domain.usecases.journey.TransitionToNextStepUseCase
import com.dratarel.djp.domain.usecases.journey.ValidationUseCase
import com.dratarel.djp.domain.usecases.record.GetRecordDetailUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Hilt supplies the ten use cases, and each one is called by exactly one method below.
 */
@HiltViewModel
class JourneyViewModel @Inject constructor(
    private val getAvailableJourneysUseCase: GetAvailableJourneysUseCase,
    private val getActiveJourneysUseCase: GetActiveJourneysUseCase,
    private val createNewJourneyUseCase: CreateNewJourneyUseCase,
    private val resumeActiveJourneyUseCase: ResumeActiveJourneyUseCase,
    private val transitionToNextStepUseCase: TransitionToNextStepUseCase,
    private val fileUploadTransitionUseCase: FileUploadTransitionUseCase,
    private val terminateJourneyUseCase: TerminateJourneyUseCase,
    private val validationUseCase: ValidationUseCase,
    private val getRecordDetailUseCase: GetRecordDetailUseCase,
    private val signJourneyDataJourneyUseCase: SignJourneyDataJourneyUseCase
) : ViewModel() {


    /**
     * getAvailableJourneys sets no status before loading, so this keeps its previous value until
     * the use case emits.
     */
    private val _availableJourneysUiState = MutableStateFlow(AvailableJourneysData())
    val availableJourneysUiState: StateFlow<AvailableJourneysData> = _availableJourneysUiState.asStateFlow()


    /**
     * getActiveJourneys sets this to Idle, not Pending, before loading and keeps the previously
     * loaded data in the copy.
     */
    private val _activeJourneysUiState = MutableStateFlow(ActiveJourneysData())
    val activeJourneysUiState: StateFlow<ActiveJourneysData> = _activeJourneysUiState.asStateFlow()

    /**
     * Written only by terminateJourney and resetTerminationUiState.
     */
    private val _terminateJourneyUiState = MutableStateFlow(TerminationData())
    val terminateJourneyUiState: StateFlow<TerminationData> = _terminateJourneyUiState.asStateFlow()


    /**
     * validateJourneyData sets no status first, so callers that need a fresh state call
     * resetJourneyValidation before validating.
     */
    private val _journeyValidationUiState = MutableStateFlow(ValidationData())
    val journeyValidationUiState: StateFlow<ValidationData> = _journeyValidationUiState.asStateFlow()


    /**
     * Shared by creation, resume, transitions, file upload, signing and the reset and error
     * setters. Whichever writes last decides what the screen shows.
     */
    private val _journeyUiState = MutableStateFlow(JourneyData())
    val journeyUiState: StateFlow<JourneyData> = _journeyUiState.asStateFlow()

    private val _recordDetailsUiState = MutableStateFlow(RecordDetailData())
    val recordDetailsUiState: StateFlow<RecordDetailData> = _recordDetailsUiState.asStateFlow()


    /**
     * Replaces the whole state with Pending and no journey information, dropping any journey shown
     * before, unlike the transition methods, which copy.
     */
    fun createNewJourney(createNewJourneyParameters: CreateNewJourneyParameters) {
        viewModelScope.launch(Dispatchers.Main) {
            _journeyUiState.value = JourneyData(uiState = UiState.Pending)
            // withContext holds the Main coroutine until the flow completes. Each emission is
            // assigned from an IO thread, which MutableStateFlow's value setter permits.
            withContext(Dispatchers.IO) {
                createNewJourneyUseCase.invoke(createNewJourneyParameters)
                    .collect {
                        _journeyUiState.value = it
                    }
            }
        }
    }

    fun fileUploadTransition(fileUploadTransitionParameters: FileUploadTransitionParameters) {
        viewModelScope.launch(Dispatchers.Main) {
            // copy keeps the current journeyInformation while marking Transitioning, so the
            // current step stays available until the use case emits.
            _journeyUiState.value = _journeyUiState.value.copy(uiState = UiState.Transitioning)

            withContext(Dispatchers.IO) {
                fileUploadTransitionUseCase.invoke(fileUploadTransitionParameters)
                    .collect {

                        _journeyUiState.value = it
                    }
            }

        }
    }

    /**
     * Returns the Job so a caller can join or cancel the load.
     */
    fun getActiveJourneys(): Job =
        viewModelScope.launch(Dispatchers.Main) {
            _activeJourneysUiState.value = _activeJourneysUiState.value.copy(uiState = UiState.Idle)
            withContext(Dispatchers.IO) {
                getActiveJourneysUseCase.invoke()
                    .collect {
                        _activeJourneysUiState.value = it
                    }
            }

        }

    fun getAvailableJourneys():Job  =
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                getAvailableJourneysUseCase.invoke()
                    .collect {
                        _availableJourneysUiState.value = it
                    }
            }

        }

    fun getRecordDetail(instanceId: String, recordId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // Clears any previously loaded record so an old record is not shown while the new one
            // loads.
            _recordDetailsUiState.value = RecordDetailData(uiState = UiState.Pending)

            withContext(Dispatchers.IO) {
                getRecordDetailUseCase.invoke(instanceId, recordId)
                    .collect {
                        _recordDetailsUiState.value = it
                    }
            }

        }
    }


    /**
     * Keeps the journey information but nulls its messages and forces Done. If journeyInformation
     * is null, the safe call leaves it null, giving Done with no information.
     */
    fun removeJourneyMessages() {
        _journeyUiState.value = JourneyData(
            journeyInformation = _journeyUiState.value.journeyInformation?.copy(messages = null),
            uiState = UiState.Done
        )
    }

    /**
     * With no arguments this yields Idle with no journey information.
     */
    fun resetJourneyUiState(uiState: UiState = UiState.Idle, information: JourneyInformation? = null) {
        _journeyUiState.value = JourneyData(uiState = uiState, journeyInformation = information)
    }

    fun resetJourneyValidation(uiState: UiState = UiState.Idle) {
        _journeyValidationUiState.value = ValidationData(uiState = uiState)
    }

    /**
     * Unlike the other resets, this one has no default status, so callers must pass one.
     */
    fun resetRecordDetailsUiState(uiState: UiState) {
        _recordDetailsUiState.value = RecordDetailData(
            uiState = uiState
        )
    }

    /**
     * TerminationData takes the status as its first positional parameter here and in
     * terminateJourney.
     */
    fun resetTerminationUiState(uiState: UiState = UiState.Idle) {
        _terminateJourneyUiState.value = TerminationData(uiState)
    }

    fun resumeActiveJourney(resumeJourneyParameters: ResumeJourneyParameters) {
        viewModelScope.launch(Dispatchers.Main) {
            _journeyUiState.value = JourneyData(uiState = UiState.Pending)
            withContext(Dispatchers.IO) {
                resumeActiveJourneyUseCase.invoke(resumeJourneyParameters)
                    .collect {
                        _journeyUiState.value = it
                    }
            }
        }
    }

    /**
     * The positional call compiles only while JourneyData's first two parameters take a
     * JourneyInformation and a UiState, in that order.
     */
    fun setJourneyErrorState(journeyInformation: JourneyInformation, uiState: UiState) {
        _journeyUiState.value = JourneyData(journeyInformation, uiState)
    }

    fun signData(signDataParameters: SignDataParameters) {
        viewModelScope.launch(Dispatchers.Main) {
            // Marks Transitioning from the current state, as the transition methods do.
            _journeyUiState.value = _journeyUiState.value.copy(uiState = UiState.Transitioning)

            // Unlike the other methods, this starts a separate coroutine in viewModelScope instead
            // of using withContext. The outer coroutine therefore finishes right after setting
            // Transitioning, and cancelling it would not stop the collection.
            viewModelScope.launch (Dispatchers.IO){


                signJourneyDataJourneyUseCase.invoke(signDataParameters)
                    .collect {
                        _journeyUiState.value = it
                    }
            }
            }
    }

    fun terminateJourney(journeyId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // Pending is set on Main before the IO collection starts, so it is visible before the
            // first emission.
            _terminateJourneyUiState.value = TerminationData(UiState.Pending)
            withContext(Dispatchers.IO) {
                terminateJourneyUseCase.invoke(journeyId)
                    .collect {
                        _terminateJourneyUiState.value = it
                    }
            }
        }
    }

    fun transitionToNextStep(transitionParameters: JourneyTransitionParameters) {
        viewModelScope.launch(Dispatchers.Main) {
            // Same pattern as fileUploadTransition: keep the information, mark Transitioning, then
            // take every emitted JourneyData as the new state.
            _journeyUiState.value = _journeyUiState.value.copy(uiState = UiState.Transitioning)
            withContext(Dispatchers.IO) {
                transitionToNextStepUseCase.invoke(transitionParameters)
                    .collect {
                        _journeyUiState.value = it
                    }
            }

        }
    }

    /**
     * Every emission replaces the validation state whole. Nothing here touches the journey state,
     * so validation results and journey steps stay independent.
     */
    fun validateJourneyData(journeyValidationParameters: JourneyValidationParameters) {
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                validationUseCase.invoke(journeyValidationParameters)
                    .collect {
                        _journeyValidationUiState.value = it
                    }
            }
        }
    }
}
