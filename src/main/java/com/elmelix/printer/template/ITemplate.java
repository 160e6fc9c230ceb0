package com.elmelix.printer.template;

import com.elmelix.printer.template.bean.PrintPickupBean;

/**
 * One printable label: its command text and the waybill data it was built from.
 */
public interface ITemplate {

    String doPrinter();

    String getPrintMomWaybillNo();

    String getPrintWaybillNo();

    String getPrintDestDeptCodeOrGisResult();

    String getPrintDestTeamId();

    String getPrintAddrCode();

    boolean isClientStub();

    String getTaskId();

    int getPrintTemplateType();

    PrintPickupBean getPickupBean();
}
