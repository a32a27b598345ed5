// Stand-in for the anti-fraud SDK's renamed Jackson data-format factory (util.zz.JsonFactoryImpl), which its callers
// do not identify: a plain Jackson JsonFactory.
package util.zz;

import com.fasterxml.jackson.core.JsonFactory;

public class JsonFactoryImpl extends JsonFactory {
}
