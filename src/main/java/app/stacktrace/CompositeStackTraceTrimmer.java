package app.stacktrace;

public class CompositeStackTraceTrimmer implements StackTraceTrimmer {

  public final HeadTailStackTraceTrimmer fallbackTrimmer;
  public final StackTraceTrimmer[] trimmers;

  public CompositeStackTraceTrimmer(int maxSize, StackTraceTrimmer... strategies) {
    this.trimmers = strategies;
    this.fallbackTrimmer = new HeadTailStackTraceTrimmer(maxSize);
  }

  @Override
  public StackTraceElement[] trim(StackTraceElement[] current) {
    int size = current.length;
    if (size <= 1024) {
      return current;
    }

    StackTraceElement[] trimmed = current;
    // Strategies run in order and stop at the first result of 1024 frames or fewer. Each one
    // receives the original trace, not the previous result.
    for (StackTraceTrimmer strategy : trimmers) {
      if (trimmed.length <= 1024) {
        break;
      }
      trimmed = strategy.trim(current);
    }
    if (trimmed.length > 1024) {
      trimmed = fallbackTrimmer.trim(trimmed);
    }

    return trimmed;
  }
}
