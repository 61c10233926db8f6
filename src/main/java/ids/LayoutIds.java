/*
 * Two int identifiers are fixed literals, and three come from R.layout, so those three track the
 * generated layout resources.
 */
package ids;

import ru.ixmevia.lineyka.R;

public abstract class LayoutIds {
    public static final int firstId = 2130903052;
    public static final int secondId = 2130903054;
    public static final int listItem = R.layout.list_item;
    public static final int activity_info = R.layout.activity_info;
    public static final int includeSocialButton = R.layout.include_social_button;
}
