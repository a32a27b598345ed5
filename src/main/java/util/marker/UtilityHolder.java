/*
 * Final class with no members, so it cannot be subclassed and carries no behaviour.
 */
package util.marker;

public final class UtilityHolder
{
}
