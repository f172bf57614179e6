/*
 * Shows the splash layout while two jobs run side by side: a Volley request for the panel's theme
 * list, and a background task that reads the radio's name and stream URL from the panel API. The
 * theme request sets MyApplication.theme and falls back to "AppTheme" on any error. The data task
 * stores the radio in Constant.itemRadio and SharedPref. Each job reports to openMainActivity,
 * which opens MainActivity and closes the splash on the second report. Offline, the data task is
 * not started, and a dialog appears after one second instead.
 */
package com.quadator.app.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.quadator.app.Config;
import com.quadator.app.R;
import com.quadator.app.models.ItemRadio;
import com.quadator.app.utilities.Constant;
import com.quadator.app.utilities.SharedPref;
import com.quadator.app.utilities.Theme;
import com.quadator.app.utilities.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySplash extends AppCompatActivity {
    String radio_name;
    String radio_url;

    SharedPref sharedPref;
    // The theme request and loadData each call openMainActivity; the second call opens it.
    int done;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        sharedPref = new SharedPref(this);
        // The theme request runs even when offline; on success, parse error and network error
        // alike it calls openMainActivity.
        carregarTema();
        if (Tools.isNetworkActive(this)) {

            // Only started when a network is active; offline, this task never reports to
            // openMainActivity.
            new loadData().execute(Config.ADMIN_PANEL_URL + "/api.php");
        } else {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    showFailedDialog();
                }
            }, 1000);
        }
    }

    /**
     * Keeps the last entry whose "status" is "ativo": for entries [inativo X, ativo A, ativo B]
     * the theme becomes B. If no entry is active, MyApplication.theme is left as it was. A missing
     * key or a malformed reply throws JSONException, and the catch sets the default theme. Volley
     * calls both listeners on the main thread, so done is only touched from that thread.
     */
    private void carregarTema() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url = Config.ADMIN_PANEL_URL + "ApiRadio.php?get_temas=true";

        requestQueue.add(new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("livro", response);
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                if (obj.getString("status").equals("ativo")) {
                                    MyApplication.theme = new Theme(obj.getString("temas"));
                                }
                            }
                            openMainActivity();
                        } catch (JSONException e) {
                            MyApplication.theme = new Theme("AppTheme");
                            e.printStackTrace();
                            openMainActivity();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyApplication.theme = new Theme("AppTheme");
                openMainActivity();
            }
        }));
    }

    private void showFailedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Whoops!");
        builder.setMessage(getResources().getString(R.string.dialog_internet_description));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * done starts at 0. The first call raises it to 1 and returns; the second raises it to 2 and
     * starts MainActivity. finish removes the splash so Back does not return to it.
     */
    public void openMainActivity() {
        if (++done < 2) {
            return;
        }
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }


    /**
     * AsyncTask runs doInBackground on a worker thread and onPostExecute on the main thread, so
     * the fields, SharedPref and openMainActivity are used only from the main thread.
     */
    private class loadData extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... urls) {
            return Tools.getJSONString(urls[0]);
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            // A null or empty body reports at once, without the one-second delay used below. The
            // toast uses the application context, so it can outlive the splash.
            if (str == null || str.length() == 0) {
                openMainActivity();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.dialog_internet_description), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Expects an object whose "result" array holds radio entries. Each pass overwrites
                // the fields, so the last entry wins. With an empty array, radio_name and
                // radio_url keep their earlier values, which are null on a fresh screen, and those
                // are what get saved.
                JSONArray jsonArray = new JSONObject(str).getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    radio_name = jsonObject.getString("radio_name");
                    radio_url = jsonObject.getString("radio_url");

                    Constant.itemRadio = new ItemRadio(radio_name, radio_url);
                }
                sharedPref.saveURL(radio_name, radio_url);
                Log.d("INFO", "radio name : " + radio_name);
                Log.d("INFO", "radio url : " + radio_url);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        openMainActivity();
                    }
                }, 1000);
            } catch (JSONException e) {
                // A reply that is not the expected JSON still reports, after the same one-second
                // delay, without updating the saved radio.
                e.printStackTrace();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        openMainActivity();
                    }
                }, 1000);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.dialog_internet_description), Toast.LENGTH_SHORT).show();
            }
        }
    }


}
