package util.image

import android.graphics.drawable.Drawable
import android.widget.ImageView

open class ImageViewTarget(override val view: ImageView) :
    ImageTarget<ImageView>() {
    /**
     * Targets wrapping the same view are equal, so hashCode also comes from the view.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is ImageViewTarget && view == other.view)

    override fun hashCode(): Int = view.hashCode()

    override fun getCurrentDrawable(): Drawable? = view.drawable

    override fun setDrawable(drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }
}
