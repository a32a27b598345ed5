package util.hilt;

import util.component.ComponentDefinition;

@ComponentDefinition(component = "dagger.hilt.android.components.ViewComponent")
public class ViewComponent {
}
