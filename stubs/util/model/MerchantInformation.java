// Stand-in for the token SDK's EMV QR merchant information in another language (util.model.MerchantInformation): the members its implementers use.
package util.model;

import util.optional.Optional2;

public interface MerchantInformation {
    Optional2<String> getAlternateLanguageMerchantCity();
    String getAlternateLanguageMerchantName();
    String getLanguagePreference();
}
