/*
 * Formats values for ad display: a check that an ad response carries complete app-download
 * details, a relative "time ago" label built from a timestamp string, and a compact count label.
 * The methods are static and share only the second-count constants. The date pattern, suffixes and
 * separators come from StringDecoder on every call.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NativeResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DisplayFormats {
    /**
     * Months and years are fixed at 30 and 365 days, so an age of 364 days gives 364/30 = 12
     * months rather than a year.
     */
    private static final long SECONDS_PER_MINUTE = 60L;
    private static final long SECONDS_PER_HOUR = 60 * SECONDS_PER_MINUTE;
    private static final long SECONDS_PER_DAY = 24 * SECONDS_PER_HOUR;
    private static final long SECONDS_PER_MONTH = 30 * SECONDS_PER_DAY;
    private static final long SECONDS_PER_YEAR = 365 * SECONDS_PER_DAY;

    public static boolean isAppDownloadAd(NativeResponse response)
    {
        // True only for action type 2 when version, publisher, permission link and privacy link
        // are all non-empty; a single empty field makes it false.
        return response.getAdActionType() == 2
                && !TextUtils.isEmpty(response.getAppVersion())
                && !TextUtils.isEmpty(response.getPublisher())
                && !TextUtils.isEmpty(response.getAppPermissionLink())
                && !TextUtils.isEmpty(response.getAppPrivacyLink());
    }

    public static String formatRelativeTime(String value)
    {
        // Because the result starts as the input, a parse failure caught below or a null parse
        // result returns the original text unchanged.
        String returnValue = value;
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US);
            Date parsedDate = sdf.parse(value);

            if (parsedDate == null)
                return value;

            long parsedTime = parsedDate.getTime();
            long currentTime = System.currentTimeMillis();
            // Timestamps in the future are returned as given instead of producing a negative age.
            if (currentTime < parsedTime)
                return value;

            // The age is in whole seconds, truncated. The branches pick the largest unit the age
            // reaches: 7200 seconds is not under an hour but is under a day, so it gives 7200/3600
            // = 2 followed by the hour suffix.
            long diffTime = (currentTime - parsedTime) / 1000L;

            if (diffTime < SECONDS_PER_MINUTE)
            {
                returnValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (diffTime < SECONDS_PER_HOUR)
            {
                returnValue = (int) (diffTime / SECONDS_PER_MINUTE) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (diffTime < SECONDS_PER_DAY)
            {
                returnValue = (int) (diffTime / SECONDS_PER_HOUR) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (diffTime < SECONDS_PER_MONTH)
            {
                returnValue = (int) (diffTime / SECONDS_PER_DAY) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (diffTime < SECONDS_PER_YEAR)
            {
                returnValue = (int) (diffTime / SECONDS_PER_MONTH) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else
            {
                returnValue = (int) (diffTime / SECONDS_PER_YEAR) + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Throwable e) {}
        return returnValue;
    }

    // Counts of 10000 and more are shown in units of ten thousand with one decimal digit
    public static String formatCount(int value)
    {
        // The builder starts with a decoded prefix, so every result begins with it, including the
        // 0 shown for negative input.
        StringBuilder countStrBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (value < 0)
        {
            countStrBuilder.append(0);
        }
        else if (value < 10000)
        {
            countStrBuilder.append(value);
        }
        else
        {
            countStrBuilder.append(value / 10000);
            // The remainder's thousands digit is truncated, not rounded. 12345 gives 1, then the
            // separator, then 2345/1000 = 2. 19999 gives 1 and 9. 10000 has no remainder, so it
            // gives 1 followed only by the suffix.
            int yushu = value % 10000;
            if (yushu > 0)
            {
                countStrBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                countStrBuilder.append(yushu / 1000);

            }
            countStrBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return countStrBuilder.toString();
    }
}
