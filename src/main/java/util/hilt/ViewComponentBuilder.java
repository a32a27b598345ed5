package util.hilt;

import util.component.ComponentDefinition;

@ComponentDefinition(builder = "dagger.hilt.android.internal.builders.ViewComponentBuilder")
public class ViewComponentBuilder {
}
