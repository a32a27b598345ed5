/*
 * Describes one step's action: an ActionType plus optional image, record details, schema fields,
 * record list, documents and signature challenge.
 */
package com.dratarel.djp.data.model.responses

import com.dratarel.djp.data.model.properties.Image
import com.dratarel.djp.domain.model.enums.ActionType

data class StepAction(
    val actionType: ActionType,
    val stepImage: Image?,
    val recordDetails: List<RecordDetail>?,
    val schemaFields: List<FieldElement>?,
    val recordList: List<RecordListElement>?,
    val documentCollection: DocumentCollection?,
    val validationEnabled: Boolean = false,
    val componentProps: ComponentProps,
    val signatureChallenge: SignatureChallenge? = null,
)
