// Stand-in for the token SDK's code model (util.auth12.CodeModel); only built here.
package util.auth12;

public class CodeModel {
}
