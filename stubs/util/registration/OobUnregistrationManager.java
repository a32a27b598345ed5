// Stand-in for the token SDK's OOB manager (util.registration.OobUnregistrationManager), a return type of util.oob.OobProvider; no member of it is called here.
package util.registration;

public interface OobUnregistrationManager {
}
