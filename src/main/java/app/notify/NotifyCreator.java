/*
 * Builds, posts and cancels the app's notifications, and creates their Android notification
 * channels. Static factories fill the private constructor for four uses: cancelling a widget
 * notification, setting up a channel, a developer-message notification and a widget timeout
 * notification. The constructor cleans the texts and binds one NotificationCompat.Builder to the
 * channel id. notifyNow then runs buildBigNotification, which fills that builder through
 * buildNormal, and posts the result under an id from getNotifyId. cancelNotify uses the same id
 * rule, so a creator with the same kind of action and the same widget id cancels what another
 * creator posted.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.alarm.AlarmScheduler;
import app.prefs.Widget1x1Prefs;
import app.util2.BitmapUtil;
import app.util2.ChannelSettings;
import app.util2.HtmlFormatter;
import app.widget.BaseWidgetProvider;

import app.lang.LanguageCheck;
import app.logging.Logger;
import notifycompat.NotificationChannelFactory;

import ru.ixmevia.lineyka.R;
import ru.ixmevia.lineyka.msguser.MsgUserActivity;
import ru.ixmevia.lineyka.notify.NotifyButtonCloseReceiver;
import ru.ixmevia.lineyka.notify.NotifyButtonsRepeatReceiver;

/**
 * Фабрика для создания уведомлений
 *
 */
public class NotifyCreator {

	private final Context context;
	
	/**
	 * Activity opened when the notification is tapped; when it is null, buildNormal sets no
	 * content intent.
	 */
	private final Class targetClass;
	private final String action;
	
	private final ChannelType channelType;
	private final int appWidgetId;
	
	private final CharSequence title;
	private final String text;
	private final CharSequence subText;
	
	private final int iconResId;
	private final Bitmap largeIcon;
	private final Bitmap defaultLargeIcon;
	
	/**
	 * Only a non-null preference adds the three repeat buttons; its name also picks the alarm
	 * action those buttons target.
	 */
	private final Widget1x1Prefs preference;
	
	private final Bundle extras;
	
	private final boolean silent;
	private final boolean ongoing;
	
	private final NotificationManager notificationManager;
	
	/**
	 * Created once per instance and filled by buildNormal; each notifyNow call on the same
	 * instance adds another copy of the action buttons to it.
	 */
	private final NotificationCompat.Builder builder;
	
	private final Logger logger;
	
	private NotifyCreator(Context context, 
			Class targetClass,
			String action,
			ChannelType channelType,
			int appWidgetId,
			CharSequence title,
			CharSequence text,
			CharSequence subText,
			int iconResId,
			Bitmap largeIcon,
			Widget1x1Prefs pref,
			Bundle extras,
			boolean silent,
			boolean ongoing) {

		LanguageCheck.init(context.getResources());
		
		this.context = context;
		
		this.targetClass = targetClass;
		
		// Null or empty becomes "", so buildNormal can call action.equals and action.contains
		// without a null check.
		this.action = TextUtils.isEmpty(action) ? "" : action;

		this.channelType = channelType;
		this.appWidgetId = appWidgetId;
		
		this.silent = silent;
		this.ongoing = ongoing;
		
		this.title = sanitize(title);
		this.text = sanitize(text);
		this.subText = sanitize(subText);
		
		this.iconResId = iconResId;
		this.largeIcon = largeIcon;
		defaultLargeIcon = BitmapUtil.fromResource(context, R.drawable.logo);
		
		this.extras = extras;
		
		logger = Logger.getInstance();
		
		this.preference = pref;
		
		// group has to be set here, because createChannel reads it when it creates the channel
		// group.
		initGroup();
		
		notificationManager = getNotificationManager(context);
		
		// The builder is bound to the channel id now; the channel itself is created only by
		// createChannel or ensureChannel.
		builder = new NotificationCompat.Builder(context, channelType.getChannelId());
	}

	private void initGroup() {
		group = GroupType.GROUP;
	}

	private String sanitize(CharSequence value) {
		if (value == null) {
			return "";
		}
		// Non-null text goes through HtmlFormatter.fromHtml and comes back as a plain String, so
		// any spans in that result are not kept.
		return HtmlFormatter.fromHtml(String.valueOf(value)).toString();
	}

	private void addRepeatactions() {
		if (preference == null) {
			return;
		}
		
		// All three buttons share this alarm action and differ only in the repeat command string
		// and the label.
		String updateAlarmAction = AlarmScheduler.actionCountDownName(preference.getName());
		
		{
			Intent intent = NotifyButtonsRepeatReceiver.createRepeatIntent(context, 
					updateAlarmAction, "REPEAT_NOTIFY_10_MINUTE", appWidgetId);

			PendingIntent pendingIntent = createPendingIntent(intent);
			
			// The label joins the repeat text, the number and the unit with single spaces, e.g.
			// repeat text + " 10 " + minute text.
			String titleColorBtn = String.format("%s %s %s",
					context.getResources().getString(R.string.ActionNotifyRepeat),
					"10",
					context.getResources().getString(R.string.ActionNotifyRepeat_minute));
			
			// Icon 0 means the button is shown without an icon.
			builder.addAction(0, titleColorBtn, pendingIntent);
		}
		
		{
			Intent intent = NotifyButtonsRepeatReceiver.createRepeatIntent(context, 
					updateAlarmAction, "REPEAT_NOTIFY_30_MINUTE", appWidgetId);
			
			PendingIntent pendingIntent = createPendingIntent(intent);
			
			String titleColorBtn = String.format("%s %s %s",
					context.getResources().getString(R.string.ActionNotifyRepeat),
					"30",
					context.getResources().getString(R.string.ActionNotifyRepeat_minute));
			
			builder.addAction(0, titleColorBtn, pendingIntent);
		}
		
		{
			Intent intent = NotifyButtonsRepeatReceiver.createRepeatIntent(context, 
					updateAlarmAction, "REPEAT_NOTIFY_1_HOUR", appWidgetId);
			
			PendingIntent pendingIntent = createPendingIntent(intent);

			String titleColorBtn = String.format("%s %s %s",
					context.getResources().getString(R.string.ActionNotifyRepeat),
					"1",
					context.getResources().getString(R.string.ActionNotifyRepeat_hour));
			
			builder.addAction(0, titleColorBtn, pendingIntent);
		}
	}

	private void addHideAction() {
		// The close intent carries this creator's action and widget id.
		Intent intent = NotifyButtonCloseReceiver.createCloseIntent(context, action, appWidgetId);
		
		PendingIntent pendingIntent = createPendingIntent(intent);
		
		builder.addAction(0, context.getResources().getString(R.string.hide), pendingIntent);
	}
	
	/**
	 * An ongoing notification shows a single hide button; every other case gets the repeat buttons.
	 */
	private void addActions() {
		if (ongoing) {
			addHideAction();
		} else {
			addRepeatactions();
		}
	}
	
	private String getChannelDescription() {
		// Only MSG has its own description; every other channel type uses the default text, and
		// getChannelName follows the same rule.
		if (channelType == ChannelType.MSG) {
			return context.getResources().getString(R.string.notify_channel_description_msg);
		}
		return context.getResources().getString(R.string.notify_channel_description_default);
	}
	
	private int getChannelImportance() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return 0;
		}
		return NotificationManager.IMPORTANCE_DEFAULT;
	}
	
	private String getChannelName() {
		if (channelType == ChannelType.MSG) {
			return context.getResources().getString(R.string.notify_channel_name_msg);
		}
		return context.getResources().getString(R.string.notify_channel_name_default);
	}
	
	private Bitmap getLargeIcon() {
		return largeIcon == null ? defaultLargeIcon : largeIcon;
	}

	private NotificationCompat.BigTextStyle buildBigNotification() {
		logger.log("NotifyCreator.getNotif_big().build");
		// Wrapping the builder attaches this style to it, so building the style builds the full
		// notification, with the long text shown when expanded.
		NotificationCompat.BigTextStyle styleBuilder = new NotificationCompat.BigTextStyle(buildNormal())
			.setBigContentTitle(title);
		styleBuilder.bigText(text);
		return styleBuilder;
	}

	private NotificationCompat.Builder buildNormal() {
		logger.log("NotifyCreator.getNotif_normal() action=" + action);
		Intent intent = null;
		
		// Message notifications open targetClass with the message extras, and widget notifications
		// open it with the ConfigureWidget action and a per-widget data URI. Any other action, or
		// a missing class, extras or widget id, leaves the notification without a tap intent.
		if (action.equals("ActionMsgUser")) {
			
			if (targetClass != null && extras != null) {
				intent = new Intent(context, targetClass);
				intent.putExtras(extras);
			}
			
		} else if (action.contains("Action_Widget") &&
				targetClass != null && appWidgetId != 0) {
			
			intent = new Intent(context, targetClass);
			intent.setAction("ConfigureWidget");
			intent.setData(BaseWidgetProvider.buildWidgetUri(appWidgetId));

			logger.log("set intent - " + intent);
		}
		
		if (intent != null) {
			builder.setContentIntent(createContentIntent(intent));
		}
		
		addActions();
		
		builder.setCategory("event");
		// The small icon falls back to R.drawable.icon_notify and the large icon to the logo
		// bitmap when none was given; subText also serves as the ticker, and a tap dismisses the
		// notification.
		builder.setSmallIcon(getSmallIcon())
		.setLargeIcon(getLargeIcon())
		.setTicker(subText)
		.setWhen(System.currentTimeMillis())
		.setAutoCancel(true)
		.setContentTitle(title)
		.setContentText(text)
		.setSubText(subText)
		.setDefaults(5)
		.setSilent(silent)
		.setOngoing(ongoing);

		// From Android O the channel's importance decides this, so priority is only set on older
		// releases.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
		}
		
		return builder;
	}
	
	public static NotificationManager getNotificationManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	private int getNotifyId() {
		logger.log("NotifyCreator.getNotifyId mAction = " + action);
		// Message notifications all use the fixed id 90000, so a new one replaces the previous
		// one; widget notifications use appWidgetId + 10000, e.g. widget 42 gets 10042.
		if ("ActionMsgUser".equals(action)) {
			return 90000;
		}
		return appWidgetId + 10000;
	}
	
	private PendingIntent createContentIntent(Intent intent) {
		return HtmlFormatter.getActivityIntent(context, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	private PendingIntent createPendingIntent(Intent intent) {
		return HtmlFormatter.getBroadcastIntent(context, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private int getSmallIcon() {
		return iconResId == 0 ? R.drawable.icon_notify : iconResId;
	}

	private String getGroupChannelName() {
		return context.getResources().getString(R.string.group_notify_channel_name);
	}
	
	/**
	 * Carries only the widget id and the action, which is all that getNotifyId needs for
	 * cancelNotify; it has no texts and no preference.
	 */
	public static NotifyCreator create(Context context,
			int appWidgetId, String action) {
		return new NotifyCreator(
				context, 
				null, 
				action, 
				ChannelType.DEFAULT, 
				appWidgetId, 
				null, 
				null, 
				null, 
				0, 
				null, 
				null, 
				null, 
				false, 
				false);
	}

	/**
	 * Used for channel setup: empty action, widget id 0 and no texts.
	 */
	public static NotifyCreator createDefault(Context context, ChannelType channelType) {
		return new NotifyCreator(
				context, 
				null, 
				null, 
				channelType, 
				0, 
				null,
				null, 
				null, 
				0, 
				null, 
				null, 
				null, 
				false, 
				false);
	}

	/**
	 * Opens MsgUserActivity with the given extras; title, text and sub text come from string
	 * resources, and with no preference it gets no repeat buttons.
	 */
	public static NotifyCreator createMsg(Context context, Bundle extras) {
		return new NotifyCreator(
				context, 
				MsgUserActivity.class, 
				"ActionMsgUser", 
				ChannelType.MSG, 
				0,
				context.getResources().getString(ru.ixmevia.lineyka.R.string.Notify_contentTitle_Msg),
				context.getResources().getString(ru.ixmevia.lineyka.R.string.Notify_lText_Msg),
				context.getResources().getString(ru.ixmevia.lineyka.R.string.NotifyMsgTitle), 
				R.drawable.icon_notify_msg,
				null, 
				null, 
				extras, 
				false, 
				false);
	}
	
	/**
	 * pref must not be null, because the widget id, the ongoing flag and the repeat buttons all
	 * come from it; an ongoing timeout gets the hide button instead of the repeat buttons.
	 */
	public static NotifyCreator createTimeout(Context context,
			Class targetClassValue, CharSequence msg, Widget1x1Prefs pref) {
		return new NotifyCreator(context,
				targetClassValue,
				"Action_Widget",
				ChannelType.DEFAULT,
				pref.getWidgetId(),
				context.getResources().getString(R.string.app_name),
				msg,
				context.getResources().getString(R.string.timeout),
				R.drawable.icon_notify_timeout,
				null,
				pref,
				null,
				false,
				pref.isNotifyAsOngoing());
	}

	/**
	 * Only Android 13 (TIRAMISU) and later are checked; on older releases, or with no manager,
	 * notifications count as not blocked.
	 */
	public static boolean isNotificationsBlocked(Context context) {
		NotificationManager nm = getNotificationManager(context);
		if (nm == null) {
			return false;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			return !nm.areNotificationsEnabled();
		}
		return false;
	}

	private void sendNotify(int notify_id) {
		logger.log("NotifyCreator.sendNotify notify_id=" + notify_id);
		if (notificationManager == null) {
			logger.log("NotificationManager = null. sendNotify error");
			return;
		}
		
		logger.log("NotificationManager != null");
		
		NotificationCompat.BigTextStyle novice = buildBigNotification();
		
		Notification notify = novice.build();

		if (notify != null) {
			logger.log("NotifyCreator.sendNotify notify != null");
			try {
				logger.log("NotifyCreator.sendNotify try nm.notify");
				// An IllegalArgumentException from the manager is logged instead of thrown.
				notificationManager.notify(notify_id, notify);
			} catch (IllegalArgumentException e) {
				logger.logError(e, "NotifyCreator.sendNotify Exception");
			}
		} else {
			logger.log("getNotif_big().build() == null");
		}
	}
	
	/**
	 * Creates the channel for each ChannelType through a throwaway creator; channels that already
	 * exist are left as they are.
	 */
	public static void createChannels(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return;
		}
		
		ChannelType[] channels = ChannelType.values();
		for (ChannelType channelType : channels) {
			NotifyCreator notifyCreator = createDefault(context, channelType);
			notifyCreator.createChannel();
		}
	}

	public void cancelNotify() {
		if (notificationManager == null) {
			return;
		}
		
		int idNotify = getNotifyId();
		
		logger.log("NotifyCreator.cancelNotify idNotify = " + idNotify);
		notificationManager.cancel(idNotify);
	}

	/**
	 * Creates the channel when it is missing, then passes its id to ChannelSettings.open.
	 */
	public void ensureChannel() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return;
		}
		
		channel = notificationManager.getNotificationChannel(channelType.getChannelId());
		if (channel == null) {
			createChannel();
		}
		
		ChannelSettings.open(context, channel.getId());
	}

	public void notifyNow() {
		sendNotify(getNotifyId());
	}
	
	public void createChannel() {
		if (notificationManager == null) {
			return;
		}
		
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return;
		}

		// Only a missing channel is set up, so changes to the description, lights, vibration or
		// group below affect only devices where this channel id has not been created yet.
		channel = notificationManager.getNotificationChannel(channelType.getChannelId());
		if (channel == null) {
			ChannelGroupSetup.ensureGroupSupport();

			// The group is created before the channel, so setGroup refers to a group that already
			// exists.
			notificationManager.createNotificationChannelGroup(
					ChannelGroupFactory.createChannelGroup(group.getGroupId(), getGroupChannelName()));

			ChannelSetup.ensureChannelSupport();

			channel = NotificationChannelFactory.create(channelType.getChannelId(), getChannelName(), getChannelImportance());
			
			channel.setDescription(getChannelDescription());
			channel.enableLights(true);

			channel.enableVibration(false);

			channel.setGroup(group.getGroupId());

			notificationManager.createNotificationChannel(channel);
		}
	}

	private NotificationChannel channel;
	private GroupType group;
	
	/**
	 * Each constant maps to a channel id; renaming an id makes createChannel set up a new channel
	 * and leaves the old one on the device.
	 */
	public enum ChannelType {

		/** Уведомление по умолчанию */
		DEFAULT("notify_channel_default"),

		/** Уведомление с сообщением */
		MSG("notify_channel_msg");

		private final String channelId;

		ChannelType(String channelId) {
			this.channelId = channelId;
		}

		public String getChannelId() {
			return channelId;
		}
	}
	
	/**
	 * A single group shared by every channel that createChannel sets up.
	 */
	private enum GroupType {

		GROUP("group_notify_channel");
		
		private final String groupId;

		GroupType(String groupId) {
			this.groupId = groupId;
		}

		public String getGroupId() {
			return groupId;
		}
	}
}
