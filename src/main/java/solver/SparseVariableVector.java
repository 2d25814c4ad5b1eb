/*
 * Stores one equation row's coefficients; each slot holds a variable id, its coefficient and the
 * index of the next slot. Insertions link a new slot after the last entry with a smaller id, so a
 * walk from head visits ids in ascending order, and every walk along the links stops after size
 * steps. Free slots come from tail while the arrays fill, then from slots that remove marked with
 * id -1, and finally from doubling all three arrays. Inserting raises the Variable's usage count
 * and registers this row with it; removing lowers the count and unregisters the row when asked,
 * which use() relies on when substituting another row's definition.
 */
package solver;

import java.util.Arrays;

import cache.VariableCache;

/**
 * Row variables kept as a linked list over parallel arrays, ordered by variable id.
 */
public class SparseVariableVector implements EquationRow.RowVariables {
    /**
     * Number of linked entries; every traversal is capped at this count.
     */
    public int size = 0;
    public int capacity = 8;
    /**
     * Parallel arrays indexed by slot; remove leaves the value in place but sets the id to -1 so
     * the slot can be found again.
     */
    public int[] variableIds = new int[capacity];
    public int[] nextIndices = new int[capacity];
    public float[] values = new float[capacity];
    /**
     * Slot of the lowest-id entry, or -1 when the row has no entries.
     */
    public int head = -1;
    /**
     * Last slot handed out in sequence; once full is set it instead points at a slot freed by
     * remove, which the next insertion tries first.
     */
    public int tail = -1;
    /**
     * True once sequential slots are exhausted, so insertions must reuse a freed slot or grow the
     * arrays.
     */
    public boolean full = false;
    public final VariableCache cache;
    public final EquationRow row;

    /**
     * row is the owner registered on each inserted Variable; cache turns stored ids back into
     * Variable objects.
     */
    public SparseVariableVector(final EquationRow row, VariableCache cache)
    {
        this.row = row;
        this.cache = cache;
    }

    /**
     * Sets the value of a variable; a zero value removes it
     *
     * @param v     variable to be updated
     * @param value value of the variable
     */
    @Override
    public final void put(Variable v, float value)
    {
        // A zero coefficient counts as removal, and that removal also detaches the variable from
        // the row's definition.
        if (value == 0)
        {
            remove(v, true);
            return;
        }
        // Empty list: the entry always goes into slot 0 as the single head node.
        if (head == -1)
        {
            head = 0;
            values[head] = value;
            variableIds[head] = v.id;
            nextIndices[head] = -1;
            v.usageInRowCount++;
            v.addToRow(row);
            size++;
            if (!full)
            {
                tail++;
                if (tail >= variableIds.length)
                {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int current = head;
        int previous = -1;
        int count = 0;
        // Walks in id order; previous ends on the last entry with a smaller id, for example ids 2,
        // 5, 9 with new id 7 leave previous on the slot holding 5.
        while (current != -1 && count < size)
        {
            if (variableIds[current] == v.id)
            {
                // Overwriting an existing entry changes only the value; usage count and row
                // membership stay as they are.
                values[current] = value;
                return;
            }
            if (variableIds[current] < v.id)
            {
                previous = current;
            }
            current = nextIndices[current];
            count++;
        }
        // Slot choice: the next sequential slot, else the freed slot at tail, else the first slot
        // marked -1 while size is below the array length.
        int availableCandidate = tail + 1;
        if (full)
        {
            if (variableIds[tail] == -1)
            {
                availableCandidate = tail;
            }
            else
            {
                availableCandidate = variableIds.length;
            }
        }
        if (availableCandidate >= variableIds.length && size < variableIds.length)
        {
            for (int i = 0; i < variableIds.length; i++)
            {
                if (variableIds[i] == -1)
                {
                    availableCandidate = i;
                    break;
                }
            }
        }
        // Nothing free, so the arrays double. With 8 entries in slots 0 to 7, the ninth goes to
        // slot 8 of 16-long arrays and tail ends at 8, so sequential use resumes.
        if (availableCandidate >= variableIds.length)
        {
            availableCandidate = variableIds.length;
            capacity *= 2;
            full = false;
            tail = availableCandidate - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[availableCandidate] = v.id;
        values[availableCandidate] = value;
        // Linking after previous keeps ascending order; with no smaller id the new entry becomes
        // the head.
        if (previous != -1)
        {
            nextIndices[availableCandidate] = nextIndices[previous];
            nextIndices[previous] = availableCandidate;
        }
        else
        {
            nextIndices[availableCandidate] = head;
            head = availableCandidate;
        }
        v.usageInRowCount++;
        v.addToRow(row);
        size++;
        if (!full)
        {
            tail++;
        }
        // put also marks the vector full when every slot is in use.
        if (size >= variableIds.length)
        {
            full = true;
        }
        if (tail >= variableIds.length)
        {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    @Override
    public void add(Variable v, float value, boolean removeFromDefinition)
    {
        // Increments within 0.001 of zero are ignored, so tiny float noise never creates entries.
        if (value > -0.001F && value < 0.001F)
        {
            return;
        }
        if (head == -1)
        {
            head = 0;
            values[head] = value;
            variableIds[head] = v.id;
            nextIndices[head] = -1;
            v.usageInRowCount++;
            v.addToRow(row);
            size++;
            if (!full)
            {
                tail++;
                if (tail >= variableIds.length)
                {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int current = head;
        int previous = -1;
        int count = 0;
        while (current != -1 && count < size)
        {
            if (variableIds[current] == v.id)
            {
                // An existing entry accumulates; a sum within 0.001 of zero is snapped to 0 and
                // the entry unlinked, e.g. 0.5 plus -0.4995 gives 0.0005 and removes it.
                float amount = values[current] + value;
                if (amount > -0.001F && amount < 0.001F)
                {
                    amount = 0;
                }
                values[current] = amount;
                if (amount == 0)
                {
                    if (current == head)
                    {
                        head = nextIndices[current];
                    }
                    else
                    {
                        nextIndices[previous] = nextIndices[current];
                    }
                    // Row membership is dropped only when removeFromDefinition is set, but the
                    // usage count always decreases.
                    if (removeFromDefinition)
                    {
                        v.removeFromRow(row);
                    }
                    if (full)
                    {
                        tail = current;
                    }
                    v.usageInRowCount--;
                    size--;
                }
                return;
            }
            if (variableIds[current] < v.id)
            {
                previous = current;
            }
            current = nextIndices[current];
            count++;
        }
        int availableCandidate = tail + 1;
        if (full)
        {
            if (variableIds[tail] == -1)
            {
                availableCandidate = tail;
            }
            else
            {
                availableCandidate = variableIds.length;
            }
        }
        if (availableCandidate >= variableIds.length && size < variableIds.length)
        {
            for (int i = 0; i < variableIds.length; i++)
            {
                if (variableIds[i] == -1)
                {
                    availableCandidate = i;
                    break;
                }
            }
        }
        if (availableCandidate >= variableIds.length)
        {
            availableCandidate = variableIds.length;
            capacity *= 2;
            full = false;
            tail = availableCandidate - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[availableCandidate] = v.id;
        values[availableCandidate] = value;
        if (previous != -1)
        {
            nextIndices[availableCandidate] = nextIndices[previous];
            nextIndices[previous] = availableCandidate;
        }
        else
        {
            nextIndices[availableCandidate] = head;
            head = availableCandidate;
        }
        v.usageInRowCount++;
        v.addToRow(row);
        size++;
        if (!full)
        {
            tail++;
        }
        if (tail >= variableIds.length)
        {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    @Override
    public int getCurrentSize()
    {
        return size;
    }

    @Override
    public final void clear()
    {
        // Each linked variable is looked up through the cache and detached from this row; ids
        // without a cached Variable are skipped.
        int current = head;
        int count = 0;
        while (current != -1 && count < size)
        {
            Variable v = ((Variable[]) cache.indexedVariables)[variableIds[current]];
            if (v != null)
            {
                v.removeFromRow(row);
            }
            current = nextIndices[current];
            count++;
        }
        // Resetting head, tail, full and size is enough to reuse the arrays; old slot contents are
        // overwritten by later insertions.
        head = -1;
        tail = -1;
        full = false;
        size = 0;
    }

    @Override
    public Variable getVariable(int index)
    {
        // index counts positions in ascending id order, not slots; an index at or past size yields
        // null.
        int current = head;
        int count = 0;
        while (current != -1 && count < size)
        {
            if (count == index)
            {
                return ((Variable[]) cache.indexedVariables)[variableIds[current]];
            }
            current = nextIndices[current];
            count++;
        }
        return null;
    }

    @Override
    public void invert()
    {
        // Negates every coefficient in place, e.g. 2x - y becomes -2x + y.
        int current = head;
        int count = 0;
        while (current != -1 && count < size)
        {
            values[current] *= -1;
            current = nextIndices[current];
            count++;
        }
    }

    @Override
    public float getVariableValue(int index)
    {
        // Same positional walk as getVariable; out-of-range positions return 0.
        int count = 0;
        int current = head;
        while (current != -1 && count < size)
        {
            if (count == index)
            {
                return values[current];
            }
            current = nextIndices[current];
            count++;
        }
        return 0;
    }

    @Override
    public float use(final EquationRow variable, boolean removeFromDefinition)
    {
        // Substitutes a row's variable by its definition: its coefficient c here is removed, then
        // each definition term is added scaled by c. For c = 2 and a definition y:3, z:-1, this
        // row loses the variable and gains 6 for y and -2 for z, merged with existing entries; for
        // c = 0 nothing is added.
        float value = get(variable.variable);
        remove(variable.variable, removeFromDefinition);
        EquationRow.RowVariables definition = variable.variables;
        int count = definition.getCurrentSize();
        for (int i = 0; i < count; i++)
        {
            Variable v = definition.getVariable(i);
            float amount = definition.get(v);
            add(v, value * amount, removeFromDefinition);
        }
        return value;
    }

    @Override
    public final float remove(Variable v, boolean removeFromDefinition)
    {
        // Returns the removed coefficient, or 0 when the variable is absent or the row is empty.
        if (head == -1)
        {
            return 0;
        }
        int current = head;
        int previous = -1;
        int count = 0;
        while (current != -1 && count < size)
        {
            if (variableIds[current] == v.id)
            {
                if (current == head)
                {
                    head = nextIndices[current];
                }
                else
                {
                    nextIndices[previous] = nextIndices[current];
                }
                if (removeFromDefinition)
                {
                    v.removeFromRow(row);
                }
                v.usageInRowCount--;
                size--;
                // The -1 id lets the slot scan in put and add find this slot again; when full,
                // tail is pointed at it for direct reuse.
                variableIds[current] = -1;
                if (full)
                {
                    tail = current;
                }
                return values[current];
            }
            previous = current;
            current = nextIndices[current];
            count++;
        }
        return 0;
    }

    @Override
    public boolean contains(Variable v)
    {
        if (head == -1)
        {
            return false;
        }
        int current = head;
        int count = 0;
        while (current != -1 && count < size)
        {
            if (variableIds[current] == v.id)
            {
                return true;
            }
            current = nextIndices[current];
            count++;
        }
        return false;
    }

    @Override
    public final float get(Variable variable)
    {
        // Absent variables read as 0, matching put's rule that a zero value means no entry.
        int current = head;
        int count = 0;
        while (current != -1 && count < size)
        {
            if (variableIds[current] == variable.id)
            {
                return values[current];
            }
            current = nextIndices[current];
            count++;
        }
        return 0;
    }

    @Override
    public void divideByAmount(float value)
    {
        // Float division: a zero divisor yields infinities or NaN rather than an exception.
        int current = head;
        int count = 0;
        while (current != -1 && count < size)
        {
            values[current] /= value;
            current = nextIndices[current];
            count++;
        }
    }

    @Override
    public String toString()
    {
        // Builds one " -> value : variable" segment per entry, in id order.
        String retval = "";
        int current = head;
        int count = 0;
        while (current != -1 && count < size)
        {
            retval += " -> ";
            retval += values[current] + " : ";
            retval += ((Variable[]) cache.indexedVariables)[variableIds[current]];
            current = nextIndices[current];
            count++;
        }
        return retval;
    }
}
