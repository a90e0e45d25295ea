package svkj.lib.net;

import retrofit2.Converter;

/**
 * Added before Gson's factory, which takes every type, so Retrofit asks this one first. It claims
 * no type of its own, so Gson converts every body.
 */
public class ResponseConverterFactory extends Converter.Factory {
}
