package util.meta2;

/**
 * This annotation is used to identify classes which are nested and not defined
 * within an outer class. In addition to the type the reference to the
 * toplevel-class is required for further processing.
 */
public @interface NestedType {

	/**
	 * The toplevel-class for a nested type.
	 */
	Class<?> topLevelClass();

}
