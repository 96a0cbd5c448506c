/*
 * Wrapper around a single MIDP record store named by the static recordStoreName: open must run
 * first, since size, addRecord, readRecord and close all use the handle it sets.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The record store behind TrialRegistry. Its callers handle no exception, so
 * failures are reported here and leave the store as it was.
 */
public final class RegistryStore {
   /**
    * Read by open and deleteStore, so it is set before either is called.
    */
   public static String recordStoreName;
   private RecordStore store;

   public final void open() {
      try {
         // The true flag creates the store when it does not yet exist.
         this.store = RecordStore.openRecordStore(recordStoreName, true);
      } catch (RecordStoreException e) {
         e.printStackTrace();
      }
   }

   public final int size() {
      try {
         return this.store.getNumRecords();
      } catch (RecordStoreException e) {
         e.printStackTrace();
         return 0;
      }
   }

   public final void addRecord(byte[] data) {
      try {
         this.store.addRecord(data, 0, data.length);
      } catch (RecordStoreException e) {
         e.printStackTrace();
      }
   }

   public final byte[] readRecord(int id) {
      try {
         // MIDP record ids start at 1; a failed read gives an empty array rather than null.
         return this.store.getRecord(id);
      } catch (RecordStoreException e) {
         e.printStackTrace();
         return new byte[0];
      }
   }

   public static void deleteStore() {
      try {
         RecordStore.deleteRecordStore(recordStoreName);
      } catch (RecordStoreException e) {
         e.printStackTrace();
      }
   }

   public final void close() {
      try {
         this.store.closeRecordStore();
      } catch (RecordStoreException e) {
         e.printStackTrace();
      }
   }
}
