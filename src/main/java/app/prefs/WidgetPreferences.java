/*
 * Keeps one widget's display settings as key/value text rows in the "pref" table keyed by widget
 * id, with images in "prefImage". The settings are two text lines, four line colors, four font
 * sizes, alpha, a background color, three date values and a countdown flag. init fills in defaults
 * first. loadPreferences then reads every row into a map and hands it to applyMap, which routes
 * each value through a converting setter, or it falls back to resetDefaults and the
 * onDefaultsLoaded hook when no row was found. saveAll writes every field through writeAllFields
 * and saveField writes one key; both end in upsertPref, which updates the matching row and inserts
 * one when nothing changed. Static helpers move, delete and reorder a widget's rows and parse an
 * XML key/value map read from a URI.
 */
package app.prefs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.alarm.AlarmScheduler;
import app.backup3.PreferenceEntry;
import app.backup3.PreferenceImageRecord;
import app.db2.PrefDatabase;
import app.db2.PrefImageTable;
import app.db2.PrefTable;
import app.externaldb.ExternalDatabaseHelper;
import app.logging.Logger;
import app.util2.DateTimeUtils;
import app.util2.FileUtils;
import app.util2.ToastUtils;
import app.util2.XmlParserUtils;
import app.widget2.AppWidget;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import ru.ixmevia.lineyka.R;

public abstract class WidgetPreferences extends WidgetSettingsBase {
    protected final String alphaKey;
    protected int bgColor;
    protected final String bgColorKey;
    protected boolean countdownEnabled;
    /**
     * Each date is held twice, as text and as a parts array. The setters always write both, the
     * text through DateTimeUtils.formatIsoDateTime or the parts through parseIsoDateTimeParts, so
     * assign these fields only through the setters.
     */
    protected String dateTime;
    protected int[] dateTimeArray;
    /**
     * Font sizes are stored 10 below the size that getAdjustedFontSize reports; the defaults 4,
     * 15, 2 and 4 report 14, 25, 12 and 14.
     */
    protected int fontSize1;
    protected int fontSize2;
    protected int fontSize3;
    protected int fontSize4;
    protected final String fontSizeKey;
    protected final String fontSize2Key;
    protected final String fontSize3Key;
    protected final String fontSize4Key;
    protected final String imageKey;
    protected String line1;
    protected final String line1ColorKey;
    protected final String line1Key;
    protected String line2;
    protected final String line2ColorKey;
    protected final String line2Key;
    protected int line1Color;
    protected int line2Color;
    protected final String line3ColorKey;
    protected int line3Color;
    protected final String line4ColorKey;
    protected int line4Color;
    protected int alpha;
    protected String stopTime;
    protected int[] stopTimeArray;
    protected String useIndicator;
    protected int[] useIndicatorArray;

    /**
     * applyMap reads by these key strings, while writeAllFields writes the same names as literals.
     * Renaming only one side makes a saved value load back as its fallback.
     */
    public WidgetPreferences() {
        this.line1Key = "line1";
        this.line2Key = "line2";
        this.alphaKey = "sb_widget_alpha";
        this.bgColorKey = "color_bg";
        this.imageKey = "image";
        this.fontSizeKey = "sb_font_size";
        this.fontSize2Key = "sb_font_size2";
        this.fontSize3Key = "sb_font_size3";
        this.fontSize4Key = "sb_font_size4";
        this.line1ColorKey = "line1_color";
        this.line2ColorKey = "line2_color";
        this.line3ColorKey = "line3_color";
        this.line4ColorKey = "line4_color";
    }

    private static void moveImageRows(PrefDatabase prefDatabase, int oldWidgetId, int newWidgetId) {
        prefDatabase.execute(PrefImageTable.updateWid(oldWidgetId, newWidgetId));
    }

    public static int getBaseLimit() {
        return 20;
    }

    /**
     * Derived from the base limit: 20 + 30 = 50.
     */
    public static int getExtendedLimit() {
        return getBaseLimit() + 30;
    }

    public abstract boolean isConfigured();

    protected abstract void onDefaultsLoaded();

    /**
     * Written as the name column of every row built by buildPrefValues and buildImageValues.
     */
    public abstract String getName();

    /**
     * Image rows are re-keyed only when the pref update reports success. On any failure the
     * connection is still closed, a close error is attached as suppressed, and the original
     * throwable propagates.
     */
    public static void moveWidgetRows(Context context, int oldWidgetId, int newWidgetId) {
        String updateWid = PrefTable.updateWid(oldWidgetId, newWidgetId);
        PrefDatabase database = PrefDatabase.openWritable(context);
        try {
            if (database.execute(updateWid)) {
                moveImageRows(database, oldWidgetId, newWidgetId);
            }
            if (database != null) {
                database.close();
            }
        } catch (Throwable th) {
            if (database != null) {
                try {
                    database.close();
                } catch (Throwable closeError) {
                    th.addSuppressed(closeError);
                }
            }
            throw th;
        }
    }

    /**
     * An empty date makes setDateTime take the current time, which saveAll then persists along
     * with every other field. A null settings object does nothing and shows no toast.
     */
    public static void resetWidget(Context context, WidgetPreferences widgetPreferences) {
        if (widgetPreferences == null) {
            return;
        }
        widgetPreferences.setDateTime("");
        widgetPreferences.saveAll();
        ToastUtils.show(context, context.getResources().getString(R.string.btnwidgetreset));
    }

    /**
     * Gives each widget its 1-based list position as its "so" value, so three widgets get "1", "2"
     * and "3", and sets that value on the widget object too. Each row is updated by wid and the
     * key "so", and is inserted only when updateRows returns false. An empty list writes nothing
     * but still opens and closes the database.
     */
    public static void saveWidgetOrder(Context context, List<AppWidget> list) {
        ExternalDatabaseHelper database = PrefDatabase.openWritable(context);
        int i = 0;
        try {
            for (AppWidget appWidget : list) {
                i++;
                String valueOf = String.valueOf(i);
                PreferenceEntry preferenceEntry = new PreferenceEntry(appWidget.getWidgetId(), appWidget.getName(), "so", valueOf);
                appWidget.initSoName(valueOf);
                String format = String.format("%s = ? AND %s = ?", "wid", "key");
                String[] whereArgs = {String.valueOf(appWidget.getWidgetId()), "so"};
                if (!database.updateRows(preferenceEntry.getTable(), preferenceEntry.getValues(), format, whereArgs)) {
                    database.insertRow(preferenceEntry.getTable(), preferenceEntry.getName(), preferenceEntry.getValues());
                }
            }
            if (database != null) {
                database.close();
            }
        } catch (Throwable th) {
            if (database != null) {
                try {
                    database.close();
                } catch (Throwable closeError) {
                    th.addSuppressed(closeError);
                }
            }
            throw th;
        }
    }

    public static int moveToNewWidgetId(Context context, int widgetId, String alarmData) {
        // The alarm is removed under the old id before the rows move, and checkAlarms runs only
        // after the rows carry the new id.
        AlarmScheduler.deleteAlarm(context, widgetId, AlarmScheduler.actionCountDownName(alarmData));
        int newWidgetId = AppWidget.queryWidgetId(context);
        moveWidgetRows(context, widgetId, newWidgetId);
        AlarmScheduler.checkAlarms(context, false);
        return newWidgetId;
    }

    /**
     * Builds a flat map of string keys to string values from the parser's events, and skips the
     * root "map" element by clearing the tag. Attributes are taken by position, not by name. With
     * two attributes, the first value is the key and the second the value, so <int name="k"
     * value="5"/> gives k to "5". With one attribute, the value comes from the following text, so
     * <string name="line1">Hi</string> gives line1 to "Hi".
     */
    private static Map parseXmlMap(String xml) {
        HashMap hashMap = new HashMap();
        try {
            XmlPullParser parser = XmlParserUtils.createXmlParser(xml);
            String tag = "";
            String key = "";
            String value = "";
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                int eventType = parser.getEventType();
                if (eventType != XmlPullParser.START_TAG) {
                    if (eventType != XmlPullParser.END_TAG) {
                        if (eventType == XmlPullParser.TEXT) {
                            value = TextUtils.isEmpty(parser.getText()) ? "" : parser.getText();
                        }
                    } else if (!TextUtils.isEmpty(tag)) {
                        // A pair is stored at an end tag only while a tag is pending, so the
                        // closing map tag, whose tag was cleared, adds nothing.
                        hashMap.put(key, value);
                        tag = "";
                        key = "";
                        value = "";
                    }
                } else {
                    tag = parser.getName();
                    if (tag.equals("map")) {
                        tag = "";
                    } else if (parser.getAttributeCount() == 2) {
                        key = parser.getAttributeValue(0);
                        value = parser.getAttributeValue(1);
                    } else if (parser.getAttributeCount() == 1) {
                        key = parser.getAttributeValue(0);
                        value = "";
                    }
                }
                parser.next();
            }
        } catch (IOException | XmlPullParserException e) {
            // A read or parse error is logged, and the entries collected so far are returned.
            Logger.getInstance().logError(e, "PreferencesDB.readXML");
        }
        return hashMap;
    }

    /**
     * Returns null when the URI yields no text; otherwise returns a map, which may be empty or
     * partial if parsing fails.
     */
    public static Map loadPrefsFromUri(Context context, Uri uri) {
        String readUriText = FileUtils.readUriText(context, uri);
        if (TextUtils.isEmpty(readUriText)) {
            return null;
        }
        return parseXmlMap(readUriText);
    }

    /**
     * Removes every pref row of the widget and reports whether any went. Its images are removed
     * only when at least one pref row was deleted; the null key passed on makes deletePrefImage
     * remove all of them.
     */
    public static boolean deletePrefs(Context context, int widgetId) {
        String widCondition = PrefTable.widCondition();
        String[] whereArgs = {String.valueOf(widgetId)};
        ExternalDatabaseHelper database = PrefDatabase.openWritable(context);
        int deletedCount = 0;
        try {
            deletedCount = database.deleteRows("pref", widCondition, whereArgs);
            if (deletedCount > 0) {
                deletePrefImage(context, widgetId, null);
            }
            if (database != null) {
                database.close();
            }
            if (deletedCount > 0) {
                return true;
            }
            return false;
        } catch (Throwable th) {
            if (database != null) {
                try {
                    database.close();
                } catch (Throwable closeError) {
                    th.addSuppressed(closeError);
                }
            }
            throw th;
        }
    }

    /**
     * A null or empty key deletes every image of the widget; any other key deletes only that one.
     */
    public static void deletePrefImage(Context context, int widgetId, String key) {
        deleteRows(context, widgetId, "prefImage", PrefImageTable.widCondition(), "key", key);
    }

    /**
     * whereArgs always starts with the widget id, so whereClause must bind it as its first
     * placeholder. A non-empty value appends "AND column = ?" and binds that value second.
     */
    public static void deleteRows(Context context, int widgetId, String table, String whereClause, String column, String value) {
        String[] whereArgs = {String.valueOf(widgetId)};
        if (!TextUtils.isEmpty(value)) {
            whereClause = String.format("%s AND %s = ?", whereClause, column);
            whereArgs = new String[]{String.valueOf(widgetId), value};
        }
        ExternalDatabaseHelper database = PrefDatabase.openWritable(context);
        try {
            database.deleteRows(table, whereClause, whereArgs);
            if (database != null) {
                database.close();
            }
        } catch (Throwable th) {
            if (database != null) {
                try {
                    database.close();
                } catch (Throwable closeError) {
                    th.addSuppressed(closeError);
                }
            }
            throw th;
        }
    }

    /**
     * A null array stands for now, so the array setters replace it with the current time's parts.
     */
    private int[] orDefaultDate(int[] parts) {
        return parts == null ? DateTimeUtils.getNowParts() : parts;
    }

    public int[] getStopTimeArray() {
        return this.stopTimeArray;
    }

    public int getFontSize1() {
        return this.fontSize1;
    }

    public int getFontSize2() {
        return this.fontSize2;
    }

    public int getFontSize3() {
        return this.fontSize3;
    }

    public int getFontSize(int line) {
        if (line == 1) {
            return getFontSize1();
        }
        if (line == 2) {
            return getFontSize2();
        }
        if (line == 3) {
            return getFontSize3();
        }
        if (line != 4) {
            return 0;
        }
        return getFontSize4();
    }

    /**
     * Each row's key and val columns become one map entry; a missing column yields a null key or
     * value.
     */
    protected void loadPreferences() {
        String selectByWid = PrefTable.selectByWid(this.widgetId);
        Map hashMap = new HashMap();
        try {
            ExternalDatabaseHelper database = getDatabase();
            try {
                Cursor querySql = database.querySql(selectByWid);
                if (querySql != null) {
                    try {
                        // moveToFirst is false for an empty cursor, so a widget with no rows
                        // leaves the map empty.
                        if (querySql.moveToFirst() && querySql.getCount() > 0) {
                            while (!querySql.isAfterLast()) {
                                int columnIndex = querySql.getColumnIndex("key");
                                String key = columnIndex > -1 ? querySql.getString(columnIndex) : null;
                                int valueColumnIndex = querySql.getColumnIndex("val");
                                String value = valueColumnIndex > -1 ? querySql.getString(valueColumnIndex) : null;
                                hashMap.put(key, value);
                                querySql.moveToNext();
                            }
                        }
                    } catch (Throwable th) {
                        try {
                            querySql.close();
                        } catch (Throwable closeError) {
                            th.addSuppressed(closeError);
                        }
                        throw th;
                    }
                }
                if (querySql != null) {
                    querySql.close();
                }
                if (database != null) {
                    database.close();
                }
            } catch (Throwable outer) {
                if (database != null) {
                    try {
                        database.close();
                    } catch (Throwable outerCloseError) {
                        outer.addSuppressed(outerCloseError);
                    }
                }
                throw outer;
            }
        } catch (Exception e) {
            // Exceptions are logged, and loading goes on with whatever rows were read before the
            // failure.
            this.logger.logError(e, getClass().getCanonicalName() + ".load");
        }
        // No rows, or a failure before the first row, means defaults. Otherwise applyMap falls
        // back to the current fields for any missing key, and init has already set those through
        // resetDefaults.
        if (hashMap.size() == 0) {
            resetDefaults();
            onDefaultsLoaded();
            return;
        }
        applyMap(hashMap);
    }

    /**
     * Every row is stored under the same "image" key, so with several rows only the last blob
     * remains. The map reaches onImagesLoaded even when it is empty or a failure was logged.
     */
    protected void loadImage() {
        String selectByWid = PrefImageTable.selectByWid(this.widgetId);
        Map hashMap = new HashMap();
        try {
            ExternalDatabaseHelper database = getDatabase();
            try {
                Cursor querySql = database.querySql(selectByWid);
                if (querySql != null) {
                    try {
                        if (querySql.moveToFirst() && querySql.getCount() > 0) {
                            while (!querySql.isAfterLast()) {
                                int columnIndex = querySql.getColumnIndex("val");
                                hashMap.put("image", columnIndex > -1 ? querySql.getBlob(columnIndex) : null);
                                querySql.moveToNext();
                            }
                        }
                    } catch (Throwable th) {
                        try {
                            querySql.close();
                        } catch (Throwable closeError) {
                            th.addSuppressed(closeError);
                        }
                        throw th;
                    }
                }
                if (querySql != null) {
                    querySql.close();
                }
                if (database != null) {
                    database.close();
                }
            } catch (Throwable outer) {
                if (database != null) {
                    try {
                        database.close();
                    } catch (Throwable outerCloseError) {
                        outer.addSuppressed(outerCloseError);
                    }
                }
                throw outer;
            }
        } catch (Exception e) {
            this.logger.logError(e, getClass().getCanonicalName() + ".loadImage");
        }
        onImagesLoaded(hashMap);
    }

    public void saveAll() {
        // The null key sends saveField down the path that writes every field.
        saveField(null, null);
    }

    /**
     * A null or empty key writes all fields; any other key writes only that one row. If
     * openDatabase returns null, nothing is written and no error is raised. The SQLiteDatabase is
     * closed before the helper on both the normal and the failure path.
     */
    public void saveField(String key, Object value) {
        ExternalDatabaseHelper writableDatabase = getWritableDatabase();
        try {
            SQLiteDatabase openDatabase = writableDatabase.openDatabase();
            if (openDatabase != null) {
                try {
                    if (TextUtils.isEmpty(key)) {
                        writeAllFields(openDatabase);
                    } else {
                        savePref(openDatabase, key, value);
                    }
                } catch (Throwable th) {
                    try {
                        openDatabase.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (openDatabase != null) {
                openDatabase.close();
            }
            if (writableDatabase != null) {
                writableDatabase.close();
            }
        } catch (Throwable outer) {
            if (writableDatabase != null) {
                try {
                    writableDatabase.close();
                } catch (Throwable outerCloseError) {
                    outer.addSuppressed(outerCloseError);
                }
            }
            throw outer;
        }
    }

    /**
     * savePref turns every value into text with String.valueOf, so true is stored as "true" and
     * the color -1 as "-1". widgetName is stored under "so".
     */
    protected void writeAllFields(SQLiteDatabase database) {
        savePref(database, "line1_color", this.line1Color);
        savePref(database, "line2_color", this.line2Color);
        savePref(database, "line3_color", this.line3Color);
        savePref(database, "line4_color", this.line4Color);
        savePref(database, "sb_font_size", this.fontSize1);
        savePref(database, "sb_font_size2", this.fontSize2);
        savePref(database, "sb_font_size3", this.fontSize3);
        savePref(database, "sb_font_size4", this.fontSize4);
        savePref(database, "sb_widget_alpha", this.alpha);
        savePref(database, "color_bg", this.bgColor);
        savePref(database, "line1", this.line1);
        savePref(database, "line2", this.line2);
        savePref(database, "datetime", this.dateTime);
        savePref(database, "datetime_stoptime", this.stopTime);
        savePref(database, "datetime_useindicator", this.useIndicator);
        savePref(database, "cb_qountdown", this.countdownEnabled);
        savePref(database, "so", this.widgetName);
    }

    /**
     * Updates the row that matches the widget id and the key inside contentValues, and inserts
     * instead if no row changed or the update threw. Failures in either step are logged, not
     * thrown, so a failed write leaves the stored value as it was.
     */
    protected void upsertPref(SQLiteDatabase database, ContentValues contentValues) {
        int updated;
        String format = String.format("%s = ? AND %s = ?", "wid", "key");
        String[] whereArgs = {String.valueOf(this.widgetId), contentValues.getAsString("key")};
        try {
            this.logger.debug("updating cv = " + contentValues);
            updated = database.update("pref", contentValues, format, whereArgs);
        } catch (Exception e) {
            this.logger.logException(e);
            updated = 0;
        }
        if (updated <= 0) {
            try {
                this.logger.debug("inserting cv = " + contentValues);
                database.insertOrThrow("pref", PrefTable.columnsWithId, contentValues);
            } catch (SQLException insertError) {
                this.logger.logException(insertError);
            }
        }
    }

    protected void savePref(SQLiteDatabase database, String key, Object value) {
        // This key also switches alarms before it is stored. Only text that Boolean.parseBoolean
        // reads as true, such as "true" in any case, runs checkAlarms; anything else deletes all
        // alarms. writeAllFields does not write this key, so only saveField reaches this branch.
        if (key.equalsIgnoreCase("cb_post_notifications_for_counter_countdown")) {
            if (Boolean.parseBoolean(String.valueOf(value))) {
                AlarmScheduler.checkAlarms(this.context, false);
            } else {
                AlarmScheduler.deleteAllAlarmsAsync(this.context);
            }
        }
        upsertPref(database, buildPrefValues(key, String.valueOf(value)));
    }

    /**
     * A null contentValues is ignored. A null or empty blob deletes the image instead, through
     * deletePrefImage on its own connection rather than the database passed in; with no key as
     * well, that deletes every image of the widget. Otherwise it updates and then inserts like
     * upsertPref, but only SQLException is caught on the update.
     */
    protected void upsertPrefImage(SQLiteDatabase database, ContentValues contentValues) {
        int updated;
        if (contentValues == null) {
            return;
        }
        byte[] asByteArray = contentValues.getAsByteArray("val");
        String asString = contentValues.getAsString("key");
        if (asByteArray == null || asByteArray.length == 0) {
            deletePrefImage(this.context, this.widgetId, asString);
            return;
        }
        String format = String.format("%s = ? AND %s = ?", "wid", "key");
        String[] whereArgs = {String.valueOf(this.widgetId), asString};
        try {
            this.logger.debug("updating prefImage cv = " + contentValues);
            updated = database.update("prefImage", contentValues, format, whereArgs);
        } catch (SQLException e) {
            this.logger.logException(e);
            updated = 0;
        }
        if (updated <= 0) {
            try {
                this.logger.debug("inserting prefImage cv = " + contentValues);
                database.insertOrThrow("prefImage", PrefImageTable.columnsWithId, contentValues);
            } catch (SQLException insertError) {
                this.logger.logException(insertError);
            }
        }
    }

    @Override
    public void init(Context context, int widgetId) {
        // super.init must run first, because resetDefaults reads this.context for the default
        // colors.
        super.init(context, widgetId);
        resetDefaults();
    }

    /**
     * Empty date texts make the date setters take the current time. The background takes the base
     * color and all four line colors share the on-base color, both from GeneralPrefs.
     */
    protected void resetDefaults() {
        setDateTime("");
        setStopTime("");
        setUseIndicator("");
        this.line1 = "";
        this.line2 = "";
        this.alpha = 128;
        GeneralPrefs generalPrefs = GeneralPrefs.getInstance();
        this.bgColor = generalPrefs.getBaseColor(this.context);
        this.countdownEnabled = false;
        int onBaseColor = generalPrefs.getOnBaseColor(this.context);
        this.line1Color = onBaseColor;
        this.line2Color = onBaseColor;
        this.line3Color = onBaseColor;
        this.line4Color = onBaseColor;
        this.fontSize1 = 4;
        this.fontSize2 = 15;
        this.fontSize3 = 2;
        this.fontSize4 = 4;
    }

    /**
     * A missing key keeps the current field for alpha, colors, font sizes and lines. The countdown
     * flag falls back to false instead, and the three dates fall back to empty, meaning the
     * current time. Each value passes through its setter's toInt, toText or toBoolean, so text
     * read from the database becomes typed.
     */
    public void applyMap(Map map) {
        setCountdownEnabled(getValueOrDefault(map, "cb_qountdown", Boolean.FALSE));
        setAlpha(getValueOrDefault(map, this.alphaKey, this.alpha));
        setBgColor(getValueOrDefault(map, this.bgColorKey, this.bgColor));
        setLine1Color(getValueOrDefault(map, this.line1ColorKey, this.line1Color));
        setLine2Color(getValueOrDefault(map, this.line2ColorKey, this.line2Color));
        setLine3Color(getValueOrDefault(map, this.line3ColorKey, this.line3Color));
        setLine4Color(getValueOrDefault(map, this.line4ColorKey, this.line4Color));
        setFontSize1(getValueOrDefault(map, this.fontSizeKey, this.fontSize1));
        setFontSize2(getValueOrDefault(map, this.fontSize2Key, this.fontSize2));
        setFontSize3(getValueOrDefault(map, this.fontSize3Key, this.fontSize3));
        setFontSize4(getValueOrDefault(map, this.fontSize4Key, this.fontSize4));
        setLine1(getValueOrDefault(map, this.line1Key, this.line1));
        setLine2(getValueOrDefault(map, this.line2Key, this.line2));
        setDateTime(getValueOrDefault(map, "datetime", ""));
        setStopTime(getValueOrDefault(map, "datetime_stoptime", ""));
        setUseIndicator(getValueOrDefault(map, "datetime_useindicator", ""));
    }

    protected void onImagesLoaded(Map map) {
    }

    /**
     * Imports older key names. Alpha "sbWidgetAlpha" and font size "sbFontSize1" use different
     * keys, and the font size is stored absolute, hence the minus 10; with no key the current
     * value stays. A missing date part falls back to the matching part
     * of now.
     */
    public void loadFromMap(Map map) {
        // The cast needs a String value, and anything but text that parses as true leaves the
        // countdown off.
        setCountdownEnabled(map.containsKey("cb_qountdown") && Boolean.parseBoolean((String) map.get("cb_qountdown")));
        setLine1Color(map.containsKey("line1_color") ? toInt(map.get("line1_color")) : this.line1Color);
        int alphaValue = this.alpha;
        if (map.containsKey("sbWidgetAlpha")) {
            alphaValue = toInt(map.get("sbWidgetAlpha"));
        }
        setAlpha(alphaValue);
        setFontSize1(map.containsKey("sbFontSize1") ? toInt(map.get("sbFontSize1")) - 10 : this.fontSize1);
        setBgColor(map.containsKey("color_bg") ? toInt(map.get("color_bg")) : this.bgColor);
        setLine1(map.containsKey("line1") ? map.get("line1") : this.line1);
        // Each date part missing from the map takes the same part of now, so a map with only hour
        // 8 and min 0 yields today at 08:00.
        int[] nowFullParts = DateTimeUtils.getNowFullParts();
        int nowYear = nowFullParts[0];
        int month = nowFullParts[1];
        int nowDay = nowFullParts[2];
        int hour = nowFullParts[3];
        int minute = nowFullParts[4];
        int year = map.containsKey("year") ? toInt(map.get("year")) : nowYear;
        if (map.containsKey("month")) {
            month = toInt(map.get("month"));
        }
        int day = map.containsKey("day") ? toInt(map.get("day")) : nowDay;
        if (map.containsKey("hour")) {
            hour = toInt(map.get("hour"));
        }
        if (map.containsKey("min")) {
            minute = toInt(map.get("min"));
        }
        setDateTimeArray(new int[]{year, month, day, hour, minute});
        // Without "st_date" the current stop time text is parsed again, so the value is kept. A
        // null parts array from parsing becomes the current time through orDefaultDate.
        String stopTimeText = this.stopTime;
        if (map.containsKey("st_date")) {
            stopTimeText = (String) map.get("st_date");
        }
        setStopTimeArray(DateTimeUtils.parseIsoDateTimeParts(stopTimeText));
        String useIndicatorText = this.useIndicator;
        if (map.containsKey("ui_date")) {
            useIndicatorText = (String) map.get("ui_date");
        }
        setUseIndicatorArray(DateTimeUtils.parseIsoDateTimeParts(useIndicatorText));
    }

    public void setCountdownEnabled(Object obj) {
        this.countdownEnabled = toBoolean(obj);
    }

    public void setBgColor(Object obj) {
        this.bgColor = toInt(obj);
    }

    public int getAlpha() {
        return this.alpha;
    }

    public void setLine1Color(Object obj) {
        this.line1Color = toInt(obj);
    }

    public void setLine2Color(Object obj) {
        this.line2Color = toInt(obj);
    }

    public void setLine3Color(Object obj) {
        this.line3Color = toInt(obj);
    }

    public void setLine4Color(Object obj) {
        this.line4Color = toInt(obj);
    }

    public void setLineColor(int line, int color) {
        if (line == 1) {
            setLine1Color(color);
            return;
        }
        if (line == 2) {
            setLine2Color(color);
        } else if (line == 3) {
            setLine3Color(color);
        } else if (line != 4) {
        } else {
            setLine4Color(color);
        }
    }

    protected ContentValues buildPrefValues(String key, String value) {
        return new PreferenceEntry(this.widgetId, getName(), key, value).getValues();
    }

    /**
     * Empty text stores the current time in both forms. Other text is parsed into the array and
     * kept as given, not reformatted, so dateTime may differ from what formatIsoDateTime would
     * produce for the same parts.
     */
    public void setDateTime(Object obj) {
        String text = toText(obj);
        if (TextUtils.isEmpty(text)) {
            this.dateTimeArray = DateTimeUtils.getNowParts();
            text = DateTimeUtils.formatIsoDateTime(this.dateTimeArray);
        } else {
            this.dateTimeArray = DateTimeUtils.parseIsoDateTimeParts(text);
        }
        this.dateTime = text;
    }

    /**
     * The text is regenerated from the parts, and the array itself is kept rather than copied.
     */
    public void setDateTimeArray(int[] parts) {
        int[] orDefaultDate = orDefaultDate(parts);
        this.dateTimeArray = orDefaultDate;
        this.dateTime = DateTimeUtils.formatIsoDateTime(orDefaultDate);
    }

    /**
     * Follows the same rules as setDateTime, for the stop time.
     */
    public void setStopTime(Object obj) {
        String text = toText(obj);
        if (TextUtils.isEmpty(text)) {
            this.stopTimeArray = DateTimeUtils.getNowParts();
            text = DateTimeUtils.formatIsoDateTime(this.stopTimeArray);
        } else {
            this.stopTimeArray = DateTimeUtils.parseIsoDateTimeParts(text);
        }
        this.stopTime = text;
    }

    /**
     * Adds back the 10 that the stored sizes omit, so the default fontSize2 of 15 reports 25; an
     * unknown line reports 10.
     */
    public int getAdjustedFontSize(int line) {
        return getFontSize(line) + 10;
    }

    public void setStopTimeArray(int[] parts) {
        int[] orDefaultDate = orDefaultDate(parts);
        this.stopTimeArray = orDefaultDate;
        this.stopTime = DateTimeUtils.formatIsoDateTime(orDefaultDate);
    }

    /**
     * Follows the same rules as setDateTime, for the use indicator.
     */
    public void setUseIndicator(Object obj) {
        String text = toText(obj);
        if (TextUtils.isEmpty(text)) {
            this.useIndicatorArray = DateTimeUtils.getNowParts();
            text = DateTimeUtils.formatIsoDateTime(this.useIndicatorArray);
        } else {
            this.useIndicatorArray = DateTimeUtils.parseIsoDateTimeParts(text);
        }
        this.useIndicator = text;
    }

    protected ContentValues buildImageValues(String key, byte[] image) {
        return new PreferenceImageRecord(this.widgetId, getName(), key, image).getValues();
    }

    public void setUseIndicatorArray(int[] parts) {
        int[] orDefaultDate = orDefaultDate(parts);
        this.useIndicatorArray = orDefaultDate;
        this.useIndicator = DateTimeUtils.formatIsoDateTime(orDefaultDate);
    }

    public int[] getUseIndicatorArray() {
        return this.useIndicatorArray;
    }

    public int[] getDateTimeArray() {
        return this.dateTimeArray;
    }

    /**
     * Takes element 2 of the difference that DateTimeUtils computes from now to dateTimeArray, and
     * logs both arrays with the result.
     */
    public int getDaysBeforeCountdown() {
        int[] nowParts = DateTimeUtils.getNowParts();
        int[] dateTimeArray = getDateTimeArray();
        int days = DateTimeUtils.getDateDifferenceParts(nowParts, dateTimeArray)[2];
        this.logger.debug("getQuantDaysBeforeDatetimeCountdown = " + Arrays.toString(dateTimeArray) + " - " + Arrays.toString(nowParts) + " = " + days);
        return days;
    }

    public String getLine1() {
        return this.line1;
    }

    public void setLine1(Object obj) {
        this.line1 = toText(obj);
    }

    public boolean isCountdownEnabled() {
        return this.countdownEnabled;
    }

    public String getLine2() {
        return this.line2;
    }

    public void setLine2(Object obj) {
        this.line2 = toText(obj);
    }

    public int getBgColor() {
        return this.bgColor;
    }

    public void setFontSize1(Object obj) {
        this.fontSize1 = toInt(obj);
    }

    public int getLine1Color() {
        return this.line1Color;
    }

    public void setFontSize2(Object obj) {
        this.fontSize2 = toInt(obj);
    }

    public int getLine2Color() {
        return this.line2Color;
    }

    public void setFontSize3(Object obj) {
        this.fontSize3 = toInt(obj);
    }

    public int getLine3Color() {
        return this.line3Color;
    }

    public void setFontSize4(Object obj) {
        this.fontSize4 = toInt(obj);
    }

    public int getFontSize4() {
        return this.fontSize4;
    }

    public void setFontSize(int line, int size) {
        if (line == 1) {
            setFontSize1(size);
            return;
        }
        if (line == 2) {
            setFontSize2(size);
        } else if (line == 3) {
            setFontSize3(size);
        } else if (line != 4) {
        } else {
            setFontSize4(size);
        }
    }

    public int getLine4Color() {
        return this.line4Color;
    }

    /**
     * Any line other than 1 to 4 gives 0.
     */
    public int getLineColor(int line) {
        if (line == 1) {
            return getLine1Color();
        }
        if (line == 2) {
            return getLine2Color();
        }
        if (line == 3) {
            return getLine3Color();
        }
        if (line != 4) {
            return 0;
        }
        return getLine4Color();
    }

    public String getStopTime() {
        return this.stopTime;
    }

    public String getDateTime() {
        return this.dateTime;
    }

    public void setAlpha(Object obj) {
        this.alpha = toInt(obj);
    }
}
