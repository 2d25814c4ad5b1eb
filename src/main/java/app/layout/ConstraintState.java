/*
 * Abstract base for layout constraint state. Subclasses apply constraints to a map of view
 * splines, collect referenced ids into a set and load their attributes from a context and an
 * attribute set. applyOverrides does nothing unless a subclass overrides it, and the id and
 * visibility mode both start at -1.
 */
package app.layout;

import androidx.constraintlayout.widget.ConstraintAttribute;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.HashSet;

public abstract class ConstraintState {
    public HashMap<String, ConstraintAttribute> constraints;
    public int constraintId = -1;
    public int visibilityMode = -1;
    public String tag = null;

    public abstract void applyConstraints(HashMap<String, androidx.constraintlayout.motion.utils.ViewSpline> hashMap);

    public void applyOverrides(HashMap<String, Integer> hashMap) {}

    public abstract void collectReferencedIds(HashSet<String> hashSet);

    public abstract void loadAttributes(Context context, AttributeSet attributeSet);
}
