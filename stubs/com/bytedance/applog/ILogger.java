// Stand-in for the logger type that Bytedance Rangers AppLog's InitConfig takes.
package com.bytedance.applog;

public interface ILogger {
    void log(String message, Throwable error);
}
