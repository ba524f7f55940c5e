/*
 * Strategy that shortens an array of stack trace frames.
 */
package app.stacktrace;

public interface StackTraceTrimmer {

  StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
