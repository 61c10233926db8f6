/*
 * Represents one configured widget backed by rows in the preferences database. Instances come from
 * an explicit id, from a cursor row with wid, name and so columns, or from createFor, which loads
 * a stored id and then its so value. The so value, read as an integer, sets list order through
 * WidgetOrderComparator. The name picks the layout size, and the layout size picks both the
 * settings activity and the alarm action to cancel. getPrefs returns null and refresh is empty
 * here, so the icon stays white unless a subclass returns preferences.
 */
package app.widget2;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.List;

import ru.ixmevia.lineyka.R;
import ru.ixmevia.lineyka.prefactivity.PreferencesActivity_1x1;
import ru.ixmevia.lineyka.prefactivity.PreferencesActivity_1x2;
import ru.ixmevia.lineyka.prefactivity.PreferencesActivity_4x1;

import app.alarm.AlarmScheduler;
import app.db2.PrefDatabase;
import app.db2.PrefQuery;
import app.db2.PrefTable;
import app.externaldb.ExternalDatabaseHelper;
import app.list.ListSorter;
import app.logging.Logger;
import app.notify.NotifyHelper;
import app.prefs.GeneralPrefs;
import app.prefs.WidgetPreferences;
import alarm.AlarmScheduler.Period;
import app.util2.ColorUtils;
import app.util2.HtmlFormatter;
import app.widget.BaseWidgetProvider;

public class AppWidget {

    protected final Context context;
    protected String name;
    protected String soName;
    protected int widgetId;

    /**
     * Set to Period.DAY in the constructor; nothing in this class changes it afterwards.
     */
    protected Period updateMode;

    /**
     * Лейблы виджета
     */
    public WidgetLabels labels;

    public GeneralPrefs settings; // общие настройки
    public final Logger log;

    /**
     * Builds a short-lived instance with no so value, so initSoName still queries for it. The name
     * matters because the alarm actions cancelled on deletion are derived from it. Returns whether
     * the stored preferences were removed.
     */
    public static boolean deleteWidget(Context context, int widgetId, String name) {
        AppWidget widget = new AppWidget(context, widgetId, name, null);
        return widget.deleteAppWidget();
    }

    /**
     * All fields are assigned before initSoName runs, because it reads context and widgetId; a
     * non-empty soName avoids any database access.
     */
    public AppWidget(Context context, int widgetId, String name, String soName) {
        this.context = context;
        this.widgetId = widgetId;
        this.name = name;
        this.updateMode = Period.DAY;
        this.labels = WidgetLabels.create(context);
        this.settings = GeneralPrefs.getInstance();
        this.log = Logger.getInstance();
        initSoName(soName);
    }


    /**
     * Starts from id 0, so the delegated initSoName call gets null from loadSoName without a
     * query. Columns missing from the cursor leave the defaults, and the cursor must already be
     * positioned on a row.
     */
    public AppWidget(Context context, Cursor c) {
        this(context, 0, null, null);

        int indexWid = c.getColumnIndex("wid");
        if (indexWid > -1) {
            widgetId = c.getInt(indexWid);
        }

        int indexName = c.getColumnIndex("name");
        if (indexName > -1) {
            name = c.getString(indexName);
        }

        int indexSo = c.getColumnIndex("so");
        if (indexSo > -1) {
            soName = c.getString(indexSo);
        }
    }

    /**
     * Alarms and the notification are cancelled only after deletePrefs reports success; otherwise
     * they are left in place.
     */
    private boolean deleteAppWidget() {
        log.debug("----- deleteAppWidget -----");
        boolean deleted = WidgetPreferences.deletePrefs(context, widgetId);
        if (deleted) {
            deleteAllAlarms();
        }
        return deleted;
    }


    /**
     * Найти виджет по id
     */
    public static AppWidget findById(Context context, int widgetId) {
        AppWidget widget = null;
        // Id 0 counts as unset and gives null without a query. Otherwise the first query result is
        // cast to AppWidget, so the list must hold AppWidget objects.
        if (widgetId != 0) {
            String where = PrefTable.widEquals(widgetId);
            PrefQuery query = new PrefQuery(context);
            List prefList = query
                    .setWhereClause(where)
                    .execute();
            if (!prefList.isEmpty()) {
                widget = (AppWidget) prefList.get(0);
            }
        }
        return widget;
    }

    public static int queryWidgetId(Context context) {
        int result = 0;
        // Returns column 0 of the first row of the SQL built by PrefTable, or 0 when no row comes
        // back; try-with-resources closes both the cursor and the database.
        String sql = PrefTable.selectMinWidBelowLimit();
        Logger.getInstance().debug(sql);
        try (ExternalDatabaseHelper db = PrefDatabase.openReadOnly(context)) {
            try (Cursor c = db.querySql(sql)) {
                if (c != null) {
                    if (c.moveToFirst() && c.getCount() > 0) {
                        result = c.getInt(0);
                    }
                }
            }
        }
        return result;
    }

    public static String loadSoName(Context context, int widgetId) {
        String soName = null;
        // Ids 0 and -7 skip both lookups and return null.
        if ((widgetId != 0) && (widgetId != -7)) {
            // First looks up this widget's own so entry and reads its val column.
            String preQuery =
                    PrefTable.selectByWidAndKey(widgetId,
                            "so");
            try (ExternalDatabaseHelper db = PrefDatabase.openReadOnly(context)) {
                try (Cursor c = db.querySql(preQuery)) {
                    if (c != null) {
                        if (c.moveToFirst() && c.getCount() > 0) {
                            int indexVal = c.getColumnIndex("val");
                            if (indexVal > -1) {
                                soName = c.getString(indexVal);
                            }
                        }
                    }
                }
            }
            // Without a so value of its own, falls back to column 0 of the first row of a second
            // query, which depends on the add-new-counter-top setting. The result stays null if
            // that query is empty too.
            if (TextUtils.isEmpty(soName)) {
                GeneralPrefs generalPrefs = GeneralPrefs.getInstance();
                boolean add_top = generalPrefs.isAddNewCounterTop();
                String sql = PrefTable.selectExtremeWid(add_top);
                try (ExternalDatabaseHelper db = PrefDatabase.openReadOnly(context)) {
                    try (Cursor c = db.querySql(sql)) {
                        if (c != null) {
                            if (c.moveToFirst() && c.getCount() > 0) {
                                soName = c.getString(0);
                            }
                        }
                    }
                }
            }
        }
        return soName;
    }

    /**
     * Заполнить параметры виджета, используя WidgetPreferences
     */
    public static AppWidget createFor(Context context, String widgetName) {
        AppWidget widget = new AppWidget(context, 0,
                widgetName, null);
        // загружаем id самого верхнего
        widget.loadWidgetId();
        // Must run after loadWidgetId, because the so lookup is keyed by the loaded id; if no id
        // was found it stays 0 and soName becomes null.
        widget.initSoName(null);
        return widget;
    }

    /**
     * Отсортировать список виджетов
     */
    public static void sortWidgets(List prefs) {
        // Sorts in ascending so order; every element must be an AppWidget, since the comparator
        // casts both arguments.
        ListSorter.sortList(prefs, new WidgetOrderComparator());
    }

    public int getWidgetId() {
        return widgetId;
    }

    /**
     * Tests names in the order 4x1, 1x1, 1x2, ignoring case, and returns "" when none matches; for
     * example, the name widget_preferences_1x2 gives 1x2.
     */
    public String getLayoutSize() {
        String layoutSize = "";
        if (isPrefs4x1()) {
            layoutSize = "4x1";
        } else if (isPrefs1x1()) {
            layoutSize = "1x1";
        } else if (isPrefs1x2()) {
            layoutSize = "1x2";
        }
        return layoutSize;
    }

    public WidgetLabels getLabels() {
        return labels;
    }

    /**
     * Удалить все будильники
     */
    public void deleteAllAlarms() {
        log.debug("----- deleteAllAlarms -----");
        // The action name comes from the layout size, so the widget name must be set for the
        // matching alarm to be targeted.
        String action = BaseWidgetProvider.buildActionName(getLayoutSize());
        log.debug("widget delete");
        AlarmScheduler.deleteAlarm(context, widgetId, action);

        deleteAllAlarmsOnCountDown();
    }

    /**
     * Удалить все будильники отсчета/уведомления
     */
    public void deleteAllAlarmsOnCountDown() {
        log.debug("----- deleteAllAlarmsOnCountDown -----");
        // обновление таймера отсчета
        String actionCountDown = AlarmScheduler.actionCountDownName(name);
        AlarmScheduler.deleteAlarm(context, widgetId, actionCountDown);
        // удаление уведомления
        NotifyHelper.cancelWidgetNotify(context, widgetId,
                "Action_Widget");
    }

    @Override
    public boolean equals(Object obj) {
        boolean eq = false;
        if (this == obj) {
            eq = true;
        } else {
            if (obj == null) {
                eq = false;
            } else {
                if (!(obj instanceof AppWidget)) {
                    eq = false;
                } else {
                    AppWidget objW = (AppWidget) obj;
                    // Equality uses the widget id only, so instances with different names but the
                    // same id are equal, matching hashCode.
                    eq = objW.getWidgetId() == this.getWidgetId();
                }
            }
        }
        return eq;
    }

    /**
     * Иконка для отображения в списке счетчиков
     */
    public int getIconResId() {
        // A brightness above 180 selects the black icon, and 180 or below keeps the white one; for
        // example, 200 gives black. Without prefs the icon is white.
        int iconResId = R.drawable.icon_item_counter_drag_white;
        WidgetPreferences prefs = getPrefs();
        if (prefs != null) {
            // getPrefs is called a second time here; a subclass that returns a new object on each
            // call does the lookup twice.
            int bgColor = getPrefs().getBgColor();
            int bgGray = ColorUtils.getBrightness(bgColor);
            if (bgGray > 180) {
                iconResId = R.drawable.icon_item_counter_drag_black;
            }
        }
        return iconResId;
    }

    /**
     * для отсортированной выборки в списке виджетов
     */
    @Override
    public int hashCode() {
        // Returns the id, so hashing agrees with equals.
        return getWidgetId();
    }

    /**
     * Сортировочный порядок по so
     */
    protected int getSortOrder() {
        // Widgets whose so values parse to the same integer compare as equal when sorted.
        return HtmlFormatter.toInt(soName, 0);
    }

    /**
     * Если не null, открывается интент для настроек
     */
    public Intent createPreferencesIntent() {
        // Checks names in the same order as getLayoutSize, so the activity matches the layout
        // size; an unmatched name gives null.
        Intent intent = null;
        if (isPrefs4x1()) {
            intent = new Intent(context, PreferencesActivity_4x1.class);
        } else if (isPrefs1x1()) {
            intent = new Intent(context, PreferencesActivity_1x1.class);
        } else if (isPrefs1x2()) {
            intent = new Intent(context, PreferencesActivity_1x2.class);
        }
        return intent;
    }

    /**
     * Вывод настроек виджета 1 на 1
     */
    public boolean isPrefs1x1() {
        return getName().equalsIgnoreCase("widget_preferences_1x1");
    }

    /**
     * Вывод настроек виджета 1 на 2
     */
    public boolean isPrefs1x2() {
        return getName().equalsIgnoreCase("widget_preferences_1x2");
    }

    /**
     * Вывод настроек виджета 4 на 1
     */
    public boolean isPrefs4x1() {
        return getName().equalsIgnoreCase("widget_preferences_4x1");
    }


    /**
     * Назначен ли id виджету
     */
    public boolean hasWidgetId() {
        // Only positive ids count, so 0 and negatives such as -7 mean no id is assigned.
        return (widgetId > 0);
    }

    public Period getUpdateMode() {
        return updateMode;
    }

    /**
     * Обновить данные виджета
     */
    public void refresh() {
    }


    public String getName() {
        return name;
    }

    /**
     * Сами настройки
     */
    public WidgetPreferences getPrefs() {
        return null;
    }

    /**
     * Загрузить id виджета из базы
     */
    public void loadWidgetId() {
        // Overwrites the current id, and sets it to 0 when the query returns no row.
        widgetId = queryWidgetId(context);
    }

    /**
     * Назначить so; если пусто, загрузить из базы
     */
    public void initSoName(String _soName) {
        // A non-empty argument is used without a query; null or empty falls back to loadSoName for
        // the current widgetId, so set widgetId first.
        soName = !TextUtils.isEmpty(_soName) ? _soName : loadSoName(context, widgetId);
    }

    public void setWidgetId(int widgetId) {
        // Does not reload soName; call initSoName afterwards if the so value should follow the new
        // id.
        this.widgetId = widgetId;
    }


    public String getSoName() {
        return soName;
    }
}
