/*
 * Eager singleton whose three methods all return ServerClock2.currentTime(); getTime and
 * getTimeMillis are aliases of currentMillis.
 */
package unnamed;

/**
 * 推算的服务器时间（ServerClock2：基准时间加上之后经过的时长）。
 */
public class ServerClock {
    private static final ServerClock instance = new ServerClock();

    private ServerClock() {
    }

    public static ServerClock getInstance() {
        return instance;
    }

    public long currentMillis() {
        return ServerClock2.currentTime();
    }

    public long getTime() {
        return currentMillis();
    }

    public long getTimeMillis() {
        return currentMillis();
    }
}
