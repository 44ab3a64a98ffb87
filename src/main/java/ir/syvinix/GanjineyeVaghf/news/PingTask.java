/*
 * Sends one HTTP GET, off the main thread, to the URL given as the first element of a String
 * array. The result is "1" for status 200 and "done" for any other status or a failed request.
 * onPostExecute ignores the result, so the request only reports to the server.
 */
package ir.syvinix.GanjineyeVaghf.news;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class PingTask extends AsyncTask {
    final Object caller;

    public PingTask(Object caller) {
        this.caller = caller;
    }

    private static String ping(String... params) {
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(params[0]);
        try {
            if (httpClient.execute(httpGet).getStatusLine().getStatusCode() == 200) {
                return "1";
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "done";
    }

    protected final Object doInBackground(Object[] params) {
        return ping((String[]) params);
    }

    protected final void onPreExecute() {
    }

    protected final void onPostExecute(Object result) {
    }
}
