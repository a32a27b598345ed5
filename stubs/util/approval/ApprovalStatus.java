// Stand-in for the token SDK's approval status (util.approval.ApprovalStatus): the nested types its callers name.
package util.approval;

public interface ApprovalStatus {
    enum Outcome { ACCEPTED }

    interface Callback {}
}
