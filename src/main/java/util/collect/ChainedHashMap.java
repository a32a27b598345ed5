/*
 * Maps keys to values with separate chaining in a power-of-two table of Node lists. put and get
 * mix the key's hashCode, mask it by table length minus one and walk that bucket's chain. New
 * entries go to the chain head through insertNode, and resize doubles the table and splits chains
 * once size passes threshold. The null key lives apart in head. Static counter and state are
 * shared by all instances and updated as calls run, and several methods branch on their parity.
 */
package util.collect;

import java.util.Arrays;

public class ChainedHashMap<K, V> {
    /**
     * Every new map starts with this shared table. Its length is a power of two, so masking with
     * length - 1 works, and the first put replaces it through resize before any write.
     */
    private static final Node[] EMPTY_TABLE = new Node[2];
    /**
     * Counts inserts and clears; replacing a value in put or putNullKey leaves it unchanged.
     */
    transient int modCount;
    /**
     * Counts the null-key entry held in head as well as every chained node.
     */
    transient int size;
    transient Node<K, V>[] table = EMPTY_TABLE;
    /**
     * Holds the single null-key mapping outside the table, so bucket code never meets a null key.
     */
    transient Node<K, V> head;
    /**
     * Starts at -1, so the first put sees 0 > -1 and always resizes away from EMPTY_TABLE.
     */
    private transient int threshold = -1;
    /**
     * Shared by every instance and rewritten by many methods; several branches are chosen by the
     * parity of these values.
     */
    private static int counter = 1, state;
    private static char[] emptyChars;

    static {
        initChars();
        counter = (state + 97) % 128;
    }

    static void initChars() {
        emptyChars = new char[]{};
    }

    public boolean isEmpty() {
        int i = state;
        counter = (25 + i) % 128;

        boolean bl = false;


        if (size == 0) {
            counter = (89 + i) % 128;
            bl = true;
        }

        i += 51;
        counter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }

        return bl;
    }

    public V put(K k, V v) {
        if (k == null)
            return putNullKey(v);
        // The hash is masked by length - 1 to pick a bucket. hash's second branch is the same
        // shift-and-xor mix that get and containsKey compute inline.
        int n = hash(k.hashCode()), n2;
        Node<K, V>[] nArray = table;
        Node<K, V> node;
        for (node = nArray[n2 = n & nArray.length - 1];
             node != null;
             node = node.next
            ) {
            int basicBlock = (counter + 87) % 128;
            state = basicBlock;
            // Comparing the stored full hash first skips equals for nodes that only share the
            // bucket.
            if (node.hash == n) {
                basicBlock += 121;
                counter = basicBlock % 128;
                if (k.equals(node.key)) {
                    V old = node.value;
                    node.value = v;
                    return old;
                }
            }
        }
        ++modCount;
        // size++ > threshold compares the count before this insert. With a threshold of 12, the
        // put that starts at size 13 doubles the table. resize must run before insertNode because
        // it installs the new table that insertNode writes to, and the index is recomputed against
        // the new length.
        insertNode(
            k, v, n, this.size++ > this.threshold
                ? n & (nArray = resize()).length - 1
                : n2
        );
        return null;
    }

    /**
     * Stores the null key's entry with hash 0 and no successor, replacing any earlier head node.
     */
    void insertNullKey(V v) {
        head = new Node<K, V>(null, v, 0, null);
        counter = (state + 25) % 128;
    }

    /**
     * Adds or replaces the mapping for the null key and returns the old value, or null when none
     * existed. Only a new entry changes size and modCount.
     */
    private V putNullKey(V v) {
        V v2;
        int i = counter + 115;
        state = i % 128;
        if (i % 2 != 0)
            throw null;
        Node<K, V> node = head;
        if (node == null) {
            counter = (state + 41) % 128;
            this.insertNullKey(v);
            ++this.size;
            ++this.modCount;
            int i2 = counter + 17;
            state = i2 % 128;
            if (i2 % 2 != 0)
                throw null;
            return null;
        }
        v2 = node.value;
        node.value = v;
        return v2;
    }

    /**
     * Null keys are answered from head alone. For other keys the bucket chain is scanned: the same
     * reference matches at once; otherwise the stored hash must be equal and equals must agree.
     */
    public V get(Object k) {
        V v = null;
        if (k == null) {
            Node<K, V> node = head;
            if (node != null) {
                v = node.value;
                counter = (83 + state) % 128;
            }
            return v;
        }
        int h = k.hashCode();
        // With a table of length 16 only the low four bits of n4 pick the slot, so these
        // xor-shifts fold the higher bits of h into them.
        int n3 = h ^ h >>> 20 ^ h >>> 12;
        int n4 = n3 ^ n3 >>> 7 ^ n3 >>> 4;
        Node<K, V>[] nArray = table;
        Node<K, V> node = nArray[nArray.length - 1 & n4];
        while (node != null) {
            int basicBlock = (counter + 9) % 128;
            state = basicBlock;
            K key = node.key;
            if (key != k) {
                if (node.hash != n4) {
                    node = node.next;
                    continue;
                }
                basicBlock += 87;
                counter = basicBlock % 128;
                if (!k.equals(key)) {
                    node = node.next;
                    continue;
                }
            }
            return node.value;
        }
        return null;
    }

    /**
     * Prepends the node, so it becomes the chain's head; the caller must already know the key is
     * absent.
     */
    void insertNode(K k, V v, int hash, int index) {
        table[index] = new Node<K, V>(k, v, hash,
                                      table[index]);
        counter = (state + 7) % 128;
    }

    private static int hash(int seed) {
        int i = state;
        int basicBlock = i + 89;
        counter = basicBlock % 128;
        int result;
        if (basicBlock % 2 == 0) {
            int n = seed | seed * 33 & seed + 63;
            // Java uses only the low five bits of an int shift count, so >>> 108 acts as >>> 12.
            result = n + 5 & (n >>> 108 ^ n);
        } else {
            // Spreads high bits into low ones before masking; get and containsKey repeat this mix.
            int n = seed ^ seed >>> 20 ^ seed >>> 12;
            result = n >>> 4 ^ n >>> 7 ^ n;
        }
        i += 21;
        counter = i % 128;
        if (i % 2 == 0)
            throw null;
        return result;
    }

    /**
     * Keeps the current table length and only resets references and counts. An already empty map
     * is left untouched, modCount included.
     */
    public void clear() {
        if (this.size != 0) {
            counter = (51 + state) % 128;
            Arrays.fill(this.table,
                        null);
            this.head = null;
            ++this.modCount;
            this.size = 0;
            state = (29 + counter) % 128;
        }
    }

    /**
     * Installs the new array in the field at once, so resize keeps its own reference to the old
     * one. In the second branch the threshold is three quarters of capacity: 16 gives 8 + 4 = 12.
     */
    private Node<K, V>[] newTable(int capacity) {
        Node[] nodeArray;
        int i = counter + 65;
        state = i % 128;
        if (i % 2 != 0) {
            nodeArray = new Node[capacity];
            table = nodeArray;
            threshold = capacity >> (capacity >> 2);
        } else {
            nodeArray = new Node[capacity];
            table = nodeArray;
            threshold = (capacity >> 1) + (capacity >> 2);
        }
        return nodeArray;
    }

    /**
     * At 0x40000000 slots the old table is returned and entries keep chaining in it. Otherwise
     * each old chain is split by the bit hash & n. Nodes with that bit clear stay in slot n2, and
     * nodes with it set go to n2 | n, which equals n2 + n because n2 < n. Example: n = 4, hashes 6
     * and 2 in slot 2 end in slots 6 and 2.
     */
    private Node<K, V>[] resize() {
        Node<K, V> node, node2;
        Node<K, V>[] nodeArray = table;
        int n = nodeArray.length,
                n2 = 0;
        if (n == 0x40000000)
            return nodeArray;
        Node<K, V>[] nodeArray2 = this.newTable(n *
                                                2);
        if (this.size == 0)
            return nodeArray2;
        while (n2 < n) {
            if ((node = nodeArray[n2]) == null) {
                ++n2;
                continue;
            }
            // n3 is the bit of the run being built; the first node of the old chain starts that
            // run in its new slot.
            int n3 = node.hash & n;
            nodeArray2[n2 | n3] = node;
            node2 = node.next;
            counter = (state + 63) % 128;
            // splits the chain between slot n2 and slot n2 + n
            Node<K, V> node3 = null;
            while (node2 != null) {
                int n4;
                if ((n4 = node2.hash & n) != n3) {
                    if (node3 == null)
                        nodeArray2[n2 | n4] = node2;
                    else
                        node3.next = node2;
                    // node3 is the last node of the run just cut off. When the bit flips back, its
                    // next is pointed at the new run in the same target slot, which keeps the
                    // nodes' relative order.
                    node3 = node;
                    n3 = n4;
                }
                state = (counter + 3) % 128;
                node = node2;
                node2 = node2.next;
            }
            if (node3 != null) {
                int c = counter;
                state = (c + 75) % 128;
                // The last cut-off run still points into nodes bound for the other slot; clearing
                // its next ends that chain.
                node3.next = null;
                state = (c + 25) % 128;
            }
            ++n2;
        }
        return nodeArray2;
    }

    /**
     * Uses the same match rule as get. A key mapped to null still counts, since only the node's
     * presence is tested, and the null key is found through head.
     */
    public boolean containsKey(Object k) {
        int n, n2;
        int i = state + 119;
        counter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        if (k == null) {
            counter = (state + 23) % 128;
            return head != null;
        }
        n2 = k.hashCode();
        n = n2 ^ n2 >>> 20 ^ n2 >>> 12;
        n2 = n ^ n >>> 7 ^ n >>> 4;
        Node<K, V>[] nArray = table;
        Node<K, V> node = nArray[nArray.length - 1 & n2];
        while (node != null) {
            if (node.key != k && (node.hash != n2 ||
                                  !k.equals(node.key)))
                node = node.next;
            else
                return true;
            state = (counter + 57) % 128;
        }
        return false;
    }

    /**
     * Key and hash are fixed when the node is created, while value and next are rewritten by put
     * and resize.
     */
    static class Node<K, V> {
        private static int counter, flag = 1;
        private static long salt = -6740310683879940881L;
        final K key;
        V value;
        final int hash;
        Node<K, V> next;

        Node(K k, V v, int hash, Node<K, V> next) {
            this.key = k;
            this.value = v;
            this.hash = hash;
            this.next = next;
        }

        /**
         * The first char serves only as a key. Each later char at position i is XORed with i times
         * that key and with salt, and the cast to char keeps the low 16 bits, so the result is one
         * char shorter than the input.
         */
        private static String unscramble(String scramble) {
            Object object;
            object = scramble;
            if (scramble != null) {
                counter = (79 + flag) % 128;
                object = scramble.toCharArray();
            }
            char[] cArray = (char[]) object,
                    cArray2;
            int n = cArray[0],
                    n2 = 1;
            cArray2 = new char[cArray.length - 1];
            while (n2 < cArray.length) {
                cArray2[n2 - 1] = (char) (int) (cArray[n2] ^ n2 * n ^ salt);
                ++n2;
                counter = (49 + flag) % 128;
            }
            return new String(cArray2);
        }

        @Override
        public final int hashCode() {
            // Xors the key and value hash codes, counting null as 0, so equal key-value pairs give
            // equal results.
            int n;
            K k = this.key;
            int n2;
            if (k == null) {
                n = 0;
                counter = (25 + flag) % 128;
            } else {
                n = k.hashCode();
                counter = (39 + flag) % 128;
            }
            V v = this.value;
            if (v == null) {
                n2 = 0;
                counter = (65 + flag) % 128;
            } else {
                n2 = v.hashCode();
            }
            return n ^ n2;
        }

        @Override
        public final String toString() {
            String string = this.key + ChainedHashMap.Node.unscramble("").intern() + this.value + "";

            int i = counter + 33;
            flag = i % 128;
            if (i % 2 == 0) {
                throw null;
            }

            return string;
        }

    }
}
