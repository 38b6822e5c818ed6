/*
 * Snapshot record for a derived state: it keeps the computed value, a table of the state objects
 * read while computing it, and a hash of those reads. isValid rehashes only when the snapshot id
 * or write count has moved since its last successful check. computeHash walks the table,
 * recalculating nested derived states, and folds in the identity hashes and snapshot ids of the
 * current records. The table and the validation marks are read under SnapshotHelpers.lock.
 */
package unnamed;

import androidx.collection.ObjectIntMap;
import androidx.collection.ObjectIntMapKt;
import androidx.compose.runtime.snapshots.StateObject;

public final class ReadSetEntry extends StateRecord {
   /**
    * A fresh object marking that no value has been computed yet; value is compared to it by
    * reference.
    */
   public static final Object SENTINEL;
   /**
    * validSnapshotId and hash hold the snapshot id and write count seen at the last successful
    * check, which lets isValid skip rehashing when neither has moved.
    */
   public long validSnapshotId;
   public int hash;
   /**
    * Dependency hash stored with the value; computeHash must reproduce it for the value to stay
    * valid.
    */
   public int validHash;
   public ObjectIntMap table;
   public Object value;

   public ReadSetEntry(long snapshotId) {
      super(snapshotId);
      ObjectIntMap emptyTable = ObjectIntMapKt.emptyObjectIntMap();
      this.table = emptyTable;
      this.value = SENTINEL;
   }

   @Override
   public final void copyFrom(StateRecord record) {
      // Only table, value and validHash are copied; the validation marks stay as they were on this
      // record.
      ReadSetEntry other = (ReadSetEntry) record;
      this.table = other.table;
      this.value = other.value;
      this.validHash = other.validHash;
   }

   public final boolean isValid(DerivedState derivedState, ReaderSnapshot snapshot) {
      Object lock = SnapshotHelpers.lock;
      boolean changed = false;
      synchronized (lock) {
         // If either mark differs, writes may have happened since the last check, so the hash has
         // to be recomputed.
         if (this.validSnapshotId != snapshot.getId() || this.hash != snapshot.getWriteCount()) {
            changed = true;
         }
      }

      boolean valid = false;
      boolean hasValue;
      if (this.value != SENTINEL) {
         hasValue = true;
      } else {
         hasValue = false;
      }

      // A record never filled (value still SENTINEL) is never valid. Otherwise an unchanged
      // snapshot is enough; if it changed, the recomputed hash must equal validHash.
      if (hasValue && (!changed || this.validHash == this.computeHash(derivedState, snapshot))) {
         valid = true;
      }

      if (valid && changed) {
         // Refreshing the marks lets the next call in the same snapshot skip computeHash.
         synchronized (lock) {
            this.validSnapshotId = snapshot.getId();
            this.hash = snapshot.getWriteCount();
         }

         return valid;
      } else {
         return valid;
      }
   }

   public final int computeHash(DerivedState derivedState, ReaderSnapshot snapshot) {
      ObjectIntMap table;
      synchronized (SnapshotHelpers.lock) {
         table = this.table;
      }

      int result = 7;
      // An empty table yields the seed 7 without notifying any observer.
      if (table.getSize() != 0) {
         ListenerList observers = SnapshotThreadState.observers();
         Object[] items = observers.items;
         int count = observers.size;

         // Each observer gets begin before the scan, and the finally block calls end even if the
         // scan throws or returns early.
         for (int index = 0; index < count; ++index) {
            ((SnapshotObserver) items[index]).begin();
         }

         try {
            Object[] keys = table.keys;
            int[] hashes = table.values;
            long[] metadata = table.metadata;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
               int group = 0;

               // Scans the occupied slots of the table, eight slots per metadata word
               while (true) {
                  long slots = metadata[group];
                  // A control byte counts as empty-or-deleted when its top bit is set and its
                  // lowest bit is clear; a group where all eight bytes pass is skipped.
                  if ((~slots << 7 & slots & 0x8080808080808080L) != 0x8080808080808080L) {
                     // Gives 8 for every group before the last and 7 for the last: with lastGroup
                     // 1, group 0 scans 8 slots and group 1 scans 7, after which the method
                     // returns.
                     int slotCount = 8 - (~(group - lastGroup) >>> 31);

                     for (int slot = 0; slot < slotCount; ++slot) {
                        // A control byte below 128 marks an occupied slot.
                        if ((slots & 0xffL) < 128L) {
                           int entry = (group << 3) + slot;
                           Object key = keys[entry];
                           int entryHash = hashes[entry];
                           StateObject stateObject = (StateObject) key;
                           // Only entries whose stored int is 1 contribute to the hash.
                           if (entryHash == 1) {
                              androidx.compose.runtime.snapshots.StateRecord record;
                              if (stateObject instanceof DerivedState) {
                                 DerivedState derived = (DerivedState) stateObject;
                                 // A nested derived state is brought up to date first, and the
                                 // identity hash of each of its own dependencies is folded in.
                                 ReadSetEntry entryRecord = derived.recalculate(
                                    (ReadSetEntry) SnapshotHelpers.firstRecord(derived.state, snapshot),
                                    (ro3) snapshot, false, derived.scope);
                                 record = entryRecord;
                                 ObjectIntMap dependencies = entryRecord.table;
                                 Object[] dependencyKeys = dependencies.keys;
                                 long[] dependencyMetadata = dependencies.metadata;
                                 int lastDependencyGroup = dependencyMetadata.length - 2;
                                 if (lastDependencyGroup >= 0) {
                                    int dependencyGroup = 0;

                                    while (true) {
                                       long dependencySlots = dependencyMetadata[dependencyGroup];
                                       if ((~dependencySlots << 7 & dependencySlots & 0x8080808080808080L)
                                          != 0x8080808080808080L) {
                                          int dependencySlotCount = 8 - (~(dependencyGroup - lastDependencyGroup) >>> 31);

                                          for (int dependencySlot = 0; dependencySlot < dependencySlotCount; ++dependencySlot) {
                                             if ((dependencySlots & 0xffL) < 128L) {
                                                result = result * 31 + System.identityHashCode(
                                                   (StateObject) dependencyKeys[(dependencyGroup << 3) + dependencySlot]);
                                             }

                                             dependencySlots >>= 8;
                                          }

                                          if (dependencySlotCount != 8) {
                                             break;
                                          }
                                       }

                                       if (dependencyGroup == lastDependencyGroup) {
                                          break;
                                       }

                                       ++dependencyGroup;
                                    }
                                 }
                              } else {
                                 record = SnapshotHelpers.firstRecord(stateObject.getFirstStateRecord(), snapshot);
                              }

                              // The identity hash and snapshot id of the current record are folded
                              // in, so a new record for the same object changes the result.
                              result = (result * 31 + System.identityHashCode(record)) * 31
                                 + Long.hashCode(record.getSnapshotId$runtime_release());
                           }
                        }

                        slots >>= 8;
                     }

                     if (slotCount != 8) {
                        return result;
                     }
                  }

                  if (group == lastGroup) {
                     break;
                  }

                  ++group;
               }
            }
         } finally {
            Object[] endItems = observers.items;
            int endCount = observers.size;

            for (int index = 0; index < endCount; ++index) {
               ((SnapshotObserver) endItems[index]).end();
            }
         }

         return result;
      }

      return 7;
   }

   static {
      SENTINEL = new Object();
   }
}
