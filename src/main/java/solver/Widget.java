package solver;

/**
 * A widget of the chain constraints: four anchors (left, right, top, bottom), so that orientation
 * 0 uses slots 0 and 1 and orientation 1 slots 2 and 3, and per orientation a size, a dimension
 * behaviour, a weight, a maximum size and the next widget of its chain.
 */
class Widget {

  enum DimensionBehaviour {
    FIXED, WRAP_CONTENT, MATCH_CONSTRAINT
  }

  final String name;
  final ConstraintAnchor[] mListAnchors;
  /**
   * Both orientations start FIXED.
   */
  final DimensionBehaviour[] mListDimensionBehaviors =
      {DimensionBehaviour.FIXED, DimensionBehaviour.FIXED};
  final int[] mDimension;
  /** A negative weight is undefined. */
  final float[] mWeight = {-1, -1};
  /** 0 is no maximum. */
  final int[] mMaxDimension = {0, 0};
  /**
   * Null ends the chain; WidgetContainer.addChain sets the links.
   */
  final Widget[] mNextChainWidget = new Widget[2];
  int mHorizontalChainStyle;
  int mVerticalChainStyle;
  /**
   * 0.5 centres the free space of a packed chain.
   */
  float mHorizontalBiasPercent = 0.5f;
  float mVerticalBiasPercent = 0.5f;
  /**
   * Starts at 0, so a new widget is not gone.
   */
  private int visibility;

  Widget(String name, int width, int height) {
    this.name = name;
    mDimension = new int[] {width, height};
    mListAnchors = new ConstraintAnchor[] {new ConstraintAnchor(this, "left"),
        new ConstraintAnchor(this, "right"), new ConstraintAnchor(this, "top"),
        new ConstraintAnchor(this, "bottom")};
  }

  /** 8 is gone. */
  int getVisibility() {
    return visibility;
  }

  void setVisibility(int visibility) {
    this.visibility = visibility;
  }
}
