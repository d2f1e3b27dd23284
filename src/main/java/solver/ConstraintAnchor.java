package solver;

import core.SolverVariable;

/** One side of a widget, optionally connected to another widget's side with a margin. */
class ConstraintAnchor {

  final Widget mOwner;
  final SolverVariable mSolverVariable;
  ConstraintAnchor mTarget;
  private int margin;

  ConstraintAnchor(Widget owner, String side) {
    mOwner = owner;
    // Named after owner and side, such as "parent.left".
    mSolverVariable = new SolverVariable(owner.name + "." + side);
  }

  void connect(ConstraintAnchor target, int margin) {
    mTarget = target;
    this.margin = margin;
  }

  /** The margin, or 0 when the owner is gone. */
  int getMargin() {
    // The stored margin is kept, so it applies again once the owner is no longer gone.
    return mOwner.getVisibility() == 8 ? 0 : margin;
  }
}
