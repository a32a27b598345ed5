// Stands in for the retired Places API of Google Play services (play-services-places), which is not
// served here. Place search needs Google's servers: every query answers "API not available" with no
// places, which the branch map shows as a failed search.
package com.google.android.gms.location.places;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class Places {

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API = new Api<>("Places.GEO_DATA_API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
                // a client of a Places service that no device offers any more: it never connects
                @Override
                public Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                                              ConnectionCallbacks callbacks, OnConnectionFailedListener failed) {
                    return new GmsClient<IInterface>(context, looper, 0, settings, callbacks, failed) {
                        @Override
                        protected IInterface createServiceInterface(IBinder binder) {
                            return null;
                        }

                        @Override
                        protected String getServiceDescriptor() {
                            return "places.GeoDataApi";
                        }

                        @Override
                        protected String getStartServiceAction() {
                            return "places.GeoDataApi";
                        }
                    };
                }
            }, new Api.ClientKey<>());

    public static final GeoDataApi GeoDataApi = new GeoDataApi();

    private Places() {
    }
}
