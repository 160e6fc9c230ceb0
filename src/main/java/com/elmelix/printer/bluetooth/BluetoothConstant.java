package com.elmelix.printer.bluetooth;

import java.util.Arrays;
import java.util.List;

/**
 * Name fragments of the printers the discovery lists (the prefixes BluetoothUtils knows).
 */
public class BluetoothConstant {

    public static final List<String> VALID_PRINT_DEVICE_NAMES_PREFIX = Arrays.asList(
            "SP20", "SP12", "106SPBU", "SNBC", "HD100", "BTP", "EXP", "HM", "XT", "JLP", "QR", "HP3", "SFH", "SFD");
}
