/*
 * Holds one private constant tag string and has no other members.
 */
package app.ads.topon;

public class PreLoadTags {

    private static final String preLoadTag = "TO-PreLoadManager";

}
