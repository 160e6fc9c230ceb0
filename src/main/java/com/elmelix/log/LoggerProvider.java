package com.elmelix.log;

/**
 * 提供打印 SDK 使用的日志实现
 */
public interface LoggerProvider {
    ILogger get();
}
