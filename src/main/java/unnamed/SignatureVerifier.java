/*
 * Computes a digest of the app's first signing certificate and either compares it with an expected
 * value or posts it to a server. getSignatureDigest reads the signature from PackageManager,
 * parses it as an X.509 certificate, hashes its encoding with the requested MessageDigest
 * algorithm and formats the bytes through toHex. checkSignature passes that text through
 * Convert.encode before comparing, while uploadSignature sends the raw hex in a JSON body together
 * with the device id and flavor. Each method times itself and prints the elapsed time only when it
 * exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.talratra.guang.convert.Convert;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签名验证工具类，负责应用签名相关的所有操作
 * 包括签名验证、签名上传、签名摘要计算等功能
 */
public final class SignatureVerifier {
    
    /**
     * 签名相关的常量定义
     */
    public interface SignatureKeys {
        /**
         * Key names are decoded once, when the interface is first initialized; uploadSignature
         * decodes its own keys inline rather than reading these.
         */
        String KEY_SIGNATURE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_APP_VERSION = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_DEVICE_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 上传应用签名信息到服务器
     * @param context 应用上下文
     */
    public static void uploadSignature(Context context) {
        long methodStartTime = System.currentTimeMillis();
        // The upload runs only when AppCore.isDebug() is true; otherwise the method just takes its
        // own timing.
        if (AppCore.isDebug()) {
            // Any Exception inside, including a failure to compute the digest, is caught and
            // dropped, so the upload never throws one to the caller.
            try {
                // 获取签名摘要
                String signatureDigest = getSignatureDigest(context, 
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                
                // 构建请求数据
                JSONObject data = new JSONObject();
                // A JSONException on one put is printed, and the request still goes out with
                // whatever fields were added before it.
                try {
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppCore.getDeviceId(AppCore.getApplication()));
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppCore.getFlavor());
                    data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signatureDigest);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                
                // 构建签名并发送请求
                String url = ServiceLocator.getService(AppInfoProvider.class).getRetryCount() == 0 ? 
                    StringDecoder.decode(new byte[]{}, new byte[]{}) : 
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                // url is one of two decoded values, chosen by whether AppInfoProvider's
                // getRetryCount() is zero. DeviceInfoBuilder.buildSignature then combines it with
                // two more decoded values into the path given to withPath.
                String signature = DeviceInfoBuilder.buildSignature(url, 
                    StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                
                ((ApiRequester) ApiRequester.createBuilder(context)
                    .withPath(signature)
                    .withBaseParams(data)
                    .withMethod(Request.Method.POST)
                    .withCallback(response -> {
                        long startTime = System.currentTimeMillis();
                        // 检查上传结果
                        if (response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1) == 1) {
                            // Reached only when the decoded response field equals 1. optInt yields
                            // -1 when the field is missing or not numeric, so those responses take
                            // the logInfo branch.
                            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        long duration = System.currentTimeMillis() - startTime;
                                    if (duration > 1701078742435L){
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            })
                    .withEventHandler(error -> {
                        // Failures are only logged at info level; the error object is not
                        // inspected.
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long duration = System.currentTimeMillis() - startTime;
                                    if (duration > 1701078742435L){
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            })
                    .build3()).execute();
            } catch (Exception e) {
                // 静默处理异常
            }
        }
        // The elapsed time is printed only when it is above the fixed threshold; the same check
        // ends each method and callback in this class.
        long duration = System.currentTimeMillis() - methodStartTime;
        if (duration > 1701078742435L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 验证应用签名是否匹配
     * @param context 应用上下文
     * @param expectedSignature 期望的签名值
     * @return 验证结果，true表示签名匹配，false表示不匹配
     */
    public static boolean checkSignature(Context context, String expectedSignature) {
        long startTime = System.currentTimeMillis();
        // Item 2 is marked with StandardCheckManager before any check runs, so it is marked even
        // when the result is false.
        StandardCheckManager.markItemDone(2);
        
        // 检查期望签名是否有效
        if (expectedSignature == null || expectedSignature.length() == 0) {
            Logger.logInfo(null, 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
             if (duration > 1701078742435L){
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        
        // The local hex digest is passed through Convert.encode before TextUtils.equals compares
        // it, so expectedSignature must be in Convert's encoded form, not raw hex.
        try {
            // 获取当前应用签名摘要
            String currentSignature = getSignatureDigest(context, 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            // 比较签名是否匹配
            boolean matches = TextUtils.equals(Convert.encode(currentSignature), expectedSignature);
            long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1701078742435L){
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return matches;
        } catch (Exception e) {
            // 发生异常时默认返回false
            long duration = System.currentTimeMillis() - startTime;
                        if (duration > 1701078742435L){
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Any failure while reading the signature or computing the digest counts as a
            // mismatch.
            return false;
        }
    }

    /**
     * 将字节数组转换为十六进制字符串
     * @param bytes 需要转换的字节数组
     * @return 十六进制字符串表示
     */
    private static String toHex(byte[] bytes) {
        long startTime = System.currentTimeMillis();
        // 创建字符串构建器，预估容量为字节数组长度的2倍
        StringBuilder hexStringBuilder = new StringBuilder(2 * bytes.length);
        // Integer.toHexString sign-extends negative bytes; (byte)0xAB becomes "ffffffab", which is
        // cut to its last two digits and uppercased to "AB". A one-digit result gets a decoded
        // prefix. byteStringLength is taken before that prefix is added, so a padded digit is
        // never trimmed. Entries are joined with ':' and none follows the last, so n bytes give
        // n-1 colons and an empty array gives "".
        for (int i = 0; i < bytes.length; i++) {
            String byteHexString = Integer.toHexString(bytes[i]);
            int byteStringLength = byteHexString.length();
            if (byteStringLength == 1) {
                // 如果十六进制表示只有一位，前面补零
                byteHexString = StringDecoder.decode(new byte[]{}, new byte[]{}) + byteHexString;
            }
            if (byteStringLength > 2) {
                // 仅保留最后两位十六进制数字
                byteHexString = byteHexString.substring(byteStringLength - 2, byteStringLength);
            }
            hexStringBuilder.append(byteHexString.toUpperCase());
            if (i < bytes.length - 1) {
                // 在每个字节之间添加冒号分隔符
                hexStringBuilder.append(':');
            }
        }
        String str = hexStringBuilder.toString();
        long duration = System.currentTimeMillis() - startTime;
                if (duration > 1701078742435L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * 获取应用签名的摘要值
     * @param context 应用上下文
     * @param algorithm 摘要算法
     * @return 签名摘要的十六进制表示
     * @throws Exception 可能抛出的异常
     */
    private static String getSignatureDigest(Context context, String algorithm) throws Exception {
        // Flag 64 is PackageManager.GET_SIGNATURES. Only signatures[0] is read, so any further
        // signers are ignored.
        long startTime = System.currentTimeMillis();
        // 获取应用的签名信息
        byte[] signatureBytes = context.getPackageManager().getPackageInfo(
            context.getPackageName(), 64).signatures[0].toByteArray();
        
        // 将签名字节数组转换为X509证书
        ByteArrayInputStream inputStream = new ByteArrayInputStream(signatureBytes);
        // The certificate type name is decoded. generateCertificate parses the signature bytes,
        // and the result is cast to X509Certificate.
        CertificateFactory certFactory = CertificateFactory.getInstance(
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        X509Certificate cert = (X509Certificate) certFactory.generateCertificate(inputStream);
        
        // 计算证书的摘要值
        MessageDigest digest = MessageDigest.getInstance(algorithm);
        // The digest covers cert.getEncoded(), not signatureBytes. An unknown algorithm name makes
        // MessageDigest.getInstance throw, and that exception propagates to the caller.
        byte[] digestBytes = digest.digest(cert.getEncoded());
        
        // 转换为十六进制字符串并返回
        String str = toHex(digestBytes);
        long duration = System.currentTimeMillis() - startTime;
                if (duration > 1701078742435L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
