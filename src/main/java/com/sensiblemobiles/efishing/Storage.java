package com.sensiblemobiles.efishing;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps one value per name on the phone, as the single record of a record store of that name.
 */
public final class Storage {

    /**
     * @return the stored value, or null when nothing is stored under name
     */
    public static String read(String name) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, false);
            try {
                if (store.getNumRecords() == 0) {
                    return null;
                }
                // Record ids start at 1, so the single record is id 1; the bytes are decoded with
                // the default charset.
                return new String(store.getRecord(1));
            } finally {
                // Closed in finally, so the store is closed even when getRecord throws.
                store.closeRecordStore();
            }
        } catch (RecordStoreException e) {
            return null;
        }
    }

    public static void write(String name, String value) {
        // A null value throws here, before any store is opened.
        byte[] data = value.getBytes();
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }
}
