/*
 * A single shared java.util.logging handler that maps each record's level to a priority with
 * LogLevelMapper and passes the logger name, message and exception to ExecutionDataSpec.
 */
package app.log;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * A java.util.logging handler that forwards records to {@link ExecutionDataSpec}.
 */
public final class LogcatHandler extends Handler {

  public static final LogcatHandler INSTANCE = new LogcatHandler();

  private LogcatHandler() {
  }

  @Override
  public void publish(LogRecord record) {
    int level = LogLevelMapper.toPriority(record);

    ExecutionDataSpec.INSTANCE.log(record.getLoggerName(), level, record.getMessage(), record.getThrown());
  }

  /**
   * Nothing is buffered here, so flush has no work.
   */
  @Override
  public void flush() {
  }

  @Override
  public void close() {
  }
}
