/*
 * Builds page addresses by joining the host that HostConfig reports for the application context
 * with path segments from StringDecoder, and opens a few of those addresses through
 * ARouteNavigator or ARouter. Most builders follow one pattern. The host, a path constant and any
 * caller value are percent-encoded together as one inner address, and that is appended to a
 * separate leading constant, so the inner address travels as a single value. The host is looked up
 * on every call, so a change in HostConfig shows up on the next call. The only shared state is the
 * set of static path constants, which are decoded once when the class is initialised.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds page URLs on top of the configured host and opens some of them.
 */
public class ApiUrls {
    /**
     * Each path constant is decoded once during class initialisation and then reused. Wherever one
     * is used, it is appended directly after the host with nothing inserted between them. The
     * public ones can be read by other classes; the private ones only by the builders here.
     */
    public static final String EXPORTED_PATH = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String RESERVED_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LOGGED_PAGE_PATH = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String RESERVED_SECONDARY_PATH = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String OVERVIEW_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SUMMARY_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String DETAIL_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String INDEXED_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LIST_PATH = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String SIGNED_ITEM_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ITEM_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RAW_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHARSET_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String COORDINATE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String HISTORY_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String AMOUNT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String RECORD_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SERVICE_PATH = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String SETTINGS_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MESSAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String HOME_PATH = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String NOTICE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String HELP_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String RULE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TASK_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CATEGORY_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TOGGLE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CENTER_PATH = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String INVITE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String LEVEL_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SEARCH_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXPORTED_SECONDARY_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FORMATTED_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FEATURE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACTIVITY_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SIGNED_PAGE_PATH = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String SIGNED_LIST_PATH = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String PAIR_PATH = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String ARCHIVE_PATH = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String RAW_ITEM_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String FORMAT_PATH = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Navigates to the host plus a path decoded inline, without encoding, and passes null as the
     * second argument of navigateWithArgs.
     */
    public static void openWebPage() {
        ARouteNavigator.navigateWithArgs(HostConfig.getHost(AppContext.get()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * Appends the key, latitude, longitude and flag, each after its own decoded separator, to host
     * plus COORDINATE_PATH, then encodes that inner address once, so the separators are escaped
     * along with the values. StringBuffer writes doubles with Double.toString and booleans as true
     * or false. For example, latitude 31.5, longitude 120 and flag false add 31.5, 120.0 and
     * false.
     */
    public static String coordinatePageUrl(String key, double latitude, double longitude, boolean flag) {
        return new StringBuffer(StringDecoder.decode(new byte[]{},
                new byte[]{}))
                .append(URLEncoder.encode(new StringBuffer(HostConfig.getHost(AppContext.get())).append(COORDINATE_PATH)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(key)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(latitude)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(longitude)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(flag).toString())).toString();
    }

    /**
     * The one-argument URLEncoder.encode uses the platform default charset and turns spaces into
     * plus signs; every builder below that calls it shares this behaviour.
     */
    public static String homePageUrl() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + HOME_PATH);
    }

    /**
     * Unlike most builders, this one inserts the caller's prefix unencoded, right after the
     * leading constant and ahead of two more decoded constants. Only host plus INDEXED_PATH plus
     * index is encoded. An index of 3 ends the inner address with the digit 3, and a negative
     * index keeps its minus sign.
     */
    public static String indexedPageUrl(String prefix, int index) {
        return new StringBuffer(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(prefix)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{}))
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{}))
                .append(URLEncoder.encode(HostConfig.getHost(AppContext.get()) + INDEXED_PATH + index)).toString();
    }

    /**
     * The target path is decoded inline rather than kept in a field, and it is encoded together
     * with the host.
     */
    public static String fixedPageUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String settingsPageUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + SETTINGS_PATH);
    }

    /**
     * The tag is joined directly after TAG_PATH with no separator and then encoded along with the
     * host. Through string concatenation, a null tag becomes the text null.
     */
    public static String tagPageUrl(String tag) {
        return StringDecoder.decode(new byte[]{},
                new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + TAG_PATH + tag);
    }

    public static String rulePageUrl() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + RULE_PATH);
    }

    public static String historyPageUrl() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + HISTORY_PATH);
    }

    /**
     * Chooses between two decoded values by comparing the current host with a decoded constant
     * using exact, case-sensitive String.equals. Any other host selects the second value,
     * including one that differs only in case or by a trailing slash.
     */
    public static String hostDependentValue() {
        return HostConfig.getHost(AppContext.get())
                .equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))
                ? StringDecoder.decode(new byte[]{},
                new byte[]{})
                : StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Neither branch uses the host. HostConfig test mode picks one fixed decoded target and normal
     * mode another, and either one is encoded and appended to the same prefix.
     */
    public static String modeDependentPageUrl() {
        String prefix = StringDecoder.decode(new byte[]{},
                new byte[]{});
        if (HostConfig.isTestMode()) {
            return prefix + URLEncoder.encode(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return prefix + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String categoryPageUrl() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + CATEGORY_PATH);
    }

    /**
     * The arguments go in the reverse of their parameter order: head follows the first decoded
     * separator and tail the second, both after host plus PATH. The whole inner address is encoded
     * once.
     */
    public static String pairPageUrl(String tail, String head) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + PAIR_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + head + StringDecoder.decode(new byte[]{}, new byte[]{}) + tail);
    }

    /**
     * Returns host plus RAW_PAGE_PATH with no encoding and no leading constant; wrappedRawPageUrl
     * builds on this result.
     */
    public static String rawPageUrl() {
        return HostConfig.getHost(AppContext.get()) + RAW_PAGE_PATH;
    }

    /**
     * Passes the charset to URLEncoder as a decoded string, which makes the checked
     * UnsupportedEncodingException possible. It is caught here and its stack trace printed, and
     * encoded becomes null instead, so the exception never reaches callers.
     */
    public static String charsetPageUrl() {
        String prefix = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String encoded;
        try {
            encoded = URLEncoder.encode(HostConfig.getHost(AppContext.get()) + CHARSET_PAGE_PATH,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encoded = null;
        }
        return prefix + encoded;
    }

    /**
     * Adds a decoded separator and the caller's subPath after HOME_PATH. The whole inner address
     * is encoded, so any slashes in subPath become %2F as well.
     */
    public static String homeSubPageUrl(String subPath) {
        return StringDecoder.decode(new byte[]{},
                new byte[]{}) + URLEncoder.encode(HostConfig.getHost(AppContext.get())
                + HOME_PATH + StringDecoder.decode(new byte[]{},
                new byte[]{}) + subPath);
    }

    public static String helpPageUrl() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + HELP_PATH);
    }

    public static String servicePageUrl() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + SERVICE_PATH);
    }

    /**
     * Has the same shape as homeSubPageUrl but under CATEGORY_PATH: item follows a decoded
     * separator, and the whole inner address is encoded once.
     */
    public static String categoryItemPageUrl(String item) {
        return StringDecoder.decode(new byte[]{},
                new byte[]{}) + URLEncoder.encode(HostConfig.getHost(AppContext.get())
                + CATEGORY_PATH + StringDecoder.decode(new byte[]{},
                new byte[]{}) + item);
    }

    /**
     * Encodes the address that rawPageUrl already built, so the result is a decoded prefix
     * followed by the percent-encoded form of host plus RAW_PAGE_PATH.
     */
    public static String wrappedRawPageUrl() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{}) + URLEncoder.encode(rawPageUrl());
    }

    public static String summaryPageUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + SUMMARY_PATH);
    }

    /**
     * Uses COORDINATE_PATH and the same layout as coordinatePageUrl, but with int values, which
     * print without a decimal point. Column 4, row 7 and flag true add 4, 7 and true.
     */
    public static String gridPageUrl(String key, int column, int row, boolean flag) {
        return new StringBuffer(StringDecoder.decode(new byte[]{},
                new byte[]{}))
                .append(URLEncoder.encode(new StringBuffer(HostConfig.getHost(AppContext.get())).append(COORDINATE_PATH)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(key)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(column)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(row)
                .append(StringDecoder.decode(new byte[]{},
                new byte[]{})).append(flag).toString())).toString();
    }

    /**
     * The amount goes in through the string form of a double, so 5 becomes 5.0 and 0.1 stays 0.1.
     * Values of ten million or more switch to exponent form such as 1.0E7, and this is then
     * encoded like the rest.
     */
    public static String amountPageUrl(double amount) {
        return StringDecoder.decode(new byte[]{},
                new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + AMOUNT_PATH + amount);
    }

    /**
     * Builds an ARouter postcard for a decoded path and attaches three boolean extras with the
     * fixed values true, false and true, plus the caller's string, each under a decoded key. All
     * extras are set before navigation() starts the route, since that call is what delivers them.
     */
    public static void openRouteWithValue(String value) {
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{},
                new byte[]{}), value).navigation();
    }

    /**
     * Returns host plus RAW_ITEM_PATH plus suffix with no encoding and no leading constant, so the
     * suffix appears in the result exactly as passed.
     */
    public static String rawItemUrl(String suffix) {
        return HostConfig.getHost(AppContext.get()) + RAW_ITEM_PATH + suffix;
    }

    /**
     * The query is appended directly after SEARCH_PATH and encoded together with the host. A query
     * containing an ampersand or a space is therefore escaped and does not split the inner
     * address.
     */
    public static String searchPageUrl(String query) {
        return StringDecoder.decode(new byte[]{},
                new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + SEARCH_PATH + query);
    }

    /**
     * Maps the boolean to 1 or 0 rather than true or false. For example, id 12 with enabled true
     * gives the inner address host, TOGGLE_PATH, separator, 12, separator, 1 before encoding.
     */
    public static String togglePageUrl(int id, boolean enabled) {
        return StringDecoder.decode(new byte[]{},
                new byte[]{}) + URLEncoder.encode(HostConfig.getHost(AppContext.get())
                + TOGGLE_PATH + StringDecoder.decode(new byte[]{},
                new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + (enabled ? 1 : 0));
    }

    /**
     * Returns one of two decoded strings depending only on HostConfig test mode; the host is not
     * looked up.
     */
    public static String modeDependentValue() {
        if (HostConfig.isTestMode()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String overviewPageUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + OVERVIEW_PATH);
    }

    public static String archivePageUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + ARCHIVE_PATH);
    }

    /**
     * Passes null, which TextUtils.isEmpty treats as empty, so the result leaves out both the
     * extra separator and the extra value.
     */
    public static String defaultFormattedPageUrl() {
        return formattedPageUrl(null);
    }

    /**
     * Encodes the same inner address as overviewPageUrl; only the decoded leading constant in
     * front of it is separate.
     */
    public static String overviewEntryUrl() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + OVERVIEW_PATH);
    }

    /**
     * The result has three parts: the prefix, the encoded target, and a fallback made of another
     * decoded constant followed by the encoding of prefix plus target. With P as the prefix, T as
     * the target and S as that constant, the output is P + enc(T) + S + enc(P + T). The whole
     * first address is thus carried again inside the second part.
     */
    public static String signedPageUrl() {
        String prefix = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String target = HostConfig.getHost(AppContext.get()) + SIGNED_PAGE_PATH;
        String fallback = StringDecoder.decode(new byte[]{},
                new byte[]{}) + URLEncoder.encode(prefix + target);
        return prefix + URLEncoder.encode(target) + fallback;
    }

    /**
     * Works like openWebPage: it navigates to the host plus its own inline decoded path and passes
     * null as the second argument.
     */
    public static void openStaticPage() {
        ARouteNavigator.navigateWithArgs(HostConfig.getHost(AppContext.get()) + StringDecoder.decode(new byte[]{},
                new byte[]{}), null);
    }

    public static String invitePageUrl() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + INVITE_PATH);
    }

    /**
     * Before returning, logs the same prefix and encoded target that make up its result, at error
     * level under a decoded tag.
     */
    public static String loggedPageUrl() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String target = HostConfig.getHost(AppContext.get()) + LOGGED_PAGE_PATH;
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}) + prefix + URLEncoder.encode(target));
        return prefix + URLEncoder.encode(target);
    }

    /**
     * A null or empty extra leaves out both the decoded separator and the value; otherwise extra
     * follows the separator inside the encoded part. The encoded address is put into a decoded
     * format template. The formatted text is then encoded again to form the fallback, giving
     * formatted + S + enc(formatted), as in signedPageUrl.
     */
    public static String formattedPageUrl(String extra) {
        String encoded = TextUtils.isEmpty(extra) ? URLEncoder.encode(HostConfig.getHost(AppContext.get()) + FORMATTED_PAGE_PATH)
                : URLEncoder.encode(HostConfig.getHost(AppContext.get()) + FORMATTED_PAGE_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
        String formatted = String.format(StringDecoder.decode(new byte[]{},
                new byte[]{}), encoded);
        String fallback = StringDecoder.decode(new byte[]{},
                new byte[]{}) + URLEncoder.encode(formatted);
        return formatted + fallback;
    }

    /**
     * Appends the channel from AppCore directly after CHANNEL_PAGE_PATH and encodes it along with
     * the host; the channel is read again on each call.
     */
    public static String channelPageUrl() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + CHANNEL_PAGE_PATH + AppCore.getChannel());
    }

    public static String noticePageUrl() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + NOTICE_PATH);
    }

    /**
     * The level is appended as decimal text: 0 adds 0, and a negative level keeps its minus sign.
     */
    public static String levelPageUrl(int level) {
        return StringDecoder.decode(new byte[]{},
                new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + LEVEL_PATH + level);
    }

    public static String recordPageUrl() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + RECORD_PATH);
    }

    public static String centerPageUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + CENTER_PATH);
    }

    public static String activityPageUrl() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + ACTIVITY_PATH);
    }

    public static String messagePageUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + MESSAGE_PATH);
    }

    /**
     * Fills a decoded format template with five arguments in order: host, FORMAT_PATH, first,
     * second, and time boxed through Long.valueOf for the varargs call. The result is encoded with
     * Uri.encode, which writes spaces as %20 and leaves characters such as ! ~ ' ( ) unescaped.
     * Its output therefore differs from the URLEncoder builders for the same text.
     */
    public static String formattedItemUrl(String first, String second, long time) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + Uri.encode(String.format(StringDecoder.decode(new byte[]{},
                new byte[]{}), HostConfig.getHost(AppContext.get()), FORMAT_PATH, first, second,
                Long.valueOf(time)));
    }

    /**
     * Builds P + enc(T) + S + enc(P + T) as signedPageUrl does, where T is the host,
     * SIGNED_ITEM_PATH, a decoded separator and the id.
     */
    public static String signedItemUrl(int id) {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String target = HostConfig.getHost(AppContext.get()) + SIGNED_ITEM_PATH + StringDecoder.decode(new byte[]{},
                new byte[]{}) + id;
        String fallback = StringDecoder.decode(new byte[]{},
                new byte[]{}) + URLEncoder.encode(prefix + target);
        return prefix + URLEncoder.encode(target) + fallback;
    }

    /**
     * Takes the same steps over SIGNED_ITEM_PATH as signedItemUrl, so any difference between their
     * outputs comes only from the decoded constants each one uses.
     */
    public static String signedEntryUrl(int id) {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String target = HostConfig.getHost(AppContext.get()) + SIGNED_ITEM_PATH + StringDecoder.decode(new byte[]{},
                new byte[]{}) + id;
        String fallback = StringDecoder.decode(new byte[]{},
                new byte[]{}) + URLEncoder.encode(prefix + target);
        return prefix + URLEncoder.encode(target) + fallback;
    }

    public static String taskPageUrl() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + TASK_PATH);
    }

    /**
     * Appends the id after ITEM_PATH and a decoded separator, then encodes; id 42 ends the inner
     * address with 42.
     */
    public static String itemPageUrl(int id) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + ITEM_PATH + StringDecoder.decode(new byte[]{},
                new byte[]{}) + id);
    }

    /**
     * Another direct navigation helper: host plus an inline decoded path, with null as the second
     * argument.
     */
    public static void openExtraPage() {
        ARouteNavigator.navigateWithArgs(HostConfig.getHost(AppContext.get()) + StringDecoder.decode(new byte[]{},
                new byte[]{}), null);
    }

    public static String listPageUrl() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + LIST_PATH);
    }

    public static String featurePageUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + FEATURE_PATH);
    }

    /**
     * Uses the same three-part layout as signedPageUrl, with SIGNED_LIST_PATH as the target path.
     */
    public static String signedListUrl() {
        String prefix = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String target = HostConfig.getHost(AppContext.get()) + SIGNED_LIST_PATH;
        String fallback = StringDecoder.decode(new byte[]{},
                new byte[]{}) + URLEncoder.encode(prefix + target);
        return prefix + URLEncoder.encode(target) + fallback;
    }

    public static String detailPageUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(HostConfig.getHost(AppContext.get()) + DETAIL_PATH);
    }

    /**
     * Uses no host: the channel from AppCore sits between two decoded strings, and that inner text
     * is encoded and appended to a decoded prefix.
     */
    public static String channelQueryUrl() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppCore.getChannel()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds an ARouter postcard for a decoded path, puts the two ints under decoded keys and
     * navigates; the values are passed on as given, with no range check.
     */
    public static void openRouteWithValues(int firstValue, int secondValue) {
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), firstValue)
                .withInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), secondValue).navigation();
    }

    /**
     * A plain substring test, so FEATURE_PATH counts as found anywhere in url, including inside a
     * query. Because the test is on raw text, an address whose path was percent-encoded does not
     * match if encoding changed any character of FEATURE_PATH. A null url throws
     * NullPointerException.
     */
    public static boolean isFeatureUrl(String url) {
        return url.contains(FEATURE_PATH);
    }
}
