// Stand-in for the token SDK's codec specification (util.auth.client.data.CodecSpec): the member its callers use.
package util.auth.client.data;

public class CodecSpec {
    public String getUrl() { return null; }
}
