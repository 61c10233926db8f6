/*
 * Static entry points that decide whether to post or cancel a notification and then hand the work
 * to NotifyCreator. The cancel and post methods consult NotifyCreator.isNotificationsBlocked,
 * which can only report blocked on Android 13 and later.
 */
package app.notify;

import android.content.Context;
import android.os.Bundle;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import app.prefs.Widget1x1Prefs;
import app.widget2.StopTimeWidget;

import app.logging.Logger;
import settings.MessageSettings;

import ru.ixmevia.lib.msguser.MsgUserData;

public abstract class NotifyHelper {
	
	public static void appendMessage(StringBuilder builder, MsgUserData msgUserData) {
		appendMessageText(builder, msgUserData);
	}

	public static void cancelWidgetNotify(Context context, 
			int appWidgetId, String action) {
		
		// When notifications are blocked, nothing is cancelled.
		if (isNotificationBlocked(context)) {
			return;
		}

		Logger.getInstance().log("notify cancel; action = " + action
				+ "; appWidgetId = " + appWidgetId);

		NotifyCreator.create(context, appWidgetId, action).cancelNotify();
	}

	public static boolean isNotificationBlocked(final Context context) {
		return NotifyCreator.isNotificationsBlocked(context);
	}
	
	private static void appendMessageText(StringBuilder builder, MsgUserData msgUserData) {
		// add message
		builder.append(msgUserData.getMessage());
		// add separator
		builder.append("<br/><hr/><br>");
	}
	
	public static void postDeveloperMessages(Context context, 
			List<MsgUserData> developerMessages) {
		
		// An empty list returns before any last check date is saved.
		if (developerMessages.size() == 0) {
			return;
		}
		
		// Blocked notifications also skip saving the date, so the last check date stays unchanged.
		if (isNotificationBlocked(context)) {
			return;
		}

		String date = "";
		// The saved date belongs to the message with the highest getDateNumber; e.g. with numbers
		// 3 and 7, the date of the message numbered 7 is stored.
		Optional<MsgUserData> msgUserData = developerMessages.stream()
				.max(Comparator.comparingInt(MsgUserData::getDateNumber));
		if (msgUserData.isPresent()) {
			date = msgUserData.get().getDate();
		}
		
		MessageSettings.getInstance().setLastCheckDate(date);

		Logger.getInstance().log("developer msg. last date: " + date);

		StringBuilder msgBuilder = new StringBuilder();

		// Each message is followed by the separator, the last one included, and the joined markup
		// travels under the "MSG" key to MsgUserActivity.
		developerMessages.forEach(new MsgUserAppender(msgBuilder));
		
		Bundle extras = new Bundle();
		extras.putString("MSG", msgBuilder.toString());
		
		NotifyCreator.createMsg(context, extras).notifyNow();
	}
	
	public static void postTimeoutNotify(final Context context, 
			final StopTimeWidget widget) {
		
		Class targetClass = widget.getSettingsActivity();
		
		Widget1x1Prefs pref = widget.getPrefs();
		
		if (pref == null) {
			Logger.getInstance().log("error on postNotifyTimeout (pref == null); className = " + targetClass.getName());
			return;
		}
		
		// The timeout flag is saved before the blocked check, so it is recorded even when no
		// notification is shown; prolonged widgets skip it.
		if (!pref.isProlong()) {
			pref.setTimeout(true);
			pref.saveField("is_timeout", pref.isTimeoutSet());
		}
		
		if (isNotificationBlocked(context)) {
			return;
		}

		CharSequence msg = widget.getLabels().getDisplayText();

		NotifyCreator.createTimeout(context, targetClass, msg, pref).notifyNow();
	}
}
