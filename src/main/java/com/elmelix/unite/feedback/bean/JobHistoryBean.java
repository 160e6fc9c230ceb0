package com.elmelix.unite.feedback.bean;

import java.io.Serializable;

/**
 * One step in a report's history: the operation code (OT00 submitted, OT10/OT11/OT20 in hand, OT30
 * handled, OT01 not a customer voice, OT02 changed), who did it, when, and what was said.
 */
public class JobHistoryBean implements Serializable {
    private String operationType;
    private String operationContent;
    private String operationEmpNo;
    private String operationTm;

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getOperationContent() {
        return operationContent;
    }

    public void setOperationContent(String operationContent) {
        this.operationContent = operationContent;
    }

    public String getOperationEmpNo() {
        return operationEmpNo;
    }

    public void setOperationEmpNo(String operationEmpNo) {
        this.operationEmpNo = operationEmpNo;
    }

    public String getOperationTm() {
        return operationTm;
    }

    public void setOperationTm(String operationTm) {
        this.operationTm = operationTm;
    }
}
