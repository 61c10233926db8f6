/*
 * The constructor decides once whether the app is newly installed, updated or unchanged. It does
 * this by comparing the installed version code with the one saved in the private "version"
 * preferences. checkVersion acts only on a new install or an update: it calls the matching hook,
 * deletes the log files, calls onCleanup, saves the current version and calls onFinish, in that
 * order. The same preferences hold boolean flags, which read as true by default, and the stored
 * database version.
 */
package app.version;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Map;

import ids.Strings;

import app.logging.LogcatLogger;
import app.util2.HtmlFormatter;
import app.util2.FileUtils;

public abstract class VersionChecker {

    /**
     * Предыдущая версия приложения
     */
    private static final String VERSION_CODE = "version";
    /**
     * Set to true each time a version is saved.
     */
    private static final String IS_UPDATE = "flag_upd_version";
    /**
     * Версия Базы Данных
     */
    private static final String VERSION_DB = "version_db";

    private static final String FLAG_SHOW_PERMISSION = "flag_show_permission";
    private static final String FLAG_SHOW_PRIVACY_POLICY = "flag_show_privacy_policy";

    protected final Context context;
    protected final LogcatLogger logger;
    /**
     * When true, saving a version also sets the permission flag on updates, not only on new
     * installs.
     */
    private final boolean showPermissions;

    /**
     * NEW means no version is stored, OLD means the stored code equals the current one, and UPD
     * means it differs.
     */
    private enum UpdateState {
        NEW, OLD, UPD
    }

    private UpdateState versionState;

    public VersionChecker(Context context, boolean showPermissions) {
        this.context = context;
        this.showPermissions = showPermissions;
        this.logger = new LogcatLogger(context);
        detectVersionState();
    }

    protected abstract void onNewInstall();

    protected abstract void onUpdate();

    protected abstract void onCleanup();

    protected abstract void onFinish();

    private void deleteLogs() {
        logger.log("deleting stacktrace");
        FileUtils.deleteFile(FileUtils.getStackTraceFilePath(context));
        logger.log("deleting log");
        FileUtils.deleteFile(FileUtils.getLogFilePath(context));
    }

    private boolean readFlag(String key) {
        // A flag that was never written reads as true.
        return getPreferences().getBoolean(key, true);
    }

    private SharedPreferences getPreferences() {
        // Each call logs every stored key and value before returning the preferences.
        SharedPreferences mVersion = context.getSharedPreferences("version", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mVersion.edit();
        if (mVersion.getAll().size() == 0) {
            editor.clear();
            editor.apply();
        }
        for (Map.Entry<String, ?> entry : mVersion.getAll().entrySet()) {
            String key = entry.getKey();
            Object val = entry.getValue();
            logger.log("mVersion key = " + key + "; val = " + val);
        }
        return mVersion;
    }

    public static long getVersionCode(Context context) {
        long version = 0;
        try {
            // Uses getLongVersionCode from API 28, with the PackageInfoFlags overload from API 33,
            // and the int versionCode before 28. Returns 0 if the package lookup fails.
            if (Build.VERSION.SDK_INT >= 28) {
                if (Build.VERSION.SDK_INT >= 33) {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0));
                    version = packageInfo.getLongVersionCode();
                } else {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    version = packageInfo.getLongVersionCode();
                }
            } else {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException ignored) { }
        return version;
    }

    public static String getVersionName(Context context) {
        // Returns an empty string if the package lookup fails.
        String version = "";
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0));
                version = packageInfo.versionName;
            } else {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException ignored) { }
        return version;
    }

    private void detectVersionState() {
        UpdateState result = UpdateState.NEW;
        long versionNew = getCurrentVersionCode();
        logger.log("new VersionCode=" + versionNew);
        SharedPreferences mVersion = getPreferences();
        // The state stays NEW when no version code is stored.
        if (mVersion.contains(VERSION_CODE)) {
            logger.log("mVersion.contains(VERSION_CODE) = true");
            long versionOld = 0;
            try {
                // With versionOld left at 0, the state becomes UPD unless the current code is also
                // 0.
                versionOld = mVersion.getLong(VERSION_CODE, versionOld);
            } catch (ClassCastException e) {
                // значение другого типа: предыдущая версия остаётся 0
            }
            logger.log("prev VersionCode=" + versionOld);
            // For example, stored 41 and current 42 give UPD, while both 42 give OLD.
            if (versionOld == versionNew) {
                result = UpdateState.OLD;
            } else {
                result = UpdateState.UPD;
            }
        }
        logger.log("isUpdateVersion=" + result);
        versionState = result;
    }

    private void saveVersion() {
        SharedPreferences.Editor editor = getPreferences().edit();
        long versionCode = getCurrentVersionCode();
        editor.putLong(VERSION_CODE, versionCode);
        editor.putBoolean(IS_UPDATE, true);
        // On an update the permission flag is set only when showPermissions is true. Otherwise its
        // earlier value is kept.
        if (showPermissions || isNewInstall()) {
            editor.putBoolean(FLAG_SHOW_PERMISSION, true);
        }
        // resetVersionDb writes and applies through its own editor, before this editor is applied.
        resetVersionDb();
        editor.apply();
    }

    public void checkVersion() {
        logger.log("checkVersionCode");
        // Nothing runs for OLD. versionState is fixed in the constructor, so this instance keeps
        // its earlier state after the save, while a VersionChecker built later sees OLD.
        if (needsUpdate()) {
            if (isUpdated()) {
                onUpdate();
            } else {
                onNewInstall();
            }
            deleteLogs();
            onCleanup();
            // The version is saved after the hooks, so if a hook throws, the old version stays
            // stored and the next check runs again.
            saveVersion();
            onFinish();
        }
    }

    /**
     * Sets the stored database version to whatever HtmlFormatter.toInt returns for "0".
     */
    public void resetVersionDb() {
        setVersionDbFromString("0");
    }

    public boolean isPermissionFlagSet() {
        return readFlag(FLAG_SHOW_PERMISSION);
    }

    public boolean isPrivacyPolicyFlagSet() {
        return readFlag(FLAG_SHOW_PRIVACY_POLICY);
    }

    public boolean isUpdateFlagSet() {
        return readFlag(IS_UPDATE);
    }

    public String getVersionString() {
        String verName = getCurrentVersionName();
        long verCode = getCurrentVersionCode();
        // For version name 1.2 and code 12, the label text is followed by "1.2 (12)".
        return String.format("%s %s (%s)", context.getResources().getString(Strings.versionLabel), verName, verCode);
    }

    public long getCurrentVersionCode() {
        return getVersionCode(context);
    }

    public String getCurrentVersionName() {
        return getVersionName(context);
    }

    public boolean needsUpdate() {
        return isNewInstall() || isUpdated();
    }

    public boolean isNewInstall() {
        return versionState.equals(UpdateState.NEW);
    }

    public boolean isUpdated() {
        return versionState.equals(UpdateState.UPD);
    }

    public void clearFlag(String flag) {
        // Stores false instead of removing the key, because readFlag treats a missing key as true.
        putFlag(flag, false);
    }

    public void putFlag(String flag, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(flag, value);
        editor.apply();
    }

    public void setVersionDb(int version) {
        logger.log("setVersionDB version = " + version);
        SharedPreferences.Editor editor = getPreferences().edit();
        // Written with apply, so the write is committed in the background.
        editor.putInt(VERSION_DB, version);
        editor.apply();
    }

    public void setVersionDbFromString(String versionDb) {
        setVersionDb(HtmlFormatter.toInt(versionDb));
    }
}
