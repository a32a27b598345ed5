/*
 * Instances can only be obtained through the static create factory because the constructor is
 * private.
 */
package util.creator;

@SuppressWarnings("WeakerAccess")
public class Instances {

    private Instances()
    {
        super();
    }

    public static Instances create()
    {
        final Instances instances = new Instances();
        return instances;
    }
}
