// Stands in for the token SDK's IPMS message content (built by util.mail.message.ContentBuilder), not in the tree; no member of it is called here.
package util.mail.message.ipms;

public interface IpmsContent {
}
