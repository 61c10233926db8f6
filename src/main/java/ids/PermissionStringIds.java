/*
 * String resource ids for the permission prompts: a message and an action label for the rationale
 * and for the settings hint.
 */
package ids;

import ru.ixmevia.lineyka.R;

public abstract class PermissionStringIds {
    public static final int rationaleMessageId = R.string.permissionRationaleMessage;
    public static final int rationaleActionId = R.string.permissionRationaleAction;
    public static final int settingsMessageId = R.string.permissionSettingsMessage;
    public static final int settingsActionId = R.string.permissionSettingsAction;
}
