/*
 * Finds or creates rows in the shared MediaStore image and download collections through the
 * application's ContentResolver. Each query reads the ID from column 0 of the first matching row
 * and turns it into a content URI with ContentUris.withAppendedId. The queryOrInsert methods
 * return that URI when a row exists and otherwise insert a new row built from their arguments.
 * deleteDownload reuses queryDownload to find the row it removes. The class needs API 29, where
 * MediaStore.Downloads exists.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.Q)
public class MediaStoreHelper {
    /**
     * These collection URIs on primary external storage are set once in the static block and
     * shared by every method.
     */
    private static final Uri downloadsUri;
    private static final Uri imagesUri;


    static {
        downloadsUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    /**
     * When the query finds a matching image, this returns its URI without updating the row. Only
     * on a miss does it insert a row holding the display name, description, app id and one more
     * fixed value. It returns whatever insert gives back, which can be null if the provider
     * refuses the row.
     */
    public static Uri queryOrInsertImage(String displayName,
                                           String description,
                                           String injectAppId) {
        Context context = AppUtils4.getApplication();
        ContentResolver resolver = context.getContentResolver();
        Uri imageUri = null;

        // The selection and its arguments are fixed strings. Only the first returned row is used,
        // and its column 0 is read as the row ID.
        Cursor cursor = resolver.query(
                imagesUri,
                new String[]{},
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                new String[]{},
                null
        );

        // If several rows match, only the first one's ID is kept. The cursor is closed afterwards
        // on both the hit and the miss path, so the early return below leaves no open cursor.
        if (cursor != null && cursor.moveToFirst()) {
            imageUri = ContentUris.withAppendedId(
                    imagesUri,
                    cursor.getLong(0)
            );
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String message = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + imageUri;
        }
        if (cursor != null) {
            cursor.close();
        }

        if (imageUri != null) {
            return imageUri;
        }

        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), displayName);
        values.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), description);
        values.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), injectAppId);
        values.put(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));

        imageUri = resolver.insert(imagesUri, values);
        return imageUri;
    }

    /**
     * Follows the same find-or-insert flow as queryOrInsertImage, but against the downloads
     * collection. The inserted row carries subPath as its fourth value instead of the fixed value
     * used for images.
     */
    public static Uri queryOrInsertDownload(String displayName,
                                            String description,
                                            String injectAppId,
                                            String subPath) {
        Context context = AppUtils4.getApplication();
        ContentResolver resolver = context.getContentResolver();
        Uri downloadUri = null;

        Cursor cursor = resolver.query(
                downloadsUri,
                new String[]{},
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                new String[]{},
                null
        );

        if (cursor != null && cursor.moveToFirst()) {
            downloadUri = ContentUris.withAppendedId(
                    downloadsUri,
                    cursor.getLong(0)
            );
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String message = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + downloadUri;
        }
        if (cursor != null) {
            cursor.close();
        }

        if (downloadUri != null) {
            return downloadUri;
        }

        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), displayName);
        values.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), description);
        values.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), injectAppId);
        values.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), subPath);

        downloadUri = resolver.insert(downloadsUri, values);
        return downloadUri;
    }

    /**
     * Deletes at most the one row whose URI queryDownload returns, and issues no delete when
     * nothing matches. No extra selection is passed, so the URI alone picks the row.
     */
    public static void deleteDownload(String displayName) {
        Context context = AppUtils4.getApplication();
        ContentResolver resolver = context.getContentResolver();
        Uri uri = queryDownload(displayName);
        if(uri != null) {
            resolver.delete(uri,
                    null,
                    null);
        }
    }

    /**
     * Lookup-only counterpart of queryOrInsertImage: it returns the first match's content URI or
     * null, and never inserts.
     */
    public static Uri queryImage(String displayName) {
        Context context = AppUtils4.getApplication();
        ContentResolver resolver = context.getContentResolver();
        Uri imageUri = null;

        Cursor cursor = resolver.query(
                imagesUri,
                new String[]{},
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                new String[]{},
                null
        );

        if (cursor != null && cursor.moveToFirst()) {
            imageUri = ContentUris.withAppendedId(
                    imagesUri,
                    cursor.getLong(0)
            );
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String message = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + imageUri;
        }
        if (cursor != null) {
            cursor.close();
        }
        return imageUri;


    }

    /**
     * Lookup-only for downloads: it returns null when the cursor is null or holds no row.
     */
    public static Uri queryDownload(String displayName) {
        Context context = AppUtils4.getApplication();
        ContentResolver resolver = context.getContentResolver();
        Uri downloadUri = null;

        Cursor cursor = resolver.query(
                downloadsUri,
                new String[]{},
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                new String[]{},
                null
        );

        if (cursor != null && cursor.moveToFirst()) {
            downloadUri = ContentUris.withAppendedId(
                    downloadsUri,
                    cursor.getLong(0)
            );
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String message = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + downloadUri;
        }
        if (cursor != null) {
            cursor.close();
        }
        return downloadUri;
    }
}
