/*
 * No-op hook that createChannel calls before creating the channel group.
 */
package app.notify;

public abstract class ChannelGroupSetup {

    public static void ensureGroupSupport() {}
}
