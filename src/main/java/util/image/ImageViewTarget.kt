/*
 * Adapts an ImageView as a Coil view target whose drawable reads and writes the view's image;
 * targets wrapping the same view compare equal and hash alike.
 */
package util.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.target.GenericViewTarget

open class ImageViewTarget(override val view: ImageView) :
    GenericViewTarget<ImageView>() {
    override fun equals(other: Any?): Boolean =
        this === other || (other is ImageViewTarget && view == other.view)

    override fun hashCode(): Int = view.hashCode()

    override var drawable: Drawable?
        get() = view.drawable
        set(drawable) = view.setImageDrawable(drawable)
}
