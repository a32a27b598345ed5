package util.hilt;

import util.component.ComponentDefinition;

@ComponentDefinition(builder = "dagger.hilt.android.internal.builders.FragmentComponentBuilder")
public class FragmentComponentBuilder {
}
