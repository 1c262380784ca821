// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.core.httpparameter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class INHttpRequestParams {

    private final Map<String, String> values = new HashMap<>();

    public INHttpRequestParams(String... pairs) {
        for (String pair : pairs) {
            String[] nameValue = pair.split("=", 2);
            values.put(nameValue[0], nameValue.length > 1 ? nameValue[1] : "");
        }
    }

    public String getNoNullParamValue(String name) throws UnsupportedEncodingException {
        return URLDecoder.decode(values.getOrDefault(name, ""), "UTF-8");
    }
}
