// Stand-in for the token SDK's rotation cipher (util.auth6.RotText): the constructor its caller uses.
package util.auth6;

class RotText extends BaseCodec {
    RotText(String name) { super(name); }
}
