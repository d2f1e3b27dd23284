package core;

/**
 * Stand-in for the linear constraint solver's variable: it only carries a name for the recorded
 * constraints. No solver is rebuilt.
 */
public class SolverVariable {
    private final String name;

    public SolverVariable(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
