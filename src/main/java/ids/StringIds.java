/*
 * Gathers int identifiers for strings and colors. The first two are fixed literals; every other
 * field is the R.string entry of the same name, so these track resource regeneration.
 */
package ids;

import ru.ixmevia.lineyka.R;

public abstract class StringIds {
    public static final int tabBackgroundColor = 2131099704;
    public static final int snackbarActionTextColor = 2131100526;
    /**
     * Each field from here on names its R.string resource directly. Renaming or removing that
     * resource stops this class compiling until the field is updated too.
     */
    public static final int backupRestoreTitle = R.string.backupRestoreTitle;
    public static final int backupRestoreMessage = R.string.backupRestoreMessage;
    public static final int confirmButton = R.string.confirmButton;
    public static final int noticeTitle = R.string.noticeTitle;
    public static final int changePreferencesMessage = R.string.changePreferencesMessage;
    public static final int purchaseSuccessTitle = R.string.purchaseSuccessTitle;
    public static final int purchaseSuccessMessage = R.string.purchaseSuccessMessage;
    public static final int purchaseSuccessDetails = R.string.purchaseSuccessDetails;
    public static final int restartAppMessage = R.string.restartAppMessage;
    public static final int exactAlarmMessage = R.string.exactAlarmMessage;
    public static final int exactAlarmPositiveButton = R.string.exactAlarmPositiveButton;
    public static final int exactAlarmNegativeButton = R.string.exactAlarmNegativeButton;
}
