/*
 * Serializable wrapper for a response's header map and status code, with a lookup for the request
 * id header.
 */
package cls.upload.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudResponse implements Serializable {

    public Map<String, List<String>> headers = new HashMap<String, List<String>>();
    /**
     * Stays 0 until setStatusCode is called.
     */
    public Integer statusCode = 0;

    public CloudResponse(Map<String, List<String>> headers) {
        setHeaders(headers);
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    /**
     * A missing header gives a new empty list instead of null, so callers can test isEmpty
     * directly.
     */
    public List<String> getHeaderValues(String header) {
        if (headers.containsKey(header)) {
            return headers.get(header);
        }
        return new ArrayList<String>();
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    /**
     * HashMap keys are case-sensitive, so the id is looked up under two spellings; the first value
     * wins, and an empty string means neither header was present.
     */
    public String getRequestId() {
        List<String> list = getHeaderValues("X-Cls-Requestid");
        if (list.isEmpty()) {
            list = getHeaderValues("x-cls-requestid");
            if (list.isEmpty()) {
                return "";
            } else {
                return list.get(0);
            }
        }
        return list.get(0);
    }

    public final void setHeaders(Map<String, List<String>> headers) {
        // Copies only the map, so later changes to the caller's map don't reach this response,
        // though the value lists are shared; a null map makes the HashMap constructor throw.
        this.headers = new HashMap<String, List<String>>(headers);
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
