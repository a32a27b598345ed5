package util.hilt;

import util.component.ComponentDefinition;

@ComponentDefinition(component = "dagger.hilt.android.components.ViewModelComponent")
public class ViewModelComponent {
}
