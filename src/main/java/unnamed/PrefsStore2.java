/*
 * Wraps one private SharedPreferences store in typed read, write, presence and removal calls, each
 * timed with the wall clock. Every method notes the time, does a single preferences operation,
 * then prints the elapsed milliseconds joined with decoder output only when the elapsed time
 * exceeds a fixed constant. Reads return fixed defaults for absent keys. Writes go through an
 * editor and a synchronous commit, so each save is persisted before it returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore2 {
    /**
     * Set once by the constructor; every method reads or writes through this single instance.
     */
    private SharedPreferences prefs;
    
    public PrefsStore2(Context context, String storeName) {
        // MODE_PRIVATE keeps the file to this app, and any instance built with the same storeName
        // sees the same data.
        prefs = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
    }
    
    // Getters
    public String readString(String key) {
       // The timing window covers only the lookup below, measured in milliseconds of wall-clock
       // time.
       long start = System.currentTimeMillis();
       // An absent key yields "" rather than null, so a stored empty string looks the same as no
       // entry; hasKey tells them apart.
       String result = prefs.getString(key, "");
       long elapsedTime = System.currentTimeMillis() - start;
       
       // The message prints only when the elapsed time is strictly greater than this constant.
       if (elapsedTime > 1701078742916L) {
          System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
       }
       
       return result;
    }
    
    public boolean readBoolean(String key, boolean defaultValue) {
       long start = System.currentTimeMillis();
       // Unlike the other reads, the fallback for an absent key comes from the caller.
       boolean result = prefs.getBoolean(key, defaultValue);
       long elapsedTime = System.currentTimeMillis() - start;
       
       if (elapsedTime > 1701078742916L) {
          System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
       }
       
       return result;
    }
    
    public int readInt(String key) {
       long start = System.currentTimeMillis();
       // An absent key reads as 0, the same as a stored zero.
       int result = prefs.getInt(key, 0);
       long elapsedTime = System.currentTimeMillis() - start;
       
       if (elapsedTime > 1701078742916L) {
          System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
       }
       
       return result;
    }
    
    public float readFloat(String key) {
       long start = System.currentTimeMillis();
       // An absent key reads as 0.0F.
       float result = prefs.getFloat(key, 0.0F);
       long elapsedTime = System.currentTimeMillis() - start;
       
       if (elapsedTime > 1701078742916L) {
          System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
       }
       
       return result;
    }
    
    public long readLong(String key) {
       long start = System.currentTimeMillis();
       // An absent key reads as 0L.
       long result = prefs.getLong(key, 0L);
       long elapsedTime = System.currentTimeMillis() - start;
       
       if (elapsedTime > 1701078742916L) {
          System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
       }
       
       return result;
    }
    
    // Setters
    public void saveString(String key, String value) {
       // Here the timed window spans creating the editor, the put and the commit, so disk write
       // time is included.
       long start = System.currentTimeMillis();
       SharedPreferences.Editor editor = prefs.edit();
       editor.putString(key, value);
       // commit blocks until the write finishes; its boolean result is not kept, so this method
       // reports nothing either way.
       editor.commit();
       long elapsedTime = System.currentTimeMillis() - start;
       
       if (elapsedTime > 1701078742916L) {
          System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
       }
    }
    
    public void saveBoolean(String key, boolean value) {
       long start = System.currentTimeMillis();
       SharedPreferences.Editor editor = prefs.edit();
       editor.putBoolean(key, value);
       // Same commit behaviour as saveString: synchronous, result not returned.
       editor.commit();
       long elapsedTime = System.currentTimeMillis() - start;
       
       if (elapsedTime > 1701078742916L) {
          System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
       }
    }
    
    public void saveInt(String key, int value) {
       long start = System.currentTimeMillis();
       SharedPreferences.Editor editor = prefs.edit();
       editor.putInt(key, value);
       // Same synchronous commit, result not returned.
       editor.commit();
       long elapsedTime = System.currentTimeMillis() - start;
       
       if (elapsedTime > 1701078742916L) {
          System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
       }
    }
    
    public void saveFloat(String key, float value) {
       long start = System.currentTimeMillis();
       SharedPreferences.Editor editor = prefs.edit();
       editor.putFloat(key, value);
       // Same synchronous commit, result not returned.
       editor.commit();
       long elapsedTime = System.currentTimeMillis() - start;
       
       if (elapsedTime > 1701078742916L) {
          System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
       }
    }
    
    public void saveLong(String key, long value) {
       long start = System.currentTimeMillis();
       SharedPreferences.Editor editor = prefs.edit();
       editor.putLong(key, value);
       // Same synchronous commit, result not returned.
       editor.commit();
       long elapsedTime = System.currentTimeMillis() - start;
       
       if (elapsedTime > 1701078742916L) {
          System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
       }
    }
    
    // Utility methods
    
    public boolean hasKey(String key) {
       long start = System.currentTimeMillis();
       // contains reports any stored entry under the key, whatever its type.
       boolean result = prefs.contains(key);
       long elapsedTime = System.currentTimeMillis() - start;
       
       if (elapsedTime > 1701078742916L) {
          System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
       }
       
       return result;
    }
    
    public boolean removeKey(String key) {
       long start = System.currentTimeMillis();
       SharedPreferences.Editor editor = prefs.edit();
       editor.remove(key);
       // The commit runs even when the key is absent, and its result is the value this method
       // returns.
       boolean success = editor.commit();
       long elapsedTime = System.currentTimeMillis() - start;
       
       if (elapsedTime > 1701078742916L) {
          System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
       }
       
       return success;
    }
    
    public boolean readFlag(String key) {
       long start = System.currentTimeMillis();
       // Same as readBoolean(key, false): an absent key reads as false.
       boolean result = prefs.getBoolean(key, false);
       long elapsedTime = System.currentTimeMillis() - start;
       
       if (elapsedTime > 1701078742916L) {
          System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
       }
       
       return result;
    }
}
