/*
 * Logging callback contract whose methods all default to no-ops, so implementers override only the
 * levels they need.
 */
package com.elmelix.printer.bluetooth.log;

public interface ILogPrint {

   default void v(String logInfo){  }

   default void w(String logInfo){  }

   default void d(String logInfo){  }

   default void e(Throwable tr){  }

   default void e(String logInfo){  }

   default void e(Throwable tr, String logInfo){  }
}
