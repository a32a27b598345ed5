/*
 * Turns the journey HTTP API into flows of domain state objects for callers of IJourneyRepository.
 * Each method builds a Retrofit Call from IJourneyApi, runs it through
 * GeneralRetrofitRequestHandler.executeRequest and branches on the ApiResult subtype. Success maps
 * the body with a toX extension and pairs it with UiState.Done, Error passes the result's code
 * into UiState.Error, and Empty becomes Pending or Done depending on the method. Every flow is
 * built with the cold flow builder, so the request runs only when the flow is collected, runs
 * again on each new collection, and emits one value per run. Apart from the injected API, nothing
 * is shared between calls.
 */
package com.dratarel.djp.data.repositories.implementations

import com.google.gson.JsonObject
import com.dratarel.djp.data.api.IJourneyApi
import com.dratarel.djp.data.model.responses.JourneyInstanceResponse
import com.dratarel.djp.data.model.responses.toActiveJourneyData
import com.dratarel.djp.data.model.responses.toAvailableJourneyData
import com.dratarel.djp.data.model.responses.toDetailsElement
import com.dratarel.djp.data.model.responses.toJourneyInformation
import com.dratarel.djp.data.model.responses.toValidationInformation
import com.dratarel.djp.data.network.GeneralRetrofitRequestHandler
import com.dratarel.djp.domain.model.parameters.CreateNewJourneyParameters
import com.dratarel.djp.domain.model.parameters.FileUploadTransitionParameters
import com.dratarel.djp.domain.model.parameters.JourneyTransitionParameters
import com.dratarel.djp.domain.model.parameters.JourneyValidationParameters
import com.dratarel.djp.domain.model.parameters.ResumeJourneyParameters
import com.dratarel.djp.domain.model.parameters.SignDataParameters
import com.dratarel.djp.domain.model.properties.DocumentCollectionType
import com.dratarel.djp.domain.model.responses.ActiveJourneysData
import com.dratarel.djp.domain.model.responses.AvailableJourneysData
import com.dratarel.djp.domain.model.responses.JourneyData
import com.dratarel.djp.domain.model.responses.RecordDetailData
import com.dratarel.djp.domain.model.responses.TerminationData
import com.dratarel.djp.domain.model.responses.UiState
import com.dratarel.djp.domain.model.responses.ValidationData
import com.dratarel.djp.domain.repositories.IJourneyRepository
import util.common.ApiResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.flow
import retrofit2.Call

/**
 * The only field is the injected API, so one shared instance carries no per-call state between the
 * flows it returns.
 */
@Singleton
class JourneyRepositoryImpl @Inject constructor(private val journeyApi: IJourneyApi) : IJourneyRepository {

    /** Logic to generate proper journey transition request API call. */
    private fun generateTransitionToNextStepRequest(parameters: JourneyTransitionParameters): Call<JourneyInstanceResponse> {
        // Picks the endpoint from the payload alone: a transition with a payload object goes to
        // the payload variant, and a payload of null goes to the bare variant that sends only the
        // journey UUID and transition id.
        return when {
            parameters.payload != null -> {
                // The !! here depends on the null check in the branch condition just above.
                journeyApi.transitionToNextStepWithPayload(
                    parameters.journeyUuid,
                    parameters.transitionId,
                    parameters.payload!!
                )
            }

            else -> {
                // Only the Call is built here. It runs later, inside transitionToNextStep's
                // executeRequest.
                journeyApi.transitionToNextStep(parameters.journeyUuid, parameters.transitionId)
            }
        }
    }

    /** [IJourneyRepository.createNewJourneyInstance] */
    override suspend fun createNewJourneyInstance(parameters: CreateNewJourneyParameters) = flow {
        // The result of executeRequest is mapped to exactly one JourneyData. Success carries the
        // mapped instance, Empty maps to Pending, and Error maps to Error.
        when (val journeyInstance = GeneralRetrofitRequestHandler.executeRequest(journeyApi.createNewJourneyInstance(parameters))) {
            is ApiResult.Success -> {
                // data!! assumes that Success always carries a body. If data is null, the
                // NullPointerException is thrown inside the flow and reaches the collector instead
                // of becoming an Error state.
                emit(
                    JourneyData(
                        journeyInformation = journeyInstance.data!!.toJourneyInformation(),
                        uiState = UiState.Done
                    )
                )
            }

            is ApiResult.Error -> {
                // Only the numeric code of the failure is kept in the emitted state. The
                // JourneyData carries no journey information.
                emit(
                    JourneyData(
                        uiState = UiState.Error(journeyInstance.code)
                    )
                )
            }

            is ApiResult.Empty -> emit(
                JourneyData(
                    uiState = UiState.Pending
                )
            )
        }
    }

    /** [IJourneyRepository.getActiveJourneys] */
    override suspend fun getActiveJourneys() = flow {
        // Unlike the single-journey calls, an empty result here emits Done with no journeys
        // passed, and an Error becomes Error.
        when (val activeJourneys = GeneralRetrofitRequestHandler.executeRequest(journeyApi.getActiveJourneys())) {
            is ApiResult.Success -> {
                // Maps element by element in response order, so a response of three journeys
                // yields a list of three ActiveJourneyData in the same order.
                emit(
                    ActiveJourneysData(
                        activeJourneys = activeJourneys.data!!.map {
                            it.toActiveJourneyData()
                        },
                        uiState = UiState.Done
                    )
                )
            }

            is ApiResult.Empty -> emit(
                ActiveJourneysData(
                    uiState = UiState.Done
                )
            )

            is ApiResult.Error -> emit(
                ActiveJourneysData(
                    uiState = UiState.Error(activeJourneys.code)
                )
            )
        }
    }

    /** [IJourneyRepository.getAvailableJourneys] */
    override suspend fun getAvailableJourneys() = flow {
        // Same split as getActiveJourneys: an empty result emits Done with no journeys passed, and
        // an Error emits Error.
        when (val availableJourneys = GeneralRetrofitRequestHandler.executeRequest(journeyApi.getAvailableJourneys())) {
            is ApiResult.Success -> {
                // Same element-by-element mapping as the active list, in response order.
                emit(
                    AvailableJourneysData(
                        availableJourneys = availableJourneys.data!!.map {
                            it.toAvailableJourneyData()
                        },
                        uiState = UiState.Done
                    )
                )
            }

            is ApiResult.Empty -> emit(
                AvailableJourneysData(
                    uiState = UiState.Done
                )
            )

            is ApiResult.Error -> emit(
                AvailableJourneysData(
                    uiState = UiState.Error(availableJourneys.code)
                )
            )
        }
    }

    /** [IJourneyRepository.getRecordDetails] */
    override suspend fun getRecordDetails(
        instanceId: String, recordId: String
    ) = flow {
        // Unlike the journey lists, an empty result here is reported as Pending, not Done.
        when (val recordDetails = GeneralRetrofitRequestHandler.executeRequest(journeyApi.getRecordDetail(instanceId, recordId))) {
            is ApiResult.Success -> {
                // Each response element becomes one details element, in order.
                emit(
                    RecordDetailData(
                        recordDetailsList = recordDetails.data!!.map {
                            it.toDetailsElement()
                        },
                        uiState = UiState.Done
                    )
                )
            }

            is ApiResult.Empty -> emit(
                RecordDetailData(
                    uiState = UiState.Pending
                )
            )

            is ApiResult.Error -> emit(
                RecordDetailData(
                    uiState = UiState.Error(recordDetails.code)
                )
            )
        }
    }

    /** [IJourneyRepository.resumeActiveJourney]  */
    override suspend fun resumeActiveJourney(parameters: ResumeJourneyParameters) = flow {
        // Of the parameters, only journeyUuid reaches the request. The result is handled the same
        // way as in createNewJourneyInstance.
        when (val journeyInstance = GeneralRetrofitRequestHandler.executeRequest(journeyApi.resumeActiveJourney(parameters.journeyUuid))) {
            is ApiResult.Success -> {
                emit(
                    JourneyData(
                        journeyInformation = journeyInstance.data!!.toJourneyInformation(),
                        uiState = UiState.Done
                    )
                )
            }

            is ApiResult.Empty -> emit(
                JourneyData(
                    uiState = UiState.Pending
                )
            )

            is ApiResult.Error -> emit(
                JourneyData(
                    uiState = UiState.Error(journeyInstance.code)
                )
            )
        }
    }

    /** [IJourneyRepository.signJourneyData] */
    override suspend fun signJourneyData(parameters: SignDataParameters) = flow {
        // Builds the body {dataTimestamp, thirdPartySignatureData, djpSignatureData:
        // {strongAuthDataTokenCR: {challenge, password, tokenSerialNumber}}}. With Gson,
        // addProperty stores a null value as a JSON null, so the key is still present.
        val signRequest = JsonObject().apply {
            val strongAuthDataTokenCR = JsonObject().apply {
                addProperty("challenge", parameters.challenge)
                // The value sent under the server key "password" is the signature parameter, not a
                // separate password field.
                addProperty("password", parameters.signature)
                addProperty("tokenSerialNumber", parameters.tokenSerialNumber)
            }
            // The extra wrapper object exists only to nest the token data one level under
            // djpSignatureData.
            val djpSignatureData = JsonObject().apply {
                add("strongAuthDataTokenCR", strongAuthDataTokenCR)
            }
            addProperty("dataTimestamp", parameters.timestamp)
            addProperty("thirdPartySignatureData", parameters.thirdPartySignatureData)
            add("djpSignatureData", djpSignatureData)
        }

        // The JSON body is built in full before the Call is created, so every collection of this
        // flow rebuilds and resends the same body.
        when (val signResponse = GeneralRetrofitRequestHandler.executeRequest(
            journeyApi.sign(
                parameters.journeyUuid,
                parameters.transitionId,
                signRequest
            )
        )) {
            is ApiResult.Success -> {
                // On success the journey instance returned by the sign call becomes the new
                // journey information, just as it does after a transition.
                emit(
                    JourneyData(
                        journeyInformation = signResponse.data!!.toJourneyInformation(),
                        uiState = UiState.Done
                    )
                )
            }

            is ApiResult.Empty -> emit(
                JourneyData(
                    uiState = UiState.Pending
                )
            )

            is ApiResult.Error -> emit(
                JourneyData(
                    uiState = UiState.Error(signResponse.code)
                )
            )
        }

    }

    /** [IJourneyRepository.terminateJourney]  */
    override suspend fun terminateJourney(journeyId: String) = flow {
        // journeyId is passed directly, not through a parameters object like the other journey
        // calls.
        when (val termination = GeneralRetrofitRequestHandler.executeRequest(journeyApi.terminateJourney(journeyId))) {
            is ApiResult.Success -> {
                // Any success body is ignored, and only the Done state is reported.
                emit(TerminationData(uiState = UiState.Done))
            }

            is ApiResult.Empty -> emit(TerminationData(uiState = UiState.Pending))
            is ApiResult.Error -> emit(TerminationData(uiState = UiState.Error(termination.code)))
        }

    }

    /** [IJourneyRepository.transitionToNextStep] */
    override suspend fun transitionToNextStep(parameters: JourneyTransitionParameters) = flow {
        // The helper decides between the payload and no-payload endpoints. Everything after the
        // request is handled the same way as the other single-journey calls.
        when (val journeyInstance = GeneralRetrofitRequestHandler.executeRequest(generateTransitionToNextStepRequest(parameters))) {
            is ApiResult.Success -> {
                // Maps the returned instance to journey information with the Done state.
                emit(JourneyData(journeyInformation = journeyInstance.data!!.toJourneyInformation(), uiState = UiState.Done))
            }

            is ApiResult.Empty -> {
                // An empty transition result is reported as Pending with no journey information.
                emit(JourneyData(uiState = UiState.Pending))
            }

            is ApiResult.Error -> {
                emit(
                    JourneyData(
                        uiState = UiState.Error(journeyInstance.code)
                    )
                )
            }
        }
    }

    /** [IJourneyRepository.fileUploadTransition] */
    override suspend fun fileUploadTransition(parameters: FileUploadTransitionParameters) = flow {
        // Of the parameters, only the journey UUID, the transition id, and the collection code and
        // name reach the request. The last two are wrapped in a DocumentCollectionType under the
        // single map key "documentCollectionType".
        when (val journeyInstance = GeneralRetrofitRequestHandler.executeRequest(
            journeyApi.transitionToNextStepWithFileUpload(
                parameters.journeyUuid,
                parameters.transitionId,
                hashMapOf(
                    "documentCollectionType" to DocumentCollectionType(
                        parameters.documentCollectionCode,
                        parameters.documentCollectionName
                    )
                )
            )
        )) {
            is ApiResult.Success -> {
                // Success is handled the same way as the other transitions: the returned instance
                // becomes the journey information.
                emit(
                    JourneyData(
                        journeyInformation = journeyInstance.data!!.toJourneyInformation(),
                        uiState = UiState.Done
                    )
                )
            }

            is ApiResult.Empty -> {
                // An empty result is reported as Pending.
                emit(JourneyData(uiState = UiState.Pending))
            }

            is ApiResult.Error -> {
                // Only the error code is carried over.
                emit(
                    JourneyData(
                        uiState = UiState.Error(journeyInstance.code)
                    )
                )
            }
        }
    }

    /** [IJourneyRepository.validateJourneyData] */
    override suspend fun validateJourneyData(parameters: JourneyValidationParameters) = flow {
        // The payload goes to the API as given, with no null branch, unlike transitionToNextStep.
        when (val validation = GeneralRetrofitRequestHandler.executeRequest(journeyApi.validateJourneyData(parameters.journeyUuid, parameters.payload))) {
            is ApiResult.Success -> {
                // The validation result, not a journey instance, is mapped here, so ValidationData
                // has no journey information to carry.
                emit(
                    ValidationData(
                        uiState = UiState.Done,
                        validationInformation = validation.data!!.toValidationInformation()
                    )
                )
            }

            is ApiResult.Empty -> {
                // An empty validation response is reported as Pending, not Done.
                emit(
                    ValidationData(
                        uiState = UiState.Pending
                    )
                )
            }

            is ApiResult.Error -> {
                // Only the numeric code of a failed validation reaches the caller.
                emit(
                    ValidationData(
                        uiState = UiState.Error(validation.code)
                    )
                )
            }
        }
    }


}
