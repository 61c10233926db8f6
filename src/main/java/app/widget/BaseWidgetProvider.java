package app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.RemoteViews;

import app.lang.LanguageCheck;
import app.logging.Logger;
import app.prefs.GeneralPrefs;
import app.util2.HtmlFormatter;
import app.util2.ToastUtils;

import billing2.ScheduledTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import ru.ixmevia.lineyka.DeleteWidgetActivity;
import ru.ixmevia.lineyka.R;
import ru.ixmevia.lineyka.StartActivity;

/**
 * Базовый провайдер для всех виджетов приложения.
 * Обрабатывает общие события: обновление, сброс, удаление.
 * Управляет кнопками "ОБНОВИТЬ" и "СБРОС" с таймером подтверждения.
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider {
    /**
     * Таймеры для кнопки "СБРОС" (по одному на виджет).
     */
    private static Map timers;
    /**
     * Passed to DeleteWidgetActivity when a widget is deleted.
     */
    protected final String widgetName;
    protected int iconViewId;
    protected Uri widgetUri;
    /**
     * Имя действия виджета вида "Action_Widget_<суффикс>".
     */
    public final String actionName;

    /**
     * Конструктор класа Затем на базе этого общего класса будет строится окончательно
     * действия для конкретного виджета.
     *
     * @param  aWidgetName          короткое имя виджета
     * @param  aUriWidgetName       суффикс имени действия
     */
    public BaseWidgetProvider(final String aWidgetName, final String aUriWidgetName) {

        super();
        this.widgetName=aWidgetName;
        this.actionName = buildActionName(aUriWidgetName);
    }

    static Map getTimers() {
        return timers;
    }


    /**
     * Строит Uri для виджета по ID.
     *
     * @param aWidgetId ID виджета из AppWidgetManager
     * @return Uri вида: LINEYKA://widget/id/123
     */
    public static Uri buildWidgetUri(final int aWidgetId) {

        final String tempUri = "LINEYKA://widget/id/";

        return Uri.withAppendedPath(Uri.parse(tempUri), String.valueOf(aWidgetId));
    }

    /**
     * Строит имя действия
     *
     * @param aWidgetName суффикс
     *
     * @return строка вида: "Action_Widget_<суффикс>"
     */
    public static String buildActionName(final String aWidgetName) {
        // For example, the suffix "Clock" gives "Action_Widget_Clock".
        return String.format("%s_%s","Action_Widget",aWidgetName);
    }

    /**
     * Привязывает к кнопкам View PendingIntent-ы для обработки нажатий.
     * <p>
     * Настраивает кнопки виджета и назначает действия:
     * <ul>
     *   <li>обновление,</li>
     *   <li>сброс,</li>
     *   <li>запуск основной активности приложения.</li>
     * </ul>
     * </p>
     * <p>
     * Видимость кнопок управляется настройками пользователя:
     * если {@code GeneralPrefs.isShowBtnWidget()} возвращает {@code false},
     * то иконки кнопок не отображаются.
     * </p>
     *
     * @param aContext  контекст приложения
     * @param aWidgetUri Uri идентификатор виджета
     * @param aViews    RemoteViews для обновления
     * @param aClass    класс провайдера
     *
     */
    protected static void bindButtons(final Context aContext, final Uri aWidgetUri,
                                      final RemoteViews aViews, final Class aClass) {

        final GeneralPrefs tempPref = GeneralPrefs.getInstance();
        final boolean flag = tempPref.isShowBtnWidget();

        // Resource id 0 clears the image, which hides the buttons when the preference is off.
        final int tempId1 = flag ? R.drawable.icon_widget_refresh : 0;
        final int tempId2 = flag ? R.drawable.icon_widget_reset : 0;
        final int tempId3 = flag ? R.drawable.icon_widget_run_app : 0;

        aViews.setImageViewResource(R.id.ivBtnUpd,tempId1);
        aViews.setImageViewResource(R.id.ivBtnReset,tempId2);
        aViews.setImageViewResource(R.id.ivBtnRunApp,tempId3);

        // Кнопка "ОБНОВИТЬ"
        Intent tempIntent = new Intent(aContext, aClass);
        tempIntent.setAction("btn_widget_update");
        // Both button intents carry the widget Uri as data. Intents that differ only in extras
        // would share one PendingIntent across widgets, but the differing data keeps one per
        // widget.
        tempIntent.setData(aWidgetUri);
        PendingIntent tempPI = HtmlFormatter.getBroadcastIntent(aContext, tempIntent, 0);

        // A null PendingIntent leaves the button with no click handler.
        if(tempPI != null)
            aViews.setOnClickPendingIntent(R.id.ivBtnUpd, tempPI);

        // Кнопка "СБРОС"
        // A fresh intent: a PendingIntent may keep the intent object it was given.
        tempIntent = new Intent(aContext, aClass);
        tempIntent.setAction("btn_widget_reset");
        tempIntent.setData(aWidgetUri);
        tempPI = HtmlFormatter.getBroadcastIntent(aContext, tempIntent, 0);

        if(tempPI != null)
            aViews.setOnClickPendingIntent(R.id.ivBtnReset, tempPI);

        // Кнопка запуск приложения

        tempIntent = new Intent(aContext, StartActivity.class);
        tempPI = HtmlFormatter.getActivityIntent(aContext, tempIntent, 0);

        if(tempPI != null)
            aViews.setOnClickPendingIntent(R.id.ivBtnRunApp, tempPI);
    }

    /**
     * Настраивает нажатие на иконку виджета → запуск StartActivity с Uri.
     *
     * @param aContext  контекст
     * @param aViews    RemoteViews
     * @param aActionType тип действия
     */
    protected void bindConfigureButton(final Context aContext, final RemoteViews aViews,
                                       final String aActionType) {

        Intent tempIntent=new Intent(aContext, StartActivity.class);
        tempIntent.setAction("ConfigureWidget");
        // widgetUri must already be set by setupWidget, or this intent has no data.
        tempIntent.setData(widgetUri);
        tempIntent.putExtra("Action_Widget",aActionType);
        // FLAG_UPDATE_CURRENT refreshes the action-type extra on an existing matching
        // PendingIntent.
        final PendingIntent tempPI = HtmlFormatter.getActivityIntent(aContext, tempIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if(tempPI != null)
            aViews.setOnClickPendingIntent(iconViewId, tempPI);
    }

    /**
     * Настраивает один виджет: готовит ресурсы,
     * задаёт id иконки и Uri виджета.
     *
     * @param aContext    контекст
     * @param aManager    AppWidgetManager
     * @param aWidgetId   id виджета
     */
    public void setupWidget(final Context aContext, final AppWidgetManager aManager,
                            final int aWidgetId) {

        // Language resources are prepared before any widget content is built.
        LanguageCheck.init(aContext.getResources());
        iconViewId = R.id.iv_widget;
        widgetUri = buildWidgetUri(aWidgetId);
    }

    @Override
    public void onDeleted(final Context aContext, final int[] aWidgetIds) {
        super.onDeleted(aContext, aWidgetIds);

        // Для каждого удалённого виджета запускается DeleteWidgetActivity
        for (final int widgetId : aWidgetIds) {
            final Intent tempIntent=new Intent(aContext, DeleteWidgetActivity.class);
            // The context here is not an activity, so NEW_TASK is required to start one.
            tempIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            tempIntent.putExtra("wid", widgetId);
            tempIntent.putExtra("wname", widgetName);
            aContext.startActivity(tempIntent);
        }
    }

    @Override
    public void onReceive(final Context aContext, final Intent aIntent) {
        super.onReceive(aContext, aIntent);
        if (aIntent == null) return;
        // Button intents always carry the widget Uri. Framework broadcasts without data stop here
        // after being handled by super.
        if (aIntent.getData() == null) return;

        final String tempAction = aIntent.getAction();

        Logger.getInstance().log("WidgetBase.onReceive action = " + tempAction);

        // Извлекаем ID виджета из Uri
        final int tempWidgetId = HtmlFormatter.parseInt(aIntent.getData().getLastPathSegment());
        final Resources res = aContext.getResources();
        final AppWidgetManager mgr = AppWidgetManager.getInstance(aContext);

        if("btn_widget_update".equalsIgnoreCase(tempAction)) {

            setupWidget(aContext, mgr, tempWidgetId);
            onWidgetUpdate(aContext, tempWidgetId);
            ToastUtils.show(aContext, res.getString(R.string.btnwidgetupd));
        }
        else if("btn_widget_reset".equalsIgnoreCase(tempAction)) {

            // The map is created on the first reset press. It is static, so it is shared by all
            // providers and widgets in the process, and the timer's thread changes it too.
            if(timers == null) {
                timers=Collections.synchronizedMap(new HashMap());
            }

            // Проверка: ожидает ли этот виджет подтверждения "СБРОС"?
            if (timers.containsKey(tempWidgetId)) {

                // Да → выполняем сброс
                ScheduledTask tempTask = (ScheduledTask) timers.get(tempWidgetId);
                // Stops the timer so its expiry callback cannot run after the reset is done.
                if(tempTask == null) return;
                if(tempTask.getTask() != null) tempTask.getTask().cancel();
                tempTask.getTimer().cancel();

                // The entry is removed before the reset, so a further press starts a new
                // confirmation cycle.
                timers.remove(tempWidgetId);

                onWidgetReset(aContext, tempWidgetId);
                setupWidget(aContext, mgr, tempWidgetId);
            }
            else {

                // Первое нажатие → ждём второе, по таймеру ожидание снимается
                Timer timer = new Timer();
                TimerTask tempTask = new TimerTask() {
                    @Override
                    public void run() {
                        // On expiry the pending state is dropped. A later press then counts as a
                        // first press again.
                        if (timers.containsKey(tempWidgetId)) {
                            ScheduledTask tempTask = (ScheduledTask) timers.get(tempWidgetId);
                            if (tempTask == null) return;
                            if(tempTask.getTask() != null) tempTask.getTask().cancel();
                            tempTask.getTimer().cancel();
                            timers.remove(tempWidgetId);
                        }
                    }
                };
                final ScheduledTask scheduledTask = new ScheduledTask(timer, tempTask);
                scheduledTask.schedule();

                // Registers the widget as awaiting confirmation. The prompt tells the user to
                // press again.
                timers.put(tempWidgetId, scheduledTask);
                ToastUtils.show(aContext, res.getString(R.string.click_on_btn_reset));
            }
        }
    }

    @Override
    public void onUpdate(final Context aContext, final AppWidgetManager aAppWidgetManager,
                         final int[] appWidgetIds) {

        super.onUpdate(aContext, aAppWidgetManager, appWidgetIds);

        for(final int appWidgetId : appWidgetIds) {

            // Only per-widget fields are prepared here. Content drawing is left to subclasses.
            setupWidget(aContext, aAppWidgetManager, appWidgetId);
        }
    }

        /**
         * Вызывается при нажатии "ОБНОВИТЬ".
         * Должен обновить UI и данные виджета.
         *
         * @param aContext  контекст
         * @param aWidgetId ID виджета
         */
        protected abstract void onWidgetUpdate(final Context aContext, final int aWidgetId);

        /**
         * Вызывается при подтверждённом сбросе (второе нажатие "СБРОС").
         *
         * @param aContext  контекст
         * @param aWidgetId ID виджета
         */
        protected abstract void onWidgetReset(final Context aContext, final int aWidgetId);
}
