/*
 * Builds a chain of three widgets in a 200 by 100 container and checks, as readable strings, the
 * constraints that ChainHelper.applyChain adds to a LinearSystem for one orientation. The head
 * widget's chain style and bias choose spread, spread inside or packed behaviour, and a gone
 * widget is skipped. Weighted match-constraint widgets in a wrapping container are left to the
 * solver, while with optimizationLevel 4 and fixed sizes the chain is placed directly as fixed
 * positions.
 */
package solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import core.LinearSystem;

public class ChainHelperTest {

  private final WidgetContainer parent = new WidgetContainer(200, 100);
  private final Widget a = new Widget("A", 20, 10);
  private final Widget b = new Widget("B", 30, 10);
  private final Widget c = new Widget("C", 40, 10);

  /** Links the widgets both ways, the first to the parent's begin and the last to its end. */
  private void chain(int orientation, int margin, Widget... widgets) {
    // Each orientation owns two anchor slots, begin then end. Horizontal uses 0 and 1 (left,
    // right) and vertical uses 2 and 3 (top, bottom), as the expected strings show.
    int offset = orientation * 2;
    widgets[0].mListAnchors[offset].connect(parent.mListAnchors[offset], margin);
    for (int i = 0; i + 1 < widgets.length; i++) {
      // Both sides of each inner link get the margin, so inner gaps carry two margins, 8 + 8 = 16,
      // in the expected lists.
      widgets[i].mListAnchors[offset + 1].connect(widgets[i + 1].mListAnchors[offset], margin);
      widgets[i + 1].mListAnchors[offset].connect(widgets[i].mListAnchors[offset + 1], margin);
    }
    widgets[widgets.length - 1].mListAnchors[offset + 1].connect(parent.mListAnchors[offset + 1], margin);
    // The first widget is registered as the chain's head, and the tests set the chain style and
    // bias on it.
    parent.addChain(widgets[0], orientation);
  }

  /**
   * A fresh LinearSystem on each call keeps the results of repeated calls separate, which the
   * bounded case below relies on.
   */
  private List<String> apply(int orientation) {
    LinearSystem system = new LinearSystem();
    ChainHelper.applyChain(parent, system, orientation);
    return system.getConstraints();
  }

  @Test
  public void spreadChainSkipsTheGoneWidget() {
    b.setVisibility(8);
    // With B gone, the centering steps tie A directly to C, measuring C.left from A.right with
    // margin 16.
    chain(0, 8, a, b, c);
    assertEquals(Arrays.asList(
        "greater(A.left, parent.left, 8, 5)", "equal(A.left, parent.left, 8, 4)",
        "greater(B.left, A.right, 8, 6)", "equal(B.left, A.right, 8, 4)",
        "greater(C.left, B.right, 8, 6)", "equal(C.left, B.right, 8, 4)",
        "lower(C.right, parent.right, -8, 5)",
        "centering(A.left, parent.left, 8, 0.5, C.left, A.right, 16, 4)",
        "centering(C.left, A.right, 16, 0.5, parent.right, C.right, 8, 4)",
        "centering(A.left, parent.left, 8, 0.5, parent.right, C.right, 8, 5)"), apply(0));
  }

  @Test
  public void spreadInsideCentresOnlyTheInnerWidgets() {
    // Chain style 1 on the head gives spread inside: only B is centred between its neighbours,
    // while the added equal entries hold A and C to the parent edges.
    a.mVerticalChainStyle = 1;
    chain(1, 8, a, b, c);
    assertEquals(Arrays.asList(
        "greater(A.top, parent.top, 8, 5)", "equal(A.top, parent.top, 8, 4)",
        "greater(B.top, A.bottom, 16, 6)", "equal(B.top, A.bottom, 16, 4)",
        "greater(C.top, B.bottom, 16, 6)", "equal(C.top, B.bottom, 16, 4)",
        "lower(C.bottom, parent.bottom, -8, 5)",
        "centering(B.top, A.bottom, 16, 0.5, C.top, B.bottom, 16, 4)",
        "equal(A.top, parent.top, 8, 5)", "equal(C.bottom, parent.bottom, -8, 5)",
        "centering(A.top, parent.top, 8, 0.5, parent.bottom, C.bottom, 8, 5)"), apply(1));
  }

  @Test
  public void packedChainIsCentredWithTheHeadsBias() {
    // Style 2 packs the chain. The inner equal gaps end in 6 instead of 4, and the head's equal
    // link ends in 1. A single centering then places the whole chain with the head's bias of 0.25
    // instead of 0.5.
    a.mVerticalChainStyle = 2;
    a.mVerticalBiasPercent = 0.25f;
    chain(1, 8, a, b, c);
    assertEquals(Arrays.asList(
        "greater(A.top, parent.top, 8, 5)", "equal(A.top, parent.top, 8, 1)",
        "greater(B.top, A.bottom, 16, 6)", "equal(B.top, A.bottom, 16, 6)",
        "greater(C.top, B.bottom, 16, 6)", "equal(C.top, B.bottom, 16, 6)",
        "lower(C.bottom, parent.bottom, -8, 5)",
        "centering(A.top, parent.top, 8, 0.25, parent.bottom, C.bottom, 8, 5)"), apply(1));
  }

  @Test
  public void weightsInAWrappingContainerAreLeftToTheSolver() {
    // With optimizationLevel 4, a wrap-content parent and match-constraint widgets, each widget
    // gets greater(right, left) and a lower bound against the parent. B, weighted 0, is held at
    // zero width by equal(B.right, B.left), while A and C are tied through matchDimensions.
    parent.optimizationLevel = 4;
    parent.mListDimensionBehaviors[0] = Widget.DimensionBehaviour.WRAP_CONTENT;
    for (Widget widget : new Widget[] {a, b, c}) {
      widget.mListDimensionBehaviors[0] = Widget.DimensionBehaviour.MATCH_CONSTRAINT;
    }
    a.mWeight[0] = 1;
    b.mWeight[0] = 0;
    chain(0, 0, a, b, c);
    assertEquals(Arrays.asList(
        "greater(A.left, parent.left, 0, 5)", "equal(A.left, parent.left, 0, 4)",
        "greater(A.right, A.left, 0, 5)", "greater(A.left, parent.left, 0, 6)",
        "greater(B.left, A.right, 0, 6)", "equal(B.left, A.right, 0, 4)",
        "greater(B.right, B.left, 0, 5)", "greater(B.left, parent.left, 0, 6)",
        "greater(C.left, B.right, 0, 6)", "equal(C.left, B.right, 0, 4)",
        "greater(C.right, C.left, 0, 5)", "greater(C.left, parent.left, 0, 6)",
        "lower(C.right, parent.right, 0, 5)", "greater(parent.right, C.right, 0, 6)",
        "equal(B.right, B.left, 0, 6)",
        "matchDimensions(1.0, 2.0, 1.0, A.left, A.right, C.left, C.right)",
        "centering(A.left, parent.left, 0, 0.5, B.left, A.right, 0, 4)",
        "centering(B.left, A.right, 0, 0.5, C.left, B.right, 0, 4)",
        "centering(C.left, B.right, 0, 0.5, parent.right, C.right, 0, 4)",
        "centering(A.left, parent.left, 0, 0.5, parent.right, C.right, 0, 5)"), apply(0));

    // A bounded widget without a weight is held at its own size instead of sharing the space.
    c.mMaxDimension[0] = 50;
    List<String> bounded = apply(0);
    // Index 15 held matchDimensions in the unbounded run. Now C gets this equal entry, and nothing
    // ties A and C.
    assertEquals("equal(C.right, C.left, 0, 4)", bounded.get(15));
    assertFalse(bounded.toString().contains("matchDimensions"));
  }

  @Test
  public void optimizedChainsArePlacedDirectly() {
    parent.optimizationLevel = 4;
    // Horizontally, widths of 90 plus margins of 8 + 16 + 16 + 8 = 48 leave 62 free. Positions are
    // rounded from halves, so A.left = 8 + 15.5 = 23.5 gives 24, B.left = 43.5 + 16 + 15.5 = 75,
    // and C.left = 136.5 gives 137.
    chain(0, 8, a, b, c);
    chain(1, 0, a, b);
    // This style is set after chaining, which still works because apply reads it when run. Packed
    // with the unset bias, heights 10 + 10 leave 80 of 100, split 40 above and 40 below, so A
    // spans 40 to 50 and B spans 50 to 60.
    a.mVerticalChainStyle = 2;
    // 138 of 200 used: four spread gaps of 15.5.
    assertEquals(Arrays.asList("fixed(A.left, 24)", "fixed(A.right, 44)", "fixed(B.left, 75)",
        "fixed(B.right, 105)", "fixed(C.left, 137)", "fixed(C.right, 177)"), apply(0));
    assertEquals(Arrays.asList("fixed(A.top, 40)", "fixed(A.bottom, 50)", "fixed(B.top, 50)",
        "fixed(B.bottom, 60)"), apply(1));

    // Spread inside pins A.left to 8 and C.right to 192, so B.left = 28 + 16 + 31 = 75 and C.left
    // = 105 + 16 + 31 = 152.
    a.mHorizontalChainStyle = 1;
    // Spread inside: two gaps of 31.
    assertEquals(Arrays.asList("fixed(A.left, 8)", "fixed(A.right, 28)", "fixed(B.left, 75)",
        "fixed(B.right, 105)", "fixed(C.left, 152)", "fixed(C.right, 192)"), apply(0));
  }
}
