/*
 * Maps an HTTP status code to its reason phrase through a fixed table. The table is filled once
 * when the class loads, and codes outside it fall back to a generated text.
 */
package hik.common.gx.analytics.util;

import android.util.SparseArray;

/**
 * The standard reason phrases of the HTTP status codes, for the error column of HTTP records.
 */
public class HttpStatus {

    /**
     * SparseArray keys plain ints without boxing. Entries are only added in the static block and
     * are just read afterwards.
     */
    private static final SparseArray<String> MESSAGES = new SparseArray<>();

    static {
        MESSAGES.put(100, "Continue");
        MESSAGES.put(101, "Switching Protocols");
        MESSAGES.put(200, "OK");
        MESSAGES.put(201, "Created");
        MESSAGES.put(202, "Accepted");
        MESSAGES.put(204, "No Content");
        MESSAGES.put(206, "Partial Content");
        MESSAGES.put(301, "Moved Permanently");
        MESSAGES.put(302, "Found");
        MESSAGES.put(303, "See Other");
        MESSAGES.put(304, "Not Modified");
        MESSAGES.put(307, "Temporary Redirect");
        MESSAGES.put(308, "Permanent Redirect");
        MESSAGES.put(400, "Bad Request");
        MESSAGES.put(401, "Unauthorized");
        MESSAGES.put(403, "Forbidden");
        MESSAGES.put(404, "Not Found");
        MESSAGES.put(405, "Method Not Allowed");
        MESSAGES.put(408, "Request Timeout");
        MESSAGES.put(409, "Conflict");
        MESSAGES.put(413, "Payload Too Large");
        MESSAGES.put(415, "Unsupported Media Type");
        MESSAGES.put(429, "Too Many Requests");
        MESSAGES.put(500, "Internal Server Error");
        MESSAGES.put(501, "Not Implemented");
        MESSAGES.put(502, "Bad Gateway");
        MESSAGES.put(503, "Service Unavailable");
        MESSAGES.put(504, "Gateway Timeout");
    }

    /**
     * The reason phrase, or "HTTP <code>" for a code not in the table.
     */
    public static String getMessage(int statusCode) {
        // The two-argument get returns the fallback for a missing key, so getMessage(404) gives
        // "Not Found" while getMessage(418) gives "HTTP 418".
        return MESSAGES.get(statusCode, "HTTP " + statusCode);
    }
}
