/*
 * Declares what a paging view offers: indexed access to and removal of items, id-to-position
 * lookup, scrolling, and layout size, spacing, offset and scale.
 */
package app.pager;

import android.graphics.RectF;

import pageritem.PagerItem;

public interface PagerView {

    PagerItem getItem(int index);

    void removeItem(int index);

    void setSpacing(float spacing);

    int findPosition(int id);

    int findEnd(int id);

    void scrollTo(int x);

    void setItemSize(int index, float size);

    RectF measure(float width, float height);

    void setOffset(float offset);

    float getScale(int index);
}
