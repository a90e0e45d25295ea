/*
 * Holds interface constants, implicitly public static final, which javac inlines at each use.
 */
package app.hooks;

public interface ProxyConstants {

    String EMPTY_TEXT = "";
    int CODE_161 = 161;
    int CODE_162 = 162;
    int CODE_177 = 177;
    int CODE_178 = 178;
}
