package util.hilt;

import util.component.ComponentDefinition;

@ComponentDefinition(component = "dagger.hilt.components.SingletonComponent")
public class SingletonComponent {
}
