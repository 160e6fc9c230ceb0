/*
 * Describes one row of the encryption rules table. Each @Column field gives a column name and
 * position, and EncryptRulesUpdateInfoDao reads these by reflection to build CREATE TABLE and the
 * query projection. The indexInDb values 0 to 8 set the column order. readTaskInfo and
 * newContentValues in that DAO list the same columns by hand, so any added, removed or reordered
 * field must be mirrored there.
 */
package com.elmelix.db.bean;

import com.elmelix.db.annotation.Column;
import com.elmelix.db.annotation.Id;
import com.elmelix.db.annotation.NotNull;
import com.elmelix.db.annotation.Unique;

public class EncryptRulesInfo {

    /**
     * The -1 start value makes newContentValues leave _id out, so SQLite assigns a fresh
     * AUTOINCREMENT key on insert.
     */
    @Id
    @Column(nameInDb = "_id",indexInDb = 0)
    private long id = -1;

    /**
     * contentCode alone carries NOT NULL UNIQUE, not together with dimensionCode. An insert with
     * an existing contentCode therefore replaces that row even if its dimension differs.
     */
    @Unique
    @NotNull
    @Column(nameInDb = "contentCode",indexInDb = 1)
    private String contentCode;

    @Column(nameInDb = "dimensionCode",indexInDb = 2)
    private String dimensionCode;

    @Column(nameInDb = "dimensionName",indexInDb = 3)
    private String dimensionName;

    @Column(nameInDb = "encryptCodes",indexInDb = 4)
    private String encryptCodes;

    /**
     * Maps to an INTEGER column and is read back with Cursor.getInt.
     */
    @Column(nameInDb = "issueRange",indexInDb = 5)
    private int issueRange;

    @Column(nameInDb = "issueCityCodes",indexInDb = 6)
    private String issueCityCodes;

    /**
     * Databases created before schema version 8 get this column through addField in onUpgrade
     * rather than through createTable.
     */
    @Column(nameInDb = "sourceCityCodes",indexInDb = 7)
    private String sourceCityCodes;

    @Column(nameInDb = "encryptVersion",indexInDb = 8)
    private String encryptVersion;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getDimensionCode() {
        return dimensionCode;
    }

    public void setDimensionCode(String dimensionCode) {
        this.dimensionCode = dimensionCode;
    }

    public String getDimensionName() {
        return dimensionName;
    }

    public void setDimensionName(String dimensionName) {
        this.dimensionName = dimensionName;
    }

    public String getEncryptCodes() {
        return encryptCodes;
    }

    public void setEncryptCodes(String encryptCodes) {
        this.encryptCodes = encryptCodes;
    }

    public int getIssueRange() {
        return issueRange;
    }

    public void setIssueRange(int issueRange) {
        this.issueRange = issueRange;
    }

    public String getIssueCityCodes() {
        return issueCityCodes;
    }

    public void setIssueCityCodes(String issueCityCodes) {
        this.issueCityCodes = issueCityCodes;
    }

    public String getSourceCityCodes() {
        return sourceCityCodes;
    }

    public void setSourceCityCodes(String sourceCityCodes) {
        this.sourceCityCodes = sourceCityCodes;
    }

    public String getEncryptVersion() {
        return encryptVersion;
    }

    public void setEncryptVersion(String encryptVersion) {
        this.encryptVersion = encryptVersion;
    }
}
