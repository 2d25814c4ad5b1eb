package solver;

/**
 * One equation of the solver: the variable it defines and the weighted variables on its other
 * side.
 */
public class EquationRow {
    public Variable variable;
    public RowVariables variables;

    /**
     * The weighted variables of a row.
     */
    public interface RowVariables {
        int getCurrentSize();

        Variable getVariable(int index);

        float getVariableValue(int index);

        boolean contains(Variable v);

        float get(Variable v);

        void put(Variable v, float value);

        void add(Variable v, float value, boolean removeFromDefinition);

        float remove(Variable v, boolean removeFromDefinition);

        /**
         * Replaces the row's variable by its definition, weighted by the variable's value here.
         */
        float use(EquationRow definition, boolean removeFromDefinition);

        void clear();

        void invert();

        void divideByAmount(float value);
    }
}
