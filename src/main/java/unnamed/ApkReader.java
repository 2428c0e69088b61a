/*
 * Finds the ZIP End of Central Directory record, steps back from the central directory into the
 * APK Signing Block, walks its ID-value pairs for one ID and parses that value as a flat JSON
 * object. readChannelInfo then splits the channel entry from the rest of the keys. Every read goes
 * through read, which returns little-endian buffers as the format requires, and every failure
 * collapses to null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 读 APK 签名块（APK Signing Block）里的渠道项：一个 ID-值对，值是 JSON（channel 及其他键值）。
 * 读不到（不是 APK、没有签名块或渠道项）时返回 null。
 */
public class ApkReader {
    /** 渠道项在签名块里的 ID。 */
    static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";
    private static final long SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"
    private static final int EOCD_MIN_SIZE = 22;

    private ApkReader() {
    }

    public static ChannelInfo2 readChannelInfo(File apk) {
        Map<String, String> map = readApkMetaMap(apk);
        if (map == null) {
            return null;
        }
        // remove takes the channel out, so the map passed on holds only the other keys; a missing
        // channel gives null.
        String channel = map.remove(CHANNEL_KEY);
        return new ChannelInfo2(channel, map);
    }

    /** 渠道项里的全部键值；读不到时 null。 */
    public static Map<String, String> readApkMetaMap(File apk) {
        String json = readBlock(apk, CHANNEL_BLOCK_ID);
        if (json == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, obj.getString(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    private static String readBlock(File apk, int id) {
        if (apk == null || !apk.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long cdOffset = centralDirectoryOffset(file);
            // At least 32 bytes must come before the central directory: the 24-byte footer plus
            // the 8-byte leading size.
            if (cdOffset < 32) {
                return null;
            }
            // The 24 bytes just before the central directory hold the block's size and its 16-byte
            // magic.
            ByteBuffer footer = read(file, cdOffset - 24, 24);
            long blockSize = footer.getLong(0);
            // The size excludes the leading size field itself, so it must cover at least the
            // footer and still leave room for that field before cdOffset.
            if (footer.getLong(8) != SIG_BLOCK_MAGIC_LO || footer.getLong(16) != SIG_BLOCK_MAGIC_HI
                    || blockSize < 24 || blockSize > cdOffset - 8) {
                return null;
            }
            // Worked example: cdOffset 4096 and blockSize 1000 give blockStart 3088; pairs are
            // read from 3096 for 976 bytes, ending at 4072, where the footer starts.
            long blockStart = cdOffset - blockSize - 8;
            ByteBuffer pairs = read(file, blockStart + 8, (int) (blockSize - 24));
            // Each pair is an 8-byte length, a 4-byte ID and then length minus 4 value bytes;
            // fewer than 12 bytes left cannot start a pair.
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                // A length that cannot hold the ID, or that runs past the pairs region, means a
                // malformed block, so the search stops with null.
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int pairId = pairs.getInt();
                int valueLength = (int) (length - 4);
                if (pairId == id) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                // Skips a value that does not match; the first pair with the ID wins.
                pairs.position(pairs.position() + valueLength);
            }
            return null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** 从文件尾的 End of Central Directory 记录读出中央目录的起点；找不到时 -1。 */
    private static long centralDirectoryOffset(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < EOCD_MIN_SIZE) {
            return -1;
        }
        // The EOCD record is 22 bytes plus a comment of up to 65535 bytes, so it must start within
        // that many bytes of the file's end.
        int maxScan = (int) Math.min(length, EOCD_MIN_SIZE + 0xFFFF);
        ByteBuffer tail = read(file, length - maxScan, maxScan);
        // Scanning backward from the last possible start finds the record nearest the end first.
        for (int i = maxScan - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == 0x06054b50) {
                // Offset 16 in the record holds the central directory's start, read as unsigned.
                return tail.getInt(i + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        // readFully throws EOFException when fewer than size bytes remain, which readBlock turns
        // into null.
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
