/*
 * Stand-in for Facebook's servers: the OAuth dialog of the implicit flow
 * (www.facebook.com/dialog/oauth) and the Graph API's feed post (graph.facebook.com/me/feed). The
 * dialog asks nothing: it sends the browser straight on to redirect_uri with a token it made in the
 * fragment, or with error=... in the query when asked wrongly. The feed post checks the token and
 * its scope, records the message and answers with the post's id.
 */
package social;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FacebookApi {

	/** The user every token signs in. */
	public static final String USER_ID = "100001";

	/** The messages the feed post accepted, in order. */
	public final List<String> posts = new CopyOnWriteArrayList<String>();

	/** The tokens made, each with the scope it was given. */
	final Map<String, String> tokens = new ConcurrentHashMap<String, String>();

	void register(SocialServer social) {
		social.server.createContext("/dialog/oauth", this::oauth);
		social.server.createContext("/me/feed", this::feed);
	}

	void oauth(HttpExchange exchange) throws IOException {
		Map<String, String> params = SocialServer.params(exchange.getRequestURI().getRawQuery());
		String redirect = params.get("redirect_uri");
		if (redirect == null) {
			error(exchange, 400, 191, "The redirect_uri URL must be absolute");
		} else if (params.get("client_id") == null || !"token".equals(params.get("response_type"))) {
			SocialServer.redirect(exchange, redirect + "?error=invalid_request&error_description=client_id+or+response_type+is+wrong");
		} else {
			String token = UUID.randomUUID().toString().replace("-", "");
			tokens.put(token, params.getOrDefault("scope", ""));
			SocialServer.redirect(exchange, redirect + "#access_token=" + token + "&expires_in=5183999");
		}
	}

	void feed(HttpExchange exchange) throws IOException {
		Map<String, String> params = SocialServer.params(exchange.getRequestURI().getRawQuery());
		params.putAll(SocialServer.params(SocialServer.body(exchange)));
		String scope = tokens.get(params.getOrDefault("access_token", ""));
		if (scope == null) {
			error(exchange, 400, 190, "Invalid OAuth access token.");
		} else if (!scope.contains("publish_actions")) {
			error(exchange, 403, 200, "(#200) The user hasn't authorized the application to perform this action");
		} else {
			posts.add(params.get("message"));
			SocialServer.send(exchange, 200, "application/json", "{\"id\":\"" + USER_ID + "_" + posts.size() + "\"}");
		}
	}

	/** The Graph API answers errors with an HTTP error and an OAuthException object. */
	static void error(HttpExchange exchange, int status, int code, String message) throws IOException {
		SocialServer.send(exchange, status, "application/json",
				"{\"error\":{\"message\":\"" + message + "\",\"type\":\"OAuthException\",\"code\":" + code + "}}");
	}
}
