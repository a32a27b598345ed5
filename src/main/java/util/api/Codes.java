/*
 * Holds a fixed set of integer codes whose values equal the hexadecimal digits in their names, for
 * example CODE_DF72 is 0xDF72 = 57202 and CODE_5A is 0x5A = 90.
 */
package util.api;

public final class Codes {
    /**
     * The constants are not in numeric order; each two-digit name (5A, E0, E1, C3, 9A) gives a
     * one-byte value, and each four-digit name gives a two-byte value such as CODE_9F37 = 0x9F37 =
     * 40759. A new constant should keep its value equal to the hexadecimal reading of its name.
     */
    public static final int
            CODE_DF72 = 57202,
            CODE_DF73 = 57203,
            CODE_DF74 = 57204,
            CODE_DF75 = 57205,
            CODE_DF76 = 57206,
            CODE_DF77 = 57207,
            CODE_DF78 = 57208,
            CODE_DF79 = 57209,
            CODE_DF7A = 57210,
            CODE_DF1C = 57116,
            CODE_DF37 = 57143,
            CODE_DF38 = 57144,
            CODE_DF39 = 57145,
            CODE_DF40 = 57152,
            CODE_DF41 = 57153,
            CODE_DF42 = 57154,
            CODE_BF11 = 48913,
            CODE_BF12 = 48914,
            CODE_BF13 = 48915,
            CODE_BF14 = 48916,
            CODE_BF15 = 48917,
            CODE_BF16 = 48918,
            CODE_BF17 = 48919,
            CODE_BF18 = 48920,
            CODE_BF19 = 48921,
            CODE_BF1A = 48922,
            CODE_DF43 = 57155,
            CODE_BF1B = 48923,
            CODE_9F37 = 40759,
            CODE_BF1C = 48924,
            CODE_9F03 = 40707,
            CODE_BF1D = 48925,
            CODE_DF03 = 57091,
            CODE_BF1E = 48926,
            CODE_DF04 = 57092,
            CODE_BF1F = 48927,
            CODE_5A = 90,
            CODE_E0 = 224,
            CODE_DF06 = 57094,
            CODE_E1 = 225,
            CODE_DF07 = 57095,
            CODE_DF08 = 57096,
            CODE_C3 = 195,
            CODE_9A = 154,
            CODE_DF64 = 57188,
            CODE_DF14 = 57108,
            CODE_DF15 = 57109,
            CODE_5F2A = 24362,
            CODE_9F02 = 40706,
            CODE_DF17 = 57111,
            CODE_DF18 = 57112,
            CODE_DF19 = 57113,
            CODE_DF20 = 57120,
            CODE_DF21 = 57121,
            CODE_DF23 = 57123,
            CODE_DF24 = 57124,
            CODE_DF25 = 57125,
            CODE_DF26 = 57126,
            CODE_DF71 = 57201;

    /**
     * The private constructor stops instantiation, since the class carries only static constants.
     */
    private Codes() {
    }
}
