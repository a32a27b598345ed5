// Stand-in for the token SDK's OOB manager (util.message.OobMessageManager), a return type of util.oob.OobProvider; no member of it is called here.
package util.message;

public interface OobMessageManager {
}
