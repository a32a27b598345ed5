package com.dratarel.djp.domain.viewModel;

import androidx.lifecycle.ViewModel;

import util.hn.d;
import util.hn.f;
import util.pm.a;
import util.tl.h;
import util.tl.i;
import util.vl.e;
import util.xl.b;

@a(
    topLevelClass = JourneyViewModel.class
)
public final class JourneyViewModel_HiltModules {
  private JourneyViewModel_HiltModules() {
  }

  /**
   * Registers the view model's class key with a constant true value; only the key's presence
   * matters.
   */
  @h
  @e(b.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @d
    @f(JourneyViewModel.class)
    @i
    @util.dm.f.a
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Binds the concrete view model into the ViewModel map under its class key.
   */
  @h
  @e(util.xl.f.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @d
    @f(JourneyViewModel.class)
    @util.tl.a
    @util.dm.f
    public abstract ViewModel binds(JourneyViewModel vm);
  }
}
