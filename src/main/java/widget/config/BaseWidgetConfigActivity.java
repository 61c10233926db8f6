/*
 * Hosts the settings screen for one home-screen widget and saves them for that widget. onCreate
 * reads the widget id and request code from the launching intent, sets a cancelled result, and has
 * the subclass build its views before the file picker, message bar, message fetch, ads and back
 * handling are set up. Settings are held in widgetPreferences, which this class reads but does not
 * assign, and shown through the subclass's getWidgetStore. Saving validates, calls onWidgetReady,
 * reschedules alarms and returns RESULT_OK with the id. XML imports and backup restores both end
 * in refreshUi, and requestCode decides whether leaving with back discards or keeps the widget's
 * settings.
 */
package widget.config;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import app.base.BaseActivity;

import app.prefs.GeneralPrefs;
import app.prefs.PrefBackup;
import app.prefs.WidgetPreferences;

import app.ads2.AdmobBannerAds;
import app.alarm.AlarmScheduler;
import app.alarm.CountDownAlarm;
import app.alarm.ExactAlarmPrefs;
import app.async.AsyncExecutor;
import app.backup.DatabaseCopier;
import app.backup3.PreferenceBackup;
import app.launcher.ResultLauncher;
import app.notify.NotifyHelper;
import app.task.CheckUrlTask;
import app.task.LoadMapTask;
import app.toast.AppActionBar;
import app.util2.HtmlFormatter;
import util.PermissionChecker;
import app.util2.ResourceUtils;
import app.util2.SnackbarHelper;
import app.util2.WebsiteUtils;
import util.ExactAlarmUtils;
import app.widget2.AppWidget;
import dialogs.ConfirmDialogFragment;
import dialogs.ExactAlarmPermissionDialog;
import app.settings.EditableSetting;
import app.backup4.BackupDialog;
import app.backup4.ReconnectCounterDialog;
import app.logging.Logger;
import settings.MessageSettings;

import java.util.List;
import java.util.Map;

import ru.ixmevia.lineyka.R;
import ru.ixmevia.lineyka.prefactivity.PreferencesActivity_4x1;

public abstract class BaseWidgetConfigActivity
        extends BaseActivity {

    /**
     * Created at the end of onCreate and released and cleared in onDestroy.
     */
    private AdmobBannerAds bannerAds;
    protected GeneralPrefs appSettings;
    protected WidgetPreferences widgetPreferences;
    /**
     * Set by readIntentExtras; stays INVALID_APPWIDGET_ID when the intent names no widget, and
     * hasWidgetId counts only positive values as present.
     */
    private int widgetId;
    /**
     * 100 is the default and makes back delete the widget's settings; 101 is set for intents
     * without extras and after a counter reconnect, and makes back save instead. The value is
     * echoed back in the result intent.
     */
    private int requestCode;
    private final int mode = 1;
    protected SnackbarHelper messageBar;
    /**
     * Created in initActivityLauncher; pickXmlFile uses it, so it must exist before the
     * restore-from-XML menu item is chosen.
     */
    private ResultLauncher pickerLauncher;

    /**
     * Called by saveAndFinish after the settings are stored and before the widget's alarms are
     * rescheduled.
     */
    protected abstract void onWidgetReady();
    protected abstract String getWidgetTitle();
    /**
     * Runs in onCreate before the picker launcher and messageBar exist, so it must not show
     * messages through messageBar.
     */
    protected abstract void setupViews();
    protected abstract EditableSetting getWidgetStore();

    public BaseWidgetConfigActivity() {
        super();
    }

    /**
     * 100 survives readIntentExtras when the id came from the platform extra, or from "wid"
     * without a "requestCode" extra.
     */
    private boolean isDefaultRequestCode() {
        return this.requestCode == 100;
    }

    private boolean is4x1Settings() {
        return this instanceof PreferencesActivity_4x1;
    }

    /**
     * The list arrives from CheckUrlTask; an empty list posts nothing.
     */
    private void showNotifications(List messages) {
        if (messages.size() > 0) {
            NotifyHelper.postDeveloperMessages(this, messages);
        }
    }

    private void requestExactAlarmPermission(View v) {
        ExactAlarmUtils.requestPermission(getApplicationContext());
    }

    /**
     * Yes opens the file picker and No dismisses; any other button is ignored.
     */
    private void onRestoreXmlConfirmed(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                pickXmlFile();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Only a result code of 1 leads to an import; a null uri from the returned intent is then
     * dropped by importFromUri.
     */
    private void onFilePicked(int resultCode, Intent data) {
        if (resultCode == 1) {
            importFromUri(data.getData());
        }
    }

    /**
     * The page anchor is "#" followed by the preference name returned by getWidgetKey.
     */
    private void openHelp() {
        WebsiteUtils.openSitePage(this, "#" + getWidgetKey());
    }

    private void applyAndFinish() {
        saveAndFinish(true);
    }

    /**
     * With checkSettings false, the widget is saved, finished and refreshed even if line 1 is empty.
     */
    private void saveAndFinish(boolean checkSettings) {
        boolean canSave = true;
        if (checkSettings) {
            canSave = validateAndSave();
        } else {
            widgetPreferences.saveAll();
        }
        if (canSave) {
            onWidgetReady();
            refreshWidget();
            // The id goes under both the platform key and "wid", so callers reading either key get
            // it; getWidgetIdFromIntent reads only "wid".
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getWidgetId());
            resultValue.putExtra("wid", getWidgetId());
            resultValue.putExtra("requestCode", requestCode);
            setResult(Activity.RESULT_OK, resultValue);
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    private void updateTitle() {
        Resources resources = getResources();
        // The third placeholder takes an empty string, so the title is the preferences label, a
        // space and the widget title.
        String appTitle = String.format("%s %s%s",
                resources.getString(R.string.widget_preferences_title),
                getWidgetTitle(),
                "");

        AppActionBar.showTextTitleWithUp(this, appTitle);
    }

    /**
     * The widget's countdown alarm is deleted first, then AlarmScheduler re-checks alarms so they
     * are set again from the freshly saved settings.
     */
    private void refreshWidget() {
        cancelWidgetAlarm();
        AlarmScheduler.checkAlarms(this, false);
    }

    /**
     * Reads the widget id and request code from the launching intent.
     * Without extras the id is taken from the last path segment of a "ConfigureWidget" intent.
     */
    private boolean readIntentExtras() {
        // Cases traced: extras with the platform id 42 give id 42 and code 100; extras with only
        // "wid"=7 and "requestCode"=101 give 7 and 101; no extras with action "ConfigureWidget"
        // and a uri ending in "12" give 12 and code 101. The result is true whenever the id is not
        // INVALID_APPWIDGET_ID.
        boolean hasExtras = false;
        widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
        requestCode = 100;
        // Starting from an empty string lets the action comparison run without a null check when
        // the intent has no action.
        String action = "";
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        if (intent.getExtras() != null) {
            widgetId = intent.getExtras().getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
            // The "wid" and "requestCode" extras are read only when the platform extra is missing
            // or not positive.
            if (!hasWidgetId()) {
                widgetId = intent.getExtras().getInt("wid",
                        AppWidgetManager.INVALID_APPWIDGET_ID);
                requestCode = intent.getExtras().getInt("requestCode",
                        100);
            }
        } else {
            requestCode = 101;
            if (intent.getAction() != null) {
                action = intent.getAction();
            }
            if (action.equals("ConfigureWidget")) {
                Uri data = intent.getData();
                if (data != null) {
                    String widgetWid = data.getLastPathSegment();
                    widgetId = parseWidgetId(widgetWid);
                }
            }
        }

        hasExtras = widgetId != AppWidgetManager.INVALID_APPWIDGET_ID;
        return hasExtras;
    }

    /**
     * The picker is restricted to the text/xml MIME type, and its result reaches onFilePicked
     * through the listener set in initActivityLauncher.
     */
    private void pickXmlFile() {
        Intent pickFiles = new Intent(Intent.ACTION_GET_CONTENT);
        pickFiles.setType("text/xml");
        pickerLauncher.launchWithRequestCode(1, pickFiles);
    }

    private void startFetch() {
        // Developer messages are fetched once a day, with the notification-posting permission.
        if (MessageSettings.getInstance().isCheckDue() && PermissionChecker.hasPostPermission(this)) {
            new AsyncExecutor().execute(
                    new CheckUrlTask(this, (messages) -> showNotifications(messages)));
        }
    }

    private void cancelWidgetAlarm() {
        cancelAlarm(getWidgetId());
    }

    /**
     * The alarm is found by the widget id together with an action name built from the preference
     * name.
     */
    private void cancelAlarm(int id) {
        AlarmScheduler.deleteAlarm(
                this,
                id,
                AlarmScheduler.actionCountDownName(getWidgetKey()));
    }

    /**
     * The negative-style dialog routes both buttons to onRestoreXmlConfirmed; "DLG_RESTORPREFXML"
     * is its fragment tag.
     */
    private void showRestoreXmlDialog() {
        ConfirmDialogFragment
                .newNegativeDialog(restoreXmlConfirmListener)
                .setTitle(getResources().getString(R.string.warning))
                .setMessage(getResources().getString(R.string.dialogRestorePref))
                .setPositiveText(getResources().getString(R.string.yes))
                .setNegativeText(getResources().getString(R.string.no))
                .showFor(BaseWidgetConfigActivity.this, "DLG_RESTORPREFXML");
    }

    private void showAlarmPermissionDialog() {
        new ExactAlarmPermissionDialog(this);
    }

    /**
     * @param context context used to read the dimension.
     * @return width and height of the widget image.
     */
    public static int getImageSize(final Context context) {
        // The dimension is in pixels and is rounded to the nearest int; the same value serves as
        // width and height.
        return Math.round(context.getResources().getDimension(R.dimen.image_size));
    }

    private String getWidgetKey() {
        return widgetPreferences.getName();
    }

    /**
     * Unlike readIntentExtras, only the "wid" extra is read; a null intent or missing extras give
     * INVALID_APPWIDGET_ID.
     */
    public static int getWidgetIdFromIntent(Intent intent) {
        if (intent != null) {
            final Bundle extras = intent.getExtras();
            if (extras == null) {
                return AppWidgetManager.INVALID_APPWIDGET_ID;
            }
            final int widgetId = extras.getInt("wid", AppWidgetManager.INVALID_APPWIDGET_ID);
            return widgetId;
        } else {
            return AppWidgetManager.INVALID_APPWIDGET_ID;
        }
    }

    public boolean hasWidgetId() {
        return widgetId > 0;
    }

    protected boolean validateLine1() {
        String validation = "";
        if (TextUtils.isEmpty(widgetPreferences.getLine1())) {
            Resources resources = getResources();
            validation = resources.getString(R.string.line1_should_be_filled);
        }
        boolean hasMessage = !validation.isEmpty();
        if (hasMessage) {
            messageBar.showShort(validation);
        }
        return hasMessage;
    }

    protected int parseWidgetId(String widgetWid) {
        return HtmlFormatter.parseInt(widgetWid);
    }

    /**
     * Reloads widgetPreferences from storage for the current id, then tells the store to update
     * its views; nothing is written here.
     */
    protected void saveAndRefresh() {
        widgetPreferences.init(this, getWidgetId());
        getWidgetStore().notifyChange();
    }

    /**
     * Restores preferences from an XML backup.
     *
     * @param uri uri of xml backup.
     */
    public void importFromUri(Uri uri) {
        // A null uri is ignored without a message; otherwise LoadMapTask runs through
        // AsyncExecutor and reports start, failure and the loaded map to restoreCallback.
        if (uri == null) {
            return;
        }

        new AsyncExecutor().execute(
                new LoadMapTask(this, restoreCallback, uri));
    }

    /**
     * validateLine1 runs before the null check on widgetPreferences, so a null widgetPreferences
     * is reached there first.
     */
    protected boolean validateAndSave() {
        boolean canSave = !validateLine1();
        if (!canSave) {
            return canSave;
        }
        if (widgetPreferences == null) {
            return false;
        }
        widgetPreferences.saveAll();
        return canSave;
    }

    /**
     * The listener forwards every picker result to onFilePicked.
     */
    protected void initActivityLauncher() {
        pickerLauncher = new ResultLauncher(this);
        pickerLauncher.setResultListener((resultCode, data) -> onFilePicked(resultCode, data));
    }

    /**
     * Empty by default; the share item is hidden in onPrepareOptionsMenu, so this runs only if a
     * subclass shows it.
     */
    protected void onShare() {

    }

    public int getWidgetId() {
        return widgetId;
    }

    @Override
    public void onBackRequested() {
        if(isDefaultRequestCode()){
            WidgetPreferences.deletePrefs(this, getWidgetId());
            super.onBackRequested();
        } else {
            saveAndFinish(false);
        }
    }

    public void refreshUi() {
        // The views are re-read from the settings, which a restore may have replaced.
        getWidgetStore().notifyChange();
        updateNotifyState();
    }

    /**
     * With null widgetPreferences an error message is shown and the map is discarded; otherwise
     * the map replaces the settings and the views are refreshed.
     */
    protected void applyRestored(Map map) {
        if (widgetPreferences == null) {
            messageBar.showWithDuration(getResources().getString(R.string.errorApplyRestorePref), R.color.colorAllright);
            return;
        }
        widgetPreferences.loadFromMap(map);
        refreshUi();
    }

    /**
     * The 4x1 settings subclass skips both the permission dialog and the warning text.
     */
    public void updateNotifyState() {

        if(this.is4x1Settings()){
            return;
        }
        CountDownAlarm alarm = new CountDownAlarm(getApplicationContext());
        boolean canSetNotify = alarm.canScheduleExact();
        // The warning applies only when exact alarms cannot be scheduled and the widget counts
        // down.
        boolean ifNotCanSetNotify = !canSetNotify
                && getWidgetStore().isFlagEnabled();
        Logger.getInstance().debug("checkCanSetNotify ifNotCanSetNotify = " + ifNotCanSetNotify);
        // The dialog appears only while the stored flag allows it, and the flag is reset right
        // after showing, so it does not reappear on the next onResume.
        ExactAlarmPrefs exactAlarm = ExactAlarmPrefs.from(this);
        if (ifNotCanSetNotify && exactAlarm.isShowDialog()) {
            showAlarmPermissionDialog();
            exactAlarm.resetShowDialog();
        }
        // The warning view may be absent from a subclass layout, hence the null check; its click
        // handler asks for the exact-alarm permission.
        TextView tvSE = findViewById(R.id.tvScheduleExactAlarmPermission);
        if (tvSE != null) {
            tvSE.setVisibility(ifNotCanSetNotify ? View.VISIBLE : View.GONE);
            if (tvSE.getVisibility() == View.VISIBLE) {
                tvSE.setOnClickListener(v -> requestExactAlarmPermission(v));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appSettings = GeneralPrefs.getInstance();
        boolean hasWidgetId = readIntentExtras();
        // update title
        updateTitle();
        // set result
        setResult(Activity.RESULT_CANCELED);

        // finish only schedules the close; the setup steps below still run with the invalid id.
        if (!hasWidgetId) {
            finish();
        }

        setupViews();
        initActivityLauncher();
        int colorWarning = ResourceUtils.getColorOrDefault(this, R.color.colorWarning);
        messageBar = new SnackbarHelper(this, R.id.coordinatorlayout, colorWarning);
        startFetch();
        bannerAds = new AdmobBannerAds(this);
        // Registered with this activity as lifecycle owner, so back presses reach onBackRequested
        // while it is active.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_preferences_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAds != null) {
            bannerAds.destroy();
            bannerAds = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch only starts an action; the return value always comes from the superclass.
        int id = item.getItemId();

        if (id == R.id.menuApply) {
            applyAndFinish();
        } else if (id == R.id.menuHelp) {
            openHelp();
        } else if (id == R.id.menuShare) {
            onShare();
        } else if (id == R.id.menuRestoreXML) {
            showRestoreXmlDialog();
        } else if (id == R.id.menuRestore) {
            openRestoreDialog();
        } else if (id == R.id.menuBackup) {
            openBackupDialog();
        } else if (id == R.id.menuReconnectCounter) {
            openReconnectDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Help and Apply are always shown, Share is always hidden, and Reconnect is shown only
        // when a positive widget id is known.
        boolean result = super.onPrepareOptionsMenu(menu);
        MenuItem help = menu.findItem(R.id.menuHelp);
        help.setVisible(true);
        help.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        MenuItem save = menu.findItem(R.id.menuApply);
        save.setVisible(true);
        save.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        MenuItem share = menu.findItem(R.id.menuShare);
        share.setVisible(false);
        share.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        MenuItem reconnect = menu.findItem(R.id.menuReconnectCounter);
        reconnect.setVisible(this.hasWidgetId());
        return result;

    }

    @Override
    public void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        updateNotifyState();
    }

    protected void openRestoreDialog() {
        BackupDialog dialog = BackupDialog.forRestore(this, getWidgetKey());
        dialog.setListener(backupListener);
        dialog.show(this);
    }

    protected void openBackupDialog() {
        boolean valid = validateAndSave();
        if (!valid) {
            return;
        }
        BackupDialog dialog = BackupDialog.forSave(this, getWidgetStore().getDateFormat(), getWidgetKey());
        dialog.setListener(backupListener);
        dialog.show(this);
    }

    protected void openReconnectDialog() {
        ReconnectCounterDialog dialog = new ReconnectCounterDialog(this, getWidgetKey());
        dialog.setListener(reconnectListener);
        dialog.show(this);
    }

    /**
     * SAVE writes a backup and any other mode restores one; after a successful restore the
     * settings are reloaded from storage and the views refreshed, while failures show the message
     * in the warning color.
     */
    private void onBackupResult(DatabaseCopier.Mode mode, PreferenceBackup backup) {
        PrefBackup prefBackup = PrefBackup.create(this, getWidgetId(), backup);
        boolean success = true;
        String message;

        if (mode == DatabaseCopier.Mode.SAVE) {
            success = prefBackup.backup();
            if (success) {
                message = getResources().getString(R.string.dialogBackupResultSaveSuccess);
            } else {
                message = getResources().getString(R.string.dialogBackupResultSaveError);
            }
        } else {
            success = prefBackup.restore();
            if (success) {
                message = getResources().getString(R.string.dialogBackupResultRestoreSuccess);
            } else {
                message = getResources().getString(R.string.dialogBackupResultRestoreError);
            }
        }

        if (success) {
            messageBar.showWithDuration(message, R.color.colorAllright);
            if (mode == DatabaseCopier.Mode.RESTORE) {
                saveAndRefresh();
                refreshUi();
            }
        } else {
            messageBar.showWithDuration(message, R.color.colorWarning);
        }
    }

    /**
     * Yes deletes the chosen widget's alarms and this widget's own settings, moves the chosen
     * widget's rows onto this id, and reloads. Setting requestCode to 101 makes a later back press
     * save the moved settings instead of deleting them.
     */
    private void onReconnectConfirmed(AppWidget widget, DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                widget.deleteAllAlarms();
                WidgetPreferences.deletePrefs(this.getApplicationContext(), this.getWidgetId());
                requestCode = 101;
                WidgetPreferences.moveWidgetRows(this.getApplicationContext(), widget.getWidgetId(), getWidgetId());
                saveAndRefresh();
                refreshUi();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                break;
        }
    }

    private final BackupDialog.OnBackupSelectedListener backupListener = (mode, backup) -> {
        onBackupResult(mode, backup);
    };

    private final ReconnectCounterDialog.OnItemSelectedListener reconnectListener = (AppWidget widget) -> {
        confirmReconnectCounter(widget);
    };

    /**
     * A null selection from the reconnect dialog is ignored and no confirmation is shown.
     */
    private void confirmReconnectCounter(AppWidget widget) {
        if (widget == null) {
            return;
        }
        ConfirmDialogFragment
                .newNegativeDialog((dialog, which) -> {
                    onReconnectConfirmed(widget, dialog, which);
                })
                .setTitle(getResources().getString(R.string.warning))
                .setMessage(getResources().getString(R.string.dialogReconnectCounterConfirm))
                .setPositiveText(getResources().getString(R.string.yes))
                .setNegativeText(getResources().getString(R.string.no))
                .showFor(this, "DLG_RECONNECT_COUNTER_CONFIRM");
    }

    private final DialogInterface.OnClickListener restoreXmlConfirmListener =
            (dialog, which) -> onRestoreXmlConfirmed(dialog, which);

    /**
     * onTaskStarted shows an indefinite message that the finished or failed message replaces; a
     * null map returns early and shows neither.
     */
    protected final LoadMapTask.Callback restoreCallback = new LoadMapTask.Callback() {
        @Override
        public void onTaskFailed() {
            messageBar.showWithDuration(getResources().getString(R.string.errorRestorePref), R.color.colorWarning);
        }

        @Override
        public void onTaskFinished(Map map) {
            if (map == null) {
                return;
            }
            messageBar.showWithDuration(getResources().getString(R.string.finshRestorePref), R.color.colorAllright);
            applyRestored(map);
        }

        @Override
        public void onTaskStarted() {
            messageBar.showIndefinite(getResources().getString(R.string.runRestorePref));
        }
    };

    /**
     * Enabled from construction and never disabled here, so every back press goes to
     * onBackRequested.
     */
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            onBackRequested();
        }
    };
}
