/*
 * Holds no members, and the private constructor stops anyone creating an instance.
 */
package analysis;

public final class Constants {
    private Constants() {
    }

}
