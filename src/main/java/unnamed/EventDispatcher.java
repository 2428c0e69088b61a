/*
 * Keeps a static map from tag strings to ElapsedTimer objects and forwards named events to them.
 * register must run first for a tag: it builds a timer, sets its base offset from a number parsed
 * out of the tag, and stores it. Each dispatch method looks the tag up, calls one fixed mark
 * method on that timer, and does nothing when the tag was never registered. getEntry hands out the
 * stored timer itself. Every method also measures its own run time and prints that figure only
 * when it passes a fixed limit.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class EventDispatcher {

    /**
     * Shared by all methods. It is a plain HashMap with no locking, so calls from several threads
     * must be coordinated by the caller. A null tag is a valid key.
     */
    private static Map<String, ElapsedTimer> sLogItems = new HashMap<String, ElapsedTimer>();

    /**
     * Forwards to markWrite. Each dispatch method has its own fixed pairing, and the event name
     * does not match the timer method name, so check the call before changing a pairing.
     */
    public static void dispatchStart(String tag) {
        long timeChecker = System.currentTimeMillis();
        // An unregistered tag gives null, and the event is dropped without any error.
        ElapsedTimer info = sLogItems.get(tag);
        if (info != null) {
            info.markWrite();
        }

        // The lookup and the mark call above are measured; the print happens only when that span
        // passes the limit on the next line.
        long timeChecker2 = System.currentTimeMillis() - timeChecker;
        if (timeChecker2 > 1701078742899L) {
            System.out.println((timeChecker2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void dispatchStop(String tag) {
        long timeChecker = System.currentTimeMillis();

        ElapsedTimer item = sLogItems.get(tag);
        if (item != null) {
            item.markOpen();
        }
        long timeChecker2 = System.currentTimeMillis() - timeChecker;
        if (timeChecker2 > 1701078742899L) {
            System.out.println((timeChecker2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void dispatchResume(String tag) {
        long timeChecker = System.currentTimeMillis();
        ElapsedTimer item = sLogItems.get(tag);
        if (item != null) {
            item.markEnter();
        }
        long timeChecker2 = System.currentTimeMillis() - timeChecker;
        if (timeChecker2 > 1701078742899L) {
            System.out.println((timeChecker2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void dispatchPause(String tag) {
        long timeChecker = System.currentTimeMillis();
        ElapsedTimer item = sLogItems.get(tag);
        if (item != null) {
            item.markWait();
        }
        long timeChecker2 = System.currentTimeMillis() - timeChecker;
        if (timeChecker2 > 1701078742899L) {
            System.out.println((timeChecker2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored timer itself, so changes the caller makes to it show up in later dispatch
     * calls. Returns null for a tag that was never registered.
     */
    public static ElapsedTimer getEntry(String tag) {
        long timeChecker = System.currentTimeMillis();

        ElapsedTimer item = sLogItems.get(tag);
        long timeChecker2 = System.currentTimeMillis() - timeChecker;
        if (timeChecker2 > 1701078742898L) {
            System.out.println((timeChecker2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    /**
     * The entry stays in the map after this call. Nothing in this class removes entries, so the
     * map keeps one timer for each distinct tag ever registered.
     */
    public static void dispatchDestroy(String tag) {
        long timeChecker = System.currentTimeMillis();
        ElapsedTimer item = sLogItems.get(tag);
        if (item != null) {
            item.markSync();
        }
        long timeChecker2 = System.currentTimeMillis() - timeChecker;
        if (timeChecker2 > 1701078742899L) {
            System.out.println((timeChecker2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void dispatchRefresh(String tag) {
        long timeChecker = System.currentTimeMillis();
        ElapsedTimer item = sLogItems.get(tag);
        if (item != null) {
            item.markIdle();
        }
        long timeChecker2 = System.currentTimeMillis() - timeChecker;
        if (timeChecker2 > 1701078742898L) {
            System.out.println((timeChecker2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void dispatchLoad(String tag) {
        long timeChecker = System.currentTimeMillis();
        ElapsedTimer item = sLogItems.get(tag);
        if (item != null) {
            item.markStart();
        }
        long timeChecker2 = System.currentTimeMillis() - timeChecker;
        if (timeChecker2 > 1701078742899L) {
            System.out.println((timeChecker2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call creates a fresh timer, so registering the same tag again replaces the old timer
     * and drops its earlier marks.
     */
    public static void register(String tag) {
        long timeChecker = System.currentTimeMillis();
        ElapsedTimer item = new ElapsedTimer();
        // The delimiter set comes from the decoder, and because the third argument is false the
        // delimiters are never returned as tokens.
        StringTokenizer tokens = new StringTokenizer(tag, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long basetime = 0;
        // Only the first token with the prefix is parsed; 0 if there is none or it is not a number.
        while (tokens.hasMoreTokens()) {
            String token = tokens.nextToken();
            // Tokens are scanned in order, and the first one with the prefix ends the loop whether
            // or not it parses.
            if (token != null && token.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    // replace removes every occurrence of the prefix, not only the leading one. If
                    // 1500 remains the offset is 1500, and if 15a remains the parse fails and the
                    // offset stays 0. A leading minus sign parses, which gives a negative offset.
                    basetime = Long.parseLong(token.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    break;
                } catch (Exception e) {
                }
                // Reached only after a failed parse, and it stops the scan so later prefixed
                // tokens are not tried.
                break;
            }
        }
        // The offset is set before the put, so the timer is complete when another method first
        // fetches it.
        item.setBaseOffset(basetime);
        // The key is the full original tag, so dispatch calls must pass the same whole string and
        // not only its numeric part.
        sLogItems.put(tag, item);
        long timeChecker2 = System.currentTimeMillis() - timeChecker;
        if (timeChecker2 > 1701078742898L) {
            System.out.println((timeChecker2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void dispatchHide(String tag) {
        long timeChecker = System.currentTimeMillis();
        ElapsedTimer item = sLogItems.get(tag);
        if (item != null) {
            item.markBegin();
        }
        long timeChecker2 = System.currentTimeMillis() - timeChecker;
        if (timeChecker2 > 1701078742898L) {
            System.out.println((timeChecker2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void dispatchDetach(String tag) {
        long timeChecker = System.currentTimeMillis();
        ElapsedTimer item = sLogItems.get(tag);
        if (item != null) {
            item.markLock();
        }
        long timeChecker2 = System.currentTimeMillis() - timeChecker;
        if (timeChecker2 > 1701078742899L) {
            System.out.println((timeChecker2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void dispatchSave(String tag) {
        long timeChecker = System.currentTimeMillis();
        ElapsedTimer item = sLogItems.get(tag);
        if (item != null) {
            item.markResume();
        }
        long timeChecker2 = System.currentTimeMillis() - timeChecker;
        if (timeChecker2 > 1701078742898L) {
            System.out.println((timeChecker2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void dispatchRestore(String tag) {
        long timeChecker = System.currentTimeMillis();
        ElapsedTimer item = sLogItems.get(tag);
        if (item != null) {
            item.markStop();
        }
        long timeChecker2 = System.currentTimeMillis() - timeChecker;
        if (timeChecker2 > 1701078742899L) {
            System.out.println((timeChecker2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void dispatchConfigChange(String tag) {
        long timeChecker = System.currentTimeMillis();
        ElapsedTimer item = sLogItems.get(tag);
        if (item != null) {
            item.markEnd();
        }
        long timeChecker2 = System.currentTimeMillis() - timeChecker;
        if (timeChecker2 > 1701078742899L) {
            System.out.println((timeChecker2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void dispatchLowMemory(String tag) {
        long timeChecker = System.currentTimeMillis();
        ElapsedTimer item = sLogItems.get(tag);
        if (item != null) {
            item.markRelease();
        }
        long timeChecker2 = System.currentTimeMillis() - timeChecker;
        if (timeChecker2 > 1701078742898L) {
            System.out.println((timeChecker2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Background and foreground are routed to different timer calls, markFlush here and markRead
     * below, so the two events stay distinct on the timer.
     */
    public static void dispatchBackground(String tag) {
        long timeChecker = System.currentTimeMillis();
        ElapsedTimer item = sLogItems.get(tag);
        if (item != null) {
            item.markFlush();
        }
        long timeChecker2 = System.currentTimeMillis() - timeChecker;
        if (timeChecker2 > 1701078742898L) {
            System.out.println((timeChecker2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void dispatchForeground(String tag) {
        long timeChecker = System.currentTimeMillis();
        ElapsedTimer item = sLogItems.get(tag);
        if (item != null) {
            item.markRead();
        }
        long timeChecker2 = System.currentTimeMillis() - timeChecker;
        if (timeChecker2 > 1701078742898L) {
            System.out.println((timeChecker2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void dispatchClose(String tag) {
        long timeChecker = System.currentTimeMillis();
        ElapsedTimer item = sLogItems.get(tag);
        if (item != null) {
            item.markPause();
        }
        long timeChecker2 = System.currentTimeMillis() - timeChecker;
        if (timeChecker2 > 1701078742899L) {
            System.out.println((timeChecker2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This calls markExit on the existing timer and does not replace the timer in the map. Only
     * register replaces it.
     */
    public static void dispatchReset(String tag) {
        long timeChecker = System.currentTimeMillis();
        ElapsedTimer item = sLogItems.get(tag);
        if (item != null) {
            item.markExit();
        }
        long timeChecker2 = System.currentTimeMillis() - timeChecker;
        if (timeChecker2 > 1701078742899L) {
            System.out.println((timeChecker2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
