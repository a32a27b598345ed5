// Stand-in for the token SDK's field-name annotation (util.mail.message.Column), on MspResponse's fields.
package util.mail.message;

public @interface Column {
    String name();
}
