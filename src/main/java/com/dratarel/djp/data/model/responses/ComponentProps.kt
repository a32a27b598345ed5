/*
 * Bundles an implementation choice, an image-right flag and a theme into one data class value.
 */
package com.dratarel.djp.data.model.responses

import com.dratarel.djp.domain.model.enums.ComponentImplementation
import com.dratarel.djp.domain.model.enums.Theme

data class ComponentProps(
    val componentImplementation: ComponentImplementation,
    val imageRight: Boolean,
    val theme: Theme,
)
