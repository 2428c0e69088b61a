/*
 * Static helpers that start activities: one opens a scheme URL, one opens a plain URL and one
 * launches an installed package's launch intent. Another opens a store target with a scheme
 * fallback. Every launch path goes through startIntent or startIntentForResult, or repeats their
 * try/catch, so failures are printed and reported as false rather than thrown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;

public class IntentLauncher
{

    /**
     * Returns false for a null context or empty URL; otherwise prefixes the URL with a decoded
     * string before parsing.
     */
    public static boolean openScheme( final Context context, final String schemeUrl )
    {
        if( context == null || TextUtils.isEmpty( schemeUrl ) )
        {
            return false;
        }

        final Uri uri = Uri.parse( StringDecoder.decode( new byte[] {}, new byte[] {} ) + schemeUrl );
        final Intent intent = new Intent( StringDecoder.decode( new byte[] {}, new byte[] {} ), uri );
        // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity context such as an
        // application context.
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        return startIntent( context, intent );
    }

    public static boolean openUrl( final Context context, final String url )
    {
        if( context == null || TextUtils.isEmpty( url ) )
        {
            return false;
        }
        final Uri uri = Uri.parse( url );
        if( uri != null )
        {
            final Intent intent = new Intent( StringDecoder.decode( new byte[] {}, new byte[] {} ), uri );
            intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            return startIntent( context, intent );
        }
        else
        {
            return false;
        }
    }

    /**
     * Formats the URL-encoded str and the other arguments into a decoded template and discards the
     * result; any encoding or formatting exception is swallowed.
     */
    public static void formatTemplate( final String str, final String str2, final boolean z, final boolean z2, final boolean z3, final boolean z4, final boolean z5 )
    {
        final String str3 = StringDecoder.decode( new byte[] {}, new byte[] {} );
        try
        {
            String.format( str3, URLEncoder.encode( str, StringDecoder.decode( new byte[] {}, new byte[] {} ) ), str2, Boolean.valueOf( z ), Boolean.valueOf( z2 ), Boolean.valueOf( z3 ), Boolean.valueOf( z4 ), Boolean.valueOf( z5 ) );
        }
        catch( final Exception ignored )
        {
        }
    }

    public static void preload()
    {
        StringDecoder.decode( new byte[] {}, new byte[] {} );
    }

    /**
     * Tries a decoded URI first and, only if startIntent reports failure, falls back to openScheme
     * with a second decoded value.
     */
    public static void openStore( final Context context )
    {
        final String schemeUrl = StringDecoder.decode( new byte[] {}, new byte[] {} );
        if( !startIntent( context, new Intent( StringDecoder.decode( new byte[] {}, new byte[] {} ), Uri.parse( schemeUrl ) ) ) )
        {
            openScheme( context, StringDecoder.decode( new byte[] {}, new byte[] {} ) );
        }
    }

    public static boolean launchPackage( final Context context, final String packageName )
    {
        try
        {
            // getLaunchIntentForPackage returns null for a package with no launch intent, which
            // makes startActivity throw, so that case ends in the catch and returns false.
            context.startActivity( context.getPackageManager().getLaunchIntentForPackage( packageName ) );
            return true;
        }
        catch( final Exception e )
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Any exception from startActivity, such as no activity matching the intent, is printed and
     * turned into false.
     */
    public static boolean startIntent( final Context context, final Intent intent )
    {
        try
        {
            context.startActivity( intent );
            return true;
        }
        catch( final Exception e )
        {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean startIntentForResult( final Activity activity, final Intent intent, final int requestCode )
    {
        try
        {
            // The result comes back to the activity's onActivityResult with the same requestCode.
            activity.startActivityForResult( intent, requestCode );
            return true;
        }
        catch( final Exception e )
        {
            e.printStackTrace();
            return false;
        }
    }

    public static void prepare()
    {
        StringDecoder.decode( new byte[] {}, new byte[] {} );
    }
}
