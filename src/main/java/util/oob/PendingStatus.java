package util.oob;

public interface PendingStatus extends OobStatusKeys {

    /**
     * @return true if a message is pending otherwise false
     */
    @SuppressWarnings("unused")
    public boolean isMessagePending();
}
