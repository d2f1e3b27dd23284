package core;

/**
 * Stand-in for the linear constraint solver's row: it records the equation it is made into.
 */
public class ArrayRow {
    private String equation;

    /**
     * Records that (bEnd - bBegin) / nextWeight = (aEnd - aBegin) / currentWeight, given the total
     * weight.
     */
    public void createRowEqualMatchDimensions(float currentWeight, float totalWeights, float nextWeight,
                                              SolverVariable aBegin, SolverVariable aEnd,
                                              SolverVariable bBegin, SolverVariable bEnd) {
        equation = "matchDimensions(" + currentWeight + ", " + totalWeights + ", " + nextWeight + ", "
                + aBegin + ", " + aEnd + ", " + bBegin + ", " + bEnd + ")";
    }

    @Override
    public String toString() {
        return equation;
    }
}
