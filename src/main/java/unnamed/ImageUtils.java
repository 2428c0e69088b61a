/*
 * Static Android image helpers that resolve a content or document Uri to a file path through
 * ContentResolver queries, decode an image file at a reduced sample size and turn it upright from
 * its EXIF orientation, make scaled, cropped or rounded copies of bitmaps, and draw a bitmap or
 * drawable into a destination box on a Canvas. Path lookup runs getPathFromUri into
 * getPathForDocumentUri, which picks a branch with the four authority predicates and usually ends
 * in getDataColumn. Decoding chains readExifRotation, decodeSampledBitmap and rotateBitmap.
 * drawWithMode chooses among the tiled, stretched and centred drawers with the MODE_ constants.
 * The class holds no mutable state. Each method records its start time and prints the elapsed
 * milliseconds only when they pass a fixed threshold.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Every member is static and the only fields are constants, so each result depends only on the
 * arguments and on platform calls.
 */
public class ImageUtils {

	//画的方式,分为瓷砖式,伸展式和居中式
	public static final int MODE_TILE = 0;
	/**
	 * These values are the gravity argument of drawWithMode. Any other value makes it draw nothing
	 * for a BitmapDrawable.
	 */
	public static final int MODE_STRETCH = 1;
	public static final int MODE_CENTER = 2;

	/**
	 * Tag used by the Log.i calls in resizeBitmap.
	 */
	private static final String LOG_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});

	/**
	 * Returns true when the Uri's authority equals a decoded constant. getPathForDocumentUri tests
	 * this first. A Uri with a null authority gives false, because String.equals returns false for
	 * null.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		long beginTime = System.currentTimeMillis();

		boolean result;
		// 外部文件
		result = StringDecoder.decode(new byte[] {}, new byte[] {}).equals(uri.getAuthority());

		long currentTime = System.currentTimeMillis();
		// Elapsed-time guard repeated in every method: it prints the duration plus a decoded
		// suffix only when the duration passes the threshold, and it never changes the returned
		// value.
		if(currentTime - beginTime > 1701078742439L) {
			System.out.println(currentTime - beginTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return result;
	}

	/**
	 * Same authority comparison against another decoded constant. getPathForDocumentUri tries it
	 * second, and that branch parses the document id as a long.
	 */
	public static boolean isContentIdDocument(Uri uri) {
		long beginTime = System.currentTimeMillis();

		boolean result;
		result = StringDecoder.decode(new byte[] {}, new byte[] {}).equals(uri.getAuthority());

		long currentTime = System.currentTimeMillis();
		if(currentTime - beginTime > 1701078742439L) {
			System.out.println(currentTime - beginTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return result;
	}

	/**
	 * Third authority test. Its branch in getPathForDocumentUri splits the document id into a type
	 * and an id.
	 */
	public static boolean isMediaDocument(Uri uri) {
		long beginTime = System.currentTimeMillis();

		boolean result;
		result = StringDecoder.decode(new byte[] {}, new byte[] {}).equals(uri.getAuthority());

		long currentTime = System.currentTimeMillis();
		if(currentTime - beginTime > 1701078742439L) {
			System.out.println(currentTime - beginTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return result;
	}

	/**
	 * Checked only for non-document Uris whose scheme matches the first scheme constant. A match
	 * makes getPathForDocumentUri return the last path segment without any query.
	 */
	public static boolean isLastSegmentUri(Uri uri) {
		long beginTime = System.currentTimeMillis();

		boolean result;
		result = StringDecoder.decode(new byte[] {}, new byte[] {}).equals(uri.getAuthority());

		long currentTime = System.currentTimeMillis();
		if(currentTime - beginTime > 1701078742439L) {
			System.out.println(currentTime - beginTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return result;
	}

	/*
	 * 通过uri转换图片的路径
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		long beginTime = System.currentTimeMillis();

		// 4.4及以上的版本
		if(Build.VERSION.SDK_INT >= 19) {
			// On API 19 and above the whole lookup is delegated, so the legacy query below runs
			// only on older devices.
			String value = getPathForDocumentUri(context, uri);

			long currentTime = System.currentTimeMillis();
			if(currentTime - beginTime > 1701078742439L) {
				System.out.println(currentTime - beginTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}

			return value;
		} else {// 小于4.4的版本

			String actualimagecursor = null;
			if(uri != null) {
				String str = uri.toString();

				// The prefix test skips the first ten characters of the Uri string, so a string
				// shorter than ten characters makes substring throw
				// StringIndexOutOfBoundsException. When the remainder starts with the decoded
				// prefix, null is returned with no query.
				if(str.substring(10, str.length()).startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
					long currentTime = System.currentTimeMillis();
					if(currentTime - beginTime > 1701078742439L) {
						System.out.println(currentTime - beginTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
					}

					return null;
				}
			}
			String[] cursors = {};
			ContentResolver contentResolver = context.getContentResolver();
			Cursor cursor = contentResolver.query(uri, cursors, null, null, null);
			// A null cursor leaves actualimagecursor null, and that null is returned. Otherwise
			// only the first row is read before the cursor is closed.
			if(cursor != null) {
				cursor.moveToFirst();
				int imageIndex = cursor.getColumnIndex(cursors[0]);
				actualimagecursor = cursor.getString(imageIndex);
				cursor.close();
			}

			long currentTime = System.currentTimeMillis();
			if(currentTime - beginTime > 1701078742439L) {
				System.out.println(currentTime - beginTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}

			return actualimagecursor;
		}
	}

	/**
	 * 方法描述：获取文档uri对应的文件路径(>=4.4版本)
	 * 
	 * @param context
	 *            上下文
	 * @param uri
	 *            路径值
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static String getPathForDocumentUri(final Context context, final Uri uri) {
		long startTime = System.currentTimeMillis();

		// Document Uris are handled by authority. The SDK check repeats the annotation's
		// requirement, so the DocumentsContract calls run only on KitKat or later. Non-document
		// Uris fall through to the scheme checks further down.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
			if(isExternalStorageDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				// The document id is split on a decoded separator: split[0] is the storage type
				// and split[1] the relative path. An id without the separator gives an array of
				// length 1, and reading split[1] then throws ArrayIndexOutOfBoundsException.
				final String[] split = docId.split(StringDecoder.decode(new byte[] {}, new byte[] {}));
				final String type = split[0];

				// Only a type that matches the decoded name, ignoring case, becomes a path under
				// the external storage directory. Any other type drops out of every branch and
				// reaches the final return null.
				if(StringDecoder.decode(new byte[] {}, new byte[] {}).equalsIgnoreCase(type)) {
					String result = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[] {}, new byte[] {}) + split[1];

					long currentTime = System.currentTimeMillis();
					if(currentTime - startTime > 1701078742439L) {
						System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
					}

					return result;
				}
			} else {
				if(isContentIdDocument(uri)) {

					final String id = DocumentsContract.getDocumentId(uri);
					// The document id must parse as a long, or Long.valueOf throws
					// NumberFormatException. The id is appended to a base Uri parsed from a
					// decoded string, and that single row is then queried with no selection.
					final Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(new byte[] {}, new byte[] {})), Long.valueOf(id));

					String result = getDataColumn(context, contentUri, null, null);

					long currentTime = System.currentTimeMillis();
					if(currentTime - startTime > 1701078742439L) {
						System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
					}

					return result;
				} else {
					if(isMediaDocument(uri)) {
						final String docId = DocumentsContract.getDocumentId(uri);
						final String[] split = docId.split(StringDecoder.decode(new byte[] {}, new byte[] {}));

						final String type = split[0];

						Uri contentUri = null;
						// The type part selects one of the three MediaStore external tables. An
						// unmatched type leaves contentUri null, and it is still passed to
						// getDataColumn.
						if(StringDecoder.decode(new byte[] {}, new byte[] {}).equals(type)) {
							contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
						} else if(StringDecoder.decode(new byte[] {}, new byte[] {}).equals(type)) {
							contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
						} else if(StringDecoder.decode(new byte[] {}, new byte[] {}).equals(type)) {
							contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
						}

						StringDecoder.decode(new byte[] {}, new byte[] {});
						// The id after the separator becomes the single argument bound to the
						// decoded selection in the next call.
						final String[] selectionArgs = new String[] { split[1] };

						String result = getDataColumn(context, contentUri, StringDecoder.decode(new byte[] {}, new byte[] {}), selectionArgs);

						long currentTime = System.currentTimeMillis();
						if(currentTime - startTime > 1701078742439L) {
							System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
						}

						return result;
					}
				}
			}
		} else if(StringDecoder.decode(new byte[] {}, new byte[] {}).equalsIgnoreCase(uri.getScheme())) {
			if(isLastSegmentUri(uri)) {
				String result = uri.getLastPathSegment();

				long currentTime = System.currentTimeMillis();
				if(currentTime - startTime > 1701078742439L) {
					System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}

				return result;
			}

			// Otherwise the Uri itself is queried for its data column.
			String result = getDataColumn(context, uri, null, null);

			long currentTime = System.currentTimeMillis();
			if(currentTime - startTime > 1701078742439L) {
				System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}

			return result;
		} else if(StringDecoder.decode(new byte[] {}, new byte[] {}).equalsIgnoreCase(uri.getScheme())) {
			// For the second scheme the path component is returned directly, with no resolver
			// call.
			String result = uri.getPath();

			long currentTime = System.currentTimeMillis();
			if(currentTime - startTime > 1701078742439L) {
				System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}

			return result;
		}

		long currentTime = System.currentTimeMillis();
		if(currentTime - startTime > 1701078742439L) {
			System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		// Reached for an unmatched scheme and for document Uris whose authority or type no branch
		// accepts.
		return null;
	}

	/**
	 * Get the value of a column for this Uri.
	 * 
	 * @param context
	 *            The context.
	 * @param uri
	 *            The Uri to query.
	 * @param selection
	 *            (Optional) Filter used in the query.
	 * @param selectionArgs
	 *            (Optional) Selection arguments used in the query.
	 * @return The value of the queried column, or null if nothing was found.
	 */
	public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		long startTime = System.currentTimeMillis();

		StringDecoder.decode(new byte[] {}, new byte[] {});
		final String[] projection = {};

		Cursor cursor = null;
		String result = null;
		try {
			// If the query or the column lookup throws, the catch closes the cursor and rethrows,
			// so callers see the exception rather than a null result.
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
			// moveToFirst is false for an empty result, which leaves result null. Only the first
			// row is ever read.
			if(cursor != null && cursor.moveToFirst()) {
				// getColumnIndexOrThrow throws IllegalArgumentException when the column is absent,
				// which takes the catch path above.
				final int column_index = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[] {}, new byte[] {}));
				result = cursor.getString(column_index);
			}
		} catch (Throwable e) {
			if(cursor != null) {
				cursor.close();
			}

			long currentTime = System.currentTimeMillis();
			if(currentTime - startTime > 1701078742439L) {
				System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}

			throw e;
		}

		// On the normal path the cursor is closed here, after the string has already been copied
		// into result.
		if(cursor != null) {
			cursor.close();
		}

		long currentTime = System.currentTimeMillis();
		if(currentTime - startTime > 1701078742439L) {
			System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return result;
	}

	/**
	 * 按比例缩放图片
	 * 
	 * @param percent
	 *            缩放比例
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float percent) {
		long startTime = System.currentTimeMillis();

		// Each side is multiplied and then truncated toward zero: a 300x201 bitmap at 0.5 gives
		// 150x100. A side truncated to 0 makes createScaledBitmap throw, and resizeBitmap turns
		// that into null. A null bitmap throws here, before resizeBitmap's null check is reached.
		Bitmap result = resizeBitmap(bitmap, (int) (bitmap.getWidth() * percent), (int) (bitmap.getHeight() * percent));

		long currentTime = System.currentTimeMillis();
		if(currentTime - startTime > 1701078742439L) {
			System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return result;
	}

	// 缩放图片
	public static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		long startTime = System.currentTimeMillis();

		// A null input is logged and null is returned, so callers must check the result.
		if(null == bitmap) {
			Log.i(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));

			long currentTime = System.currentTimeMillis();
			if(currentTime - startTime > 1701078742439L) {
				System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}

			return null;
		}

		// When the size is unchanged, the same object comes back rather than a copy. Recycling the
		// result therefore also recycles the source.
		if(newWidth == bitmap.getWidth() && newHeight == bitmap.getHeight()) {
			long currentTime = System.currentTimeMillis();
			if(currentTime - startTime > 1701078742439L) {
				System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}

			return bitmap;
		}

		Bitmap newResizeBitmap = null;
		try {
			// The filter flag enables bilinear filtering while scaling.
			newResizeBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
		} catch (OutOfMemoryError e) {
			// Out-of-memory and any other Exception are only logged, so the method returns null in
			// those cases.
			Log.i(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));

		} catch (Exception e) {
			Log.i(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		long currentTime = System.currentTimeMillis();
		if(currentTime - startTime > 1701078742439L) {
			System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return newResizeBitmap;

	}

	/**
	 * 
	 * Description 根据图片的路径获得图片的角度,然后按目标大小解码成bitmap并旋转.
	 * 
	 * @param picPath
	 *            图片路径
	 * @param desW
	 *            目标宽
	 * @param desH
	 *            目标高
	 */
	public static Bitmap decodeRotatedBitmap(String picPath, int desW, int desH) {
		long startTime = System.currentTimeMillis();

		try {

			// The orientation is read from the file before decoding. readExifRotation returns 0
			// when the EXIF data cannot be read.
			int angle = readExifRotation(picPath);

			// Decoding at a reduced sample size limits memory before rotation allocates a second
			// bitmap.
			Bitmap decodeSampledBitmap = decodeSampledBitmap(picPath, desW, desH);

			// Angle 0 returns the decoded bitmap unchanged. Otherwise rotateBitmap makes a rotated
			// copy. A null decode with a non-zero angle makes rotateBitmap throw
			// NullPointerException, and the catch below turns that into a null result.
			if(0 == angle) {
				long currentTime = System.currentTimeMillis();
				if(currentTime - startTime > 1701078742439L) {
					System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}

				return decodeSampledBitmap;
			} else {
				Bitmap rotateBitmap = rotateBitmap(angle, decodeSampledBitmap);

				long currentTime = System.currentTimeMillis();
				if(currentTime - startTime > 1701078742439L) {
					System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
				}

				return rotateBitmap;
			}

		} catch (Exception e) {
			// Any Exception is printed and control falls through to return null.
			e.printStackTrace();
		}

		long currentTime = System.currentTimeMillis();
		if(currentTime - startTime > 1701078742439L) {
			System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return null;
	}

	/**
	 * 按目标大小采样解码图片
	 *
	 * @param srcPath
	 *            图片路径
	 */
	public static Bitmap decodeSampledBitmap(String srcPath, int desW, int desH) {
		long startTime = System.currentTimeMillis();

		try {
			File file = new File(srcPath);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass decodes only the header: with inJustDecodeBounds set, the call fills
			// outWidth and outHeight without allocating pixels.
			options.inJustDecodeBounds = true;
			FileInputStream boundsStream = new FileInputStream(file);
			BitmapFactory.decodeStream(boundsStream, null, options);
			CommonUtils.closeQuietly(boundsStream);
			int width = options.outWidth;
			int height = options.outHeight;
			int sampleSize = 1;
			// The sample size doubles while one more halving still keeps both sides at or above
			// the target; desW and desH are expected to be positive. Example: 4000x3000 to
			// 1000x750. At 1, 2000>=1000 and 1500>=750, so it becomes 2. At 2, 1000>=1000 and
			// 750>=750, so it becomes 4. At 4, 500<1000 stops the loop, and the decode comes out
			// at 1000x750.
			while(width / sampleSize / 2 >= desW && height / sampleSize / 2 >= desH) {
				sampleSize *= 2;
			}
			// A fresh Options object clears inJustDecodeBounds, so the second pass allocates
			// pixels and uses only the sample size.
			options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;

			// The file is opened again because the bounds pass has already consumed the first
			// stream.
			FileInputStream bitmapStream = new FileInputStream(file);
			Bitmap bitmap = BitmapFactory.decodeStream(bitmapStream, null, options);
			CommonUtils.closeQuietly(bitmapStream);

			long currentTime = System.currentTimeMillis();
			if(currentTime - startTime > 1701078742439L) {
				System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}

			return bitmap;
		} catch (FileNotFoundException e) {
			// Only a missing file is caught here, giving null. Other exceptions propagate to the
			// caller.
			e.printStackTrace();
		}

		long currentTime = System.currentTimeMillis();
		if(currentTime - startTime > 1701078742439L) {
			System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return null;
	}

	/**
	 * <br>
	 * Description 旋转一个bitmap
	 * 
	 * @param degress
	 *            旋转的角度
	 * @param bmp
	 *            要旋转的bitmap
	 */
	public static Bitmap rotateBitmap(int degress, Bitmap bmp) {
		long startTime = System.currentTimeMillis();

		Matrix matrix = new Matrix();
		// postRotate turns about the origin. createBitmap with this matrix sizes the result to the
		// rotated bounds, so 90 or 270 degrees swaps width and height.
		matrix.postRotate(degress);
		// 图片的大小
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		// The filter flag smooths pixels when the angle is not a multiple of 90.
		Bitmap newBit = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);

		long currentTime = System.currentTimeMillis();
		if(currentTime - startTime > 1701078742439L) {
			System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return newBit;
	}

	/**
	 * 计算图片要旋转的角度
	 * 
	 * @param imagePath
	 *            图片位置
	 * @return 要旋转的角度【0,180,90,270】
	 */
	public static int readExifRotation(String imagePath) {
		long startTime = System.currentTimeMillis();
		int degree = 0;

		try {
			ExifInterface exifInterface = new ExifInterface(imagePath);
			// A missing tag yields ORIENTATION_NORMAL. Any value other than the three pure
			// rotations, including the mirrored orientations, leaves degree at 0.
			int orientation = exifInterface.getAttributeInt(StringDecoder.decode(new byte[] {}, new byte[] {}), ExifInterface.ORIENTATION_NORMAL);

			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}

		} catch (IOException e) {
			// An unreadable file only prints the trace, and the method still returns 0.
			e.printStackTrace();
		}

		// The computed degree is logged on every call, whether or not it is 0.
		Logger.logError(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + degree);

		long currentTime = System.currentTimeMillis();
		if(currentTime - startTime > 1701078742439L) {
			System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return degree;
	}

	/**
	 * 设置矩阵,使给定大小的图片平移并缩放到目标区域
	 */
	public static void configureMatrix(Matrix matrix, int imageW, int imageH, int transX0, int transY0, int transX1, int transY1) {
		long startTime = System.currentTimeMillis();

		// setTranslate replaces any earlier matrix content, and preScale then scales before the
		// translation, so the image maps from its own coordinates into the box. The 1.01 factor
		// makes the image overshoot the box by one percent. Example: a 100x50 image into
		// (10,20)-(210,120) scales by 2.02 on both axes and covers about 202x101 pixels from
		// (10,20). A zero image size gives an infinite scale, not an exception.
		matrix.setTranslate(transX0, transY0);
		matrix.preScale((float) (((transX1 - transX0) * 1.01) / imageW), (float) (((transY1 - transY0) * 1.01) / imageH));

		long currentTime = System.currentTimeMillis();
		if(currentTime - startTime > 1701078742439L) {
			System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * 将一个drawable 和另外一一个drawable合成
	 *
	 * @param backDrawable
	 *            底图
	 * @param frontDrawable
	 *            前面的图
	 */
	public static Drawable mergeDrawables(Context context, Drawable backDrawable, Drawable frontDrawable) {
		long startTime = System.currentTimeMillis();

		// The result takes the back drawable's intrinsic size. A drawable with no intrinsic size
		// reports -1, and createBitmap then throws IllegalArgumentException.
		int height = backDrawable.getIntrinsicHeight();
		int width = backDrawable.getIntrinsicWidth();
		// 创建图像(x,y轴像素)
		Bitmap newb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// 创建一个新的画布;
		Canvas can = new Canvas(newb);
		// 前图高、宽
		int fHeight = frontDrawable.getIntrinsicHeight();
		int fWidth = frontDrawable.getIntrinsicWidth();
		// 向位图中开始画入背景图，位置是左上角
		backDrawable.setBounds(0, 0, width, height);
		backDrawable.draw(can);
		// The front drawable is drawn at its own size from the top-left corner. Any part larger
		// than the back drawable is cut off at the bitmap's edge.
		frontDrawable.setBounds(0, 0, fWidth, fHeight);
		frontDrawable.draw(can);
		// BitmapDrawable built from a Bitmap alone uses a default density. setTargetDensity makes
		// it scale for the current display instead.
		BitmapDrawable resultDrawable = new BitmapDrawable(newb);
		resultDrawable.setTargetDensity(context.getResources().getDisplayMetrics());

		long currentTime = System.currentTimeMillis();
		if(currentTime - startTime > 1701078742439L) {
			System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return resultDrawable;
	}

	/**
	 * 将一个b drawable放到a drawable的右上方
	 *
	 * @param backDrawable
	 *            底图
	 * @param rightTopDrawable
	 *            放在右上方的图
	 */
	public static Drawable overlayDrawable(Context context, Drawable backDrawable, Drawable rightTopDrawable) {
		long startTime = System.currentTimeMillis();

		int height = backDrawable.getIntrinsicHeight();
		int width = backDrawable.getIntrinsicWidth();
		// 创建图像(x,y轴像素)
		Bitmap newb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// 创建一个新的画布;
		Canvas can = new Canvas(newb);
		// 前图高、宽
		int fHeight = rightTopDrawable.getIntrinsicHeight();
		int fWidth = rightTopDrawable.getIntrinsicWidth();
		// 先画入原图
		backDrawable.setBounds(0, 0, width, height);
		backDrawable.draw(can);
		// 画入右上方的图
		can.save();
		// The translation puts the overlay's right edge 5dp inside the right border and its top
		// 5dp below the top. Example: a back width of 200 and an overlay width of 40, with
		// dp2px(5) returning 10, place the overlay at x=150, y=10.
		can.translate(width - fWidth - DensityUtils.dp2px(5.0F), DensityUtils.dp2px(5.0F));
		rightTopDrawable.setBounds(0, 0, fWidth, fHeight);
		rightTopDrawable.draw(can);
		// restore undoes the translate and keeps the save/restore calls balanced on the canvas.
		can.restore();

		BitmapDrawable resultDrawable = new BitmapDrawable(newb);
		resultDrawable.setTargetDensity(context.getResources().getDisplayMetrics());

		long currentTime = System.currentTimeMillis();
		if(currentTime - startTime > 1701078742439L) {
			System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return resultDrawable;
	}

	/**
	 * 画一个居中的bitmap
	 * 
	 * @param canvas
	 *            画布
	 * @param bitmap
	 *            图片
	 * @param dstLeft
	 *            要显示的位置left
	 * @param dstTop
	 *            要显示的位置top
	 * @param dstRight
	 *            要显示的位置right
	 * @param dstBottom
	 *            要显示的位置bottom
	 * @param paint
	 *            画笔
	 */
	public static void drawBitmapCentered(Canvas canvas, Bitmap bitmap, int dstLeft, int dstTop, int dstRight, int dstBottom, Paint paint) {
		long startTime = System.currentTimeMillis();

		// 图片的真实大小
		int realWidth = bitmap.getWidth();
		int realHeight = bitmap.getHeight();
		int dstWidth = dstRight - dstLeft;
		int dstHeight = dstBottom - dstTop;

		// 先平移
		canvas.save();

		// 如果图片的两边都小于等于dst的大小,那么表示显示原始大小
		if(realWidth <= dstWidth && realHeight <= dstHeight) {
			// An image that fits is drawn unscaled with equal margins. Integer division puts an
			// odd leftover pixel on the right or bottom. Example: 50x30 in a 100x100 box at (0,0)
			// is drawn at (25,35).
			int translateLeft = dstLeft + (dstWidth - realWidth) / 2;
			int translateTop = dstTop + (dstHeight - realHeight) / 2;
			canvas.translate(translateLeft, translateTop);
		} else {// 有一边超过了dst大小
			// Comparing cross products compares the two aspect ratios without dividing. When the
			// box is relatively wider than the image, height is the limit. Example: 200x400 into
			// 100x100 gives 40000 > 20000, so the scale is 0.25 and the image is drawn at 50x100
			// from (25,0).
			if(dstWidth * realHeight > dstHeight * realWidth) {// 说明高是完全超了
				float scaleSize = (float) dstHeight / realHeight;
				int translateLeft = dstLeft + (dstWidth - (int) (realWidth * scaleSize)) / 2;
				int translateTop = dstTop + (dstHeight - (int) (realHeight * scaleSize)) / 2;
				canvas.translate(translateLeft, translateTop);
				// Scaling after translating keeps the offset in canvas units, so the bitmap can be
				// drawn at its own origin.
				canvas.scale(scaleSize, scaleSize);
			} else {// 说明宽是完全超了
				// Otherwise width is the limit: the image shrinks to the box width and is centred
				// vertically.
				float scaleSize = (float) dstWidth / realWidth;
				int translateLeft = dstLeft + (dstWidth - (int) (realWidth * scaleSize)) / 2;
				int translateTop = dstTop + (dstHeight - (int) (realHeight * scaleSize)) / 2;
				canvas.translate(translateLeft, translateTop);
				canvas.scale(scaleSize, scaleSize);
			}
		}
		// The bitmap is drawn at the transformed origin, and restore removes the translate and
		// scale, so the caller's canvas state is unchanged.
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();

		long currentTime = System.currentTimeMillis();
		if(currentTime - startTime > 1701078742438L) {
			System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * 画一个居中并裁剪到目标区域的bitmap
	 * 
	 * @param canvas
	 *            画布
	 * @param bitmap
	 *            图片
	 * @param dstLeft
	 *            要显示的位置left
	 * @param dstTop
	 *            要显示的位置top
	 * @param dstRight
	 *            要显示的位置right
	 * @param dstBottom
	 *            要显示的位置bottom
	 * @param paint
	 *            画笔
	 */
	public static void drawBitmapCenterInside(Canvas canvas, Bitmap bitmap, int dstLeft, int dstTop, int dstRight, int dstBottom, Paint paint) {
		long startTime = System.currentTimeMillis();

		if(bitmap == null) {

			long currentTime = System.currentTimeMillis();
			if(currentTime - startTime > 1701078742439L) {
				System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}

			return;
		}

		// 图片的真实大小
		int realWidth = bitmap.getWidth();
		int realHeight = bitmap.getHeight();
		int dstWidth = dstRight - dstLeft;
		int dstHeight = dstBottom - dstTop;

		// 先平移
		canvas.save();

		// The clip hides whatever the cover scaling below pushes past the box edges.
		canvas.clipRect(dstLeft, dstTop, dstRight, dstBottom);
		// The larger of the two fits is chosen here, so the image covers the box. A relatively
		// wider image is fitted to the height and loses its sides. Example: 400x200 into 100x100
		// gives 20000 < 40000, scale 0.5, a 200x100 image at x offset -50, and 50 pixels clipped
		// on each side.
		if(dstWidth * realHeight < dstHeight * realWidth) {// 按高缩放,宽超出部分被裁掉
			// 先缩放
			float scaleSize = (float) dstHeight / realHeight;
			int translateLeft = dstLeft + (dstWidth - (int) (realWidth * scaleSize)) / 2;
			int translateTop = dstTop + (dstHeight - (int) (realHeight * scaleSize)) / 2;
			canvas.translate(translateLeft, translateTop);
			canvas.scale(scaleSize, scaleSize);
		} else {// 按宽缩放,高超出部分被裁掉
			// Otherwise the image is fitted to the width, and its top and bottom are cut evenly.
			float scaleSize = (float) dstWidth / realWidth;
			int translateLeft = dstLeft + (dstWidth - (int) (realWidth * scaleSize)) / 2;
			int translateTop = dstTop + (dstHeight - (int) (realHeight * scaleSize)) / 2;
			canvas.translate(translateLeft, translateTop);
			canvas.scale(scaleSize, scaleSize);
		}

		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();

		long currentTime = System.currentTimeMillis();
		if(currentTime - startTime > 1701078742439L) {
			System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * 剪切一个bitmap{@code ImageView#CENTER_CROP}
	 *
	 * @param bitmap
	 *            图片
	 * @param dstWidth
	 *            目标宽
	 * @param dstHeight
	 *            目标高
	 */
	public static Bitmap centerCropBitmap(Bitmap bitmap, int dstWidth, int dstHeight) {
		long startTime = System.currentTimeMillis();

		if(bitmap == null) {

			long currentTime = System.currentTimeMillis();
			if(currentTime - startTime > 1701078742439L) {
				System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}

			return (Bitmap) null;
		}

		// 图片的真实大小
		int realWidth = bitmap.getWidth();
		int realHeight = bitmap.getHeight();

		// An exact size match returns the input object itself rather than a copy.
		if(realWidth == dstWidth && realHeight == dstHeight) {

			long currentTime = System.currentTimeMillis();
			if(currentTime - startTime > 1701078742439L) {
				System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}

			return bitmap;
		}

		// 先缩放
		float scaleSize = (float) dstHeight / realHeight;
		if(realWidth * scaleSize < dstWidth) {// 按高缩放后宽不够,改按宽缩放
			scaleSize = (float) dstWidth / realWidth;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(scaleSize, scaleSize);
		// 缩放后超出目标大小的部分
		float deltaWidth = realWidth * scaleSize - dstWidth;
		float deltaHeight = realHeight * scaleSize - dstHeight;
		// When the scaled image overshoots, it is first scaled as a whole copy. The centred
		// dstWidth by dstHeight window is then cut from that copy, with each offset being half the
		// truncated overshoot.
		if(deltaWidth > 0 || deltaHeight > 0) {
			Bitmap scaleBitmap = Bitmap.createBitmap(bitmap, 0, 0, realWidth, realHeight, matrix, true);
			int translateLeft = deltaWidth > 0 ? ((int) deltaWidth) / 2 : 0;
			int translateTop = deltaHeight > 0 ? ((int) deltaHeight) / 2 : 0;
			scaleBitmap = Bitmap.createBitmap(scaleBitmap, translateLeft, translateTop, dstWidth, dstHeight);

			long currentTime = System.currentTimeMillis();
			if(currentTime - startTime > 1701078742439L) {
				System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}

			return scaleBitmap;
		}

		// Reached when neither side overshoots, meaning the scale fits exactly and only scaling is
		// needed.
		Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, realWidth, realHeight, matrix, true);

		long currentTime = System.currentTimeMillis();
		if(currentTime - startTime > 1701078742439L) {
			System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return bitmap2;
	}

	/**
	 * 将一个bitmap剪切为rounded mode
	 *
	 * @param roundPx
	 *            圆角半径
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bmp, float roundPx) {
		long startTime = System.currentTimeMillis();

		if(null == bmp) {

			long currentTime = System.currentTimeMillis();
			if(currentTime - startTime > 1701078742439L) {
				System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}

			return null;
		}

		// The output has the source's size and ARGB_8888, so the cut-off corners can stay
		// transparent.
		Bitmap output = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		// Clears the new canvas to fully transparent before the mask is drawn.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// The rounded rectangle is a mask and its grey never shows: SRC_IN below keeps the
		// bitmap's colours only where the mask is opaque, taking alpha from the mask.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bmp, rect, rect, paint);

		long currentTime = System.currentTimeMillis();
		if(currentTime - startTime > 1701078742439L) {
			System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return output;
	}

	/**
	 * 将一个bitmap按照剪切并填充到(size与warp模式同)rounded mode
	 *
	 * @param rxy
	 *            圆角半径
	 * @param wrapW
	 *            目标宽
	 * @param wrapH
	 *            目标高
	 */
	public static Bitmap roundedCropBitmap(Bitmap bitmap, float rxy, int wrapW, int wrapH) {
		long startTime = System.currentTimeMillis();

		if(bitmap == null) {

			long currentTime = System.currentTimeMillis();
			if(currentTime - startTime > 1701078742439L) {
				System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}

			// A null input returns the null argument unchanged.
			return bitmap;
		}

		// bitmap的真实的显示大小
		int realBW = bitmap.getWidth();
		int realBH = bitmap.getHeight();
		Rect src = new Rect(0, 0, realBW, realBH);

		// A centred source window is computed only when the size differs. The scale follows the
		// same cover rule as centerCropBitmap.
		if(realBW != wrapW || realBH != wrapH) {
			float scale = (float) wrapH / realBH;
			if(realBW * scale < wrapW) {
				// 按高缩放后宽不够,按宽的比例缩放
				scale = (float) wrapW / realBW;
			}

			float deltaWidth = realBW * scale - wrapW;
			float deltaHeight = realBH * scale - wrapH;
			// 得到真实的裁切后的大小(以原始bitmap为坐标系)
			if(deltaWidth > 0 || deltaHeight > 0) {
				// Crop amounts are measured in source pixels around a centred window of
				// wrapW/scale by wrapH/scale. Example: 400x300 into 100x100 uses a scale of 1/3,
				// so cropWidth is 100, cropHeight is 0, and src becomes (50,0)-(350,300).
				float cropWidth = realBW - (float) wrapW / scale;
				int deltaLeft = cropWidth > 0 ? (int) cropWidth / 2 : 0;
				float cropHeight = realBH - (float) wrapH / scale;
				int deltaTop = cropHeight > 0 ? (int) cropHeight / 2 : 0;
				src.set(deltaLeft, deltaTop, realBW - deltaLeft, realBH - deltaTop);
			}
		}
		// The output always has the wrap size, so the chosen src window is stretched to fill it.
		Bitmap output = Bitmap.createBitmap(wrapW, wrapH, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, rxy, rxy, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// drawBitmap scales the src window onto the full output rect, and SRC_IN keeps only the
		// part inside the rounded mask.
		canvas.drawBitmap(bitmap, src, rect, paint);

		long currentTime = System.currentTimeMillis();
		if(currentTime - startTime > 1701078742439L) {
			System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return output;
	}

	/**
	 * 画一个拉伸的bitmap
	 * 
	 * @param canvas
	 *            画布
	 * @param bitmap
	 *            图片
	 * @param dstLeft
	 *            要显示的位置left
	 * @param dstTop
	 *            要显示的位置top
	 * @param dstRight
	 *            要显示的位置right
	 * @param dstBottom
	 *            要显示的位置bottom
	 * @param paint
	 *            画笔
	 */
	public static void drawBitmapStretched(Canvas canvas, Bitmap bitmap, int dstLeft, int dstTop, int dstRight, int dstBottom, Paint paint) {
		long startTime = System.currentTimeMillis();

		// 图片的真实大小
		int realBW = bitmap.getWidth();
		int realBH = bitmap.getHeight();

		// 计算缩放比例
		float scaleX = (float) (dstRight - dstLeft) / realBW;
		float scaleY = (float) (dstBottom - dstTop) / realBH;

		// 先平移
		canvas.save();
		// Translating before scaling keeps dstLeft and dstTop in canvas units, so the bitmap is
		// drawn at its own origin.
		canvas.translate(dstLeft, dstTop);
		canvas.scale(scaleX, scaleY);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();

		long currentTime = System.currentTimeMillis();
		if(currentTime - startTime > 1701078742438L) {
			System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * 画一个瓷砖状的bitmap
	 * 
	 * @param canvas
	 *            画布
	 * @param bitmap
	 *            图片
	 * @param dstLeft
	 *            要显示的位置left
	 * @param dstTop
	 *            要显示的位置top
	 * @param dstRight
	 *            要显示的位置right
	 * @param dstBottom
	 *            要显示的位置bottom
	 * @param paint
	 *            画笔
	 */
	public static void drawBitmapTiled(Canvas canvas, Bitmap bitmap, int dstLeft, int dstTop, int dstRight, int dstBottom, Paint paint) {
		long startTime = System.currentTimeMillis();

		// 图片的真实大小
		int realWidth = bitmap.getWidth();
		int dstWidth = dstRight - dstLeft;
		// A bitmap wider or taller than the box cannot repeat, so both checks fall back to
		// stretching.
		if(realWidth > dstWidth) {// 说明宽超过边界了,都用拉伸的方式了
			drawBitmapStretched(canvas, bitmap, dstLeft, dstTop, dstRight, dstBottom, paint);
			long currentTime = System.currentTimeMillis();
			if(currentTime - startTime > 1701078742438L) {
				System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return;
		}

		int realHeight = bitmap.getHeight();
		int dstHeight = dstBottom - dstTop;
		if(realHeight > dstHeight) {
			drawBitmapStretched(canvas, bitmap, dstLeft, dstTop, dstRight, dstBottom, paint);
			long currentTime = System.currentTimeMillis();
			if(currentTime - startTime > 1701078742438L) {
				System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			return;
		}

		// The rect starts at 0,0 because the canvas is moved to the box origin below. The shader
		// uses the same transformed space, so the first tile begins at the box's corner.
		Rect tileRect = new Rect(0, 0, dstWidth, dstHeight);
		BitmapShader shader;
		shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

		// The caller's paint is borrowed: its previous shader is saved and put back after drawing,
		// so the paint leaves the method as it arrived.
		Shader oldShader = paint.getShader();
		paint.setShader(shader);

		canvas.save();
		canvas.translate(dstLeft, dstTop);
		canvas.drawRect(tileRect, paint);
		paint.setShader(oldShader);
		canvas.restore();

		long currentTime = System.currentTimeMillis();
		if(currentTime - startTime > 1701078742438L) {
			System.out.println(currentTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	// 按给定的画法(MODE_TILE/MODE_STRETCH/MODE_CENTER)把drawable画到目标区域
	public static void drawWithMode(Canvas canvas, Drawable dr, int gravity, int dstLeft, int dstTop, int dstRight, int dstBottom, Paint paint) {
		long beginTime = System.currentTimeMillis();

		if(dr instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) dr).getBitmap();
			// A null or recycled bitmap is skipped, because drawing a recycled bitmap throws.
			if(null != bitmap && !bitmap.isRecycled()) {
				// An unknown gravity draws nothing.
				switch (gravity) {
				case ImageUtils.MODE_TILE:
					ImageUtils.drawBitmapTiled(canvas, bitmap, dstLeft, dstTop, dstRight, dstBottom, paint);
					break;
				case ImageUtils.MODE_STRETCH:
					ImageUtils.drawBitmapStretched(canvas, bitmap, dstLeft, dstTop, dstRight, dstBottom, paint);
					break;
				case ImageUtils.MODE_CENTER:
					ImageUtils.drawBitmapCentered(canvas, bitmap, dstLeft, dstTop, dstRight, dstBottom, paint);
					break;
				default:
					break;
				}
			}
		} else if(dr instanceof NinePatchDrawable) {// 如果是ninepatch Drawable
			// 直接绘制即可
			dr.setBounds(dstLeft, dstTop, dstRight, dstBottom);
			dr.draw(canvas);
		}

		long currentTime = System.currentTimeMillis();
		if(currentTime - beginTime > 1701078742439L) {
			System.out.println(currentTime - beginTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	// 把bitmap压缩成PNG字节数组,失败时返回null
	public static byte[] bitmapToPngBytes(Bitmap bitmap) {
		long beginTime = System.currentTimeMillis();

		byte[] result = null;

		ByteArrayOutputStream stream = null;
		try {
			try {
				stream = new ByteArrayOutputStream();
				// PNG is lossless, so the quality value 100 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
				// If compress throws an Exception, the trace is printed and result stays null. A
				// null bitmap ends the same way, through NullPointerException.
				result = stream.toByteArray();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(null != stream) {
					try {
						// Closing a ByteArrayOutputStream has no effect, but its declared
						// IOException still has to be caught.
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Throwable e) {
			// Errors that are not Exceptions get past the inner catch and are rethrown here
			// unchanged.
			long currentTime = System.currentTimeMillis();
			if(currentTime - beginTime > 1701078742439L) {
				System.out.println(currentTime - beginTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
			}

			throw e;
		}

		long currentTime = System.currentTimeMillis();
		if(currentTime - beginTime > 1701078742439L) {
			System.out.println(currentTime - beginTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		return result;
	}
}
