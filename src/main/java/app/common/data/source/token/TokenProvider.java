/*
 * Supplies a token string on demand to whatever holds an implementation.
 */
package app.common.data.source.token;

public interface TokenProvider {
    String getToken();
}
