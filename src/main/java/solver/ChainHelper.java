/*
 * Turns chains of widgets into constraints in a LinearSystem, one chain at a time along one axis.
 * applyChain picks the horizontal or vertical chain array and an anchor offset. It refreshes each
 * ChainRun, lets ChainMatcher try the chain when optimization flag 4 is set, and otherwise calls
 * applyChainLink. applyChainLink first links neighbouring widgets and the wrap-content bounds,
 * then ties weighted widgets together. Last, it places the visible widgets according to the head's
 * chain style: packed, spread, or spread-inside.
 */
package solver;

import java.util.ArrayList;

import core.ArrayRow;
import core.LinearSystem;
import core.SolverVariable;

class ChainHelper {

  static void applyChain(WidgetContainer constraintLayout, LinearSystem system,
      int orientation) {
    int chainsSize;
    int offset;
    ChainRun chains[];
    // Horizontal chains use anchor slots 0 and 1, vertical chains slots 2 and 3.
    // mListAnchors[offset] is the start side and [offset + 1] the end side throughout.
    if (orientation == 0) {
      chainsSize = constraintLayout.horizontalChainsSize;
      offset = 0;
      chains = constraintLayout.horizontalChainsArray;
    } else {
      chainsSize = constraintLayout.verticalChainsSize;
      offset = 2;
      chains = constraintLayout.verticalChainsArray;
    }
    for (int i = 0; i < chainsSize; i++) {
      ChainRun run = chains[i];
      // The run is updated first, because applyChainLink reads its first, last, visible-widget,
      // head and weight fields.
      run.update();
      // The generic linking runs only when the optimization flag is off or ChainMatcher.applyMatch
      // returns false.
      if (constraintLayout.isOptimizedFor(4)) {
        boolean handled = ChainMatcher.applyMatch(constraintLayout, system, orientation, offset,
            run);
        if (handled) {
          continue;
        }
      }
      applyChainLink(constraintLayout, system, orientation, offset, run);
    }
  }

  static void applyChainLink(WidgetContainer constraintLayout, LinearSystem system,
      int orientation, int offset, ChainRun chainRun) {
    boolean done;
    Widget first = chainRun.first;
    Widget last = chainRun.last;
    Widget firstVisibleWidget = chainRun.firstVisibleWidget;
    Widget lastVisibleWidget = chainRun.lastVisibleWidget;
    Widget widget = chainRun.head;
    // chainRun.weight is the fallback total for weighted sizing, used when the run has bounds or
    // no weights.
    float totalWeight = chainRun.weight;
    // wrapContent is true when the container itself wraps content on this axis. It adds minimum
    // bounds against the container and changes link strengths.
    boolean wrapContent = constraintLayout.mListDimensionBehaviors[orientation]
        == Widget.DimensionBehaviour.WRAP_CONTENT;
    boolean chainSpread;
    boolean chainSpreadInside;
    boolean chainPacked;
    // The style comes from the chain head: 0 is spread, 1 spread-inside, 2 packed. Any other value
    // sets none of the three flags, so only linking, weights and wrap bounds are applied.
    if (orientation == 0) {
      chainSpread = widget.mHorizontalChainStyle == 0;
      chainSpreadInside = widget.mHorizontalChainStyle == 1;
      chainPacked = widget.mHorizontalChainStyle == 2;
    } else {
      chainSpread = widget.mVerticalChainStyle == 0;
      chainSpreadInside = widget.mVerticalChainStyle == 1;
      chainPacked = widget.mVerticalChainStyle == 2;
    }

    // First pass: starting at first, constrain each widget's start anchor to its target, then
    // follow the end anchor to the next widget.
    Widget widget_next = first;
    done = false;
    while (!done) {
      ConstraintAnchor begin = widget_next.mListAnchors[offset];

      // The strength starts at 4 for a chain that is neither packed nor inside a wrap-content
      // container, and at 1 otherwise. In a packed chain, widgets other than first and
      // firstVisibleWidget are raised to 6. A spread chain in wrap-content uses 4. For example, a
      // spread-inside chain in wrap-content stays at 1, and so does the first widget of a packed
      // chain.
      int strength = !wrapContent && !chainPacked ? 4 : 1;
      int margin = begin.getMargin();

      // After the first widget, the target's own margin is added, so the gap between neighbours is
      // the sum of both sides' margins. For example, 8 and 4 give 12.
      if (begin.mTarget != null && widget_next != first) {
        margin += begin.mTarget.getMargin();
      }

      if (chainPacked && widget_next != first && widget_next != firstVisibleWidget) {
        strength = 6;
      } else {
        if (chainSpread) {
          if (wrapContent) {
            strength = 4;
          }
        }
      }
      // Each attached start gets a minimum-distance constraint, at strength 5 for the first
      // visible widget and 6 otherwise, plus an equality at the strength computed above.
      if (begin.mTarget != null) {
        if (widget_next == firstVisibleWidget) {
          system.addGreaterThan(begin.mSolverVariable, begin.mTarget.mSolverVariable, margin, 5);
        } else {
          system.addGreaterThan(begin.mSolverVariable, begin.mTarget.mSolverVariable, margin, 6);
        }
        system.addEquality(begin.mSolverVariable, begin.mTarget.mSolverVariable, margin, strength);
      }

      // In wrap-content, a widget with visibility other than 8 and a match-constraint size has its
      // end bound against its start. Every widget's start is bound against the container's start
      // at strength 6.
      if (wrapContent) {
        if (widget_next.getVisibility() != 8
            && widget_next.mListDimensionBehaviors[orientation] == Widget.DimensionBehaviour.MATCH_CONSTRAINT) {
          ConstraintAnchor startTarget = widget_next.mListAnchors[offset + 1];
          system.addGreaterThan(startTarget.mSolverVariable, widget_next.mListAnchors[offset].mSolverVariable, 0, 5);
        }
        // Wrap
        system.addGreaterThan(
            widget_next.mListAnchors[offset].mSolverVariable,
            constraintLayout.mListAnchors[offset].mSolverVariable,
            0, 6);
      }
      // The walk continues only when the next widget's start anchor points back at this widget, a
      // two-way link. A one-way link or a missing end target ends the pass.
      ConstraintAnchor end = widget_next.mListAnchors[offset + 1].mTarget;
      if (end != null) {
        Widget next = end.mOwner;
        if (next.mListAnchors[offset].mTarget != null) {
          if (next.mListAnchors[offset].mTarget.mOwner == widget_next) {
            widget_next = next;
          } else {
            done = true;
          }
        } else {
          done = true;
        }
      } else {
        done = true;
      }
    }

    // If the last widget has its end anchor connected, keep the last visible widget's end
    // anchor before that target.
    if (lastVisibleWidget != null) {
      if (last.mListAnchors[offset + 1].mTarget != null) {
        ConstraintAnchor tmp0 = lastVisibleWidget.mListAnchors[offset + 1];
        system.addLowerThan(tmp0.mSolverVariable, last.mListAnchors[offset + 1].mTarget.mSolverVariable, -tmp0.getMargin(), 5);
      }
    }

    // Add constraint on Wrap
    if (wrapContent) {
      // In wrap-content, the container's end anchor is bound against the last widget's end anchor
      // plus that anchor's margin.
      ConstraintAnchor end = chainRun.last.mListAnchors[offset + 1];
      system.addGreaterThan(constraintLayout.mListAnchors[offset + 1].mSolverVariable, end.mSolverVariable, end.getMargin(), 6);
    }

    // If we have weights, let's apply them now
    if (chainRun.widgets != null) {
      // Weights are applied only to chains of more than one widget. The total is
      // chainRun.totalWeight when the run has weights and no bounds, and chainRun.weight
      // otherwise.
      ArrayList<Widget> widgets = chainRun.widgets;
      int count = widgets.size();
      if (count > 1) {
        float total = (chainRun.hasWeights && !chainRun.hasBounds)
            ? chainRun.totalWeight : totalWeight;
        float chainFillTotal = 0;
        Widget lastWeight = null;
        for (int i = 0; i < count; i++) {
          Widget widget_i = widgets.get(i);
          float weight = widget_i.mWeight[orientation];

          // A negative weight counts as unset. With bounds, the widget's end is made equal to its
          // start at strength 4 and the widget is skipped. Without bounds, it is treated as weight
          // 1.
          if (weight < 0) {
            if (chainRun.hasBounds) {
              system.addEquality(widget_i.mListAnchors[offset + 1].mSolverVariable,
                  widget_i.mListAnchors[offset].mSolverVariable, 0, 4);
              continue;
            }
            weight = 1;
          }
          // A zero weight makes the widget's end equal to its start at strength 6 and keeps it out
          // of the chain of weight rows.
          if (weight == 0) {
            system.addEquality(widget_i.mListAnchors[offset + 1].mSolverVariable,
                widget_i.mListAnchors[offset].mSolverVariable, 0, 6);
            continue;
          }
          // we have a weight set, let's add the equality constraints accordingly
          if (lastWeight != null) {
            ConstraintAnchor lastAnchorBegin = lastWeight.mListAnchors[offset];
            ConstraintAnchor lastAnchorEnd = lastWeight.mListAnchors[offset + 1];
            ConstraintAnchor nextAnchorBegin = widget_i.mListAnchors[offset];
            ConstraintAnchor nextAnchorEnd = widget_i.mListAnchors[offset + 1];

            // Each weighted widget is tied to the previous weighted one by a row built from the
            // previous weight, the total, this weight and both widgets' anchors. The first
            // weighted widget only sets lastWeight and chainFillTotal. For example, with weights
            // 1, 0, 2 the middle widget is skipped, so one row links widgets 0 and 2 with weights
            // 1 and 2.
            ArrayRow row = system.createRow();
            row.createRowEqualMatchDimensions(chainFillTotal, total, weight,
                lastAnchorBegin.mSolverVariable,
                lastAnchorEnd.mSolverVariable,
                nextAnchorBegin.mSolverVariable,
                nextAnchorEnd.mSolverVariable);
            system.addConstraint(row);
          }
          lastWeight = widget_i;
          chainFillTotal = weight;
        }
      }
    }

    // A packed chain, or a chain with a single visible widget, is centred as one block between the
    // start target of first and the end target of last, using the head's bias. With one visible
    // widget, that widget's own anchors are used as the block's edges.
    if (firstVisibleWidget != null
        && (firstVisibleWidget == lastVisibleWidget || chainPacked)) {
      ConstraintAnchor begin = first.mListAnchors[offset];
      ConstraintAnchor end = last.mListAnchors[offset + 1];

      SolverVariable beginTarget = begin.mTarget != null ? begin.mTarget.mSolverVariable : null;
      SolverVariable endTarget = end.mTarget != null ? end.mTarget.mSolverVariable : null;
      if (firstVisibleWidget == lastVisibleWidget) {
        begin = firstVisibleWidget.mListAnchors[offset];
        end = firstVisibleWidget.mListAnchors[offset + 1];
      }
      // The block is centred only when both ends of the chain are attached to a target.
      if (beginTarget != null && endTarget != null) {
        float bias;
        if (orientation == 0) {
          bias = widget.mHorizontalBiasPercent;
        } else {
          bias = widget.mVerticalBiasPercent;
        }

        int beginMargin = begin.getMargin();
        int endMargin = end.getMargin();
        system.addCentering(
            begin.mSolverVariable,
            beginTarget, beginMargin, bias, endTarget, end.mSolverVariable, endMargin,
            5);
      }
    } else if (chainSpread && firstVisibleWidget != null) {
      // isChainPacked is true when totalWeight is positive and equals widgetCount. For example, 3
      // widgets with a total of 3.0 give true and centring strength 6, while a total of 0 gives
      // false and strength 4.
      boolean isChainPacked = chainRun.totalWeight > 0 && chainRun.widgetCount == chainRun.totalWeight;
      Widget previousVisibleWidget = firstVisibleWidget;
      Widget widget_i = firstVisibleWidget;
      Widget nextVisibleWidget = null;
      while (widget_i != null) {
        // Widgets with visibility 8 are skipped when looking for the next neighbour.
        nextVisibleWidget = widget_i.mNextChainWidget[orientation];
        while (nextVisibleWidget != null && nextVisibleWidget.getVisibility() == 8) {
          nextVisibleWidget = nextVisibleWidget.mNextChainWidget[orientation];
        }
        // Each visible widget is centred with bias 0.5. Its left bound is the end of the previous
        // visible widget, or the first widget's start target. Its right bound is the start of the
        // next visible widget, or the last widget's end target. The margins of both sides are
        // summed.
        if (nextVisibleWidget != null || widget_i == lastVisibleWidget) {
          ConstraintAnchor begin = widget_i.mListAnchors[offset];
          SolverVariable beginTarget = begin.mSolverVariable;
          SolverVariable startTarget = begin.mTarget != null ? begin.mTarget.mSolverVariable : null;
          if (previousVisibleWidget != widget_i) {
            startTarget = previousVisibleWidget.mListAnchors[offset + 1].mSolverVariable;
          } else if (widget_i == firstVisibleWidget && previousVisibleWidget == widget_i) {
            startTarget = first.mListAnchors[offset].mTarget != null
                ? first.mListAnchors[offset].mTarget.mSolverVariable : null;
          }
          int beginMargin = begin.getMargin();
          int endMargin = widget_i.mListAnchors[offset + 1].getMargin();
          SolverVariable endTarget;
          SolverVariable endTargetOpt;
          ConstraintAnchor nextBegin;
          if (nextVisibleWidget != null) {
            nextBegin = nextVisibleWidget.mListAnchors[offset];
            endTarget = nextBegin.mSolverVariable;
            endTargetOpt = widget_i.mListAnchors[offset + 1].mSolverVariable;
          } else {
            nextBegin = last.mListAnchors[offset + 1].mTarget;
            endTarget = nextBegin != null ? nextBegin.mSolverVariable : null;
            endTargetOpt = widget_i.mListAnchors[offset + 1].mSolverVariable;
          }
          if (nextBegin != null) {
            endMargin += nextBegin.getMargin();
          }
          if (previousVisibleWidget != null) {
            beginMargin += previousVisibleWidget.mListAnchors[offset + 1].getMargin();
          }
          // Nothing is added unless all four variables exist. For the first and last visible
          // widgets, the margins are reset to the widget's own, dropping the neighbour margins
          // added above.
          if (beginTarget != null && startTarget != null && endTarget != null
              && endTargetOpt != null) {
            if (widget_i == firstVisibleWidget) {
              beginMargin = firstVisibleWidget.mListAnchors[offset].getMargin();
            }
            if (widget_i == lastVisibleWidget) {
              endMargin = lastVisibleWidget.mListAnchors[offset + 1].getMargin();
            }
            system.addCentering(beginTarget, startTarget, beginMargin, 0.5f, endTarget,
                endTargetOpt, endMargin, isChainPacked ? 6 : 4);
          }
        }
        if (widget_i.getVisibility() != 8) {
          previousVisibleWidget = widget_i;
        }
        widget_i = nextVisibleWidget;
      }
    } else if (chainSpreadInside && firstVisibleWidget != null) {
      boolean isChainPacked = chainRun.totalWeight > 0 && chainRun.widgetCount == chainRun.totalWeight;
      Widget previousVisibleWidget = firstVisibleWidget;
      Widget widget_i = firstVisibleWidget;
      Widget nextVisibleWidget = null;
      while (widget_i != null) {
        nextVisibleWidget = widget_i.mNextChainWidget[orientation];
        while (nextVisibleWidget != null && nextVisibleWidget.getVisibility() == 8) {
          nextVisibleWidget = nextVisibleWidget.mNextChainWidget[orientation];
        }
        // Spread-inside centres only the inner visible widgets between their neighbours. The first
        // and last visible widgets are fixed to the chain ends after the loop.
        if (widget_i != firstVisibleWidget && widget_i != lastVisibleWidget && nextVisibleWidget != null) {
          if (nextVisibleWidget == lastVisibleWidget) {
            nextVisibleWidget = null; // last widget being centered, no need to continue hence set next widget to null
          }
          ConstraintAnchor begin = widget_i.mListAnchors[offset];
          SolverVariable beginTarget = begin.mSolverVariable;
          SolverVariable startTarget = begin.mTarget != null ? begin.mTarget.mSolverVariable : null;
          startTarget = previousVisibleWidget.mListAnchors[offset + 1].mSolverVariable;
          int beginMargin = begin.getMargin();
          int endMargin = widget_i.mListAnchors[offset + 1].getMargin();
          SolverVariable endTarget;
          SolverVariable endTargetOpt;
          if (nextVisibleWidget != null) {
            ConstraintAnchor nextBegin = nextVisibleWidget.mListAnchors[offset];
            endTarget = nextBegin.mSolverVariable;
            endTargetOpt = nextBegin.mTarget != null ? nextBegin.mTarget.mSolverVariable : null;
          } else {
            ConstraintAnchor nextBegin = widget_i.mListAnchors[offset + 1];
            endTarget = nextBegin.mTarget != null ? nextBegin.mTarget.mSolverVariable : null;
            endTargetOpt = nextBegin.mSolverVariable;
            if (nextBegin.mTarget != null) {
              endMargin += nextBegin.mTarget.getMargin();
            }
          }
          if (nextVisibleWidget != null) {
            endMargin += nextVisibleWidget.mListAnchors[offset].getMargin();
          }
          if (previousVisibleWidget != null) {
            beginMargin += previousVisibleWidget.mListAnchors[offset + 1].getMargin();
          }
          int endSpread = isChainPacked ? 6 : 4;
          if (beginTarget != null && startTarget != null && endTarget != null
              && endTargetOpt != null) {
            system.addCentering(beginTarget, startTarget, beginMargin, 0.5f, endTarget,
                endTargetOpt, endMargin, endSpread);
          }
        }
        if (widget_i.getVisibility() != 8) {
          previousVisibleWidget = widget_i;
        }
        widget_i = nextVisibleWidget;
      }

      // The first visible widget's start is made equal to the chain's start target at strength 5.
      // With a single visible widget, it is centred between both targets instead. The last visible
      // end is matched to the end target with a negated margin.
      ConstraintAnchor begin = firstVisibleWidget.mListAnchors[offset];
      ConstraintAnchor beginTarget = first.mListAnchors[offset].mTarget;
      ConstraintAnchor end = lastVisibleWidget.mListAnchors[offset + 1];
      ConstraintAnchor endTarget = last.mListAnchors[offset + 1].mTarget;
      if (beginTarget != null) {
        if (firstVisibleWidget != lastVisibleWidget) {
          system.addEquality(begin.mSolverVariable,
              beginTarget.mSolverVariable, begin.getMargin(), 5);
        } else if (endTarget != null) {
          system.addCentering(begin.mSolverVariable,
              beginTarget.mSolverVariable, begin.getMargin(),
              0.5f,
              end.mSolverVariable,
              endTarget.mSolverVariable, end.getMargin(),
              5);
        }
      }
      if (endTarget != null && firstVisibleWidget != lastVisibleWidget) {
        int margin = end.getMargin();
        system.addEquality(end.mSolverVariable,
            endTarget.mSolverVariable, -margin, 5);
      }
    }

    // For spread and spread-inside, the outer visible widgets are also centred with bias 0.5
    // between the start and end targets, at strength 5. When last is not the last visible widget,
    // the end target is taken from last's end anchor instead.
    if ((chainSpread || chainSpreadInside) && firstVisibleWidget != null) {
      ConstraintAnchor firstAnchorBegin = firstVisibleWidget.mListAnchors[offset];
      ConstraintAnchor lastAnchorEnd = lastVisibleWidget.mListAnchors[offset + 1];

      SolverVariable beginTarget = firstAnchorBegin.mTarget != null ? firstAnchorBegin.mTarget.mSolverVariable : null;
      SolverVariable endTarget = lastAnchorEnd.mTarget != null ? lastAnchorEnd.mTarget.mSolverVariable : null;
      if (last != lastVisibleWidget) {
        ConstraintAnchor lastEnd = last.mListAnchors[offset + 1];
        endTarget = lastEnd.mTarget != null ? lastEnd.mTarget.mSolverVariable : null;
      }
      if (firstVisibleWidget == lastVisibleWidget) {
        lastAnchorEnd = firstVisibleWidget.mListAnchors[offset + 1];
      }
      if (beginTarget != null && endTarget != null) {
        float bias = 0.5f;
        int distanceStart = firstAnchorBegin.getMargin();
        int distanceEnd = lastVisibleWidget.mListAnchors[offset + 1].getMargin();
        system.addCentering(firstAnchorBegin.mSolverVariable, beginTarget, distanceStart, bias,
            endTarget, lastAnchorEnd.mSolverVariable, distanceEnd,
            5);
      }
    }
  }
}
