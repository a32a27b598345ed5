package util.activity2;

import com.dratarel.djp.presentation.DjpActivity;
import util.generated.GeneratedEntry;
import util.install.ComponentTarget;
import util.origin.OriginatingType;
import util.scopes.ActivityScope;

/**
 * One configure hook for DjpActivity, marked for the ActivityScope component.
 */
@OriginatingType(topLevelClass = DjpActivity.class)
@GeneratedEntry
@ComponentTarget(ActivityScope.class)
public interface ActivityConfigurer {
    void configure(DjpActivity activity);
}
