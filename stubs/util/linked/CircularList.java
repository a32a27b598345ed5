// Stand-in for the token SDK's pooled circular list base (util.linked.CircularList): the fields, node type and
// members its subclass uses; its own add/remove do nothing.
package util.linked;

import java.util.ArrayDeque;

public class CircularList<T> {
    protected Node<T> head, tail;
    protected int size;
    protected final ArrayDeque<Node<T>> pool = new ArrayDeque<>();

    protected Node<T> obtainNode() { return new Node<>(); }

    public Node<T> addFirst(T value) { return null; }
    public Node<T> addLast(T value) { return null; }
    public void removeNode(Node<T> node) {}

    public static class Node<T> {
        public T value;
        public Node<T> next, prev;

        public void reset() {}
    }
}
