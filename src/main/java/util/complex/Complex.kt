/*
 * Immutable Float complex numbers. Each arithmetic method returns a new Complex, and the
 * exponential is computed once, on first access. toString prints both parts to three decimals and
 * drops a part that rounds to zero.
 */
package util.complex

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.cosh
import kotlin.math.sin
import kotlin.math.sinh
import kotlin.math.sqrt

class Complex(val re: Float, val im: Float) {
   private val realText = "%1.3f".format(re)
   private val imagText = "%1.3f".format(abs(im))
   fun copy() = Complex(re / 1f, im / 1f)
   fun scale(f: Float): Complex {
      return Complex(re * f, im * f)
   }
   fun subtract(x: Complex): Complex {
      return Complex(re - x.re, im - x.im)
   }
   fun add(x: Complex): Complex {
      return Complex(re + x.re, im + x.im)
   }
   fun multiply(x: Complex): Complex {
      return Complex(re * x.re  - im * x.im, im * x.re + re * x.im)
   }
   // e^z, with e^re taken as cosh(re) + sinh(re)
   val expValue: Complex by lazy {
      Complex(cos(im), sin(im)).scale(cosh(re) + sinh(re))
   }
   fun magnitude(): Float {
      return sqrt(re * re + im * im)
   }
   override fun toString(): String {
      // The test uses the rounded text, so a part such as 0.0004 counts as zero; for example,
      // (0.0004, -2) prints "-2.000i".
      return if (imagText == "0.000") realText
      else if (realText == "0.000") (if (im < 0) "-" else "") + imagText + 'i'
      else if (im > 0) "$realText + $imagText" + 'i'
      else "$realText - $imagText" + 'i'
   }
}
