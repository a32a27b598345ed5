/*
 * Holds a sequence of two or three AuthRef elements. getInstance returns an existing instance as
 * it is, builds one from any other non-null object through BaseSequence.from, and returns null for
 * null. The constructor casts the elements into fields, and toPrimitive builds a new sequence from
 * them, leaving the third out when it is null. A two-element input therefore encodes back to two
 * elements.
 */
package util.asn1.pair;

import util.asn1.AuthRef;
import util.lib.security.asn1.BaseSequence;
import util.lib.security.asn1.ElementVector;
import util.lib.security.asn1.EncodableObject;
import util.lib.security.asn1.Primitive;
import util.lib.security.asn1.VectorSequence;

public class ThreeElementSequence extends EncodableObject
{
    private AuthRef first;
    private AuthRef second;
    private AuthRef third;

    public AuthRef getThird() {
        // Null when the source sequence had only two elements.
        return this.third;
    }

    public static ThreeElementSequence getInstance(Object object) {

        // An existing instance is returned without copying, so callers share its fields.
        if ((object instanceof ThreeElementSequence)) {
            return (ThreeElementSequence)object;
        }
        if (object != null) {
            return new ThreeElementSequence(BaseSequence.from(object));
        }
        return null;
    }

    private ThreeElementSequence(BaseSequence sequence) {
        // Each element is cast to AuthRef, so an element of another type throws ClassCastException
        // here.
        this.first = ((AuthRef)sequence.elementAt(0));
        this.second = ((AuthRef)sequence.elementAt(1));

        // The third element is optional.
        if (sequence.size() > 2) {
            this.third = ((AuthRef)sequence.elementAt(2));
        }
    }

    public AuthRef getFirst() {
        return this.first;
    }

    public AuthRef getSecond() {
        return this.second;
    }

    @Override
    public Primitive toPrimitive() {
        ElementVector vector = new ElementVector(3);
        vector.add(this.first);
        vector.add(this.second);
        if (this.third != null) {
            vector.add(this.third);
        }
        // The result has two or three elements, matching how many fields are set.
        return new VectorSequence(vector);
    }
}
