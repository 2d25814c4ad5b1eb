/*
 * Open-addressing hash set with linear probing over a power-of-two table, where mask is the length
 * minus one. add places items and doubles the table when size reaches three quarters of capacity.
 * shiftBack empties a slot and pulls later chain entries back so lookups never stop early at the
 * hole.
 */
package app.collections;

import app.pinview.CoreUtilsKt;

public final class ObjectHashSet<T>
{
    public int size;
    public int threshold;
    public T[]table;
    public int mask;
    
    public ObjectHashSet() {
        // If nextPowerOfTwo returns 16, mask is 15 and threshold is 12.
        final int n = CoreUtilsKt.nextPowerOfTwo(16);
        this.mask=(n-1);
        this.threshold=(int)(n*0.75f);
        this.table=(T[])new Object[n];
    }
    
    /**
     * An equal item already present gives false with no change. Null items throw when hashCode is
     * called.
     */
    public boolean add(final T t) {
        final T[]table=this.table;
        int n=this.mask;
        int hash = ObjectHashSet.hash(t.hashCode());
        int i=hash&n;
        T t2;
        while (true) {
            t2=table[i];
            if (t2 == null) {
                break;
            }
            if (t2.equals(t)) {
                return false;
            }
            // Wraps through the mask, so slot 15 steps to 0 when mask is 15.
            i=(i+1&n);
        }
        table[i]=t;
        i=size+1;
        this.size=i;
        // Rehash example: length 16 becomes 32, with mask 31 and threshold 24.
        if (i>=this.threshold) {
            final T[]table2=this.table;
            int length=table2.length;
            final int n2=length<<1;
            n=n2-1;
            final Object[]table3=new Object[n2];
            
            // Reinserts exactly size items. It scans old slots downward from the end and skips
            // empties.
            for (int j=i;j-- != 0;) {
                do {
                    length--;
                } while (table2[length] == null);
                t2=table2[length];
                int k=ObjectHashSet.hash(t2.hashCode())&n;
                while (table3[k] != null) {
                    k=(k+1&n);
                }
                table3[k]=t2;
            }
            this.mask=n;
            this.threshold=(int)(n2*0.75f);
            this.table=(T[])table3;
        }
        return true;
    }

    // Removes the entry at the slot by shifting the following entries of its probe chain back
    public boolean shiftBack(int n,final T[]table, int n2)
    {
        // n is the slot being emptied and n2 is the mask.
        this.size=--size;
        while (true) {
            int n3=n+1;
            while (true) {
                n3&=n2;
                T t=table[n3];
                if (t == null) {
                    table[n]=null;
                    return true;
                }
                int n4=ObjectHashSet.hash(t.hashCode())&n2;
                // Moves the entry at n3 into the hole unless its home n4 lies cyclically in (n,
                // n3]. The two branches cover chains that wrap past the end. With hole 3, entry at
                // 5 and home 2, 3>=2 holds, so the entry moves and 5 becomes the hole.
                if (n<=n3 ? n>=n4||n4>n3 : n>=n4&&n4>n3) {
                    table[n]=t;
                    n=n3;
                    break;
                }
                n3++;
            }
        }
    }
    
    /**
     * Multiplies by a fixed odd constant, then XORs the high 16 bits into the low 16, so the
     * masked bits depend on the whole input.
     */
    public static int hash(final int n) {
        int n2 = n * -1640531527;
        n2 ^= n2 >>> 16;
        return n2;
    }
}
