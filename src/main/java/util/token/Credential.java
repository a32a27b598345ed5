package util.token;

import java.util.Objects;

import org.apache.commons.lang3.Validate;

import util.listener.AppEventListener;

/**
 * Encapsulates the credentials needed to generate OTPs
 * */
public class Credential implements AppEventListener {
	
	public enum Type { PIN, FINGERPRINT, DRATAREL_ONE };
	
	public final Type type;
	
	//String data
	public final String pin;

	private Object payload;
	
	public Credential(String pin) {
		this(Type.PIN, pin, null);
	}
	
	public Credential(Object password) {
		this(Type.FINGERPRINT, null, password);
	}
	
	public Credential() {
		this(Type.DRATAREL_ONE, null, null);		
	}
	
	/**
	 * Each type keeps one data field: PIN keeps pin, FINGERPRINT keeps payload, DRATAREL_ONE
	 * neither.
	 */
	protected Credential(Type type, String pin, Object password) {
		Objects.requireNonNull(type);
		this.type = type;
		
		if(type == Type.PIN) {
			this.pin = Validate.notEmpty(pin);
			payload = null;
		} else if(type == Type.FINGERPRINT) {
			// FINGERPRINT payload must be non-null and must not be a String, else construction
			// throws.
			Validate.isTrue(Objects.requireNonNull(password) instanceof String == false);
			payload = password;
			this.pin = null;
		} else {
			payload = null;
			this.pin = null;
		}
	}	

	public Object getPayload() {
		return payload;
	}
}
