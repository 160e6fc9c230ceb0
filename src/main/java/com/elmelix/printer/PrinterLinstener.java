package com.elmelix.printer;

import com.elmelix.printer.template.ITemplate;

/**
 * Progress and end of the queued print tasks of PrintTaskManage.
 */
public interface PrinterLinstener {

    /**
     * A task has ended.
     *
     * @param state     the end code of OnBluetoothServiceListener (3 is success)
     * @param taskId    the task's id
     * @param waybillNo the task's waybill number
     */
    void onPrintComplete(int state, int taskId, String waybillNo);

    /**
     * One label of the current task is being sent (sendStatus 1) or has been sent (0).
     */
    void onPrintProgressUpdate(int sendStatus, int taskId, int printCurrCount, int printSumCount, int delayedTime,
                               ITemplate template, String entranceFlag);
}
