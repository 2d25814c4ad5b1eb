package solver;

import java.util.Arrays;

/**
 * A variable of the solver's equations: its index in the variable cache, how many rows use it,
 * and which rows those are.
 */
public class Variable {
    public int id = -1;
    public int usageInRowCount;
    public EquationRow[] rows = new EquationRow[16];
    public int rowCount;

    /**
     * Records that row uses this variable; a row is kept once.
     */
    public final void addToRow(EquationRow row) {
        for (int i = 0; i < this.rowCount; i++) {
            if (this.rows[i] == row) {
                return;
            }
        }
        if (this.rowCount >= this.rows.length) {
            this.rows = Arrays.copyOf(this.rows, this.rows.length * 2);
        }
        this.rows[this.rowCount++] = row;
    }

    /**
     * Forgets that row uses this variable, keeping the other rows in order.
     */
    public final void removeFromRow(EquationRow row) {
        for (int i = 0; i < this.rowCount; i++) {
            if (this.rows[i] == row) {
                System.arraycopy(this.rows, i + 1, this.rows, i, this.rowCount - i - 1);
                this.rows[--this.rowCount] = null;
                return;
            }
        }
    }
}
