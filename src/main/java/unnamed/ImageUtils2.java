/*
 * Draws bitmaps and drawables into a rectangle of a Canvas by tiling, stretching, fitting or
 * center-cropping, and builds new bitmaps by scaling, cropping, rotating, rounding corners or
 * layering drawables. Each drawing method wraps its translate, scale or clip in save/restore, so
 * the caller's canvas comes back unchanged. Decoding reads a file twice: first for bounds, to pick
 * a power-of-two sample size, then for pixels; the rotated variant then applies the angle from
 * readExifRotation. Uri resolution picks a branch by SDK level; getPathKitKat sorts Uris by
 * authority or scheme and passes row lookups to queryColumnValue.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.Resources;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtils2 
{
	/**
	 * Mode values accepted by drawDrawableWithMode; any other value draws nothing.
	 */
	public static final int MODE_TILE=0;
	public static final int MODE_STRETCH=1;
	public static final int MODE_FIT=2;
	public static void drawDrawableWithMode(Canvas c,Drawable d,int mode,int x1,int y1,int x2,int y2,Paint p)
	{
		Bitmap b;
		// Only a BitmapDrawable whose bitmap is non-null and not recycled uses the mode; a
		// drawable that is neither this nor a NinePatchDrawable is not drawn at all.
		if(d instanceof BitmapDrawable && (b=((BitmapDrawable)d).getBitmap())!=null && !b.isRecycled())
		{
			switch(mode)
			{
				case MODE_TILE:drawBitmapTile(c,b,x1,y1,x2,y2,p);break;
				case MODE_STRETCH:drawBitmapStretch(c,b,x1,y1,x2,y2,p);break;
				case MODE_FIT:drawBitmapFit(c,b,x1,y1,x2,y2,p);break;
			}
		}
		else
		if(d instanceof NinePatchDrawable)
		{
			// Nine-patch drawables ignore the mode and stretch to the bounds by their own patch
			// rules.
			d.setBounds(x1, y1, x2, y2);
			d.draw(c);
		}
	}
	public static void drawBitmapTile(final Canvas c,final Bitmap b,final int x1,final int y1,final int x2,final int y2,final Paint p)
	{
		
		// A single tile must fit the area, otherwise the call falls back to stretching; e.g. a
		// 200x50 bitmap in a 100x100 area is stretched.
		if(b.getWidth()>x2-x1 || b.getHeight()>y2-y1)
		{
			drawBitmapStretch(c, b, x1, y1, x2, y2, p);
			return;
		}
		// The rect starts at the origin because the canvas is translated to (x1, y1), which also
		// anchors the repeating pattern to the area's top-left corner.
		final Rect r=new Rect(0,0,x2-x1,y2-y1);
		final BitmapShader bms = new BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		// The paint belongs to the caller, so its previous shader is put back after drawing.
		final Shader oldShader=p.getShader();
		p.setShader(bms);
			c.save();
			c.translate(x1, y1);
			c.drawRect(r, p);
			p.setShader(oldShader);
			c.restore();
	}
	public static void drawBitmapStretch(final Canvas c,final Bitmap b,final int x1,final int y1,final int x2,final int y2,final Paint p)
	{
		// Width and height scale independently, so aspect ratio is not kept; a 50x100 bitmap in a
		// 100x100 area gets sx=2, sy=1.
		float  sx=(float)(x2-x1)/b.getWidth();
		float  sy=(float)(y2-y1)/b.getHeight();
		c.save();
		c.translate(x1, y1);
		c.scale(sx, sy);
		c.drawBitmap(b,0,0,p);
		c.restore();
	}

	/**
	 * Maps a bitmap onto the area, scaled 1% larger than the area in each direction; a 50 px wide
	 * bitmap in a 100 px area gets an x scale of 2.02.
	 */
	public static void setScaleMatrix(Matrix matrix,int bitmapW,int bitmapH,int x1,int y1,int x2,int y2) {
		matrix.setTranslate(x1, y1);
		matrix.preScale((float)((x2-x1)*1.01 / bitmapW), (float)((y2-y1)*1.01 / bitmapH));
	}

	public static void drawBitmapFit(final Canvas c,final Bitmap b,final int x1,final int y1,final int x2,final int y2,final Paint p)
	{
		int w=b.getWidth();
		int h=b.getHeight();
		int assignedW=x2-x1;
		int assignedH=y2-y1;
		c.save();    
		// A bitmap that already fits in both directions is centered at its natural size and never
		// enlarged.
		if(w<=assignedW && h<=assignedH)
			c.translate(x1+(assignedW-w)/2, y1+(assignedH-h)/2);
		else
		{
			float scale;
			// Compares aspect ratios by cross-multiplying; for a 200x100 area and a 400x400
			// bitmap, 200*400 > 100*400, so scale = 100/400 = 0.25, the bitmap is drawn at 100x100
			// and shifted right by (200-100)/2 = 50.
			if(assignedW*h > assignedH*w) /* fit to height */
			{
				scale=(float)assignedH/(float)h;
				// Offsets use the truncated scaled size and integer halving, so centering can be
				// off by up to one pixel.
				c.translate(x1+(assignedW-(int)(scale*w))/2, y1+(assignedH-(int)(scale*h))/2);
				c.scale(scale,scale);
			}
			else/* fit to width */
			{
				scale=(float)assignedW/(float)w;
				c.translate(x1+(assignedW-(int)(scale*w))/2, y1+(assignedH-(int)(scale*h))/2);				
				c.scale(scale,scale);
			}
		}
		c.drawBitmap(b,0,0,p);
		c.restore();
	}


	/**
	 * Scales uniformly until both sides cover the wanted size, then crops the center. For 400x200
	 * to 100x100: scale = 0.5, scaled size 200x100, cw = 50, ch = 0, so the crop is 100x100 from
	 * (50, 0).
	 */
	public static Bitmap cropAndScaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
		// Null comes back as null, and a bitmap already at the wanted size is returned as the same
		// instance.
		if (bitmap == null) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		if (w == wantedWidth && h == wantedHeight) {
			return bitmap;
		}

		Matrix m = new Matrix();

		// Starts from the height ratio and switches to the width ratio when the scaled width falls
		// short, so scale ends as the larger of the two.
		float scale = (float) wantedHeight / (float) h;
		float origW = w;
		float scaleWidth = scale * origW;
		if (scaleWidth < wantedWidth) {
			scale = (float) wantedWidth / (float) w;
		}
		m.postScale(scale, scale);

		if (scale * w - wantedWidth > 0 || scale * h - wantedHeight > 0) {

			// The whole bitmap is scaled first, then the crop offsets are half of each overflow,
			// measured in scaled pixels.
			Bitmap cropped = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);
			int cw = (scale * w - wantedWidth > 0) ? (int) (scale * w - wantedWidth) / 2 : 0;
			int ch = (scale * h - wantedHeight > 0) ? (int) (scale * h - wantedHeight) / 2 : 0;

			cropped = Bitmap.createBitmap(cropped, cw, ch, wantedWidth, wantedHeight);
			return cropped;
		}

		// Reached only when neither scaled side exceeds the wanted size; the result is still a new
		// scaled bitmap.
		return Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);
	}

	/**
	 * Fills the area and clips whatever overflows. For a 100x100 area and a 400x200 bitmap,
	 * 100*200 < 100*400, so scale = 0.5, the drawn size is 200x100 and the translate moves it to
	 * x1 - 50, hiding 50 px on each side.
	 */
	public static void drawBitmapCenterCrop(Canvas c, Bitmap b, int x1, int y1, int x2, int y2, Paint p) {
		if (b == null) return;

		int w = b.getWidth();
		int h = b.getHeight();
		int assignedW = x2 - x1;
		int assignedH = y2 - y1;

		c.save();
		c.clipRect(x1, y1, x2, y2);
		if (assignedW * h < assignedH * w) /* fill the height, crop the sides */
		{
			float scale = (float) assignedH / (float) h;
			c.translate(x1 + (assignedW - (int) (scale * w)) / 2, y1 + (assignedH - (int) (scale * h)) / 2);
			c.scale(scale,scale);
		}
		else/* fill the width, crop top and bottom */
		{
			float scale = (float) assignedW / (float) w;
			c.translate(x1 + (assignedW - (int) (scale * w)) / 2, y1 + (assignedH - (int) (scale * h)) / 2);
			c.scale(scale,scale);
		}

		c.drawBitmap(b, 0, 0, p);
		c.restore();
	}

	/**
	 * Builds a new bitmap rotated clockwise by the given degrees; createBitmap sizes the result to
	 * the rotated bounds, so 90 or 270 swaps width and height.
	 */
	public static Bitmap rotateBitmap(int rotation, Bitmap img) {
		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);
		img = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
		return img;
	}

	/**
	 * The canvas takes topLayer's intrinsic size, so that size must be positive. topLayer is
	 * painted first and bottomLayer second at its own size from the origin, so bottomLayer ends up
	 * drawn over topLayer and is clipped to the canvas.
	 */
	public static Drawable mergeDrawables( Context context, Drawable topLayer, Drawable bottomLayer){
		int h=topLayer.getIntrinsicHeight();
		int w=topLayer.getIntrinsicWidth();
		Bitmap b = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);

		int bottomH=bottomLayer.getIntrinsicHeight();
		int bottomW=bottomLayer.getIntrinsicWidth();

		topLayer.setBounds(0, 0, w, h);
		topLayer.draw(c);
		bottomLayer.setBounds(0, 0, bottomW, bottomH);
		bottomLayer.draw(c);

		// Resize the drawable to match the "standard" display density
		Resources res = context.getResources();
		// setTargetDensity makes the returned drawable report its size in display-density terms.
		BitmapDrawable sd = new BitmapDrawable(b);
		sd.setTargetDensity(res.getDisplayMetrics());
		return sd;
	}


	/**
	 * The canvas takes bottomLayer's size; topLayer is drawn at its own size as a badge near the
	 * top-right corner.
	 */
	public static Drawable addBadge( Context context, Drawable bottomLayer,Drawable topLayer){
		int h=bottomLayer.getIntrinsicHeight();
		int w=bottomLayer.getIntrinsicWidth();
		Bitmap b = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);

		int topW= topLayer.getIntrinsicWidth();
				int topH = topLayer.getIntrinsicHeight();

		bottomLayer.setBounds(0, 0, w, h); // top left
		bottomLayer.draw(c);

		c.save();
		// Insets the badge 5 dp from the top and right edges; with w = 100, topW = 30 and 5 dp =
		// 10 px, it is placed at (60, 10).
		c.translate(w-topW-ScreenHelper.dpToPx(5.0f),ScreenHelper.dpToPx(5.0f));

		topLayer.setBounds(0, 0, topW, topH); // top right
		topLayer.draw(c);
		c.restore();

		// Resize the drawable to match the "standard" display density
		Resources res = context.getResources();
		BitmapDrawable sd = new BitmapDrawable(b);
		sd.setTargetDensity(res.getDisplayMetrics());
		return sd;
	}


	/**
	 * The first pass reads only the dimensions, without allocating pixels. A missing file prints
	 * the stack trace and returns null.
	 */
	public static Bitmap decodeSampledBitmap(String path, int smalleWidthOrHeight, int largerWidthOrHeight) {
		try {
			File f = new File(path);
			// Decode image size
			BitmapFactory.Options optionsOnlyBounds = new BitmapFactory.Options();
			optionsOnlyBounds.inJustDecodeBounds = true;
			FileInputStream boundsStream = new FileInputStream(f);
			BitmapFactory.decodeStream(boundsStream, null, optionsOnlyBounds);
			CommonUtils.closeQuietly(boundsStream);

			// Find the correct scale value (power of 2)
			int widthTmp = optionsOnlyBounds.outWidth, heightTmp = optionsOnlyBounds.outHeight;
			int scale = 1;
			// Doubles the sample size while one more halving keeps width at least the first bound
			// and height at least the second. For 4000x3000 with bounds 1000 and 700: scale goes
			// 1, then 2, then 4, and stops because 4000/4/2 = 500 < 1000, so the decoded size is
			// about 1000x750.
			while (true) {
				if (widthTmp / scale / 2 < smalleWidthOrHeight || heightTmp / scale / 2 < largerWidthOrHeight) {
					break;
				}
				scale *= 2;
			}

			// Load pre-scaled bitmap
			BitmapFactory.Options optionsRealBitamps = new BitmapFactory.Options();
			optionsRealBitamps.inSampleSize = scale;
			FileInputStream bitmapStream = new FileInputStream(f);
			Bitmap bitmap = BitmapFactory.decodeStream(bitmapStream, null, optionsRealBitamps);
			CommonUtils.closeQuietly(bitmapStream);
			return bitmap;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * EXIF rotation is read before decoding. Any exception, including rotating a null decode
	 * result, is caught, printed and turned into null.
	 */
	public static Bitmap decodeSampledBitmapRotated(String path, int width, int height) {
		try {
			int rotation = readExifRotation(path);
			Bitmap bitmap = decodeSampledBitmap(path, width, height);
			if (rotation == 0) {
				return bitmap;
			}
			return rotateBitmap(rotation, bitmap);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Draws an opaque rounded rect as a mask, then draws the bitmap with SRC_IN so pixels survive
	 * only inside the mask and the corners stay transparent. Only the mask colour's alpha matters.
	 */
	public static Bitmap getRoundedBitmap(Bitmap bitmap,float radius)
	{
		if(bitmap==null) return null;
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, radius, radius, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}
	/**
	 * Unlike cropAndScaleBitmap, this computes the crop in source coordinates and lets drawBitmap
	 * scale it. For 400x200 to 100x100: scale = 0.5, cw = (400 - 100/0.5)/2 = 100, ch = 0, so the
	 * source rect (100,0,300,200) is drawn into the 100x100 output.
	 */
	public static Bitmap cropRoundedBitmap(Bitmap bitmap,float radius,int wantedWidth,int wantedHeight)
	{
		if(bitmap==null) return bitmap;
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Rect inRect=new Rect(0,0,w,h);

		if( w!=wantedWidth || h!=wantedHeight) {
			float scale = (float) wantedHeight / (float) h;
			if(scale*w<wantedWidth)scale=(float) wantedWidth / (float) w;

			if (scale * w - wantedWidth > 0 || scale * h - wantedHeight > 0) {
				int cw = ((float)w-(float)wantedWidth/scale>0)?(int)((float)w-(float)wantedWidth/scale)/2:0;
				int ch = ((float)h-(float)wantedHeight/scale>0)? (int)((float)h - (float)wantedHeight/scale)/2:0;
				inRect.set(cw,ch,w-cw,h-ch);
			}

			// The output always takes the wanted size; when the input already matched, the whole
			// bitmap is copied at 1:1.
			w=wantedWidth;
			h=wantedHeight;
		}

		Bitmap output = Bitmap.createBitmap(w, h,
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, radius, radius, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// The radius is in output pixels, applied after scaling.
		canvas.drawBitmap(bitmap, inRect, rect, paint);
		return output;
	}

	@TargetApi(19)
	public static String getPathKitKat( Context c,Uri uri ) {

		// The SDK check comes first, so DocumentsContract is called only on API 19 and later.
		final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
		String selection = null;
		String[] selectionArgs = null;

		if ( isKitKat && DocumentsContract.isDocumentUri( c, uri ) ) {
			if ( isExternalStorageDocument( uri ) ) {
				final String docId = DocumentsContract.getDocumentId( uri );
				final String[] split = docId.split( StringDecoder.decode( new byte[]{}, new byte[]{} ) );
				// The first piece of the document id, before the decoded separator, selects the
				// storage type.
				final String type = split[0];

				if ( StringDecoder.decode( new byte[]{}, new byte[]{} ).equalsIgnoreCase( type ) ) {
					return Environment.getExternalStorageDirectory() + StringDecoder.decode( new byte[]{}, new byte[]{} ) + split[1];
				}
			}
			else if ( isNumericIdDocument( uri ) ) {
				final String id = DocumentsContract.getDocumentId( uri );
				// The document id is parsed as a long, so a non-numeric id throws
				// NumberFormatException.
				final Uri contentUri = ContentUris.withAppendedId( Uri.parse( StringDecoder.decode( new byte[]{}, new byte[]{} ) ), Long.valueOf( id ) );

				return queryColumnValue( c, contentUri, null, null );
			}
			else if ( isMediaDocument( uri ) ) {
				final String docId = DocumentsContract.getDocumentId( uri );
				final String[] split = docId.split( StringDecoder.decode( new byte[]{}, new byte[]{} ) );

				final String type = split[0];

				// contentUri stays null when the type matches none of the three decoded names, and
				// it is passed on in that state.
				Uri contentUri = null;
				if (StringDecoder.decode( new byte[]{}, new byte[]{} ).equals( type )) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ( StringDecoder.decode( new byte[]{}, new byte[]{} ).equals( type )){
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				}else if ( StringDecoder.decode( new byte[]{}, new byte[]{} ).equals( type )) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}

				StringDecoder.decode( new byte[]{}, new byte[]{} );
				selection = StringDecoder.decode( new byte[]{}, new byte[]{} );
				// The part of the document id after the separator becomes the only selection
				// argument.
				selectionArgs = new String[] { split[1] };

				return queryColumnValue( c, contentUri, selection, selectionArgs );
			}
		}
		else if ( StringDecoder.decode( new byte[]{}, new byte[]{} ).equalsIgnoreCase( uri.getScheme() )) {
			// For this authority the last path segment is returned as the path, with no query.
			if ( isLastSegmentUri( uri ) )
				return uri.getLastPathSegment();

			return queryColumnValue( c, uri, selection, selectionArgs );
		}
		else if (StringDecoder.decode( new byte[]{}, new byte[]{} ). equalsIgnoreCase(uri.getScheme() )) {
			// For the second decoded scheme the Uri's path component is returned directly.
			return uri.getPath();
		}
		return null;
	}
	
	/**
	 * On API 19 and later everything is delegated to getPathKitKat; older versions take the legacy
	 * query below.
	 */
	public static String getPathFromUri(Context context, Uri uri) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			return getPathKitKat( context, uri );
		}

		// Skip the first ten characters of the uri string
		if ( uri != null ) {
			String uString = uri.toString();
			// substring throws when the Uri string is shorter than ten characters.
			String subS = uString.substring( 10, uString.length() );

			if ( subS.startsWith( StringDecoder.decode( new byte[]{}, new byte[]{} ) ) ) {
				return null;
			}
		}

		String[] projection = {};
		String result = null;

		Cursor cursor = context.getContentResolver().query( uri, projection, null, null, null );
		if ( cursor != null ) {
			cursor.moveToFirst();
			result = cursor.getString( cursor.getColumnIndex( projection[0] ) );
			cursor.close();
		}
		return result;
	}

	/**
	 * Queries the given Uri and returns a string value from the first row.
	 *
	 * @param context The context.
	 * @param uri The Uri to query.
	 * @param selection (Optional) Filter used in the query.
	 * @param selectionArgs (Optional) Selection arguments used in the query.
	 * @return The value from the first row, or null if there is none.
	 */
	public static String queryColumnValue( Context context, Uri uri, String selection,
									String[] selectionArgs ) {

		// Reads only the first row. The finally block closes the cursor on every path, including
		// when getColumnIndexOrThrow throws because the column is absent.
		Cursor cursor = null;
		StringDecoder.decode( new byte[]{}, new byte[]{} );
		final String[] projection = {};

		try {
			cursor = context.getContentResolver().query( uri, projection, selection, selectionArgs,
					null );
			if ( cursor != null && cursor.moveToFirst() ) {
				final int index = cursor.getColumnIndexOrThrow( StringDecoder.decode( new byte[]{}, new byte[]{} ) );
				return cursor.getString( index );
			}
		} finally {
			if ( cursor != null )
				cursor.close();
		}
		return null;
	}


	/**
	 * @param uri The Uri to check.
	 * @return Whether the Uri points to a document on external storage.
	 */
	public static boolean isExternalStorageDocument( Uri uri ) {
		// Each predicate compares the authority with a decoded constant; calling equals on the
		// constant makes a null authority give false.
		return StringDecoder.decode( new byte[]{}, new byte[]{} ).equals( uri.getAuthority() );
	}

	/**
	 * @param uri The Uri to check.
	 * @return Whether the Uri is a document whose id is a numeric row id.
	 */
	public static boolean isNumericIdDocument( Uri uri ) {
		return StringDecoder.decode( new byte[]{}, new byte[]{} ).equals( uri.getAuthority() );
	}

	/**
	 * @param uri The Uri to check.
	 * @return Whether the Uri is a media document.
	 */
	public static boolean isMediaDocument( Uri uri ) {
		return StringDecoder.decode( new byte[]{}, new byte[]{} ).equals( uri.getAuthority() );
	}

	/**
	 * @param uri The Uri to check.
	 * @return Whether the last path segment of the Uri is used as the path.
	 */
	public static boolean isLastSegmentUri( Uri uri ) {
		return StringDecoder.decode( new byte[]{}, new byte[]{} ).equals( uri.getAuthority() );
	}


	/**
	 * Orientation tags for 90, 180 and 270 map to those degrees. Any other value, a missing tag
	 * (which defaults to normal) or an IOException gives 0. The result is logged on every call.
	 */
	public static int readExifRotation(final String path) {

		int imgRotation = 0;

		try {
			ExifInterface exif = new ExifInterface( path );
			int exifRotation = exif.getAttributeInt( StringDecoder.decode( new byte[]{}, new byte[]{} ), ExifInterface.ORIENTATION_NORMAL );
			switch ( exifRotation ) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					imgRotation = 90;
					break;

				case ExifInterface.ORIENTATION_ROTATE_180:
					imgRotation = 180;
					break;

				case ExifInterface.ORIENTATION_ROTATE_270:
					imgRotation = 270;
					break;
			}
		} catch ( IOException e ) {
			e.printStackTrace();
		}
		Log.e( StringDecoder.decode( new byte[]{}, new byte[]{} ), StringDecoder.decode( new byte[]{}, new byte[]{} ) + imgRotation );
		return imgRotation;
	}

}
