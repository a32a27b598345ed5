/*
 * Holds one transition option, whose button type defaults to primary.
 */
package com.dratarel.djp.data.model.responses

import com.dratarel.djp.domain.model.enums.ButtonType

data class Transition(
    val id: String,
    val transitionName: String,
    val transitionType: Int,
    val buttonType: ButtonType = ButtonType.PRIMARY
){

}
