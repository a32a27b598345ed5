package util.journey2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Previews of Home Tab Composables.
 */
public final class HomeTabPreviews {
    @util.sy.l
    public static Function2<Composer, Integer, Unit> offersTabLambda =
            (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1713017090, false,
                    OffersTabText.INSTANCE);
    @util.sy.l
    public static Function2<Composer, Integer, Unit> topAppBarLambda =
            (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1247889245, false,
                    TopAppBarPreview.INSTANCE);
    @util.sy.l
    public static Function2<Composer, Integer, Unit> emptyLambda1 =
            (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1044670100, false,
                    EmptyContentPreview.INSTANCE);
    @util.sy.l
    public static Function2<Composer, Integer, Unit> emptyLambda2 =
            (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-790280693, false,
                    EmptyBottomPreview.INSTANCE);
    @util.sy.l
    public static Function2<Composer, Integer, Unit> tabsLambda =
            (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-823808633, false,
                    HomeTabsPreview.INSTANCE);
    @util.sy.l
    public static final HomeTabPreviews INSTANCE = new HomeTabPreviews();

    @util.sy.l
    public final Function2<Composer, Integer, Unit> getOffersTabLambda() {
        return offersTabLambda;
    }

    @util.sy.l
    public final Function2<Composer, Integer, Unit> getTopAppBarLambda() {
        return topAppBarLambda;
    }

    @util.sy.l
    public final Function2<Composer, Integer, Unit> getEmptyLambda1() {
        return emptyLambda1;
    }

    @util.sy.l
    public final Function2<Composer, Integer, Unit> getEmptyLambda2() {
        return emptyLambda2;
    }

    @util.sy.l
    public final Function2<Composer, Integer, Unit> getTabsLambda() {
        return tabsLambda;
    }
}
