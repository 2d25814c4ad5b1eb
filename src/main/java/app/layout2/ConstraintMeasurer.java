/*
 * Measures constraint widgets through a ConstraintLayout callback and applies a requested size to
 * a g_2 layout. A single MeasureResult instance is reused by every measureWidget call: widget
 * state is copied into it, the callback fills in the measured values, and those are written back
 * to the widget, so each call overwrites the previous result. collectMatchConstraintWidgets
 * rebuilds the widget list from a layout's children that use MATCH_CONSTRAINT on either axis.
 */
package app.layout2;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import q.f_2;
import q.g_2;

public class ConstraintMeasurer {
    public MeasureResult measure = new MeasureResult();
    public g_2 layout;
    public final ArrayList<f_2> constraintWidgets = new ArrayList<>();

    public ConstraintMeasurer(g_2 layout) {
        this.layout = layout;
    }

    public static class MeasureResult {
        public f_2.b_2 horizontalBehavior;
        public f_2.b_2 verticalBehavior;

        public int horizontalDimension;
        public int verticalDimension;

        public int measuredWidth;
        public int measuredHeight;
        public int baseline;

        public boolean measuredHasBaseline;
        public boolean resultValid;
        public int layoutPass;
    }

    /**
     * Declares nothing, but measureWidget casts it to ConstraintLayout.c_2, so any other
     * implementation fails there with a ClassCastException.
     */
    public interface MeasureCallback {

    }

    public final boolean measureWidget(MeasureCallback measureCallback,
                                       f_2 widget, int pass) {
        measure.horizontalBehavior = widget.p();
        measure.verticalBehavior = widget.t();
        measure.horizontalDimension = widget.u();
        measure.verticalDimension = widget.o();
        measure.resultValid = false;
        measure.layoutPass = pass;

        boolean horizontalMatchConstraints =
                (measure.horizontalBehavior
                        == f_2.b_2.MATCH_CONSTRAINT);
        boolean verticalMatchConstraints =
                (measure.verticalBehavior
                        == f_2.b_2.MATCH_CONSTRAINT);
        // A MATCH_CONSTRAINT side is switched to FIXED before the callback only when U is above 0
        // and that axis's entry in n equals 4; for example, U of 1.5 with n[0] of 4 turns a
        // horizontal MATCH_CONSTRAINT into FIXED, while U of 0 leaves it unchanged.
        boolean horizontalUseRatio = horizontalMatchConstraints && widget.U > 0;
        boolean verticalUseRatio = verticalMatchConstraints && widget.U > 0;
        if (horizontalUseRatio && widget.n[0] == 4) {
            measure.horizontalBehavior = f_2.b_2.FIXED;
        }
        if (verticalUseRatio && widget.n[1] == 4) {
            measure.verticalBehavior = f_2.b_2.FIXED;
        }
        ((ConstraintLayout.c_2) measureCallback).b(widget, measure);
        widget.Q(measure.measuredWidth);
        widget.L(measure.measuredHeight);
        widget.A = measure.measuredHasBaseline;
        widget.I(measure.baseline);
        // layoutPass is cleared only after width, height and baseline are written back, so the
        // pass number is visible only to the callback.
        measure.layoutPass = 0;
        return measure.resultValid;
    }

    public final void measureLayout(g_2 constraintLayout, int width, int height) {
        int startingPaddingX = constraintLayout.d0;
        int startingPaddingY = constraintLayout.e0;
        constraintLayout.O(0);
        constraintLayout.N(0);
        constraintLayout.S = width;
        // d0 and e0 are saved before O(0) and N(0) and restored afterwards; the d0 read after O(0)
        // acts as a floor, so width 100 with d0 of 150 at that point sets S to 150.
        int minWidth = constraintLayout.d0;
        if (width < minWidth) {
            constraintLayout.S = minWidth;
        }
        constraintLayout.T = height;
        int minHeight = constraintLayout.e0;
        if (height < minHeight) {
            constraintLayout.T = minHeight;
        }
        constraintLayout.O(startingPaddingX);
        constraintLayout.N(startingPaddingY);
        layout.T();
    }



    public void collectMatchConstraintWidgets(g_2 layout) {
        constraintWidgets.clear();
        int childCount = layout.H0.size();
        for (int i = 0; i < childCount; i++) {
            f_2 widget = layout.H0.get(i);
            if (widget.p() == f_2.b_2.MATCH_CONSTRAINT
                    || widget.t() == f_2.b_2.MATCH_CONSTRAINT) {
                // A widget with MATCH_CONSTRAINT on both axes is still added once, because the two
                // checks share one condition.
                constraintWidgets.add(widget);
            }
        }
        layout.a0();
    }
}
