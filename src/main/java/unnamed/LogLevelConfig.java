/*
 * Holds a minimum log level chosen once at construction, by matching a decoded setting against six
 * decoded names, and answers whether a given level passes it.
 */
package unnamed;

public class LogLevelConfig {
   private final boolean debugEnabled = false;
   private final boolean releaseMode = true;
   private final int maxLevel = 100;
   /**
    * Stays 100 when the setting is null or matches none of the names; the recognised names map to
    * 7 down to 2.
    */
   private int level = 100;

   public LogLevelConfig() {
      this.parseLevel();
   }

   private synchronized void parseLevel() {
      String value = StringDecoder.decode(new byte[]{}, new byte[]{});
      if (value != null) {
         if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.level = 7;
         } else if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.level = 6;
         } else if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.level = 5;
         } else if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.level = 4;
         } else if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.level = 3;
         } else if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.level = 2;
         }
      }

   }

   /**
    * Passes levels at or above the threshold, so with the default of 100 a level of 7 is rejected.
    */
   public final boolean isLevelEnabled(int level) {
      return level >= this.level;
   }

   /**
    * Fixed answers; the boolean fields are not consulted.
    */
   public final boolean isDebug() {
      return false;
   }

   public final boolean isRelease() {
      return true;
   }
}
