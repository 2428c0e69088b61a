/*
 * Static helpers that append timestamped lines to files, pick a cache directory, delete files and
 * directory trees, total file sizes, read text files and write bitmaps to a path or to the image
 * gallery. logToFile feeds appendLine, deleteDirectory recurses through itself and deleteFile, and
 * both getFileSize overloads share one recursive walk. Most failures are caught and printed or
 * logged rather than thrown, so callers learn of them only through boolean results, null or empty
 * strings. No state is kept between calls.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class FileUtils5 {

	/**
	 * Prefixes the content with the current date-time from DateUtils2 and one space, then appends
	 * the result as a single line; content "start" becomes "<date-time> start".
	 */
	public static void logToFile(String filename, String content) {
		String timestamp = DateUtils2.getCurrentDateTime();
		String logMessage = timestamp + " " + content;
		appendLine(filename, logMessage);
	}

	public static String getDiskCachePath(Context context) {
		String diskCachePath;
		// The external cache directory is tried when the storage state equals the decoded value or
		// the primary storage is not removable.
		if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Environment.getExternalStorageState())
				|| !Environment.isExternalStorageRemovable()) {
			File externalCacheDir = context.getExternalCacheDir();
			if (externalCacheDir != null && externalCacheDir.exists()) {
				diskCachePath = externalCacheDir.getPath();
				return diskCachePath;
			}
		}
		// Reached when the external cache was not chosen or does not exist; null stays the result
		// if the internal cache directory is also absent.
		diskCachePath = null;
		File cacheDir = context.getCacheDir();
		if (cacheDir != null && cacheDir.exists()) {
			diskCachePath = cacheDir.getPath();
		}
		return diskCachePath;
	}

	/**
	 * Null, whitespace-only and nonexistent paths return false without further file-system calls;
	 * otherwise the result of File.delete is returned, which is also false for a non-empty
	 * directory.
	 */
	public static boolean deleteFile(String filePath) {
		if (filePath == null || "".equals(filePath.trim())) {
			return false;
		}
		File file = new File(filePath);
		if (!file.exists()) {
			return false;
		}
		return file.delete();
	}

	/**
	 * Creates the directory tree if needed, then a file with a fixed decoded name inside it; the
	 * mkdirs result is not checked and file-creation errors are only printed.
	 */
	public static void ensureDirectoryWithFile(String directoryPath) {
		File dir = new File(directoryPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(directoryPath, StringDecoder.decode(
				new byte[]{-91, -26, 119, -102, -116, -82, -51, 76, 44},
				new byte[]{0x65,0x7B}
				));
        if (!file.exists()) {
        	try {
        		file.createNewFile();
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
	}

	/**
	 * Opens the file in append mode so existing content is kept, then writes the content followed
	 * by the platform line separator. A failure to create the file is logged but the write is
	 * still attempted.
	 */
	public static void appendLine(String filePath, String content) {
		BufferedWriter writer = null;
		File file = new File(filePath);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				Log.e(StringDecoder.decode(
				new byte[]{-47, -75, 126, 64, -11, 117, 97, -14, -103},
				new byte[]{0x15,0x79}
				), StringDecoder.decode(
				new byte[]{104, 91, 68, 107, -15, -44, 122, -41, 56, 107, 69, -76, -38, 122, 22, -128, 118, -28, -29, 125, 82, -76, -34, -82, -85, -15, -115, 83},
				new byte[]{0x07,0x34}
				));
			}
		}

		try {
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
			writer.write(content, 0, content.length());
			writer.newLine();
		}
		catch (Exception e) {
			e.printStackTrace();
			Log.e(StringDecoder.decode(
				new byte[]{-47, -75, 126, 64, -11, 117, 97, -14, -103},
				new byte[]{0x15,0x79}
				), StringDecoder.decode(
				new byte[]{35, -116, -55, -98, -124, -20, -65, -24, -96, -98, -21, -49, -56, -60, 26, -47, -107, -4, -23, 37, -86, -76, -111, -62, -81, -84, 27},
				new byte[]{0x6D,0x65}
				));
		} finally {
			// The writer stays null when the FileOutputStream could not be opened, so there is
			// nothing to close.
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
					Log.e(StringDecoder.decode(
				new byte[]{-47, -75, 126, 64, -11, 117, 97, -14, -103},
				new byte[]{0x15,0x79}
				), StringDecoder.decode(
				new byte[]{-66, 16, 29, -52, -117, -61, -59, 112, 63, -21, 90, -99, 109, 80, -22, 47, 119, 59, 8, 99, 35, 5, -14, -83},
				new byte[]{0x5B,0x5D}
				));
				}
			}
		}
	}

	/**
	 * Deletes the tree depth-first: each file through deleteFile, each subdirectory through this
	 * method, then the directory itself. It stops at the first failed child and returns false,
	 * leaving the children already removed deleted.
	 */
	public static boolean deleteDirectory(String sPath) {
	    String sPath2 = sPath;
		//如果sPath不以文件分隔符结尾，自动添加文件分隔符
		if (!sPath2.endsWith(File.separator)) {
			sPath2 = sPath2 + File.separator;
		}
		File dirFile = new File(sPath2);
		//如果dir对应的文件不存在，或者不是一个目录，则退出
		if (!dirFile.exists() || !dirFile.isDirectory()) {
			return false;
		}
		boolean flag = true;
		//删除文件夹下的所有文件(包括子目录)
		File[] files = dirFile.listFiles();
		// listFiles returns null on an I/O error; the loop is then skipped and only the final
		// directory delete is tried.
		if (files != null) {
		    for (int i = 0; i < files.length; i++) {
		    		//删除子文件
		        if (files[i].isFile()) {
		            flag = FileUtils5.deleteFile(files[i].getAbsolutePath());
		            if (!flag) break;
		        } //删除子目录
		        else {
		            flag = FileUtils5.deleteDirectory(files[i].getAbsolutePath());
		            if (!flag) break;
		        }
			}
		}
		if (!flag) return false;
		//删除当前目录
		if (dirFile.delete()) {
		    return true;
		} else {
		    return false;
		}
	}

	/**
	 * 得到文件夹下所有文件的总大小
	 */
	public static long getFileSize(File f) {  
		// A null filter makes listFiles accept every entry, so the whole tree is counted.
		return getFileSize(f, null);
	}
	   
	/**
	 * 得到文件夹下所有文件的总大小
	 */
	public static long getFileSize(File f, FilenameFilter filenameFilter) {
		// A plain file returns its own length, a null or missing file returns 0, and a directory
		// sums its children recursively. The filter applies at every level, so a rejected
		// subdirectory is skipped entirely; a directory holding a 10-byte file and a subdirectory
		// with a 5-byte file gives 15.
		long size = 0;
		if (f != null && f.exists()) {
			if (!f.isDirectory()) {
				size = f.length();
			} else {
				File flist[] = f.listFiles(filenameFilter);
				if (flist != null) {
					for (File f_sub : flist) {
						size += getFileSize(f_sub, filenameFilter);  
					}
				}
			}
		}
		return size;
	}

	/**
	 * Creates missing parent directories and the file, then overwrites it with the bitmap at
	 * quality 100, which lossless formats such as PNG ignore. All errors are printed, not thrown.
	 */
	public static void saveBitmap(Bitmap bm, String filePath, Bitmap.CompressFormat compressFormat) {
		FileOutputStream out = null;
		try {
            File f = new File(filePath);
            if (!f.exists()) {
            	try {
            		File fdir = f.getParentFile();
            		if (fdir != null) {
            			if (!fdir.exists()) {
            				fdir.mkdirs();
            			}
            		}
            		f.createNewFile();
            	} catch (Exception e) {
            		e.printStackTrace();
            	}
            }
			out = new FileOutputStream(filePath);
			bm.compress(compressFormat, 100, out);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// out is still null if the file could not be opened, so flush and close are
				// skipped.
				if (out != null) {
					out.flush();
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 从文件中读取字符串
	 */
	public static String readFileToString(String file) {
		// A directory yields an empty string, as does a file that cannot be opened.
		File temp = new File(file);
		String str="";
    	if(temp.isDirectory()){
    		
    	} else {
			InputStream in = null;;
			try {
				in = new FileInputStream(temp);
				InputStreamReader inputreader= new InputStreamReader(in);
				BufferedReader buffreader = new BufferedReader(inputreader);
				String line;
				// Each line gets a trailing newline whatever its original ending, so "a\r\nb"
				// becomes "a\nb\n"; on a read error the lines read so far are returned.
				while((line = buffreader.readLine()) != null){
					str+= line + "\n";
				}
			} catch (Exception e) {
				Log.d(StringDecoder.decode(
				new byte[]{7, 70, -76, -55, -2, -78, 2},
				new byte[]{0x60,0x27}
				)
					, e.getMessage());
			}  finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					} 
				}
			}
    	}
		return str;
	}

	/**
	 * 保存图片到系统相册中
	 */
	public static void saveBitmapToGallery(Context context, Bitmap bitmap, boolean hasToast, String picName, Bitmap.CompressFormat compressFormat) {
		// Without the permission named by the decoded string, a toast is shown and nothing is
		// saved.
		if (!PermissionUtils.isGranted(StringDecoder.decode(
				new byte[]{114, -125, 21, 25, 66, -29, -107, 23, -37, -120, -24, -65},
				new byte[]{0x2D,0x51}
				))) {
			ToastUtils.showShort(StringDecoder.decode(
				new byte[]{38, -53, -62, -51, -64, -7, -27, -122, -104, -97, 77, 82, 10, -49, 78, 117, 23, 57, 119, 17},
				new byte[]{0x6C,0x45}
				));
			return;
		}

		// From API 29 (Q) the image is inserted through the MediaStore content resolver of the
		// application from AppUtils4 rather than written to a file path.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			ContentResolver contentResolver = AppUtils4.getApplication().getContentResolver();
			ContentValues contentValues = new ContentValues();
			// PNG gets one decoded suffix; every other format gets the other.
			String extension = compressFormat == Bitmap.CompressFormat.PNG ? StringDecoder.decode(
				new byte[]{55, 22, -38, 122},
				new byte[]{0x5E,0x7F}
				) : StringDecoder.decode(
				new byte[]{-3, -66, -99, -51, -56, 100, -36, 106, 25, 27, -68},
				new byte[]{0x5E,0x31}
				);
			contentValues.put(StringDecoder.decode(
				new byte[]{50, -52, 42, -2, -75},
				new byte[]{0x22,0x14}
				), picName + StringDecoder.decode(
				new byte[]{112, 12, 26},
				new byte[]{0x15,0x6E}
				) + extension);
			contentValues.put(StringDecoder.decode(
				new byte[]{-17, -88, 110, -111, 66, -52, -61, -110, 17, -16, 97, -34, 104},
				new byte[]{0x2D,0x41}
				), StringDecoder.decode(
				new byte[]{16, -113, -42, 70, 124, 3, 81, -103, -37},
				new byte[]{0x30,0x58}
				) + extension);
			contentValues.put(StringDecoder.decode(
				new byte[]{117, -8, 119, -21},
				new byte[]{0x16,0x16}
				), picName);
			contentValues.put(StringDecoder.decode(
				new byte[]{-15, -29, -83, -115, 31, -5, -24, -49, -6, 105, 89, 55, 110, 113, -29, 65, -23, -77, 29, -22},
				new byte[]{0x5A,0x24}
				), Environment.DIRECTORY_PICTURES);
			// insert returns null when the provider rejects the row; a message is then shown and
			// nothing is written.
			Uri insertUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
			if (insertUri == null) {
				MessageToaster.showMessage(context, StringDecoder.decode(
				new byte[]{24, 122, -66, -110, 67, -16, -38, -25, 76, 57, 16, -28},
				new byte[]{0x7B,0x19}
				));
			} else {
				// try-with-resources closes the stream; an IOException is swallowed without any
				// message.
				try (OutputStream outputStream = contentResolver.openOutputStream(insertUri)){
					if (outputStream != null) {
						bitmap.compress(compressFormat, 100, outputStream);
						MessageToaster.showMessage(context, StringDecoder.decode(
				new byte[]{-49, -50, -87, -68, 60, -14, 21, -121, -22, -66, 59, 17},
				new byte[]{0x6A,0x35}
				));
					}
				} catch (IOException e) {
					
				}
			}
			// Returning here keeps the file-path branch below for releases before Q.
			return;
		}

		//图片名
		String fileName = Environment.getExternalStorageDirectory().getPath()
				+ StringDecoder.decode(
				new byte[]{17, -6, -48, 70, -73, -124, -104, 80, 43, -105, -119, -93, 39, 63, -4},
				new byte[]{0x57,0x5A}
				) + picName + StringDecoder.decode(
				new byte[]{-47, -5, -19, 24},
				new byte[]{0x1C,0x3B}
				);
        //获取手机品牌
        String myOEM = Build.BRAND;
        // The default path sits under the external storage root; two decoded Build.BRAND values
        // each select a different decoded subpath and suffix.
        if (myOEM.equals(StringDecoder.decode(
				new byte[]{-103, 58, 34, 77, 25},
				new byte[]{0x4D,0x1D}
				))){
            fileName = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(
				new byte[]{7, 30, -77, 73, -76, -66, -25, -87, -15, 53, 116},
				new byte[]{0x53,0x44}
				) + picName + StringDecoder.decode(
				new byte[]{113, -52, -117, -119},
				new byte[]{0x22,0x7F}
				);
        } else if (myOEM.equals(StringDecoder.decode(
				new byte[]{-120, -62, 120, -61, 53, 115},
				new byte[]{0x0F,0x1C}
				))) {
            fileName = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(
				new byte[]{118, -89, 19, -76, -62, 71, -78, 52, -1, 121, 28},
				new byte[]{0x0D,0x2F}
				) + picName + StringDecoder.decode(
				new byte[]{-59, -33, 35, -41},
				new byte[]{0x4A,0x76}
				);
        }
        // Parent directories and the file are created before writing; failures are printed and the
        // write below is still attempted.
        File file = new File(fileName);
        try {
			File parentFile = file.getParentFile();
			if (!parentFile.exists()) {
				parentFile.mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
            }
		} catch (Exception e) {
        	e.printStackTrace();
		}
		FileOutputStream fos;
		// The toast needs both a true result from compress and hasToast; the stream is flushed and
		// closed first.
		try {
			fos = new FileOutputStream(file);
			boolean isSuccess = bitmap.compress(compressFormat, 100, fos);
			// 关闭资源
            try {
				fos.flush();
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
            if (isSuccess && hasToast) {
                MessageToaster.showMessage(context, StringDecoder.decode(
				new byte[]{-37, 126, 99, -7, 33, -105, -35, -125, 36, -25, -75, -107, -63, 83, 63, -1},
				new byte[]{0x64,0x47}
				));
            }
		} catch (FileNotFoundException e) {
			// If the file cannot be opened, the method returns before registering the image or
			// sending any broadcast.
			e.printStackTrace();
			return;
		}
		String path = file.getAbsolutePath();
		//通知相册更新
		try {
			// Inserts a row for the saved path into the MediaStore images table; any failure is
			// only printed.
			ContentValues values = new ContentValues();
			values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
			values.put(StringDecoder.decode(
				new byte[]{30, -12, -61, -38, 115, -6, -80, -120, 28, -16, -67, -56, -37},
				new byte[]{0x6F,0x71}
				), StringDecoder.decode(
				new byte[]{109, -82, -17, 58, 18, -99, 115, 3, 12, -59, -29, 109, 72},
				new byte[]{0x28,0x48}
				));
			context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		//通知图库更新
		Uri uri = Uri.fromFile(new File(file.getPath()));
		// Sends a broadcast Intent carrying the file URI of the saved image.
		Intent localIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
		context.sendBroadcast(localIntent);
	}

	public static String getFileName(String filePath) {
		// String.split drops trailing empty strings, so the last remaining piece is returned and
		// null only when every piece is empty.
		String[] strings = filePath.split(StringDecoder.decode(
				new byte[]{60, 112},
				new byte[]{0x08,0x17}
				));
		if (strings != null && strings.length > 0) {
			return strings[strings.length - 1];
		}
		return null;
	}

}
