/*
 * Buffers accelerometer samples and summarises them as signal energy, estimated sampling rate, a
 * magnitude spectrum and an average orientation. addSample feeds a capped, throttled queue under
 * the object lock. process copies that queue into arrays under the same lock, runs analyzeMotion
 * and computeSpectrum on the copy outside it, and merges their two Data results. Both analyses
 * start from the per-sample vector magnitude with its mean removed.
 */
package util.activity

import android.hardware.SensorEvent
import android.util.Log
import java.util.LinkedList
import kotlin.math.cos
import kotlin.math.roundToInt
import util.complex.Complex
import util.complex.demean
import util.complex.fft
import util.complex.magnitude
import util.complex.Throttle
import util.control.LoggingState
import util.control.SdkComponents
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import util.network.TagHelper
import util.sensing.SensorTask
import util.sensor.AccelerometerReader
import util.shared.FloatRounder

class MotionSpectrum(bridge: SdkComponents) : SensorTask(bridge) {
    /**
     * Lock-time snapshot of the buffer; index i in each array belongs to the same sample.
     */
    private class SpectrumInput(
        val accXSig: FloatArray,
        val accYSig: FloatArray,
        val accZSig: FloatArray,
        val times: LongArray)

    /**
     * Each analysis fills only its own fields and leaves the rest zero or empty, and process
     * combines them.
     */
    data class Data(
        val energy: Float,
        val frequency: Float,
        val spectrum: List<Float>,
        val length: Int,
        val orientation: List<Float>
    )

    /**
     * The buffer cap stays below fftSize, so a full buffer always fits in the FFT input with room
     * for zero padding.
     */
    private val maxSamples = 200
    private val fftSize = 256

    // Seconds of the most recent samples used to estimate the orientation
    private val sampleStride = 2

    private val buffer = LinkedList<AccelerometerReader.AccelerometerDataItem>()
    private var throttle = Throttle(50)

    private fun computeSpectrum(
        accXSig: FloatArray,
        accYSig: FloatArray,
        accZSig: FloatArray
    ) : Data {
        val module = magnitude(accXSig, accYSig, accZSig)
        val acgMean= demean(module)

        // Windowing
        val winLen = acgMean.size
        val windowBuf = FloatArray(winLen) { 0.0f }

        for(i in 0 until winLen){
            // Use Hamming window
            val t = 2 * Math.PI.toFloat() * i / acgMean.size

            // The Hamming window tapers both ends to reduce spectral leakage from the cut-off
            // signal; t covers one full period across the window.
            val hamming = 0.53836f - 0.46164f * cos(t)
            windowBuf[i] = hamming * acgMean[i].toFloat()
        }

        // Zero-pads the windowed signal to fftSize; for example, 200 samples fill indices 0..199
        // and indices 200..255 stay zero.
        val fftBuffer = FloatArray(fftSize) {0.0f}
        for (i in windowBuf.indices){
            fftBuffer[i] = windowBuf[i]
        }

        val fftIn = Array(fftBuffer.size){ Complex(0.0f,0.0f) }
        for (i in fftIn.indices){
            fftIn[i] = Complex(fftBuffer[i], 0.0f)
        }

        val fftRes = fft(fftIn)

        val res = FloatArray(fftRes.size){ 0.0f }
        for (i in fftRes.indices){
            res[i] = fftRes[i].magnitude()
        }

        // Cut symmetric part; buffer/2 is Nyquist frequency
        val outLen = fftSize/2
        // The range is inclusive, so 129 bins from 0 through Nyquist are kept.
        val outPart = res.slice(0..outLen)

        return Data(0.0f,0.0f,outPart.toList(),0, listOf())
    }

    private fun analyzeMotion(
        accXSig: FloatArray,
        accYSig: FloatArray,
        accZSig: FloatArray,
        times: LongArray
    ) : Data {
        val module = magnitude(accXSig, accYSig, accZSig)

        val acgMean= demean(module)

        // Signal energy: sum of squared samples
        var sumAcg = 0.0f
        for (e in acgMean){
            sumAcg += e * e
        }
        val energy = sumAcg

        // Estimate sampling frequency from the mean interval between timestamps (nanoseconds)
        var sumDiff = 0.0f
        for (i in 1 until times.size){
            sumDiff += (times[i]-times[i-1]).toFloat()
        }
        // The mean interval in nanoseconds becomes samples per second, so intervals averaging
        // 20_000_000 ns give 50. With one sample the division is 0/0 and yields NaN.
        val samplesPerMs =  1_000_000_000.0f / (sumDiff / (times.size-1))

        // Average the most recent samples to get the orientation
        val historyTime = if (samplesPerMs.isNaN()) accXSig.size else sampleStride * samplesPerMs.roundToInt()
        // The window is sampleStride seconds of samples, capped at the buffer length. At 50
        // samples per second historyTime is 100, so with 200 buffered samples only the last 100
        // are averaged. A NaN rate falls back to the whole buffer.
        val maxMs = when{
            accXSig.size >= historyTime -> {
                historyTime
            }
            else -> accXSig.size
        }

        val accNZeroX = accXSig.slice(accXSig.size - maxMs until accXSig.size).toFloatArray()
        val accNZeroY = accYSig.slice(accXSig.size - maxMs until accXSig.size).toFloatArray()
        val accNZeroZ = accZSig.slice(accXSig.size - maxMs until accXSig.size).toFloatArray()

        val orientation = FloatArray(3){ 0.0f }
        for (i in accNZeroX.indices){
            orientation[0] += accNZeroX[i]
            orientation[1] += accNZeroY[i]
            orientation[2] += accNZeroZ[i]
        }
        orientation[0] /= accNZeroX.size.toFloat()
        orientation[1] /= accNZeroX.size.toFloat()
        orientation[2] /= accNZeroX.size.toFloat()

        return Data(energy, samplesPerMs, listOf(), accXSig.size, orientation.toList())
    }

    override fun process(): Any? {
        // Copying under the same lock as addSample keeps the snapshot consistent while the longer
        // analysis runs without blocking new samples.
        val inputData = synchronized(this) {
            val accXSig = FloatArray(buffer.size){ 0.0f }
            val accYSig = FloatArray(buffer.size){ 0.0f }
            val accZSig = FloatArray(buffer.size){ 0.0f }
            val times = LongArray(buffer.size){ 0L }

            for ((idx, el) in buffer.withIndex()){
                accXSig[idx] = el.linearAccelerationX
                accYSig[idx] = el.linearAccelerationY
                accZSig[idx] = el.linearAccelerationZ
                times[idx] = el.accelerometerMeasuredTime
            }
            SpectrumInput(accXSig, accYSig, accZSig, times)
        }

        // Both analyses are awaited before merging: energy, frequency and orientation come from
        // analyzeMotion, and the spectrum comes from computeSpectrum.
        val res = runBlocking {
            val aAnalyze = async { analyzeMotion(inputData.accXSig, inputData.accYSig, inputData.accZSig, inputData.times) }
            val aSpectrum = async { computeSpectrum(inputData.accXSig, inputData.accYSig, inputData.accZSig) }

            val descr = aAnalyze.await()
            val spect = aSpectrum.await()
            Data(
                descr.energy,
                descr.frequency,
                spect.spectrum,
                buffer.size,
                descr.orientation
            )
        }

        if (LoggingState.isEnabled()){
            // The message is split into pieces of at most 4000 characters, with one Log.d call for
            // each.
            val tag = TagHelper.tagFor(this)
            ("Human activity accelerometer processing. Energy: ${res.energy}; " +
                    "Freq: ${res.frequency}; Length: ${res.length}, " +
                    "Orientation: ${res.orientation[0]},${res.orientation[1]},${res.orientation[2]}; " +
                    "Spectrogram length: ${res.spectrum.size}").chunked(4000).forEach {
                Log.d(tag, it)
            }
        }
        return res
    }

    @Synchronized
    fun addSample(sample: SensorEvent){
        // SensorEvent timestamps are in nanoseconds. Dividing by 1_000_000 gives milliseconds for
        // the throttle, while the stored item keeps the nanosecond value.
        if (throttle.accept(sample.timestamp/1_000_000)){
            buffer.add(AccelerometerReader.AccelerometerDataItem(
                FloatRounder.round(sample.values[0]),
                FloatRounder.round(sample.values[1]),
                FloatRounder.round(sample.values[2]),
                sample.timestamp
            ))

            // remove() drops the head, so the queue keeps the newest maxSamples samples.
            if (buffer.size > maxSamples){
                buffer.remove()
            }
        }
    }
}
