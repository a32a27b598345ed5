package util.serializers

import kotlin.reflect.KClass
import kotlin.time.Duration

import util.serialization.ExperimentalSerializationApi
import util.serialization.KSerializer
import util.internal.ArrayListSerializer
import util.internal.BooleanArraySerializer
import util.internal.BooleanSerializer
import util.internal.ByteArraySerializer
import util.internal.ByteSerializer
import util.internal.CharArraySerializer
import util.internal.CharSerializer
import util.internal.DoubleArraySerializer
import util.internal.DoubleSerializer
import util.internal.DurationSerializer
import util.internal.FloatArraySerializer
import util.internal.FloatSerializer
import util.internal.IntArraySerializer
import util.internal.IntSerializer
import util.internal.LinkedHashMapSerializer
import util.internal.LinkedHashSetSerializer
import util.internal.LongArraySerializer
import util.internal.LongSerializer
import util.internal.MapEntrySerializer
import util.internal.NothingSerializer
import util.internal.NullableSerializer
import util.internal.PairSerializer
import util.internal.ReferenceArraySerializer
import util.internal.ShortArraySerializer
import util.internal.ShortSerializer
import util.internal.StringSerializer
import util.internal.TripleSerializer
import util.internal.UByteArraySerializer
import util.internal.UByteSerializer
import util.internal.UIntArraySerializer
import util.internal.UIntSerializer
import util.internal.ULongArraySerializer
import util.internal.ULongSerializer
import util.internal.UShortArraySerializer
import util.internal.UShortSerializer
import util.internal.UnitSerializer

/**
 * Companion extensions let callers write UShort.uShortSerializer without holding a value.
 */
val UShort.Companion.uShortSerializer: KSerializer<UShort> get() = UShortSerializer

/**
 * This extends the Unit value rather than a companion, since Unit is itself an object. Call it as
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
 * The reified overload takes the element class from T at the call site, so callers need not pass a
 * KClass. E may be any subtype of T.
 */
@ExperimentalSerializationApi
inline fun <reified T : Any, E : T> arraySerializer(elementSerializer: KSerializer<E>): KSerializer<Array<E>> =
    arraySerializer(T::class, elementSerializer)

/**
 * kClass sets the runtime class of the arrays built on decode, which the element serializer alone
 * cannot supply. An Array<String> can be built with kClass = Any::class, for example.
 */
@ExperimentalSerializationApi
fun <T : Any, E : T> arraySerializer(
    kClass: KClass<T>,
    elementSerializer: KSerializer<E>
): KSerializer<Array<E>> =
    ReferenceArraySerializer(kClass, elementSerializer)

val booleanArraySerializer: KSerializer<BooleanArray> get() = BooleanArraySerializer

val byteArraySerializer: KSerializer<ByteArray> get() = ByteArraySerializer

val charArraySerializer: KSerializer<CharArray> get() = CharArraySerializer

val doubleArraySerializer: KSerializer<DoubleArray> get() = DoubleArraySerializer

val floatArraySerializer: KSerializer<FloatArray> get() = FloatArraySerializer

val intArraySerializer: KSerializer<IntArray> get() = IntArraySerializer

/**
 * Decoded lists are ArrayList instances, so element order follows the input.
 */
fun <T> listSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> =
    ArrayListSerializer(elementSerializer)

val longArraySerializer: KSerializer<LongArray> get() = LongArraySerializer

fun <K, V> mapEntrySerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): KSerializer<Map.Entry<K, V>> =
    MapEntrySerializer(keySerializer, valueSerializer)

/**
 * Decoded maps are LinkedHashMap instances, so iteration follows the order in which keys were
 * read.
 */
fun <K, V> mapSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): KSerializer<Map<K, V>> =
    LinkedHashMapSerializer(keySerializer, valueSerializer)

/**
 * Nothing has no values, so this serializer has nothing it could ever encode or return.
 */
@ExperimentalSerializationApi
val nothingSerializer: KSerializer<Nothing> get() = NothingSerializer

fun <K, V> pairSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): KSerializer<Pair<K, V>> =
    PairSerializer(keySerializer, valueSerializer)

/**
 * Decoded sets are LinkedHashSet instances and keep the order in which elements were first read.
 */
fun <T> setSerializer(elementSerializer: KSerializer<T>): KSerializer<Set<T>> =
    LinkedHashSetSerializer(elementSerializer)

val shortArraySerializer: KSerializer<ShortArray> get() = ShortArraySerializer

fun <A, B, C> tripleSerializer(
    aSerializer: KSerializer<A>,
    bSerializer: KSerializer<B>,
    cSerializer: KSerializer<C>,
): KSerializer<Triple<A, B, C>> =
    TripleSerializer(aSerializer, bSerializer, cSerializer)

/**
 * Callers must opt in to both the experimental serialization API and unsigned types to use any of
 * these.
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
        // The cast is unchecked and relies only on the descriptor flag. This path returns the same
        // instance instead of wrapping it a second time.
        descriptor.isNullable -> this as KSerializer<T?>
        else -> NullableSerializer(this)
    }

/**
 * The argument is accepted and discarded, and null is allowed.
 */
fun ignoreSerializer(serializer: KSerializer<*>?) {
    // Ignore
}

val UByte.Companion.uByteSerializer: KSerializer<UByte>
    get() = UByteSerializer

val UInt.Companion.uIntSerializer: KSerializer<UInt>
    get() = UIntSerializer

val ULong.Companion.uLongSerializer: KSerializer<ULong>
    get() = ULongSerializer
