/*
 * Pins down two trimming rules with synthetic traces from frames(n), whose elements differ only by
 * method name and line. A head-tail trimmer keeps frames from both ends of a trace. A composite
 * trimmer leaves traces within its limit as they are and otherwise returns no more frames than the
 * limit.
 */
package app.stacktrace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

public class StackTraceTrimmerTest {
    private static StackTraceElement[] frames(int n) {
        StackTraceElement[] frames = new StackTraceElement[n];
        for (int i = 0; i < n; i++) {
            frames[i] = new StackTraceElement("C", "m" + i, "C.java", i);
        }
        return frames;
    }

    @Test
    public void headTailKeepsMoreOfTheHeadForOddSizes() {
        StackTraceElement[] trace = frames(8);
        StackTraceElement[] trimmed = new HeadTailStackTraceTrimmer(5).trim(trace);
        // With 8 frames and a limit of 5, the head keeps 3 frames (0, 1, 2) and the tail keeps 2
        // (6, 7); a limit equal to the length returns the same array instance.
        assertArrayEquals(new StackTraceElement[] {trace[0], trace[1], trace[2], trace[6], trace[7]}, trimmed);
        assertSame(trace, new HeadTailStackTraceTrimmer(8).trim(trace));
    }

    @Test
    public void compositeFallsBackOnlyPastItsMaxSize() {
        StackTraceElement[] big = frames(2000);
        StackTraceTrimmer useless = trace -> trace;
        // The identity delegate still leaves 2000 frames, above the limit of 100, so the result is
        // cut to exactly 100.
        assertEquals(100, new CompositeStackTraceTrimmer(100, useless).trim(big).length);
        StackTraceTrimmer cut = trace -> Arrays.copyOf(trace, 1000);
        // Here the delegate's 1000 frames already fit under 1024, so they come back unchanged in
        // number.
        assertEquals(1000, new CompositeStackTraceTrimmer(1024, cut).trim(big).length);
        StackTraceElement[] small = frames(1024);
        // A 1024-frame trace at a limit of 1024 is not over the limit and comes back as the very
        // same array.
        assertSame(small, new CompositeStackTraceTrimmer(1024, useless).trim(small));
    }
}
