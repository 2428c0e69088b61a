/*
 * Static helpers that compress bytes with Deflater at a chosen level and expand them back with
 * Inflater.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/** Compresses and decompresses bytes (zlib, LZ77-based) at a given level. */
public class LzCodec {

    private LzCodec() {
    }

    /**
     * The level follows Deflater, 0 to 9 or -1 for the default, and the output carries a zlib
     * header.
     */
    public static byte[] compress(byte[] data, int level) {
        Deflater deflater = new Deflater(level);
        try {
            deflater.setInput(data);
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Drains the output in 4096-byte chunks, so 10000 compressed bytes take three passes.
            while (!deflater.finished()) {
                out.write(buf, 0, deflater.deflate(buf));
            }
            return out.toByteArray();
        } finally {
            // end frees the native zlib memory even when deflate throws.
            deflater.end();
        }
    }

    public static byte[] decompress(byte[] data) {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                // Stops when no bytes come out and more input or a dictionary is needed, so
                // truncated data returns what was decoded instead of looping forever.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (DataFormatException e) {
            // Corrupt data surfaces as an unchecked IllegalArgumentException.
            throw new IllegalArgumentException(e);
        } finally {
            inflater.end();
        }
    }
}
