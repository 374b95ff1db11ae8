package com.telvolor.common.ad.dsp;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import http.HttpRequester;

/** The house-ad server's calls: a POST of a JSON body with the given headers. */
public class DspHttpUtil {

    public static HttpRequester.Response postData(String url, Map<String, String> headers, byte[] body,
                                                  int connectTimeout, int readTimeout) throws IOException {
        return HttpRequester.requestWithContent(new String(body, StandardCharsets.UTF_8), url, headers, null,
                connectTimeout, readTimeout);
    }

    /** A report (impression, warning) goes out the same way. */
    public static HttpRequester.Response reportMsg(String url, Map<String, String> headers, byte[] body,
                                                   int connectTimeout, int readTimeout) throws IOException {
        return postData(url, headers, body, connectTimeout, readTimeout);
    }
}
