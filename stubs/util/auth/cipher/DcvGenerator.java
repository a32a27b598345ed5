// Stand-in for the token SDK's DCV generator (util.auth.cipher.DcvGenerator), named by its hash-name table.
package util.auth.cipher;

class DcvGenerator {
}
