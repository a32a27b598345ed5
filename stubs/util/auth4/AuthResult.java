// Stand-in for the token SDK's container result (util.auth4.AuthResult); its implementers take their members from BaseHandler.
package util.auth4;

interface AuthResult {
}
