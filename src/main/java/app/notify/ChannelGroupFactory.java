/*
 * Wraps the NotificationChannelGroup constructor, which exists only from Android O; createChannel
 * checks the version first.
 */
package app.notify;

import android.app.NotificationChannelGroup;

public abstract class ChannelGroupFactory {

    public static NotificationChannelGroup createChannelGroup(
            String id, CharSequence name) {
        return new NotificationChannelGroup(id, name);
    }
}
