/*
 * Lets a caller ask whether this handler accepts a given target.
 */
package app.auth;

import ru.rt.video.app.networkdata.data.mediaview.Target;

public interface TargetHandler {
    boolean canHandleTarget(Target<?> target);
}
