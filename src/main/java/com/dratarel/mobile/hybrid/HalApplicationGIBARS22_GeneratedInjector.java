package com.dratarel.mobile.hybrid;

import util.pm.a;
import util.rm.e;

@a(
        topLevelClass = HalApplicationGIBARS22.class
)
@e
@util.vl.e(util.qm.a.class)
public interface HalApplicationGIBARS22_GeneratedInjector {
    /**
     * This injects the application's fields from the singleton component.
     */
    void injectApplication(HalApplicationGIBARS22 application);
}
