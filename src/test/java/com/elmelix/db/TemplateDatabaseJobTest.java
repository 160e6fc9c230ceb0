package com.elmelix.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elmelix.db.bean.EncryptRulesInfo;
import com.elmelix.db.bean.TemplateUpdateInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Print templates and encrypt rules in the tables built from the beans' annotations. */
@RunWith(RobolectricTestRunner.class)
public class TemplateDatabaseJobTest {

    @Test
    public void templatesAndEncryptRulesStoreLookUpAndClear() {
        TemplateDatabaseHelper db = TemplateDatabaseHelper.getInstance();
        db.init(RuntimeEnvironment.getApplication(), "");

        db.insertOrUpdate(template("T1", "1", "{a}"));
        db.insertOrUpdate(template("T1", "2", "{b}"));
        TemplateUpdateInfo stored = db.queryTheTemplateInfo("T1", "sys");
        assertEquals("2", stored.getTemplateVersion());
        assertEquals("{b}", stored.getContent());
        assertEquals(1, db.queryAllTheTemplateInfo().size());
        assertNull(db.queryTheTemplateInfo("T1", "other"));

        db.insertOrUpdate(rule("phone", "c1"));
        db.insertOrUpdate(rule("default", "c2"));
        db.insertOrUpdate(rule("default", "c3"));
        assertEquals("c1", db.getEncryptByKey("phone", "c1").getContentCode());
        assertNull(db.getEncryptByKey("phone", "c2"));
        assertEquals(2, db.getDefaultEncrypt("default").size());

        assertEquals(1, db.clear("sys"));
        assertEquals(3, db.clearEncryptInfo());
        assertNull(db.getEncryptByKey("phone", "c1"));
    }

    private static TemplateUpdateInfo template(String code, String version, String content) {
        TemplateUpdateInfo info = new TemplateUpdateInfo();
        info.setTemplateCode(code);
        info.setTemplateVersion(version);
        info.setContent(content);
        info.setSystemCode("sys");
        return info;
    }

    private static EncryptRulesInfo rule(String dimension, String content) {
        EncryptRulesInfo info = new EncryptRulesInfo();
        info.setDimensionCode(dimension);
        info.setContentCode(content);
        return info;
    }
}
