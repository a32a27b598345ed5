/*
 * Builds a new Android ResourcesLoader on every createResourcesLoader call.
 */
package util.resources;

import android.content.res.loader.ResourcesLoader;

public final class ResourcesLoaderFactory {
    public static ResourcesLoader createResourcesLoader() {
        return new ResourcesLoader();
    }
}
