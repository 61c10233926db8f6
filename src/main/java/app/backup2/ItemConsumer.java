/*
 * Stream consumer used by MapBackupTask.saveListData. It rewrites each record's id through the map
 * of the task that owns it.
 */
package app.backup2;

import java.util.function.Consumer;

import app.backup3.PreferenceRecord;

public final class ItemConsumer implements Consumer {
   public final MapBackupTask owner;

   public ItemConsumer(MapBackupTask owner) {
      this.owner = owner;
   }

   @Override
   public final void accept(Object item) {
      MapBackupTask.applyItem(this.owner, (PreferenceRecord)item);
   }
}
