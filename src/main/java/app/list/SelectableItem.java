/*
 * Base class for list entries that hold an id, HTML text and a checked flag, with identity defined
 * by the id alone.
 */
package app.list;

import android.text.Spanned;

import app.util2.HtmlFormatter;

public abstract class SelectableItem {
    private final int id;
    private final String text;
    private boolean checked;

    public SelectableItem(int id, String text, boolean checked) {
        this.id = id;
        this.text = text;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Parses the stored HTML again on every call; nothing is cached.
     */
    public Spanned getSpannedText() {
        return HtmlFormatter.fromHtml(text);
    }

    /**
     * Objects are equal only when they have the exact same runtime class and the same id; text and
     * checked are ignored. So two items of one subclass with id 3 but different text are equal.
     * hashCode returns the id, which keeps it consistent with this.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        }

        final SelectableItem s = (SelectableItem) obj;
        return s.getId() == this.getId();
    }

    @Override
    public int hashCode() {
        return getId();
    }
}
