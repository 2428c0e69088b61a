/*
 * Checks a downloaded APK file against the expected update entity. When the entity carries a hash
 * string, the file's hex digest is compared with it, ignoring case; otherwise the archive's
 * version code is compared instead. A mismatch surfaces as an exception. isDownloadValid turns any
 * such exception into false, while verifyOrDelete deletes the file and rethrows it.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class ApkVerifyTask extends ApkFileChecker {

    /**
     * 校验apk文件
     */
    private void verifyDownload() throws Exception {
        // The hash check takes priority; the version code is consulted only when the entity's hash
        // string is null or empty.
        if(!TextUtils.isEmpty(updateEntity.getMd5())){
            verifyMd5();
        } else{
            verifyVersionCode();
        }
    }


    /**
     * 校验下载的apk文件的版本，如果和更新的版本不一致则认为下载的apk无效
     */
    private void verifyVersionCode(){
        PackageManager packageManager = ActivityTracker.getInstance().getAppContext().getPackageManager();
        // The archive is parsed in place without installing it, and the mismatch below is thrown
        // as IllegalStateException for the callers to catch.
        PackageInfo info = packageManager.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
        if(info.versionCode != updateEntity.getVersionCode()){
            throw new IllegalStateException(String.format("The version code not matched between apk and update entity. apk is %s but update is %s", info.versionCode, updateEntity.getVersionCode()));
        }
    }

    /**
     * 校验md5是否正确
     */
    private void verifyMd5() throws Exception {
        String downloadMd5 = computeMd5(apkFile);
        // Case is ignored because toHexString always returns uppercase digits, while the expected
        // value may be lowercase.
        if (!updateEntity.getMd5().equalsIgnoreCase(downloadMd5)) {
            throw new RuntimeException(String.format("The md5 not matched between apk and update entity. apk is %s but update is %s", downloadMd5, updateEntity.getMd5()));
        }
    }


    /**
     * 计算文件的md5值，用十六进制表示
     */
    private String computeMd5(File file) throws IOException {
        MessageDigest digest;
        InputStream is = null;
        try {
            digest = MessageDigest.getInstance("");
            is = new FileInputStream(file);
            // The file is read in 8192-byte chunks so it is never held in memory whole, and only
            // the len bytes actually read are fed to the digest.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return toHexString(digest.digest());
        } catch (Exception e) {
            // Any failure while hashing is printed and turned into an empty result; only an
            // IOException from close can escape.
            e.printStackTrace();
            return "";
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    /**
     * 把byte[]数组转换为十六进制的字符串
     */
    private String toHexString(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int value = bytes[i];
            // A Java byte is signed, so adding 256 maps -128..-1 onto 128..255; for example, -1
            // becomes 255 and prints as "ff".
            if (value < 0) {
                value += 256;
            }
            // Pads values below 16 so each byte yields exactly two digits, for example 10 becomes
            // "0a" rather than "a".
            if (value < 16) {
                sb.append("0");
            }

            sb.append(Integer.toHexString(value));
        }
        return sb.toString().toUpperCase();
    }

    @Override
    public boolean isDownloadValid() {
        try {
            verifyDownload();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void verifyOrDelete() throws Exception {
        try{
            verifyDownload();
        }catch (Exception e){
            // The invalid file is removed before the original exception is rethrown.
            apkFile.delete();
            throw e;
        }
    }
}
