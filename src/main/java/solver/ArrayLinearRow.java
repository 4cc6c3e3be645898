/*
 * Stores a constraint row's nonzero coefficients as a singly linked list laid out in parallel
 * arrays and kept in ascending variable-id order, so every lookup, index access and transform
 * walks from head through arrayNextIndices for at most count nodes. Slots are filled in order
 * through tail until the arrays are full; then used is set, and slots that removeVariable marks -1
 * are reused. When no slot is free, all three arrays double. Each insertion raises the variable's
 * usage count and registers this row with it, and each removal undoes that, keeping the variables'
 * row bookkeeping in step with the list.
 */
package solver;

import java.util.Arrays;

/**
 * Will contain variables in an array.
 *
 */
public final class ArrayLinearRow implements ConstraintRow.RowVariables {
    /**
     * Number of linked entries; it also caps every list walk, so it must match the nodes reachable
     * from head.
     */
    public int count = 0;
    /**
     * Capacity of the three arrays; starts at 8 and doubles on growth.
     */
    public int currentSize = 8;
    /**
     * Indexed by slot: arrayIndices holds the variable id, arrayNextIndices the slot of the next
     * entry (-1 ends the list), and arrayValues the coefficient.
     */
    public int[] arrayIndices = new int[currentSize];
    public int[] arrayNextIndices = new int[currentSize];
    public float[] arrayValues = new float[currentSize];
    /**
     * head is the slot of the lowest-id entry, -1 when empty; tail is the last slot filled in
     * order, or the slot freed most recently once used is set.
     */
    public int head = -1;
    public int tail = -1;
    public boolean used = false; // set once tail reaches the end; free slots are then searched for
    public final ConstraintRow row;
    /**
     * variables.array maps an id back to its SolverVariable for getVariableAt, clear and toString.
     */
    public final SolverVariables variables;

    public ArrayLinearRow(ConstraintRow row, SolverVariables variables) {
        this.row = row;
        this.variables = variables;
    }

    @Override
    public final void setVariable(SolverVariable variable, float value) {
        // A zero coefficient is never stored: setting one removes the entry and detaches the
        // variable from the row.
        if (value == 0) {
            removeVariable(variable, true);
            return;
        }
        // Empty list: the entry goes into slot 0 and becomes head.
        if (head == -1) {
            head = 0;
            arrayValues[head] = value;
            arrayIndices[head] = variable.id;
            arrayNextIndices[head] = -1;
            variable.usageInRowCount++;
            variable.addToRow(row);
            count++;
            if (!used) {
                tail++;
                if (tail >= arrayIndices.length) {
                    used = true;
                    tail = arrayIndices.length - 1;
                }
            }
            return;
        }
        int current = head;
        int previous = -1;
        // One walk both updates an existing entry in place and finds the insertion point, with
        // previous ending at the last entry of smaller id. With ids 2 -> 5 -> 9 and id 7, previous
        // is the slot of 5, so 7 is linked between 5 and 9; with id 1, previous stays -1 and the
        // new entry becomes head.
        for (int i = 0; current != -1 && (i < count); i++) {
            if (arrayIndices[current] == variable.id) {
                arrayValues[current] = value;
                return;
            }
            if (arrayIndices[current] < variable.id) {
                previous = current;
            }
            current = arrayNextIndices[current];
        }

        // Slot choice: the next sequential slot while filling in order; once used is set, the
        // freed slot at tail if it is marked -1, otherwise none yet.
        int availableIndice = tail + 1;
        if (used) {
            if (arrayIndices[tail] != -1) {
                availableIndice = arrayIndices.length;
            } else {
                availableIndice = tail;
            }
        }

        // No slot chosen but room remains: scan for the first slot marked -1.
        if (availableIndice >= arrayIndices.length) {
            if (count < arrayIndices.length) {
                for (int i = 0; i < arrayIndices.length; i++) {
                    if (arrayIndices[i] == -1) {
                        availableIndice = i;
                        break;
                    }
                }
            }
        }

        // Still no slot: double the arrays and use the first new slot. With 8 full slots, the
        // ninth entry lands in slot 8, capacity becomes 16 and tail ends at 8.
        if (availableIndice >= arrayIndices.length) {
            availableIndice = arrayIndices.length;
            currentSize *= 2;
            used = false;
            tail = availableIndice - 1;
            arrayValues = Arrays.copyOf(arrayValues, currentSize);
            arrayIndices = Arrays.copyOf(arrayIndices, currentSize);
            arrayNextIndices = Arrays.copyOf(arrayNextIndices, currentSize);
        }

        arrayIndices[availableIndice] = variable.id;
        arrayValues[availableIndice] = value;

        // Link after previous, or in front of head, so ids stay ascending.
        if (previous != -1) {
            arrayNextIndices[availableIndice] = arrayNextIndices[previous];
            arrayNextIndices[previous] = availableIndice;
        } else {
            arrayNextIndices[availableIndice] = head;
            head = availableIndice;
        }
        // Only new entries bump the usage count and register the row; updating an existing entry
        // above leaves both alone.
        variable.usageInRowCount++;
        variable.addToRow(row);
        count++;
        if (!used) {
            tail++;
        }
        // A full array switches the next insert to free-slot search.
        if (count >= arrayIndices.length) {
            used = true;
        }
        if (tail >= arrayIndices.length) {
            used = true;
            tail = arrayIndices.length - 1;
        }
    }

    @Override
    public final void clear() {
        int current = head;

        for (int i = 0; current != -1 && (i < count); i++) {
            SolverVariable v = variables.array[arrayIndices[current]];
            if (v != null) {
                v.removeFromRow(row);
            }
            current = arrayNextIndices[current];
        }
        head = -1;
        tail = -1;
        used = false;
        count = 0;
    }

    @Override
    public final void addVariable(SolverVariable variable, float value, boolean removeIfNull) {
        // Magnitudes under 0.001 count as zero and are dropped, so tiny contributions never create
        // entries.
        if ((-0.001f < value && value < 0.001f)) {
            return;
        }
        if (head == -1) {
            head = 0;
            arrayValues[head] = value;
            arrayIndices[head] = variable.id;
            arrayNextIndices[head] = -1;
            variable.usageInRowCount++;
            variable.addToRow(row);
            count++;
            if (!used) {
                tail++;
                if (tail >= arrayIndices.length) {
                    used = true;
                    tail = arrayIndices.length - 1;
                }
            }
            return;
        }
        int current = head;
        int previous = -1;
        for (int i = 0; current != -1 && (i < count); i++) {
            if (arrayIndices[current] == variable.id) {
                // Existing entry: the values are summed, and a sum within 0.001 of zero snaps to
                // zero and the entry is unlinked. With 0.5 stored and -0.4995 added, the sum
                // 0.0005 becomes 0 and the entry goes; removeIfNull decides whether the variable
                // also drops its link to this row.
                float amount = arrayValues[current] + value;
                if (-0.001f < amount && amount < 0.001f) {
                    amount = 0;
                }
                arrayValues[current] = amount;
                if (amount == 0) {
                    if (current == head) {
                        head = arrayNextIndices[current];
                    } else {
                        arrayNextIndices[previous] = arrayNextIndices[current];
                    }
                    if (removeIfNull) {
                        variable.removeFromRow(row);
                    }
                    if (used) {
                        tail = current;
                    }
                    variable.usageInRowCount--;
                    count--;
                }
                return;
            }
            if (arrayIndices[current] < variable.id) {
                previous = current;
            }
            current = arrayNextIndices[current];
        }

        int availableIndice = tail + 1;
        if (used) {
            if (arrayIndices[tail] != -1) {
                availableIndice = arrayIndices.length;
            } else {
                availableIndice = tail;
            }
        }

        if (availableIndice >= arrayIndices.length) {
            if (count < arrayIndices.length) {
                for (int i = 0; i < arrayIndices.length; i++) {
                    if (arrayIndices[i] == -1) {
                        availableIndice = i;
                        break;
                    }
                }
            }
        }

        if (availableIndice >= arrayIndices.length) {
            availableIndice = arrayIndices.length;
            currentSize *= 2;
            used = false;
            tail = availableIndice - 1;
            arrayValues = Arrays.copyOf(arrayValues, currentSize);
            arrayIndices = Arrays.copyOf(arrayIndices, currentSize);
            arrayNextIndices = Arrays.copyOf(arrayNextIndices, currentSize);
        }

        arrayIndices[availableIndice] = variable.id;
        arrayValues[availableIndice] = value;

        if (previous != -1) {
            arrayNextIndices[availableIndice] = arrayNextIndices[previous];
            arrayNextIndices[previous] = availableIndice;
        } else {
            arrayNextIndices[availableIndice] = head;
            head = availableIndice;
        }
        variable.usageInRowCount++;
        variable.addToRow(row);
        count++;
        if (!used) {
            tail++;
        }
        if (tail >= arrayIndices.length) {
            used = true;
            tail = arrayIndices.length - 1;
        }
    }

    @Override
    public final float removeVariable(SolverVariable variable, boolean removeFromDefinition) {
        // Returns the removed coefficient, or 0 when the variable is absent; the freed slot is
        // marked -1 so later inserts can reuse it.
        int current = head;
        int previous = -1;
        for (int i = 0; current != -1 && (i < count); i++) {
            if (arrayIndices[current] == variable.id) {
                if (current == head) {
                    head = arrayNextIndices[current];
                } else {
                    arrayNextIndices[previous] = arrayNextIndices[current];
                }
                if (removeFromDefinition) {
                    variable.removeFromRow(row);
                }
                variable.usageInRowCount--;
                count--;
                arrayIndices[current] = -1;
                if (used) {
                    tail = current;
                }
                return arrayValues[current];
            }
            previous = current;
            current = arrayNextIndices[current];
        }
        return 0;
    }

    @Override
    public final boolean hasVariable(SolverVariable variable) {
        if (head == -1) return false;
        int current = head;
        for (int i = 0; current != -1 && (i < count); i++) {
            if (arrayIndices[current] == variable.id) {
                return true;
            }
            current = arrayNextIndices[current];
        }
        return false;
    }

    @Override
    public final float updateFromRow(ConstraintRow row, boolean removeFromDefinition) {
        float value = getVariableValue(row.subject);
        removeVariable(row.subject, removeFromDefinition);
        ConstraintRow.RowVariables variables = row.variables;
        int rowCount = variables.size();
        for (int j = 0; j < rowCount; j++) {
            SolverVariable rowValue = variables.getVariableAt(j);
            float value2 = variables.getVariableValue(rowValue);
            addVariable(rowValue, value2 * value, removeFromDefinition);
        }
        return value;
    }

    @Override
    public final int size() {
        return count;
    }

    /**
     * The index counts in list order, which is ascending id rather than slot order; the method
     * returns null past the end.
     */
    @Override
    public final SolverVariable getVariableAt(int index) {
        int current = head;
        for (int i = 0; current != -1 && i < count; i++) {
            if (i == index) {
                return variables.array[arrayIndices[current]];
            }
            current = arrayNextIndices[current];
        }
        return null;
    }

    /**
     * An absent variable reads as 0, in line with zero coefficients never being stored.
     */
    @Override
    public final float getVariableValue(SolverVariable v) {
        int current = head;
        for (int i = 0; current != -1 && i < count; i++) {
            if (arrayIndices[current] == v.id) {
                return arrayValues[current];
            }
            current = arrayNextIndices[current];
        }
        return 0;
    }

    @Override
    public final float getValueAt(int index) {
        int current = head;
        for (int i = 0; current != -1 && i < count; i++) {
            if (i == index) {
                return arrayValues[current];
            }
            current = arrayNextIndices[current];
        }
        return 0;
    }

    /**
     * Both transforms change coefficients in place without relinking or dropping any entry.
     */
    @Override
    public final void invert() {
        int current = head;
        for (int i = 0; current != -1 && i < count; i++) {
            arrayValues[current] *= -1;
            current = arrayNextIndices[current];
        }
    }

    @Override
    public final void divideAll(float value) {
        int current = head;
        for (int i = 0; current != -1 && (i < count); i++) {
            arrayValues[current] /= value;
            current = arrayNextIndices[current];
        }
    }

    @Override
    public final String toString() {
        String str = "";
        int current = head;
        for (int i = 0; current != -1 && (i < count); i++) {
            str += " -> ";
            str += arrayValues[current] + " : ";
            str += variables.array[arrayIndices[current]];
            current = arrayNextIndices[current];
        }
        return str;
    }
}
