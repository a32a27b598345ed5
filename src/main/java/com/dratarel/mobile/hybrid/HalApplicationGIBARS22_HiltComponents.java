package com.dratarel.mobile.hybrid;

import com.dratarel.djp.core.di.AppModule;
import com.dratarel.djp.core.di.RepositoryModule;
import com.dratarel.djp.domain.viewModel.DocumentViewModel_HiltModules;
import com.dratarel.djp.domain.viewModel.JourneyViewModel_HiltModules;
import com.dratarel.djp.domain.viewModel.LoginViewModel_HiltModules;
import com.dratarel.mobile.hybrid.activity.MainActivityGIBARS22_GeneratedInjector;

import util.dm.a;
import util.dm.d;
import util.dm.h;
import util.dm.i;
import util.em.j;
import util.em.o;
import util.em.p;
import util.nm.c;
import util.nm.f;
import util.rm.b;
import util.tl.k;
import util.xl.e;
import util.xl.g;

/**
 * Holder for the generated component hierarchy. Each component has a builder module that installs
 * it as a subcomponent of its parent.
 */
public final class HalApplicationGIBARS22_HiltComponents {
    private HalApplicationGIBARS22_HiltComponents() {
    }

    /**
     * Activity-scoped component. It also includes the fragment and view builders, so those
     * components are its children.
     */
    @k(
            modules = {
                    FragmentCBuilderModule.class,
                    ViewCBuilderModule.class,
                    util.gm.f.class,
                    util.dm.g.class
            }
    )
    @util.nm.b
    public abstract static class ActivityC implements util.lk.c,
            MainActivityGIBARS22_GeneratedInjector,
            util.xl.a,
            a.a_2,
            h,
            util.em.g.a,
            p.b,
            b {
        @k.a
        interface Builder extends util.am.a {
        }
    }

    @util.tl.h(
            subcomponents = ActivityC.class
    )
    @util.an.b
    interface ActivityCBuilderModule {
        @util.tl.a
        util.am.a a(ActivityC.Builder builder);
    }

    /**
     * Component that survives configuration changes and is the parent of activities. It also holds
     * the ViewModel key modules.
     */
    @k(
            modules = {
                    DocumentViewModel_HiltModules.KeyModule.class,
                    ActivityCBuilderModule.class,
                    ViewModelCBuilderModule.class,
                    j.class,
                    util.em.k.class,
                    JourneyViewModel_HiltModules.KeyModule.class,
                    LoginViewModel_HiltModules.KeyModule.class
            }
    )
    @util.nm.a
    public abstract static class ActivityRetainedC implements util.xl.b,
            util.em.a.a_2,
            util.em.i,
            b {
        @k.a
        interface Builder extends util.am.b {
        }
    }

    @util.tl.h(
            subcomponents = ActivityRetainedC.class
    )
    @util.an.b
    interface ActivityRetainedCBuilderModule {
        @util.tl.a
        util.am.b a(ActivityRetainedC.Builder builder);
    }

    @k(
            modules = ViewWithFragmentCBuilderModule.class
    )
    @c
    public abstract static class FragmentC implements util.xl.c,
            a.c,
            p.c,
            b {
        @k.a
        interface Builder extends util.am.c {
        }
    }

    @util.tl.h(
            subcomponents = FragmentC.class
    )
    @util.an.b
    interface FragmentCBuilderModule {
        @util.tl.a
        util.am.c a(FragmentC.Builder builder);
    }

    @k
    @util.nm.d
    public abstract static class ServiceC implements util.xl.d,
            b {
        @k.a
        interface Builder extends util.am.d {
        }
    }

    @util.tl.h(
            subcomponents = ServiceC.class
    )
    @util.an.b
    interface ServiceCBuilderModule {
        @util.tl.a
        util.am.d a(ServiceC.Builder builder);
    }

    /**
     * ViewModel component that binds the Document, Journey and Login view models.
     */
    @k(
            modules = {
                    DocumentViewModel_HiltModules.BindsModule.class,
                    i.class,
                    JourneyViewModel_HiltModules.BindsModule.class,
                    LoginViewModel_HiltModules.BindsModule.class
            }
    )
    @util.nm.e
    public abstract static class ViewModelC implements util.xl.f,
            d.d_2,
            b {
        @k.a
        interface Builder extends util.am.f {
        }
    }

    @util.tl.h(
            subcomponents = ViewModelC.class
    )
    @util.an.b
    interface ViewModelCBuilderModule {
        @util.tl.a
        util.am.f a(ViewModelC.Builder builder);
    }

    @k
    @f
    public abstract static class ViewC implements e,
            b {
        @k.a
        interface Builder extends util.am.e {
        }
    }

    @util.tl.h(
            subcomponents = ViewC.class
    )
    @util.an.b
    interface ViewCBuilderModule {
        @util.tl.a
        util.am.e a(ViewC.Builder builder);
    }

    @k
    @f
    public abstract static class ViewWithFragmentC implements g,
            b {
        @k.a
        interface Builder extends util.am.g {
        }
    }

    @util.tl.h(
            subcomponents = ViewWithFragmentC.class
    )
    @util.an.b
    interface ViewWithFragmentCBuilderModule {
        @util.tl.a
        util.am.g a(ViewWithFragmentC.Builder builder);
    }

    /**
     * Root singleton component; it includes the app and repository modules and injects the
     * application.
     */
    @util.tl.d(
            modules = {
                    AppModule.class,
                    util.gm.c.class,
                    ActivityRetainedCBuilderModule.class,
                    ServiceCBuilderModule.class,
                    util.yl.b.class,
                    RepositoryModule.class,
                    util.ik.b.class
            }
    )
    @util.wr.f
    public abstract static class SingletonC implements HalApplicationGIBARS22_GeneratedInjector,
            util.yl.a.b,
            util.em.h,
            o.a,
            util.qm.a,
            b {
    }
}
