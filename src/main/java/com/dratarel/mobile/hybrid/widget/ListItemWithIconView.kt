/*
 * A LinearLayout row that inflates its own child layout and fills an icon and text from custom XML
 * attributes. Every constructor goes through initView, which inflates first and then reads
 * attributes. That order matters because the setters look up child views by id and would find none
 * before inflation. setImageIcon and setText can also be called later from code.
 */
package com.dratarel.mobile.hybrid.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.dratarel.mobile.hybrid.R

class ListItemWithIconView : LinearLayout {
    constructor(context: Context) : super(context) {
        initView(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context, attrs, defStyle)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyle: Int) {
        inflateLayout(context)
        readAttributes(attrs, defStyle)
    }

    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated views become children of this LinearLayout.
        inflater.inflate(R.layout.row_flik_home, this, true)
    }

    private fun setImageIconRotation(iconRotation: Int) {
        val imageView: AppCompatImageView = findViewById(R.id.appCompatImageView)
        imageView.rotation = iconRotation.toFloat()
    }

    private fun readAttributes(attrs: AttributeSet?, defStyle: Int) {
        // In the layout editor preview the attributes are skipped, so only the layout's defaults
        // appear.
        if (isInEditMode) return
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ListItemWithIconView, defStyle, 0)

        // Read strings
        val descriptionText = typedArray.getString(R.styleable.ListItemWithIconView_itemDescriptionText)

        // Read icon
        val icon = typedArray.getDrawable(R.styleable.ListItemWithIconView_icon)
        // Rotation is in degrees and defaults to 0, meaning no rotation.
        val iconRotation = typedArray.getInteger(R.styleable.ListItemWithIconView_iconRotation, 0)
        val iconColorFilter = typedArray.getColor(R.styleable.ListItemWithIconView_iconColorFilter, 0)
        // The colour from iconColorFilter only takes effect when this flag is true.
        val changeColorFilter = typedArray.getBoolean(R.styleable.ListItemWithIconView_changeIconColorFilter, false)

        // The TypedArray is recycled once every value is read, before the setters run.
        typedArray.recycle()

        setImageIcon(icon, changeColorFilter, iconColorFilter)
        setImageIconRotation(iconRotation)
        setText(descriptionText)
    }

    fun setImageIcon(icon: Drawable?, changeColorFilter: Boolean, iconColorFilter: Int) {
        val imageView: AppCompatImageView = findViewById(R.id.appCompatImageView)
        imageView.setImageDrawable(icon)

        // When changeColorFilter is false, any filter already on the image stays in place.
        if(changeColorFilter)  imageView.setColorFilter(iconColorFilter)
    }

    fun setText(text: String?) {
        val textView: TextView = findViewById(R.id.flik_row_text)
        textView.text = text
    }
}
