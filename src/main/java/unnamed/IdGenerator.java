/*
 * Static helpers that produce a hashed unique id string and a random nine-digit integer.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Random;
import java.util.UUID;

public final class IdGenerator {

    /**
     * 生成唯一ID，包含当前时间。
     *
     * @return 一个唯一ID字符串。
     */
    public static String generateUniqueId() {
        long startTime = System.currentTimeMillis();
        // Stays empty if getting the application or its Android id throws, and the id is then
        // built from the remaining parts.
        String androidId = "";
        try {
            androidId = DeviceInfo.getAndroidId(ServiceLocator.get(AppInfoProvider.class).getApplication());
        } catch (Exception ignore) {
        }
        // The UUID, wall-clock millis and elapsed-realtime nanos are concatenated with the Android
        // id before hashing.
        String uniqueId = androidId + UUID.randomUUID().toString() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos();
        String hashed = HashUtils.hashString(uniqueId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashed;
    }


    /**
     * 生成随机数
     */
    public static int generateRandomId() {
        long startTime = System.currentTimeMillis();
        Random random = new Random(System.nanoTime());
        // nextInt(899999999) yields 0 to 899999998, so the result runs from 100000000 to 999999998
        // and always has nine digits. A fresh Random seeded with nanoTime is made on every call.
        int id = random.nextInt(899999999) + 100000000;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742911L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

}
