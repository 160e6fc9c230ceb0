package com.elmelix.printer.template;

import java.util.HashMap;

/**
 * English abbreviations of the added services that international labels print, by service type
 * (the same codes SpIntSecondTemplate lists).
 */
public class ValueAddedServiceConstant {

    private static final HashMap<String, String> VALUE_ADDED_ABBREVIATION = new HashMap<>();

    static {
        VALUE_ADDED_ABBREVIATION.put("IN16", "RAS");
        VALUE_ADDED_ABBREVIATION.put("IN12", "RAS");
        VALUE_ADDED_ABBREVIATION.put("IN02", "SPP");
        VALUE_ADDED_ABBREVIATION.put("IN15", "FSC");
        VALUE_ADDED_ABBREVIATION.put("IN23", "OOS");
        VALUE_ADDED_ABBREVIATION.put("IN104", "PSS");
        VALUE_ADDED_ABBREVIATION.put("IN38", "RS");
        VALUE_ADDED_ABBREVIATION.put("IN59", "DSS");
        VALUE_ADDED_ABBREVIATION.put("IN105", "DSS");
        VALUE_ADDED_ABBREVIATION.put("IN107", "OPSS");
    }

    public static HashMap<String, String> getValueAddedAbbreviation() {
        return VALUE_ADDED_ABBREVIATION;
    }
}
