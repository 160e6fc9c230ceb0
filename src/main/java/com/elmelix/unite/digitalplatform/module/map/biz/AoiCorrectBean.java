package com.elmelix.unite.digitalplatform.module.map.biz;

import java.util.List;

/**
 * 地址纠错待审核列表（/gis/empAoiAudit）
 */
public class AoiCorrectBean {
    private int status;
    private ResultDTO result;

    public int getStatus() {
        return status;
    }

    public ResultDTO getResult() {
        return result;
    }

    public static class ResultDTO {
        private Integer total;
        private List<AuditListDTO> auditList;

        public Integer getTotal() {
            return total;
        }

        public List<AuditListDTO> getAuditList() {
            return auditList;
        }

        public static class AuditListDTO {
            private String taskId;
            private String address;
            private String checkAoi;
            /**
             * 本地勾选项：0正确 1错误 2异常 3已选AOI，-1未选
             */
            private int checkedIndex = -1;

            public String getTaskId() {
                return taskId;
            }

            public String getAddress() {
                return address;
            }

            public String getCheckAoi() {
                return checkAoi;
            }

            public void setCheckAoi(String checkAoi) {
                this.checkAoi = checkAoi;
            }

            public int getCheckedIndex() {
                return checkedIndex;
            }

            public void setCheckedIndex(int checkedIndex) {
                this.checkedIndex = checkedIndex;
            }
        }
    }
}
