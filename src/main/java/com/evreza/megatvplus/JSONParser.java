/*
 * Fetches a URL, reads the whole body as one token, and parses it as a JSON object. Any failure
 * prints the stack trace and gives an empty object.
 */
package com.evreza.megatvplus;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

public class JSONParser {

    public JSONObject getJSONFromUrl(String url, Map<String, String> params) {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes next() return the full stream.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }
}
