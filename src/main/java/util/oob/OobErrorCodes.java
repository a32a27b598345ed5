/*
 * Defines 27 integer error codes, CODE_5000 through CODE_5026, each equal to the number in its
 * name. AuthBaseException uses CODE_5000 as its default when no code is supplied. These are
 * compile-time constants, so Java inlines their values into the classes that read them. A changed
 * value therefore only reaches those classes once they are recompiled.
 */
package util.oob;

/**
 * OOB error codes.
 */
@SuppressWarnings("unused")
public class OobErrorCodes {

    /**
     * Default code used by the AuthBaseException constructors that take no explicit error code.
     */
    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5000 = 5000;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5001 = 5001;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5002 = 5002;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5003 = 5003;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5004 = 5004;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5005 = 5005;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5006 = 5006;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5007 = 5007;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5008 = 5008;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5009 = 5009;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5010 = 5010;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5011 = 5011;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5012 = 5012;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5013 = 5013;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5014 = 5014;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5015 = 5015;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5016 = 5016;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5017 = 5017;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5018 = 5018;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5019 = 5019;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5020 = 5020;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5021 = 5021;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5022 = 5022;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5023 = 5023;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5024 = 5024;

    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5025 = 5025;

    /**
     * Highest code in the contiguous sequence. Because names and values match, the value can be
     * read directly from the name.
     */
    @SuppressWarnings("WeakerAccess")
    public static final int CODE_5026 = 5026;
}
