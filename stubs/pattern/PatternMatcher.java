// Stands in for ExoPlayer's MediaCodecInfo as the code uses it: whether it supports a target, or a failure to tell.
package pattern;

import app.config.MatchTarget;

public interface PatternMatcher {
    boolean matches(MatchTarget target) throws PatternUtil.MatchException;
}
