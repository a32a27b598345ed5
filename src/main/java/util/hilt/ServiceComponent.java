package util.hilt;

import util.component.ComponentDefinition;

@ComponentDefinition(component = "dagger.hilt.android.components.ServiceComponent")
public class ServiceComponent {
}
