package com.elmelix.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Print-data masking by rule type: partial, hidden, untouched, and never masked twice. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyMaskingJobTest {

    @Test
    public void maskingFollowsTheRuleType() {
        assertEquals("1*5678", EncryptRulesUtils.encrypt("phone", "0", "13812345678"));
        assertEquals("", EncryptRulesUtils.encrypt("name", "2", "张三"));
        assertEquals("13812345678", EncryptRulesUtils.encrypt("phone", "4", "13812345678"));
        assertEquals("1*5678", EncryptRulesUtils.encrypt("phone", "0", "1*5678"));
    }
}
