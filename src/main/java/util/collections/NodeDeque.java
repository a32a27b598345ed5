/*
 * Keeps a circular doubly linked list in which head.prev is tail and tail.next is head. Both add
 * methods take a node from obtainNode, link it in, raise size and return the node as a handle for
 * removeNode, which unlinks it and pushes it into the pool, where a later add can hand it out
 * again.
 */
package util.collections;

import util.linked.CircularList;

// Circular doubly linked list; removed nodes are returned to the pool
public class NodeDeque<T> extends CircularList<T> {

    @Override
    public Node<T> addFirst(T val) {
        Node<T> temp = obtainNode();
        temp.value = val;

        // An empty list gets a node that links to itself, so head and tail are the same node; for
        // example, adding X in front of A,B sets X.next=A, X.prev=B, A.prev=X and B.next=X.
        if (head == null) {
            tail = head = temp;
            temp.next = temp.prev = temp;
        } else {
            temp.next = head;
            temp.prev = tail;
            head.prev = temp;
            tail.next = temp;
            head = temp;
        }

        size++;
        return temp;
    }

    @Override
    public Node<T> addLast(T t) {
        Node<T> node = obtainNode();
        node.value = t;

        if (tail == null) {
            tail = head = node;
            node.next = node.prev = node;
        } else {
            // In the chained assignment below, head.prev = node runs first and its result is
            // stored into tail.next, after node.prev has been set to tail.
            node.next = head;
            (node.prev = tail).next = head.prev = node;
            tail = node;
        }

        size++;
        return node;
    }

    @Override
    public void removeNode(Node<T> t) {
        // A lone node links only to itself, so clearing both ends is enough; t must be a node of
        // this list and must not be used after the call.
        if (size == 1) {
            head = tail = null;
        } else {
            (t.prev.next = t.next).prev = t.prev;

            if (head == t) {
                head = t.next;
            }

            if (tail == t) {
                tail = t.prev;
            }
        }
        size--;
        t.reset();
        pool.push(t);
    }
}
