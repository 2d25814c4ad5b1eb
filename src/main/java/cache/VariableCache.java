package cache;

import solver.Variable;

/**
 * The solver's variables by id, shared by the rows that refer to them by index.
 */
public class VariableCache {
    public Variable[] indexedVariables = new Variable[32];
}
