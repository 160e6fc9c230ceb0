package com.elmelix.vehicle.beacon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The advertising data structures of a Bluetooth LE scan record, in their order. Each structure is
 * a length byte (counting the type byte and the data), the type byte and the data; a zero length
 * ends the record.
 */
public class Beacon {

    public List<BeaconItem> mItems = new ArrayList<>();

    public Beacon(byte[] scanRecord) {
        if (scanRecord == null) {
            return;
        }
        int pos = 0;
        while (pos < scanRecord.length) {
            int len = scanRecord[pos] & 0xFF;
            if (len == 0 || pos + 1 + len > scanRecord.length) {
                break;
            }
            BeaconItem item = new BeaconItem();
            item.type = scanRecord[pos + 1] & 0xFF;
            item.bytes = Arrays.copyOfRange(scanRecord, pos + 2, pos + 1 + len);
            mItems.add(item);
            pos += 1 + len;
        }
    }
}
