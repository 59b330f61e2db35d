/*
 * Makes the account server's autoLogin call. It merges the channel's login data with user name,
 * password, token, site and game code, form-encodes the result, POSTs it to AccountServer +
 * "/autoLogin", and parses the first line of the response as JSON. HMetaData.load must have run
 * first, because the game code and the server address come from it. The call runs on the caller's
 * thread and blocks on network I/O.
 */
package weldefen.android.api;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

import weldefen.android.sdk.HMetaData;

/**
 * 账号服务器接口
 */
public class WebApiImpl {
    private static final WebApiImpl instance = new WebApiImpl();

    public static WebApiImpl instance() {
        return instance;
    }

    /**
     * 联运登录: sdkData is the channel's login data (a JSON object); blocks until the server answers.
     */
    public JSONObject autoLogin(String userName, String password, String sdkData, String token,
            String site) throws Exception {
        // sdkData must be the text of a JSON object. Its own keys are kept, and the named keys
        // overwrite any with the same name. A null argument removes that key instead of sending
        // it.
        JSONObject params = new JSONObject(sdkData).put("userName", userName).put("password", password)
                .put("token", token).put("site", site).put("gameCode", HMetaData.GameCode);
        StringBuilder body = new StringBuilder();
        for (Iterator<String> it = params.keys(); it.hasNext();) {
            String key = it.next();
            // The separator goes before every pair except the first. For example, userName "bob"
            // and site "s" give userName=bob&site=s, in the JSON object's key order.
            body.append(body.length() == 0 ? "" : "&").append(key).append('=')
                    .append(URLEncoder.encode(params.getString(key), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(HMetaData.AccountServer + "/autoLogin")
                .openConnection();
        // Setting doOutput makes HttpURLConnection send the request as a POST.
        conn.setDoOutput(true);
        conn.getOutputStream().write(body.toString().getBytes("UTF-8"));
        JSONObject answer = new JSONObject(
                new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8")).readLine());
        conn.disconnect();
        // A missing code reads as 0 and counts as success.
        if (answer.optInt("code") != 0) {
            throw new ServiceException(answer.optString("message"));
        }
        return answer;
    }
}
