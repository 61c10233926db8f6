/*
 * Read-only contract for a model item that exposes its name, raw lists of items, tags, children,
 * fields, entries and actions, and many appearance properties such as colors, sizes, insets,
 * alignment and animation. Implementations choose how each value is computed.
 */
package app.model;

import app.service.Value;

import java.util.List;

public interface ItemModel {

    String getName();

    List getItems();

    List getTags();

    List getChildren();

    Dimension getIcon();

    Value getColor();

    List getFields();

    Border getBorder();

    Value getVisibility();

    List getEntries();

    Layout getLayout();

    Padding getPadding();

    List getActions();

    Size getSize();

    Value getBackground();

    Value getForeground();

    Alignment getAlignment();

    Dimension getStroke();

    Value getShadow();

    Insets getMargin();

    Value getOpacity();

    Insets getSpacing();

    Animation getAnimation();

    Alignment getGravity();

    Constraints getConstraints();

    /**
     * Nested interface with no members, so any type can implement it without adding methods.
     */
    interface Level {
    }
}
