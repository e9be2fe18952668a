/*
 * Stand-in for the Facebook Graph API client (an outside service, not rebuilt here). It answers
 * from a small in-memory graph, USERS (id to name) and FRIENDS (id to friend ids), for the two
 * paths the app asks: "me" and "me/friends", the latter paged by the "limit" and "after"
 * parameters.
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GraphRequest {
    public static final Map<String, String> USERS = new ConcurrentHashMap<>();
    public static final Map<String, List<String>> FRIENDS = new ConcurrentHashMap<>();

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken token;
    private final String path;
    private final Callback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, String path, Callback callback) {
        this.token = token;
        this.path = path;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, "me", response -> callback.onCompleted(response.getJSONObject(), response));
    }

    public static GraphRequest newGraphPathRequest(AccessToken token, String path, Callback callback) {
        return new GraphRequest(token, path, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * executeAndWait makes no network request in this stub; it answers from USERS and FRIENDS,
     * unlike the SDK, which calls the Graph API over HTTP.
     */
    public GraphResponse executeAndWait() {
        GraphResponse response = answer();
        callback.onCompleted(response);
        return response;
    }

    private GraphResponse answer() {
        String user = token == null ? null : token.getUserId();
        if (user == null || !USERS.containsKey(user)) {
            return new GraphResponse(null, new FacebookException("Invalid access token"));
        }
        try {
            if (path.equals("me")) {
                return new GraphResponse(new JSONObject().put("id", user).put("name", USERS.get(user)), null);
            }
            if (path.equals("me/friends")) {
                List<String> friends = FRIENDS.getOrDefault(user, Collections.emptyList());
                // The "after" cursor here is a plain index into the friend list, and a non-numeric
                // value fails to parse into an error response. Graph API cursors are opaque
                // strings.
                int from = Math.min(friends.size(), Integer.parseInt(parameters.getString("after", "0")));
                int to = Math.min(friends.size(), from + Integer.parseInt(parameters.getString("limit", "25")));
                JSONArray data = new JSONArray();
                for (String id : friends.subList(from, to)) {
                    JSONObject picture = new JSONObject().put("data", new JSONObject().put("url", "https://graph.facebook.com/" + id + "/picture"));
                    data.put(new JSONObject().put("id", id).put("name", USERS.get(id)).put("picture", picture));
                }
                JSONObject paging = new JSONObject().put("cursors", new JSONObject().put("after", String.valueOf(to)));
                if (to < friends.size()) {
                    paging.put("next", "me/friends?after=" + to);
                }
                return new GraphResponse(new JSONObject().put("data", data).put("paging", paging), null);
            }
        } catch (JSONException | NumberFormatException e) {
            return new GraphResponse(null, new FacebookException(e.getMessage()));
        }
        return new GraphResponse(null, new FacebookException("Unknown path " + path));
    }
}
