// Stand-in for the token SDK's response view (util.approval.AuthResponseView): the nested type its callers name.
package util.approval;

public interface AuthResponseView {
    enum Decision { ACCEPTED }
}
