/*
 * Callback receiving a raw List of items with their ItemModel.Level.
 */
package app.provide;

import app.model.ItemModel;

import java.util.List;

public interface ItemListener {
    void onItemsReceived(ItemModel.Level level, List items);
}
