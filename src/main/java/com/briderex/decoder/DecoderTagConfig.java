package com.briderex.decoder;

/**
 * Tags of the native decoder's setDecoderConfig.
 */
public class DecoderTagConfig {
    /** Code 128 security level (0 to 3): how many agreeing scans a read needs. */
    public static final int TAG_C128_SECURITY_LEVEL = 1;
    /** Code 128 with a short quiet zone: 1 allows it. */
    public static final int TAG_C128_SHORT_MARGIN = 2;
    /** Code 128 damaged-bar recovery: 1 turns it on. */
    public static final int TAG_C128_DAMAGE_IMPROVE = 3;
}
