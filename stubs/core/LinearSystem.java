package core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the linear constraint solver: it records every constraint it is given, in order,
 * as text, and solves nothing.
 */
public class LinearSystem {
    private final List<String> constraints = new ArrayList<>();

    public List<String> getConstraints() {
        return constraints;
    }

    /** a >= b + margin. */
    public void addGreaterThan(SolverVariable a, SolverVariable b, int margin, int strength) {
        constraints.add("greater(" + a + ", " + b + ", " + margin + ", " + strength + ")");
    }

    /** a = b + margin. */
    public void addEquality(SolverVariable a, SolverVariable b, int margin, int strength) {
        constraints.add("equal(" + a + ", " + b + ", " + margin + ", " + strength + ")");
    }

    /** a = value, fixed. */
    public void addEquality(SolverVariable a, int value) {
        constraints.add("fixed(" + a + ", " + value + ")");
    }

    /** a <= b + margin. */
    public void addLowerThan(SolverVariable a, SolverVariable b, int margin, int strength) {
        constraints.add("lower(" + a + ", " + b + ", " + margin + ", " + strength + ")");
    }

    /** A new row, recorded once it is added. */
    public ArrayRow createRow() {
        return new ArrayRow();
    }

    public void addConstraint(ArrayRow row) {
        constraints.add(row.toString());
    }

    /** a after b and d before c, the free space split by the bias. */
    public void addCentering(SolverVariable a, SolverVariable b, int marginA, float bias,
                             SolverVariable c, SolverVariable d, int marginB, int strength) {
        constraints.add("centering(" + a + ", " + b + ", " + marginA + ", " + bias + ", "
                + c + ", " + d + ", " + marginB + ", " + strength + ")");
    }
}
