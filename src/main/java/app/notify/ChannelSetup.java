/*
 * No-op hook that createChannel calls before building the notification channel.
 */
package app.notify;

public abstract class ChannelSetup {

	public static void ensureChannelSupport() { }
}
