/*
 * Stand-in for VK's servers: the OAuth page of the implicit flow (oauth.vk.com/authorize) and the
 * API's wall.post (api.vk.com/method/wall.post). The OAuth page asks nothing: it sends the browser
 * straight on to redirect_uri with a token it made in the fragment, or with error=... when asked
 * wrongly. wall.post checks the token and its scope, records the message and answers with a post id.
 */
package social;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class VkApi {

	/** The user every token signs in. */
	public static final String USER_ID = "1";

	/** The messages wall.post accepted, in order. */
	public final List<String> posts = new CopyOnWriteArrayList<String>();

	/** The tokens made, each with the scope it was given. */
	final Map<String, String> tokens = new ConcurrentHashMap<String, String>();

	void register(SocialServer social) {
		social.server.createContext("/authorize", this::authorize);
		social.server.createContext("/method/wall.post", this::wallPost);
	}

	void authorize(HttpExchange exchange) throws IOException {
		Map<String, String> params = SocialServer.params(exchange.getRequestURI().getRawQuery());
		String redirect = params.get("redirect_uri");
		if (redirect == null) {
			SocialServer.send(exchange, 400, "application/json",
					"{\"error\":\"invalid_request\",\"error_description\":\"redirect_uri is missing\"}");
		} else if (params.get("client_id") == null || !"token".equals(params.get("response_type"))) {
			SocialServer.redirect(exchange, redirect + "#error=invalid_request&error_description=client_id+or+response_type+is+wrong");
		} else {
			String token = UUID.randomUUID().toString().replace("-", "");
			tokens.put(token, params.getOrDefault("scope", ""));
			SocialServer.redirect(exchange, redirect + "#access_token=" + token + "&expires_in=86400&user_id=" + USER_ID);
		}
	}

	void wallPost(HttpExchange exchange) throws IOException {
		Map<String, String> params = SocialServer.params(exchange.getRequestURI().getRawQuery());
		params.putAll(SocialServer.params(SocialServer.body(exchange)));
		String scope = tokens.get(params.getOrDefault("access_token", ""));
		if (scope == null) {
			error(exchange, 5, "User authorization failed: invalid access_token.");
		} else if (!scope.contains("wall")) {
			error(exchange, 15, "Access denied: no access to call this method");
		} else if (!USER_ID.equals(params.getOrDefault("owner_id", USER_ID))) {
			error(exchange, 214, "Access to adding post denied");
		} else {
			posts.add(params.get("message"));
			SocialServer.send(exchange, 200, "application/json", "{\"response\":{\"post_id\":" + posts.size() + "}}");
		}
	}

	/** VK answers errors with HTTP 200 and an error object. */
	static void error(HttpExchange exchange, int code, String message) throws IOException {
		SocialServer.send(exchange, 200, "application/json",
				"{\"error\":{\"error_code\":" + code + ",\"error_msg\":\"" + message + "\"}}");
	}
}
