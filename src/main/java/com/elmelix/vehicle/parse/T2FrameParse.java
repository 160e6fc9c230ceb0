/*
 * Parser for devices whose name begins with SFT2. The speed comes from a type-0xff item whose
 * string starts with 1100, and the id from a type-22 item whose string starts with F7F75346. Items
 * without the prefix are skipped rather than ending the search.
 */
package com.elmelix.vehicle.parse;

import com.elmelix.vehicle.beacon.Beacon;
import com.elmelix.vehicle.beacon.BeaconItem;
import com.elmelix.vehicle.log.VDLogger;
import com.elmelix.vehicle.util.ByteUtils;

public class T2FrameParse implements IFrameParse {
    @Override
    public String getNameHeader() {
        return "SFT2";
    }

    @Override
    public boolean isSpeedMatch(Beacon beacon) {
        for (BeaconItem mItem : beacon.mItems) {
            if (mItem.type != 0xff) {
                continue;
            }
            String transmissionData = ByteUtils.byteToString(mItem.bytes);
            // The length check keeps substring(4, 6) in range; a bare "1100" is skipped.
            if (!transmissionData.startsWith("1100") || transmissionData.length() < 6) {
                continue;
            }
            VDLogger.d("T2 service 数据：" + transmissionData);
            // Characters 4-5, just after the prefix. For example, "1100A0" gives "A0", which sorts
            // after "00" and so matches.
            String speedValueStr = transmissionData.substring(4, 6);
            VDLogger.d("T2 速度值 : " + speedValueStr);
            return speedValueStr.compareTo("00") > 0;
        }
        return false;
    }

    @Override
    public String getDeviceId(Beacon beacon) {
        for (BeaconItem mItem : beacon.mItems) {
            if (mItem.type != 22) {
                continue;
            }
            String transmissionData = ByteUtils.byteToString(mItem.bytes);
            if (!transmissionData.startsWith("F7F75346")) {
                continue;
            }
            VDLogger.d(" T2 service 数据(包含设备ID)：" + transmissionData);
            String id = "";
            try {
                // Takes 15 characters, 8 through 22, right after the 8-character prefix. If the
                // string is too short, the id stays empty and is returned at once.
                id = transmissionData.substring(8, 23);
            } catch (Exception e) {
                e.printStackTrace();
            }
            VDLogger.d("T2 设备 id ：" + id);
            return id;
        }
        return "";
    }
}
