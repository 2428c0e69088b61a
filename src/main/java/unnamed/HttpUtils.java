/*
 * Sends URL-encoded form data by HTTP POST and logs each line of the server's reply at debug
 * level. postForm gets its connection from openConnection, which installs a fresh SSL socket
 * factory on HTTPS connections and sets both timeouts. It then writes the encoded body, closes the
 * writer, and reads the response to the end.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpUtils {
    private static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Used for both the connect and the read timeout, so a slow server can fail the call after 3
     * seconds at either stage with an IOException.
     */
    private static final int TIMEOUT_MS = 3_000;

    /**
     * Opens the connection and applies the SSL and timeout settings
     */
    private static URLConnection openConnection(URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        URLConnection conn = url.openConnection();
        
        // Configure SSL for HTTPS connections, using the platform's default trust managers
        if (conn instanceof HttpsURLConnection) {
            SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // An empty key manager array means no client certificate is offered, and the
            // SecureRandom seeds the context.
            sslContext.init(new KeyManager[0], null, new SecureRandom());
            SSLSocketFactory factory = sslContext.getSocketFactory();
            HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
            httpsConn.setSSLSocketFactory(factory);
        }

        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        return conn;
    }

    /**
     * Sends a collection of keys and values to a URL using a HTTP POST method
     */
    public static void postForm(Map<?, ?> data, URL url) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        URLConnection conn = openConnection(url);
        StringBuilder dataStringBuffer = new StringBuilder();

        // Pairs are joined as key=value, with both sides URL-encoded, and '&' goes in only before
        // the second and later pairs, giving a body such as "a=1&b=2". The order follows the map's
        // keySet. Every key and value must be a String or the casts throw ClassCastException, and
        // a null value makes URLEncoder.encode throw.
        for (Object key : data.keySet()) {
            if (dataStringBuffer.length() != 0) {
                dataStringBuffer.append('&');
            }
            String curKey = (String) key;
            dataStringBuffer.append(URLEncoder.encode(curKey, StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            dataStringBuffer.append('=');
            dataStringBuffer.append(URLEncoder.encode((String) data.get(curKey), StringDecoder.decode(new byte[]{},
                    new byte[]{})));
        }

        // This must be set before getOutputStream, which otherwise throws; sending a body makes an
        // HTTP connection use POST.
        conn.setDoOutput(true);
        OutputStreamWriter outStream = new OutputStreamWriter(conn.getOutputStream());

        // Logging request
        Logger2.debug(logTag, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        outStream.write(dataStringBuffer.toString());
        outStream.flush();
        outStream.close();

        // Logging response
        Logger2.debug(logTag, StringDecoder.decode(new byte[]{},
                new byte[]{}));

        // Reading the input stream completes the exchange, and for HTTP an error status surfaces
        // here as an IOException.
        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        String str;
        while ((str = reader.readLine()) != null) {
            Logger2.debug(logTag, str);
        }
        reader.close();
    }

}
