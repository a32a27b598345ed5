/*
 * Recursive radix-2 Cooley-Tukey transform. fft splits the input into even- and odd-indexed
 * samples until single samples remain, then transforms each half. It combines them with twiddle
 * factors exp(i·2πk/N) into a first half and a second half. An odd size above one anywhere in the
 * recursion throws, so the input length must be a power of two.
 */
package util.complex

fun fft(samples: Array<Complex>): Array<Complex> {
   return fftRecursive(samples, Complex(0f, 2f))
}
private fun fftRecursive(samples: Array<Complex>, exponent: Complex ): Array<Complex> {
   return if (samples.size == 1) {
      samples
   } else {
      val length = samples.size
      if (length % 2 != 0) {
         throw IllegalArgumentException(
            "The Cooley-Tukey FFT algorithm only works when the length of the input is even."
         )
      } else {
         var s1 = emptyArray<Complex>()
         var s2 = emptyArray<Complex>()
         for (i in 0 until length) {
            if (i % 2 == 0) {
               s1 = s1 + samples[i]
            } else {
               s2 = s2 + samples[i]
            }
         }
         val x1 = fftRecursive(s1, exponent)
         val x2 = fftRecursive(s2, exponent)
         val pi = Math.PI.toFloat()
         var y1 = emptyArray<Complex>()
         var y2 = emptyArray<Complex>()
         for (k in 0 until length / 2) {
            // Complex(0, 2) scaled by πk/N gives i·2πk/N; for N=4 and k=1 this is i·π/2, so the
            // factor is i.
            val a = (exponent.scale(pi * k.toFloat() / length)).expValue.multiply(x2[k]).copy()
            val b = x1[k].copy()
            y1 = y1 + b.add(a)
            y2 = y2 + b.subtract(a)
         }
         y1 + y2
      }
   }
}
