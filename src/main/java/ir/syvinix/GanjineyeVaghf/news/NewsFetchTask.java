/*
 * Downloads a JSON array of news entries on a background thread for the SendDataToServer service,
 * stores each entry and shows a notification for it, then stops the service. doInBackground hands
 * the URL array to parseNews, which reads the body through fetchContent. Each parsed item is added
 * to the shared SendDataToServer.pendingMessages list and written to the service's messageStore
 * before its notification is shown. onPostExecute stops the service whether parsing succeeded or
 * not.
 */
package ir.syvinix.GanjineyeVaghf.news;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public final class NewsFetchTask extends AsyncTask {
    final SendDataToServer service;

    public NewsFetchTask(SendDataToServer service) {
        this.service = service;
    }

    /**
     * Returns the body with a newline after each line, or an empty string when the status is not
     * 200 or the request fails; an empty string makes the later JSON parse fail.
     */
    private static String fetchContent(String url) {
        StringBuilder content = new StringBuilder();
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(url);
        try {
            HttpResponse response = client.execute(get);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == 200) {
                InputStream in = response.getEntity().getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"), 8);
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    content.append(line + "\n");
                }
                reader.close();
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached on both the success path and the error path, so the client's connections are
        // released before returning.
        client.getConnectionManager().shutdown();
        return content.toString();
    }

    /**
     * A failure on any entry ends the loop and returns "error", but entries before it are already
     * stored and notified; the entry's index i goes to showNotification.
     */
    private String parseNews(String... newsUrl) {
        String json = fetchContent(newsUrl[0]);
        try {
            JSONArray data = new JSONArray(json);
            for (int i = 0; i < data.length(); i++) {
                JSONObject entry = data.getJSONObject(i);
                NewsItem item = new NewsItem();
                // the response was read as ISO-8859-1, so the text is decoded again as UTF-8
                item.title = new String(entry.getString("Title").getBytes("ISO-8859-1"), "UTF-8");
                item.text = new String(entry.getString("Text").getBytes("ISO-8859-1"), "UTF-8");
                item.id = entry.getString("Id");
                item.position = entry.getString("Position");
                item.image = "";
                SendDataToServer.pendingMessages.add(item);

                // View and like counts start at "0" for every fetched entry.
                service.messageStore.insertNews(item.id,item.title,item.text,"0","0");
                service.showNotification(item, i);
            }
            return "ok";
        } catch (Exception e) {
            e.printStackTrace();
            return "error";
        }
    }

    /**
     * The cast needs execute to be called with a String array; any other array type throws
     * ClassCastException here.
     */
    protected final Object doInBackground(Object[] params) {
        return parseNews((String[]) params);
    }

    protected final void onPostExecute(Object result) {
        service.stopSelf();
    }
}
