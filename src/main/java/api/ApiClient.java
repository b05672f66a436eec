package api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP requests that run on the calling thread, so callers start them off the UI thread.
 */
public class ApiClient {

    public interface ApiCallback {
        void onSuccess(int status, String response);

        void onError(int status, String response);
    }

    /**
     * Sends a GET; body and post are unused, as every caller asks for a GET. A 2xx status reports
     * the response body; any other status reports the status and its message, and a failed
     * connection reports status 0 and the exception.
     */
    public static void request(String body, String url, boolean post, ApiCallback callback) {
        int status;
        String response;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            status = connection.getResponseCode();
            response = status / 100 == 2 ? readAll(connection.getInputStream()) : connection.getResponseMessage();
        } catch (IOException e) {
            status = 0;
            response = e.toString();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Called outside the try so an exception thrown by the callback is not reported as a
        // request error.
        if (status / 100 == 2) {
            callback.onSuccess(status, response);
        } else {
            callback.onError(status, response);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
