/*
 * Shortens a stack trace longer than maxSize to its first and last frames, giving the head the
 * extra frame when maxSize is odd; e.g. maxSize 5 keeps 3 head and 2 tail frames.
 */
package app.stacktrace;

public class HeadTailStackTraceTrimmer implements StackTraceTrimmer {

  public final int maxSize;

  public HeadTailStackTraceTrimmer(int maxSize) {
    this.maxSize = maxSize;
  }

  @Override
  public StackTraceElement[] trim(StackTraceElement[] current) {
    int size = current.length;
    if (size <= maxSize) {
      return current;
    }
    int tail = maxSize / 2;
    int head = maxSize - tail;
    StackTraceElement[] trimmed = new StackTraceElement[maxSize];
    System.arraycopy(current, 0, trimmed, 0, head);
    System.arraycopy(current, current.length - tail, trimmed, head, tail);
    return trimmed;
  }
}
