package com.elmelix.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elmelix.vehicle.beacon.Beacon;
import com.elmelix.vehicle.parse.FrameParseManager;
import com.elmelix.vehicle.parse.IFrameParse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DEV-14: an in-car beacon's advert split into its data structures and read by its name's parser. */
@RunWith(RobolectricTestRunner.class)
public class VehicleBeaconJobTest {

    private static byte[] advert(int speed) {
        return new byte[]{
                2, 0x01, 0x06,                                            // flags
                4, 0x16, 0x01, (byte) speed, 0x00,                         // service data: speed in byte 2
                15, (byte) 0xFF, (byte) 0xF7, (byte) 0xF7, 0x53, 0x46, 0x00, 0x01,            // manufacturer data
                0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88,     // device id
                0, 0, 0                                                    // end of record, padding
        };
    }

    @Test
    public void sfbicAdvertGivesSpeedAndDeviceId() {
        IFrameParse parser = new FrameParseManager().getParserByName("SFBIC-01");
        Beacon moving = new Beacon(advert(0x12));
        assertEquals(3, moving.mItems.size());
        assertEquals(0xFF, moving.mItems.get(2).type);
        assertTrue(parser.isSpeedMatch(moving));
        assertFalse(parser.isSpeedMatch(new Beacon(advert(0))));
        assertEquals("1122334455667788", parser.getDeviceId(moving));
    }
}
