/*
 * Per-sample helpers for float signals: demean subtracts the arithmetic mean from every sample,
 * and magnitude turns three axis arrays into a Euclidean norm per index.
 */
package util.complex

import kotlin.math.sqrt

fun demean(sig: FloatArray): FloatArray {
   val length = sig.size
   val result = FloatArray(length) { 0f }
   var f = 0f
   for (s in sig) {
      f += s
   }
   val mean = f / sig.size
   for (i in 0 until length) {
      result[i] = sig[i] - mean
   }
   return result
}
fun magnitude(x: FloatArray, y: FloatArray, z: FloatArray): FloatArray {
   val length = x.size
   val result = FloatArray(length) { 0f }
   for (i in 0 until length) {
      result[i] = sqrt(x[i] * x[i] + y[i] * y[i] + z[i] * z[i])
   }
   return result
}
