package com.elmelix.unite.digitalplatform.rim.module.alarm.process;

import com.elmelix.unite.digitalplatform.rim.module.alarm.AlarmProcessManager;

/**
 * The watch over the other alarms: each round re-arms any that has dropped out. The check also runs this
 * process once, which is then skipped.
 */
public class DaemonProcess extends AlarmProcess {
    private boolean checking;

    public DaemonProcess() {
        alarmId = "Daemon";
        id = 42;
        setInterval(10);
    }

    @Override
    public synchronized void execute() {
        if (checking) {
            return;
        }
        checking = true;
        try {
            AlarmProcessManager.checkAndRestartAlarmProcess();
        } finally {
            checking = false;
        }
    }
}
