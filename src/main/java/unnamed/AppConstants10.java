/*
 * Holds static values in four groups. There are forty-four sdkKey strings, all null, and three
 * false debug flags. There are also eighteen tag strings, computed by StringDecoder when the class
 * is initialized. Last come a few numeric settings: a count, a timeout, a long default, a cache
 * expiry and a version code.
 */
package unnamed;

/**
 * 常量工具
 */
public final class AppConstants10 {

    /**
     * Every sdkKey field is null, and null is not a compile-time constant, so callers read these
     * at run time. Any caller that dereferences one without a null check gets a
     * NullPointerException.
     */
    public static final String sdkKeyAlpha = null;
    public static final String sdkKeyBeta = null;
    public static final String sdkKeyGamma = null;
    public static final String sdkKeyDelta = null;
    public static final String sdkKeyEpsilon = null;
    public static final String sdkKeyZeta = null;
    public static final String sdkKeyEta = null;
    public static final String sdkKeyTheta = null;
    public static final String sdkKeyIota = null;
    public static final String sdkKeyKappa = null;
    public static final String sdkKeyLambda = null;
    public static final String sdkKeyMu = null;
    public static final String sdkKeyNu = null;
    public static final String sdkKeyXi = null;

    public static final String sdkKeyOmicron = null;
    public static final String sdkKeyPi = null;
    public static final String sdkKeyRho = null;
    public static final String sdkKeySigma = null;
    public static final String sdkKeyTau = null;
    public static final String sdkKeyUpsilon = null;
    public static final String sdkKeyPhi = null;
    public static final String sdkKeyChi = null;
    public static final String sdkKeyPsi = null;
    public static final String sdkKeyOmega = null;

    public static final String sdkKeyAlt = null;
    public static final String sdkKeyAltTwo = null;
    public static final String sdkKeyAltThree = null;
    public static final String sdkKeyAltFour = null;
    public static final String sdkKeyAltFive = null;
    public static final String sdkKeyAltSix = null;
    public static final String sdkKeyAltSeven = null;
    public static final String sdkKeyAltEight = null;
    public static final String sdkKeyAltNine = null;
    public static final String sdkKeyAltTen = null;
    public static final String sdkKeyAltEleven = null;
    public static final String sdkKeyAltTwelve = null;
    public static final String sdkKeyAltThirteen = null;
    public static final String sdkKeyAltFourteen = null;
    public static final String sdkKeyAltFifteen = null;
    public static final String sdkKeyAltSixteen = null;
    public static final String sdkKeyAltSeventeen = null;
    public static final String sdkKeyAltEighteen = null;
    public static final String sdkKeyAltNineteen = null;
    public static final String sdkKeyAltTwenty = null;

    /**
     * These are compile-time constant false values, which javac copies into callers. Changing one
     * needs the callers recompiled too.
     */
    public static final boolean debugFlagA = false;
    public static final boolean debugFlagB = false;
    public static final boolean debugFlagC = false;
    /**
     * All eighteen tags are decoded during class initialization, so the first access to any field
     * here runs every decode.
     */
    public static final String defaultTagA = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String defaultTagB = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String defaultTagC = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String defaultTagD = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String defaultTagE = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String defaultTagF = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String defaultTagG = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String defaultTagH = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String defaultTagI = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String defaultTagJ = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String defaultTagK = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String defaultTagL = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String defaultTagM = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String defaultTagN = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String defaultTagO = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String defaultTagP = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String defaultTagQ = StringDecoder.decode(new byte[0], new byte[0]);
    public static final String defaultTagR = StringDecoder.decode(new byte[0], new byte[0]);

    /**
     * A primitive int constant, inlined into callers like the debug flags.
     */
    public static final int maxPreviewCount = 100;
    /**
     * This is boxed as an Integer. Read as milliseconds, as its name says, 2,500,000 is 2,500
     * seconds, about 41.7 minutes. The value is outside the Integer cache range of -128 to 127, so
     * comparing it with == against another boxed Integer tests identity, not value.
     */
    public static final Integer requestTimeoutMillis = 2500000;
    public static final Long defaultLongValue = 0L;
    /**
     * 10 × 60 × 1000 = 600,000 ms, which is ten minutes. The L suffixes keep the product in long
     * arithmetic.
     */
    public static final long cacheExpiryMillis = 10L * 60L * 1000L;
    /**
     * Boxed Integer 201; like requestTimeoutMillis, it lies outside the Integer cache, so compare
     * it with equals, not ==.
     */
    public static final Integer defaultVersionCode = 201;
}
