package util.network;

import com.dratarel.ipqr.mobile.sdk.config.ConfigDataHolder;
import com.dratarel.ipqr.mobile.sdk.config.Configuration;
import com.dratarel.ipqr.mobile.sdk.config.DataHolder;
import com.dratarel.ipqr.mobile.sdk.model.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the IPQR engine: Gson bodies, the configured timeout, and the SDK headers (client,
 * user, language and JWT tokens) taken from DataHolder on every request.
 */
public final class RetrofitProvider {

    private RetrofitProvider() {}

    /**
     * useJwt selects the full JWT as Token header; otherwise the limited JWT is sent.
     */
    public static Retrofit getRetrofit(String baseUrl, boolean useJwt) {
        // The Configuration is fetched once here. Timeouts are fixed when the client is built,
        // while systemId and bankId are read from this same object on each request.
        Configuration config = ConfigDataHolder.getInstance().getConfig();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectionTimeout(), TimeUnit.SECONDS)
                .readTimeout(config.getConnectionTimeout(), TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // DataHolder is read on every request, so a new JWT, language or user
                    // reference takes effect without rebuilding Retrofit.
                    DataHolder holder = DataHolder.getInstance();
                    // header() replaces any header of the same name already on the call, so these
                    // values win over one set by an API method.
                    Request.Builder request = chain.request().newBuilder()
                            .header(Constants.HEADER_PLATFORM, Constants.PLATFORM_ANDROID)
                            .header(Constants.HEADER_CHARSET, "UTF-8");
                    header(request, Constants.HEADER_SYSTEMID, config.getSystemId());
                    header(request, Constants.HEADER_BANKID, config.getBankId());
                    header(request, Constants.HEADER_VERSION, holder.getVersion());
                    header(request, Constants.HEADER_LANG, holder.getLanguage());
                    header(request, Constants.HEADER_USERREFID, holder.getUserReferenceId());
                    // useJwt is fixed per Retrofit instance, so a caller needing both tokens needs
                    // two instances.
                    header(request, Constants.HEADER_TOKEN, useJwt ? holder.getJWT() : holder.getJWTLimited());
                    return chain.proceed(request.build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * A null or empty value leaves the header out instead of sending it blank.
     */
    private static void header(Request.Builder request, String name, String value) {
        if (value != null && !value.isEmpty()) {
            request.header(name, value);
        }
    }
}
