/*
 * Answers channel and region questions for the running app. The channel comes either from
 * ConfigValues.currentChannel or from ChannelReader on the application context. isTargetRegion
 * lets a non-null override from the app config take precedence over the channel check, and
 * getExcludedChannels hands out a list of decoded channel names.
 */
package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EnvironmentChecker {

    /**
     * Returns false as soon as the current channel equals a listed channel, otherwise true. equals
     * is called on currentChannel, so a null channel would throw once the list has any entries.
     */
    public static boolean isOutsideExcludedList() {
        String currentChannel = ConfigValues.currentChannel;

        for (String channel : Arrays.asList(new String[]{})) {
            if (currentChannel.equals(channel)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChannel
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + currentChannel
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }

    public static boolean isTargetRegion() {
        Boolean userRegionBoolean = ComponentManager.Companion.getInstance().getAppConfig().getTargetRegionOverride();
        // A non-null override decides the result outright, so the channel is not read at all.
        if (userRegionBoolean != null) {
            return userRegionBoolean;
        }
        String channel = ChannelReader.getChannel(AppContext.getApplication());

        // Each decoded constant is the receiver of equals, so a null channel just makes every
        // comparison false and the method returns false.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        return false;
    }

    /**
     * Builds a new mutable list on every call, so a caller that changes it does not affect other
     * callers.
     */
    public static List<String> getExcludedChannels() {
        ArrayList<String> channels = new ArrayList<>();
        channels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        channels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        channels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return channels;
    }
}
