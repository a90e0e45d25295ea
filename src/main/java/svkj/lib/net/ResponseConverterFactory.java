package svkj.lib.net;

import retrofit2.Converter;

/**
 * Added after Gson's factory, which takes every type, so Retrofit never asks this one.
 */
public class ResponseConverterFactory extends Converter.Factory {
}
