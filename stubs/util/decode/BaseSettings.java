// Stands in for the token SDK's settings base class (extended by util.auth.session4.AuthSettings), not in the tree; no member of it is called here.
package util.decode;

public class BaseSettings {
}
