/*
 * Preview lambda that draws the home screen tabs with two tabs whose bodies are empty. content
 * builds the tab list from localized titles and the empty tab lambdas of HomeTabPreviews, then
 * passes it to HomeTabs. invoke unboxes the runtime's arguments and calls content.
 */
package util.journey2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.dratarel.djp.presentation.R;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

/**
 * Preview of the Tabs in Home Screen.
 */
final class HomeTabsPreview implements Function2 {
    /**
     * Single shared instance of this preview.
     */
    public static final HomeTabsPreview INSTANCE = new HomeTabsPreview();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void content(Composer $composer, int $changed) {
        // When the flags show no relevant change and the composer is skipping, the group is
        // skipped, so no titles are read and no list is built.
        if (($changed & 0xb) == 0x2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Builds two tabs in order, offers then inbox, each pairing a title read through the
            // composer with an empty tab lambda.
            List<TabItem> tabItemList = CollectionsKt.listOf(new TabItem(
                    StringResources_androidKt.stringResource(R.string.djp_home_screen_tab_offers,
                            $composer, 0), HomeTabPreviews.INSTANCE.getEmptyOffersTabLambda()),
                    new TabItem(StringResources_androidKt.stringResource(
                            R.string.djp_home_screen_tab_inbox, $composer, 0),
                            HomeTabPreviews.INSTANCE.getEmptyInboxTabLambda()));
            // Passes 0 as the second argument, the position that selects the offers tab in the
            // list built above.
            HomeScreenKt.HomeTabs(tabItemList, 0, $composer, 0, 0x2);
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The runtime's arguments arrive as Objects and are cast before content runs.
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
