// Stand-in for the token SDK's merchant QR payload (util.payload.MerchantData): the getters util.auth.session4.MerchantInfo implements.
package util.payload;

import java.math.BigDecimal;
import java.util.List;

import util.decode.DecodeResult;
import util.emv.AdditionalDataField;
import util.emv.PointOfInitiationMethod;
import util.emv.TipOrConvenienceIndicator;
import util.model.DataObject;
import util.model.MerchantInformation;
import util.model.UniqueDataObject;
import util.optional.Optional2;

public interface MerchantData extends DecodeResult {
    Optional2<AdditionalDataField> getAdditionalDataFieldTemplate();
    String getCountryCode();
    List<DataObject> getEmvRfuDataObjects();
    List<DataObject> getMerchantAccountInfo();
    int getMerchantCategoryCode();
    String getMerchantCity();
    Optional2<MerchantInformation> getMerchantInformationLanguageTemplate();
    String getMerchantName();
    byte getPayloadFormatIndicator();
    PointOfInitiationMethod getPointOfInitiationMethod();
    Optional2<String> getPostalCode();
    TipOrConvenienceIndicator getTipOrConvenienceIndicator();
    Optional2<BigDecimal> getTipOrConvenienceValue();
    Optional2<BigDecimal> getTransactionAmount();
    int getTransactionCurrency();
    List<UniqueDataObject> getUnreservedTemplates();
}
