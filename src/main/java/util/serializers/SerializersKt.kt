/*
 * Exposes kotlinx.serialization's built-in serializers as extension properties on each type's
 * companion, as top-level values and as factory functions, so callers can write Int.intSerializer
 * or listSerializer(elementSerializer) without naming the library classes. Each getter or function
 * only returns the library's object, or a new library instance built from the serializers passed
 * in, and none keeps state. The file-level suppression and opt-in let it import from the library's
 * internal package, and experimental members carry their opt-in annotations through to callers.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package util.serializers

import kotlin.reflect.KClass
import kotlin.time.Duration

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanArraySerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.ByteArraySerializer
import kotlinx.serialization.internal.ByteSerializer
import kotlinx.serialization.internal.CharArraySerializer
import kotlinx.serialization.internal.CharSerializer
import kotlinx.serialization.internal.DoubleArraySerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.DurationSerializer
import kotlinx.serialization.internal.FloatArraySerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.IntArraySerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.LinkedHashSetSerializer
import kotlinx.serialization.internal.LongArraySerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.MapEntrySerializer
import kotlinx.serialization.internal.NothingSerializer
import kotlinx.serialization.internal.NullableSerializer
import kotlinx.serialization.internal.PairSerializer
import kotlinx.serialization.internal.ReferenceArraySerializer
import kotlinx.serialization.internal.ShortArraySerializer
import kotlinx.serialization.internal.ShortSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.internal.UByteArraySerializer
import kotlinx.serialization.internal.UByteSerializer
import kotlinx.serialization.internal.UIntArraySerializer
import kotlinx.serialization.internal.UIntSerializer
import kotlinx.serialization.internal.ULongArraySerializer
import kotlinx.serialization.internal.ULongSerializer
import kotlinx.serialization.internal.UShortArraySerializer
import kotlinx.serialization.internal.UShortSerializer
import kotlinx.serialization.internal.UnitSerializer

val UShort.Companion.uShortSerializer: KSerializer<UShort> get() = UShortSerializer

/**
 * Declared on the Unit value itself rather than on a companion, so it is read as
 * Unit.unitSerializer.
 */
val Unit.unitSerializer: KSerializer<Unit> get() = UnitSerializer

val Boolean.Companion.booleanSerializer: KSerializer<Boolean> get() = BooleanSerializer

val Byte.Companion.byteSerializer: KSerializer<Byte> get() = ByteSerializer

val Char.Companion.charSerializer: KSerializer<Char> get() = CharSerializer

val Double.Companion.doubleSerializer: KSerializer<Double> get() = DoubleSerializer

val Float.Companion.floatSerializer: KSerializer<Float> get() = FloatSerializer

val Int.Companion.intSerializer: KSerializer<Int> get() = IntSerializer

val Long.Companion.longSerializer: KSerializer<Long> get() = LongSerializer

val Short.Companion.shortSerializer: KSerializer<Short> get() = ShortSerializer

val String.Companion.stringSerializer: KSerializer<String> get() = StringSerializer

val Duration.Companion.durationSerializer: KSerializer<Duration> get() = DurationSerializer

/**
 * Reified T supplies the array's element class from the call site, as in arraySerializer<String,
 * String>(String.stringSerializer), and the call forwards to the KClass overload.
 */
@ExperimentalSerializationApi
inline fun <reified T : Any, E : T> arraySerializer(elementSerializer: KSerializer<E>): KSerializer<Array<E>> =
    arraySerializer(T::class, elementSerializer)

/**
 * The KClass is needed because a JVM array is created with a runtime element type, which generic E
 * alone cannot provide when decoding builds the array.
 */
@ExperimentalSerializationApi
fun <T : Any, E : T> arraySerializer(
    kClass: KClass<T>,
    elementSerializer: KSerializer<E>
): KSerializer<Array<E>> =
    ReferenceArraySerializer(kClass, elementSerializer)

/**
 * Primitive arrays such as IntArray are separate types from Array<Int>, so each gets its own
 * serializer instead of going through arraySerializer.
 */
val booleanArraySerializer: KSerializer<BooleanArray> get() = BooleanArraySerializer

val byteArraySerializer: KSerializer<ByteArray> get() = ByteArraySerializer

val charArraySerializer: KSerializer<CharArray> get() = CharArraySerializer

val doubleArraySerializer: KSerializer<DoubleArray> get() = DoubleArraySerializer

val floatArraySerializer: KSerializer<FloatArray> get() = FloatArraySerializer

val intArraySerializer: KSerializer<IntArray> get() = IntArraySerializer

/**
 * Decoding yields an ArrayList in input order; an empty input gives an empty list.
 */
fun <T> listSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> =
    ArrayListSerializer(elementSerializer)

val longArraySerializer: KSerializer<LongArray> get() = LongArraySerializer

/**
 * Handles a single Map.Entry with its own key and value serializers, apart from any whole map.
 */
fun <K, V> mapEntrySerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): KSerializer<Map.Entry<K, V>> =
    MapEntrySerializer(keySerializer, valueSerializer)

/**
 * Decoding builds a LinkedHashMap, so entries keep the order in which they were read.
 */
fun <K, V> mapSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): KSerializer<Map<K, V>> =
    LinkedHashMapSerializer(keySerializer, valueSerializer)

/**
 * No value of Nothing exists, so this serializer fits where a type argument is Nothing and never
 * has a value to encode or decode.
 */
@ExperimentalSerializationApi
val nothingSerializer: KSerializer<Nothing> get() = NothingSerializer

/**
 * Encodes a Pair as a two-element structure, first component before second.
 */
fun <K, V> pairSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): KSerializer<Pair<K, V>> =
    PairSerializer(keySerializer, valueSerializer)

/**
 * Decoding builds a LinkedHashSet: order of first appearance is kept and a repeated element is
 * stored only once.
 */
fun <T> setSerializer(elementSerializer: KSerializer<T>): KSerializer<Set<T>> =
    LinkedHashSetSerializer(elementSerializer)

val shortArraySerializer: KSerializer<ShortArray> get() = ShortArraySerializer

/**
 * Works like pairSerializer with three elements, written in the order first, second, third.
 */
fun <A, B, C> tripleSerializer(
    aSerializer: KSerializer<A>,
    bSerializer: KSerializer<B>,
    cSerializer: KSerializer<C>,
): KSerializer<Triple<A, B, C>> =
    TripleSerializer(aSerializer, bSerializer, cSerializer)

/**
 * Unsigned array types require ExperimentalUnsignedTypes, and these annotations pass that opt-in,
 * along with the serialization one, on to every caller.
 */
@ExperimentalSerializationApi
@ExperimentalUnsignedTypes
val ubyteArraySerializer: KSerializer<UByteArray> get() = UByteArraySerializer

@ExperimentalSerializationApi
@ExperimentalUnsignedTypes
val uintArraySerializer: KSerializer<UIntArray> get() = UIntArraySerializer

@ExperimentalSerializationApi
@ExperimentalUnsignedTypes
val ulongArraySerializer: KSerializer<ULongArray> get() = ULongArraySerializer

@ExperimentalSerializationApi
@ExperimentalUnsignedTypes
val ushortArraySerializer: KSerializer<UShortArray> get() = UShortArraySerializer

// Wraps the serializer unless its descriptor already accepts null.
@Suppress("UNCHECKED_CAST")
val <T : Any> KSerializer<T>.nullableSerializer: KSerializer<T?>
    get() = when {
        // The cast changes only the static type; the same instance comes back, so an already
        // nullable serializer is never wrapped a second time.
        descriptor.isNullable -> this as KSerializer<T?>
        else -> NullableSerializer(this)
    }

fun ignoreSerializer(serializer: KSerializer<*>?) {
    // Ignore
}

/**
 * These three complete the unsigned set begun by uShortSerializer near the top of the file.
 */
val UByte.Companion.uByteSerializer: KSerializer<UByte>
    get() = UByteSerializer

val UInt.Companion.uIntSerializer: KSerializer<UInt>
    get() = UIntSerializer

val ULong.Companion.uLongSerializer: KSerializer<ULong>
    get() = ULongSerializer
