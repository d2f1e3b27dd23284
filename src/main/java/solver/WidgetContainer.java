package solver;

import java.util.Arrays;

/** The widget that holds the chains, with the optimization flags it was set for. */
class WidgetContainer extends Widget {

  int horizontalChainsSize;
  int verticalChainsSize;
  ChainRun[] horizontalChainsArray = new ChainRun[4];
  ChainRun[] verticalChainsArray = new ChainRun[4];
  int optimizationLevel;

  WidgetContainer(int width, int height) {
    super("parent", width, height);
  }

  boolean isOptimizedFor(int flag) {
    // Every bit of flag must be set, not just one.
    return (optimizationLevel & flag) == flag;
  }

  /**
   * Registers the chain that starts at first: each widget whose end anchor targets the next
   * widget's begin anchor, and is targeted back by it, links to that widget.
   */
  void addChain(Widget first, int orientation) {
    // 0 for horizontal, 2 for vertical.
    int offset = orientation * 2;
    Widget widget = first;
    while (widget != null) {
      Widget next = null;
      ConstraintAnchor end = widget.mListAnchors[offset + 1].mTarget;
      // Both directions must link; a one-way connection, or one to the container, ends the chain.
      if (end != null && end.mOwner != this
          && end.mOwner.mListAnchors[offset].mTarget == widget.mListAnchors[offset + 1]) {
        next = end.mOwner;
      }
      // Overwrites any earlier link, and the last widget gets null.
      widget.mNextChainWidget[orientation] = next;
      widget = next;
    }
    // Not updated here; its derived fields stay empty until update is called.
    ChainRun run = new ChainRun(first, orientation);
    if (orientation == 0) {
      horizontalChainsArray = grow(horizontalChainsArray, horizontalChainsSize);
      horizontalChainsArray[horizontalChainsSize++] = run;
    } else {
      verticalChainsArray = grow(verticalChainsArray, verticalChainsSize);
      verticalChainsArray[verticalChainsSize++] = run;
    }
  }

  private static ChainRun[] grow(ChainRun[] chains, int size) {
    // Doubles only when full, 4 to 8 to 16.
    return size < chains.length ? chains : Arrays.copyOf(chains, size * 2);
  }
}
