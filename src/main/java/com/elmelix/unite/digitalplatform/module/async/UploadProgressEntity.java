/*
 * Holds one snapshot of an offline upload run: total records, successes, failures and the engine
 * status at that moment.
 */
package com.elmelix.unite.digitalplatform.module.async;

public class UploadProgressEntity {

    public UploadProgressEntity(int totalCount, int successCount, int failCount, OfflineTaskEngine.Status status) {
        this.totalCount = totalCount;
        this.successCount = successCount;
        this.failCount = failCount;
        this.status = status;
    }

    public int totalCount;
    public int successCount;
    public int failCount;
    public OfflineTaskEngine.Status status;

    /**
     * Status is left out of the text.
     */
    @Override
    public String toString() {
        return "UploadProgressEntity{" +
                "totalCount=" + totalCount +
                ", successCount=" + successCount +
                ", failCount=" + failCount +
                '}';
    }
}
