package solver;

import core.LinearSystem;

/**
 * The chain optimization (flag 4): places a chain without the solver when its positions follow
 * from the container alone.
 */
class ChainMatcher {

  /**
   * Fixes the begin and end of every widget of the run when the container has a fixed size in the
   * orientation, the chain runs from the container's begin to its end, no widget is weighted and
   * the widgets fit. Spread leaves equal gaps around every visible widget, spread inside only
   * between them, and packed, like a single visible widget, puts the free space on either side by
   * the head's bias. Returns false, adding nothing, for any other chain.
   */
  static boolean applyMatch(WidgetContainer container, LinearSystem system, int orientation,
      int offset, ChainRun run) {
    Widget first = run.first;
    // A MATCH_CONSTRAINT widget needs the solver, a chain with no visible widget has nothing to
    // place, and both ends must sit on the container's own sides so positions start at 0.
    if (container.mListDimensionBehaviors[orientation] != Widget.DimensionBehaviour.FIXED
        || run.widgets != null || run.firstVisibleWidget == null
        || first.mListAnchors[offset].mTarget != container.mListAnchors[offset]
        || run.last.mListAnchors[offset + 1].mTarget != container.mListAnchors[offset + 1]) {
      return false;
    }
    int style = orientation == 0 ? run.head.mHorizontalChainStyle : run.head.mVerticalChainStyle;
    float bias = orientation == 0 ? run.head.mHorizontalBiasPercent : run.head.mVerticalBiasPercent;
    int used = 0;
    for (Widget widget = first; widget != null; widget = widget.mNextChainWidget[orientation]) {
      // A gone widget adds nothing, as its size and margins both read 0.
      used += widget.mListAnchors[offset].getMargin() + sizeOf(widget, orientation)
          + widget.mListAnchors[offset + 1].getMargin();
    }
    // Positions count from the container's begin, at 0.
    float free = container.mDimension[orientation] - used;
    // Negative free space means the widgets overflow; styles outside 0 to 2 are not handled here.
    if (free < 0 || style < 0 || style > 2) {
      return false;
    }
    float gap = 0;
    float position;
    if (run.widgetCount == 1 || style == 2) {
      position = free * bias;
    } else if (style == 0) {
      // Free 100 with 3 visible widgets gives 4 gaps of 25, the first widget starting at 25.
      gap = free / (run.widgetCount + 1);
      position = gap;
    } else {
      // Free 100 with 3 visible widgets gives 2 gaps of 50, starting at 0; widgetCount is at least
      // 2 here.
      gap = free / (run.widgetCount - 1);
      position = 0;
    }
    for (Widget widget = first; widget != null; widget = widget.mNextChainWidget[orientation]) {
      ConstraintAnchor begin = widget.mListAnchors[offset];
      ConstraintAnchor end = widget.mListAnchors[offset + 1];
      position += begin.getMargin();
      // Rounded per anchor from the running float, so rounding errors never add up along the
      // chain.
      system.addEquality(begin.mSolverVariable, Math.round(position));
      position += sizeOf(widget, orientation);
      system.addEquality(end.mSolverVariable, Math.round(position));
      position += end.getMargin();
      // No gap follows a gone widget or the last visible one.
      if (widget.getVisibility() != 8 && widget != run.lastVisibleWidget) {
        position += gap;
      }
    }
    return true;
  }

  private static int sizeOf(Widget widget, int orientation) {
    return widget.getVisibility() == 8 ? 0 : widget.mDimension[orientation];
  }
}
