package com.evvano.manager.network;

import com.evvano.manager.domain.PhoneLocation;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Talks to the back end: posts form-encoded params or gets a URL, and fills a new object of the
 * bean's class from the JSON answer. Every method throws IOException when the server can't be
 * reached and returns null when the answer has no usable body (empty or not JSON).
 */
public class ApiClient {
    private static final int TIMEOUT_MILLIS = 10000;
    private static final String CHARSET = "UTF-8";
    private static final ApiClient INSTANCE = new ApiClient();

    private final Gson gson = new Gson();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the scheme, host and port of the URL with the system property {@code api.host}
     * (e.g. http://127.0.0.1:8080), keeping path and query. Unset, the URL is returned as it is.
     */
    public static String rewriteHost(String url) {
        String host = System.getProperty("api.host");
        if (host == null || host.trim().length() == 0 || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        hostStart += 3;
        int rest = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = url.indexOf(c, hostStart);
            if (i >= 0 && i < rest) {
                rest = i;
            }
        }
        host = host.trim();
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + url.substring(rest);
    }

    /**
     * Posts the params form-encoded and parses the answer into a new object of bean's class.
     */
    public <T> T postForm(Map params, String url, T bean) throws IOException {
        return parse(request(url, join(params, true)), bean);
    }

    /**
     * As postForm, with the param {@code sign} added: the lowercase MD5 hex of the params joined
     * as k=v&k=v in key order.
     */
    public <T> T postSignedWithToken(Map params, String url, T bean) throws IOException {
        TreeMap signed = new TreeMap(params);
        signed.put("sign", md5(join(signed, false)));
        return postForm(signed, url, bean);
    }

    /**
     * Gets the URL and parses the answer into a new object of bean's class.
     */
    public <T> T getData(String url, T bean) throws IOException {
        return parse(request(url, null), bean);
    }

    /**
     * Gets url?num=phone. Returns null on any failure, or when the answer has no body.
     */
    public static PhoneLocation queryPhoneLocation(String url, String phone) {
        try {
            PhoneLocation location = INSTANCE.getData(
                    url + "?num=" + URLEncoder.encode(phone, CHARSET), new PhoneLocation());
            if (location == null || location.showapi_res_body == null) {
                return null;
            }
            return location;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Joins the params as k=v&k=v in the map's order, URL-encoded when encode is set.
     */
    private static String join(Map params, boolean encode) throws IOException {
        StringBuilder sb = new StringBuilder();
        Iterator it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = String.valueOf(entry.getKey());
            String value = String.valueOf(entry.getValue());
            if (sb.length() > 0) {
                sb.append('&');
            }
            if (encode) {
                sb.append(URLEncoder.encode(key, CHARSET)).append('=')
                        .append(URLEncoder.encode(value, CHARSET));
            } else {
                sb.append(key).append('=').append(value);
            }
        }
        return sb.toString();
    }

    private static String md5(String text) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(CHARSET));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends a GET, or a POST when body is not null, and returns the answer as text.
     */
    private static String request(String url, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(rewriteHost(url)).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded; charset=" + CHARSET);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body.getBytes(CHARSET));
                } finally {
                    out.close();
                }
            }
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in == null) {
                return null;
            }
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString(CHARSET);
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Fills a new object of bean's class from the JSON text, or returns null when the text is
     * empty or not a JSON object.
     */
    @SuppressWarnings("unchecked")
    private <T> T parse(String json, T bean) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return (T) gson.fromJson(json, bean.getClass());
        } catch (JsonParseException e) {
            return null;
        }
    }
}
