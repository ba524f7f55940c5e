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
    if (size <= fallbackTrimmer.maxSize) {
      return current;
    }

    StackTraceElement[] trimmed = current;
    // Strategies run in order and stop at the first result of maxSize frames or fewer. Each one
    // receives the original trace, not the previous result.
    for (StackTraceTrimmer strategy : trimmers) {
      if (trimmed.length <= fallbackTrimmer.maxSize) {
        break;
      }
      trimmed = strategy.trim(current);
    }
    if (trimmed.length > fallbackTrimmer.maxSize) {
      trimmed = fallbackTrimmer.trim(trimmed);
    }

    return trimmed;
  }
}
