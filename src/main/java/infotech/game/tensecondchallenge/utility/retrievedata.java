/*
 * Downloads a JSON settings document on a background thread, then copies seven of its string
 * fields into shared preferences on the main thread. doInBackground returns the whole body as
 * text, or null on an I/O error or an empty body. onPostExecute parses that text and stores each
 * field under its own preference key.
 */
package infotech.game.tensecondchallenge.utility;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import infotech.game.tensecondchallenge.constant.SharedPrefer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class retrievedata extends AsyncTask<Void, Void, String> {

    private SharedPrefer sharedPrefer;
    Context context;
    public retrievedata(Context context){
        this.context = context;
        sharedPrefer = new SharedPrefer(context);
    }
    @Override
    protected String doInBackground(Void... voids) {
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        try {
            URL url  = new URL("https://ads-config.example/settings.json");
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            // HttpURLConnection throws IOException here for an error status, which the catch turns
            // into a null result.
            InputStream inputStream = urlConnection.getInputStream();
            StringBuffer buffer = new StringBuffer();

            if (inputStream == null)
                return null;

            reader = new BufferedReader(new InputStreamReader(inputStream));
            String inputLine;
            // readLine drops line terminators, so a newline is put back after each line; the lines
            // "{" and "}" become "{\n}\n".
            while ((inputLine = reader.readLine()) != null)
                buffer.append(inputLine + "\n");
            // An empty body counts as a failure, so onPostExecute stores nothing.
            if (buffer.length() == 0) {
                return null;
            }
            return buffer.toString();
        } catch (IOException e) {
            Log.e("TAG", "IO Exception", e);
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (final IOException e) {
                    Log.e("TAG", "Error closing stream", e);
                }
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // A null result leaves the previously stored preferences unchanged.
        if (result != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
                Log.d("TAGGetData", "onPostExecute: JSON -->" + jsonObject);
                // getString throws JSONException when a key is missing. Fields already written
                // stay saved and the remaining ones are skipped, so the order of these writes
                // matters.
                sharedPrefer.setStringPreference(context, jsonObject.getString("AppID"), "pref_app_id");
                sharedPrefer.setStringPreference(context, jsonObject.getString("Banner"), "pref_banner_id");
                sharedPrefer.setStringPreference(context, jsonObject.getString("Interstitial"), "pref_interstitial_id");
                sharedPrefer.setStringPreference(context, jsonObject.getString("Rewarded"), "pref_rewarded_id");
                sharedPrefer.setStringPreference(context, jsonObject.getString("NativeAdvanced"), "pref_native_advanced_id");
                sharedPrefer.setStringPreference(context, jsonObject.getString("AppOpen"), "pref_app_open_id");
                sharedPrefer.setStringPreference(context, jsonObject.getString("RewardedInterstitial"), "pref_rewarded_interstitial_id");

                Log.d("TAG", "onPostExecute: JSON -->" + sharedPrefer.getStringPreference(context, "pref_native_advanced_id"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
