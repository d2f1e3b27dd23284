package solver;

import java.util.ArrayList;

/** One chain of a container, and what update derives from its widgets. */
class ChainRun {

  private final int orientation;
  Widget first;
  Widget last;
  /** The widget whose chain style and bias apply: the first one. */
  Widget head;
  Widget firstVisibleWidget;
  Widget lastVisibleWidget;
  /** The visible MATCH_CONSTRAINT widgets, or null when there are none. */
  ArrayList<Widget> widgets;
  /** The sum of the defined weights of those widgets. */
  float weight;
  /** The same sum with each undefined weight counted as 1. */
  float totalWeight;
  int widgetCount;
  boolean hasWeights;
  /** Some weighted widget has a maximum size. */
  boolean hasBounds;

  ChainRun(Widget first, int orientation) {
    this.first = first;
    this.orientation = orientation;
  }

  /**
   * Recomputes every derived field from the chain as linked now; call it again after links,
   * visibility, behaviours or weights change.
   */
  void update() {
    head = first;
    firstVisibleWidget = null;
    lastVisibleWidget = null;
    widgets = null;
    weight = 0;
    totalWeight = 0;
    widgetCount = 0;
    hasBounds = false;
    for (Widget widget = first; widget != null; widget = widget.mNextChainWidget[orientation]) {
      // Set for gone widgets too, so last is the chain's real tail, unlike lastVisibleWidget.
      last = widget;
      if (widget.getVisibility() == 8) {
        continue;
      }
      widgetCount++;
      if (firstVisibleWidget == null) {
        firstVisibleWidget = widget;
      }
      lastVisibleWidget = widget;
      if (widget.mListDimensionBehaviors[orientation] == Widget.DimensionBehaviour.MATCH_CONSTRAINT) {
        if (widgets == null) {
          widgets = new ArrayList<>();
        }
        widgets.add(widget);
        float widgetWeight = widget.mWeight[orientation];
        // Weights 2 and undefined give weight 2 and totalWeight 3.
        if (widgetWeight >= 0) {
          weight += widgetWeight;
          totalWeight += widgetWeight;
        } else {
          totalWeight += 1;
        }
        hasBounds |= widget.mMaxDimension[orientation] > 0;
      }
    }
    // True whenever some visible widget is MATCH_CONSTRAINT, even if none has a defined weight.
    hasWeights = widgets != null;
  }
}
