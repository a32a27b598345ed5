// Stands in for the token SDK's DataItem type (a data item (amount, challenge, currency, session…) of a CAP/OCRA request), not in the tree; no member of it is called here.
package util.auth9;

public interface DataItem {
}
