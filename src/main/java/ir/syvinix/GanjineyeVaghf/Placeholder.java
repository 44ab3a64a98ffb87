/*
 * An empty final class with no members, state or behavior.
 */
package ir.syvinix.GanjineyeVaghf;

public final class Placeholder
{
}
