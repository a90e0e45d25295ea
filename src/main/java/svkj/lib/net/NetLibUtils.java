/*
 * Holds no members, and its private constructor stops other classes creating one.
 */
package svkj.lib.net;

public final class NetLibUtils {
   private NetLibUtils() {
   }
}
