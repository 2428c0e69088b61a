/*
 * Turns text into gzip-compressed UTF-8 bytes written as standard Base64, and turns such text back
 * again. aEn3 and aDe3 undo each other, so aDe3(aEn3(s)) gives s back.
 */
package com.android.encode.encode24;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Request/response body coding: gzip then Base64 text, and back. */
public class GZEncodeUtils {

    private GZEncodeUtils() {
    }

    public static String aEn3(String text) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
                gz.write(text.getBytes(StandardCharsets.UTF_8));
            }
            // The bytes are read only after the gzip stream has closed, because closing writes the
            // gzip trailer. Without it, aDe3 would hit an early end of stream.
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String aDe3(String text) {
        // Only outer whitespace is trimmed, so the basic decoder still rejects a line break inside
        // the text.
        try (GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text.trim())))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = gz.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
