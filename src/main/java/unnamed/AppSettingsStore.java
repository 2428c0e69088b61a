/*
 * Keeps app settings in three places behind one lazily created singleton: a user SharedPrefs file
 * reached through the application context, a named MMKV store, and an in-memory HashMap that lasts
 * only as long as the instance. Every key, and the MMKV store name, comes from a StringDecoder
 * call. The static launch-count helpers use the MMKV store without needing the instance. Most
 * writers call commit2 after a put. isPrivacyEnabled combines a provider answer with two stored
 * booleans, and setFlagAndNotify posts a sticky PrivacyChangedEvent after it writes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AppSettingsStore {

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile AppSettingsStore instance;

    /**
     * Name of the MMKV store that every MMKV read and write in this class opens through
     * MmkvManager.
     */
    private static final String mmkvName = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String intCacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String cachedFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String cachedBoolKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds the values for the three decoded cache keys in memory only, so they are gone when the
     * process ends; nothing here loads them from storage.
     */
    private HashMap<String, Object> memoryCache = new HashMap<>();

    private static final String launchCountKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Always returns false and reads no state.
     */
    public boolean isUnsupported() {

        return false;
    }

    public static long getLaunchCount() {
        // Returns 0 both when no count has been stored and when MmkvManager yields no store.
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvName);
        if (mmkv != null) {
            return mmkv.decodeLong(launchCountKey, 0);
        }
        return 0;
    }

    // Parity of the character code of the device id's last character
    public static boolean isEvenChannel(Context context) {
        String deviceId = DeviceInfoBuilder2.getDeviceId(context);
        boolean isEvenChannel = false;
        // A null or empty id leaves the result false.
        if (!TextUtils.isEmpty(deviceId)) {
            char lastDigit = deviceId.charAt(deviceId.length() - 1);
            // Integer.valueOf on a char widens it to its character code, so a last character '7'
            // gives 55, which is odd, while '4' gives 52, which is even.
            int parity = Integer.valueOf(lastDigit) % 2;
            isEvenChannel = (parity == 0);
        }
        return isEvenChannel;
    }

    public static AppSettingsStore getInstance() {
        if (instance == null) {
            synchronized (AppSettingsStore.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                if (instance == null) {
                    instance = new AppSettingsStore();
                }
            }
        }
        return instance;
    }

    public void saveBooleanSync(boolean b) {
        SharedPrefs p = SharedPrefs.getUserPrefs(AppUtils4.getApplication());
        p.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
        p.commit2();
    }

    public void saveStringAsync(String v) {
        // Only puts the string; unlike saveString it calls neither commit2 nor commitChanges
        // afterwards.
        SharedPrefs.getUserPrefs(AppUtils4.getApplication()).putString(StringDecoder.decode(new byte[]{}, new byte[]{}), v);
    }

    public boolean readCachedBoolean() {
        // Returns true until cacheBoolean has stored a value; the cast unboxes the stored Boolean.
        if (memoryCache.containsKey(cachedBoolKey)) {
            return (boolean) memoryCache.get(cachedBoolKey);
        }
        return true;
    }

    public long getStoredLong() {
        // Passes 0 as the default for an absent key.
        return SharedPrefs.getUserPrefs(AppUtils4.getApplication()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public void putStringSync(String v) {
        SharedPrefs p = SharedPrefs.getUserPrefs(AppUtils4.getApplication());
        p.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), v);
        // Ends with commitChanges where the other SharedPrefs writers in this class call commit2.
        p.commitChanges();
    }

    public void saveString(String v) {
        SharedPrefs p = SharedPrefs.getUserPrefs(AppUtils4.getApplication());
        p.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), v);
        p.commit2();
    }

    public String getStoredString() {
        // Passes an empty string as the default for an absent key.
        return SharedPrefs.getUserPrefs(AppUtils4.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public void saveLong(long j) {
        SharedPrefs p = SharedPrefs.getUserPrefs(AppUtils4.getApplication());
        p.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), j);
        p.commit2();
    }

    public boolean isStoredValueSet() {
        String firstInstallTime = SharedPrefs.getUserPrefs(AppUtils4.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // A stored string equal to this decoded constant gives false; any other stored string
        // gives true.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(firstInstallTime)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return true;
        }
    }

    public boolean isStoredFlagSet() {
        return SharedPrefs.getUserPrefs(AppUtils4.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public boolean hasStoredKey() {
        // Checks only whether the key is present, so any stored value counts, including false or
        // empty.
        return SharedPrefs.getUserPrefs(AppUtils4.getApplication()).contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean shouldShowGuide() {
        // True when the key checked by hasStoredKey exists and isPrivacyEnabled reports false;
        // both calls go through getInstance rather than this.
        return getInstance().hasStoredKey() && !getInstance().isPrivacyEnabled();
    }

    public String getStoredValue() {
        return SharedPrefs.getUserPrefs(AppUtils4.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public int getStoredIntOrDefault() {
        // Parses a MediaStoreProperties string that has a decoded default; a non-numeric string
        // makes parseInt throw NumberFormatException, and a parsed 0 is replaced by
        // ConfigValues.defaultValue.
        int value = Integer.parseInt(MediaStoreProperties.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        return value == 0 ? ConfigValues.defaultValue : value;
    }

    public boolean isPrivacyEnabled() {
        Boolean result = ComponentManager.Companion.getInstance().getCommonProvider().getPrivacyAgreed();
        // A non-null answer from the common provider takes priority over both stored booleans.
        if (result != null) {
            return result;
        }
        // The second boolean is read only when the flag read by isStoredFlagSet is true, and it
        // defaults to true when absent; otherwise the result is false.
        if (isStoredFlagSet()) {
            boolean isPrivacy_agreed_new = SharedPrefs.getUserPrefs(AppUtils4.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + isPrivacy_agreed_new;
            return isPrivacy_agreed_new;
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
    }

    /**
     * Puts one boolean under a decoded key and calls commit2, the same steps as
     * persistBooleanFlag.
     */
    public void commitBooleanFlag(boolean isAgreedNew) {
        SharedPrefs p = SharedPrefs.getUserPrefs(AppUtils4.getApplication());
        p.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isAgreedNew);
        p.commit2();
    }

    public void persistBooleanFlag(boolean isAgreedNew) {
        SharedPrefs p = SharedPrefs.getUserPrefs(AppUtils4.getApplication());
        p.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isAgreedNew);
        p.commit2();
    }

    public void saveInt(int v) {
        SharedPrefs p = SharedPrefs.getUserPrefs(AppUtils4.getApplication());
        p.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), v);
        p.commit2();
    }

    public boolean isMmkvFlagEnabled() {
        // Passes false as the default for an absent key in the MMKV store.
        return MmkvManager.getInstance().getMmkv(
                mmkvName).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void setMmkvBoolean(boolean b) {
        MmkvManager.getInstance().getMmkv(mmkvName).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
    }

    public int getCachedIntValue() {
        // Returns -1 when nothing is cached, the cached value is null, or it is not an Integer,
        // since the failed cast is caught and dropped.
        if (memoryCache.containsKey(intCacheKey) && memoryCache.get(intCacheKey) != null) {
            try {
                return (int) memoryCache.get(intCacheKey);
            } catch (Exception e) {
            }

        }
        return -1;
    }

    @Nullable
    public String getStoredNullableString() {
        // Passes null as the default, so callers must handle a missing value.
        return SharedPrefs.getUserPrefs(AppUtils4.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public String getMmkvString() {
        return MmkvManager.getInstance().getMmkv(mmkvName).decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isStoredFlagTrue() {
        return SharedPrefs.getUserPrefs(AppUtils4.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public void cacheBoolean(boolean b) {
        // Overwrites any earlier cached value; readCachedBoolean reads it back.
        memoryCache.put(cachedBoolKey, b);
    }

    public void initStoredValueIfAbsent() {
        SharedPrefs p = SharedPrefs.getUserPrefs(AppUtils4.getApplication());
        String firstInstallTime = p.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // An empty stored string is replaced by one decoded constant; a string equal to a second
        // decoded constant is also replaced; any other value is left untouched. Each replacement
        // is committed at once with commit2.
        if (TextUtils.isEmpty(firstInstallTime)) {
            p.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            p.commit2();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(firstInstallTime)) {
            p.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            p.commit2();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public boolean isFlagEnabledDefault() {
        // Passes true as the default for an absent key.
        return SharedPrefs.getUserPrefs(AppUtils4.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public boolean readFlagOrFalse() {
        // Passes false as the default for an absent key.
        return SharedPrefs.getUserPrefs(AppUtils4.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void setFlagAndNotify(boolean b) {
        SharedPrefs p = SharedPrefs.getUserPrefs(AppUtils4.getApplication());
        p.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
        p.commit2();
        // The event is posted only if the flag read by isStoredFlagSet is true after this write.
        // Because it is sticky, subscribers that register later still receive it.
        if (isStoredFlagSet()) {
            EventBus.getDefault().postSticky(new PrivacyChangedEvent(b));
        }
    }

    public void markFlagTrue() {
        SharedPrefs p = SharedPrefs.getUserPrefs(AppUtils4.getApplication());
        // Writes true whatever was stored before, then commits.
        p.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        p.commit2();
    }

    public String getMmkvToken() {
        return MmkvManager.getInstance().getMmkv(mmkvName).decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void cacheInt(int value) {
        // Stores the value boxed as an Integer, which getCachedIntValue casts back.
        memoryCache.put(intCacheKey, value);
    }

    public boolean readStoredFlag() {
        return SharedPrefs.getUserPrefs(AppUtils4.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public boolean readCachedFlag() {
        // Returns false until a value is cached under cachedFlagKey.
        if (memoryCache.containsKey(cachedFlagKey)) {
            return (boolean) memoryCache.get(cachedFlagKey);
        }
        return false;
    }

    public void saveChannelNumber(int value) {
        // Stores the int as its decimal string in MediaStoreProperties, the store that
        // getStoredIntOrDefault also parses from.
        MediaStoreProperties.getInstance().put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                String.valueOf(value));
    }

    public void saveMmkvString(String v) {
        MmkvManager.getInstance().getMmkv(mmkvName).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), v);
    }

    // True when no date is stored or more than 55 days have passed since it
    public boolean isStoredDateExpired() {
        String firstInstallTime = SharedPrefs.getUserPrefs(AppUtils4.getApplication()).getString(
                StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // The current date goes through the same DateFormatter, so daysBetween compares strings of
        // one format. Because the test is strictly greater than 55, a result of 56 counts as
        // expired and 55 does not.
        String currentTime = DateFormatter.format(new Date());
        return TextUtils.isEmpty(firstInstallTime)
                || TextUtils.isEmpty(currentTime)
                || DateFormatter.daysBetween(currentTime, firstInstallTime) > 55;
    }

    public static void incrementLaunchCount() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvName);
        // With no store nothing is written. Otherwise the current count is read through
        // getLaunchCount and one more is encoded, so a stored 4 becomes 5.
        if (mmkv != null) {
            long launchCount = getLaunchCount();
            mmkv.encode(launchCountKey, ++launchCount);
        }
    }

    public void persistMmkvString(String v) {
        // Encodes the string into the named MMKV store, where a write needs no separate commit.
        MmkvManager.getInstance().getMmkv(mmkvName).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), v);
    }

    public void storeMmkvValue(String v) {
        MmkvManager.getInstance().getMmkv(mmkvName).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), v);
    }

    public void persistFlag(boolean b) {
        SharedPrefs p = SharedPrefs.getUserPrefs(AppUtils4.getApplication());
        p.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
        p.commit2();
    }

    public boolean isFlagNotSet() {
        // Returns the stored boolean itself and passes false as the default for an absent key.
        return SharedPrefs.getUserPrefs(AppUtils4.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }


    public String getMmkvValue() {
        return MmkvManager.getInstance().getMmkv(mmkvName).decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int getStoredIntValue() {
        // Passes 0 as the default for an absent key.
        return SharedPrefs.getUserPrefs(AppUtils4.getApplication()).getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }
}
