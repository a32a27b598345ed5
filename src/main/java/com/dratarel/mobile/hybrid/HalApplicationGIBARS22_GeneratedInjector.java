/*
 * Injection hook for the application. SingletonC implements it, so injectApplication fills the
 * application's injected fields, and @InstallIn places it in SingletonComponent.
 */
package com.dratarel.mobile.hybrid;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = HalApplicationGIBARS22.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface HalApplicationGIBARS22_GeneratedInjector {
    void injectApplication(HalApplicationGIBARS22 application);
}
