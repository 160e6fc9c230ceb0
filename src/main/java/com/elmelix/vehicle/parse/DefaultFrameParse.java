/*
 * Parser for devices whose name begins with SFBIC. It reads the speed from the first Beacon item
 * of type 22 and the device id from the first item of type 0xff. Both work on the string that
 * ByteUtils.byteToString makes from the item bytes.
 */
package com.elmelix.vehicle.parse;

import com.elmelix.vehicle.beacon.Beacon;
import com.elmelix.vehicle.beacon.BeaconItem;
import com.elmelix.vehicle.log.VDLogger;
import com.elmelix.vehicle.util.ByteUtils;

public class DefaultFrameParse implements IFrameParse {

    @Override
    public String getNameHeader() {
        return "SFBIC";
    }

    @Override
    public boolean isSpeedMatch(Beacon beacon) {
        for (BeaconItem mItem : beacon.mItems) {
            if (mItem.type != 22) {
                continue;
            }
            String transmissionData = ByteUtils.byteToString(mItem.bytes);
            VDLogger.d(" service 数据：" + transmissionData);
            // Characters 2-3 hold the speed, compared as text: "05" sorts after "00" and matches,
            // while "00" does not. Only the first type-22 item is checked.
            String speedValueStr = transmissionData.substring(2, 4);
            VDLogger.d(" 速度值 : " + speedValueStr);
            return speedValueStr.compareTo("00") > 0;
        }
        return false;
    }

    @Override
    public String getDeviceId(Beacon beacon) {
        for (BeaconItem mItem : beacon.mItems) {
            if (mItem.type != 0xff) {
                continue;
            }
            String transmissionData = ByteUtils.byteToString(mItem.bytes);
            VDLogger.d(" service 数据(包含设备ID)：" + transmissionData);
            String id = "";
            try {
                // Takes 16 characters, 12 through 27. If the string is shorter, the exception is
                // caught, the id stays empty and is returned without trying later items.
                id = transmissionData.substring(12, 28);
            } catch (Exception e) {
                e.printStackTrace();
            }
            VDLogger.d(" 设备 id ：" + id);
            return id;
        }
        return "";
    }
}
