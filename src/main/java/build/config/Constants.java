/*
 * Holds no members; its private constructor blocks any instantiation.
 */
package build.config;

public final class Constants {
	private Constants() {

	}
}
