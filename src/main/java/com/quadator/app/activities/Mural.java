/*
 * Runs a public message wall: it loads posts from the admin panel and lets the user add one. Both
 * calls are form POSTs to ApiRadio.php, told apart by the "get_mural" or "set_mural" parameter.
 * carregarList replaces muralModels with the reply, reversed, and installs a new Mural_rv_adapter.
 * onCreate, pull-to-refresh and a successful post all call it, the last two after clearing the
 * list. The floating button opens a dialog whose save button checks both fields, sends them
 * through addMural, and closes the dialog held in the dialog field.
 */
package com.quadator.app.activities;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.quadator.app.Config;
import com.quadator.app.R;
import com.quadator.app.adapters.Mural_rv_adapter;
import com.quadator.app.models.MuralModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mural extends AppCompatActivity {
    Toolbar toolbar;
    private ArrayList<MuralModel> muralModels=new ArrayList<>();
    private RecyclerView my_recycler_view;
    private ProgressBar pg;
    private TextView tv;

    private Mural_rv_adapter adapter;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private FloatingActionButton fab;
    private AlertDialog dialog;
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mural);
        toolbar=findViewById(R.id.toolbar);
        toolbar.setTitle("Mural");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Status bar colouring exists only from API 21 on, hence the version check; older devices
        // keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        pg=findViewById(R.id.pg);
        tv=findViewById(R.id.tv);

        my_recycler_view=findViewById(R.id.my_recycler_view);
        my_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        my_recycler_view.setItemAnimator(new DefaultItemAnimator());
        my_recycler_view.setHasFixedSize(true);

        mSwipeRefreshLayout = findViewById(R.id.swiperefresh);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The list is emptied at once; the reply fills it again.
                        muralModels.clear();
                     carregarList();

                    }
                }
        );
        // Created before the first load, which queues onto it; the refresh listener can only fire
        // after onCreate returns.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        carregarList();

        fab=findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new layout and builder are made on each tap, so the fields start empty every
                // time the dialog opens.
                View view = getLayoutInflater().inflate(R.layout.alert_add_mural,null);
                AlertDialog.Builder alert = new AlertDialog.Builder(Mural.this);
                alert.setView(view);
                Button btnSalvar = view.findViewById(R.id.bt_salvar);

                EditText ed_nome=view.findViewById(R.id.ed_nome);
                EditText ed_mensagem=view.findViewById(R.id.ed_mensagem);


                // The name is checked before the message. With a name but an empty message, only
                // "Informe a mensagem" is shown and the dialog stays open. Whitespace-only text
                // passes, since only length zero is rejected.
                btnSalvar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ed_nome.getText().toString().length()==0){
                            toast("Informe seu nome");
                        } else if (ed_mensagem.getText().toString().length()==0){
                            toast("Informe a mensagem");
                        } else {
                           addMural(ed_nome.getText().toString(),ed_mensagem.getText().toString());
                           // dialog is assigned below, before show, so it is already set by the
                           // time this button can be tapped.
                           dialog.dismiss();
                        }

                    }
                });

                dialog = alert.create();
                dialog.show();
            }
        });

    }

    /**
     * Sends one post as form fields built in getParams. If the reply is a JSON object, it shows
     * the "resposta" text when present, then clears and reloads the wall. A reply that is not a
     * JSON object is only logged, and the wall is not reloaded.
     */
    private void addMural(String nome,String mensagem){
        StringRequest stringRequest = new StringRequest(Request.Method.POST,Config.ADMIN_PANEL_URL+"ApiRadio.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("livro", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.has("resposta")){
                        toast(object.getString("resposta"));
                    }
                    muralModels.clear();
                    carregarList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failure toast comes first, so the user is told even when there is nothing
                // more to log.
                toast("Mensagem não enviada");
                // Connection errors and timeouts carry no response
                if (error.networkResponse == null) {
                    Log.e("onErrorResponse: ", error.toString());
                    return;
                }
                try {
                     // The error body is decoded as UTF-8 for the log only; the user sees just the
                     // toast.
                     String body = new String(error.networkResponse.data, "UTF-8");
                     Log.e("onErrorResponse: ",body);
                    Log.e("onErrorResponse: ",error.networkResponse.headers.toString());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }


            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // The "" + prefix would turn a null into the text "null"; the callers pass
                // getText().toString() results, which are not null.
                Map<String, String> params = new HashMap<String, String>();
                params.put("set_mural", "set_mural");
                params.put("nome", "" + nome);
                params.put("mensagem", "" +mensagem);
                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

    private void toast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the wall and redraws it. The reply must be a JSON array. optInt and optString give 0
     * and "" for missing keys, so a partial entry still becomes a row. An empty body, a parse
     * error or a network error all show "Nenhuma noticias encontrada", while a valid empty array
     * shows "Mural vazio".
     */
    private void carregarList() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,Config.ADMIN_PANEL_URL+"ApiRadio.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("livro", response);
                // Each reply replaces the list, so loads that overlap do not add up.
                muralModels.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (response.length() > 0) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            MuralModel model = new MuralModel();
                            model.setId(obj.optInt("id"));
                            model.setMensagem(obj.optString("mensagem"));
                            model.setNome(obj.optString("nome"));
                            muralModels.add(model);
                        }
                        pg.setVisibility(View.GONE);
                        if (muralModels.size() == 0) {
                            tv.setVisibility(View.VISIBLE);
                            tv.setText("Mural vazio");
                        } else {
                            tv.setVisibility(View.INVISIBLE);
                            // Rows appear in the reverse of the server's order: ids arriving as 1,
                            // 2, 3 are shown as 3, 2, 1.
                            Collections.reverse(muralModels);
                            adapter = new Mural_rv_adapter(Mural.this, muralModels);
                            my_recycler_view.setAdapter(adapter);
                        }
                    } catch (JSONException e) {
                        // Rows read before the error stay in muralModels, but no new adapter is
                        // set and the message is shown instead.
                        e.printStackTrace();
                        pg.setVisibility(View.GONE);
                        tv.setVisibility(View.VISIBLE);
                        tv.setText("Nenhuma noticias encontrada");
                    }
                } else {
                    pg.setVisibility(View.GONE);
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("Nenhuma noticias encontrada");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any error hides the spinner and shows the message; the list is left as the
                // caller emptied it.
                pg.setVisibility(View.GONE);
                tv.setVisibility(View.VISIBLE);
                tv.setText("Nenhuma noticias encontrada");
                // Connection errors and timeouts carry no response
                if (error.networkResponse == null) {
                    Log.e("onErrorResponse: ", error.toString());
                    return;
                }
                try {
                    String body = new String(error.networkResponse.data, "UTF-8");
                    Log.e("onErrorResponse: ",body);
                    Log.e("onErrorResponse: ",error.networkResponse.headers.toString());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }


            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("get_mural", "get_mural");
                return params;
            }
        };

        // The callers have emptied the list, so its rows go too.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        requestQueue.add(stringRequest);
        // The spinner stops as soon as the request is queued, before any reply.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue's threads end with the screen.
        requestQueue.stop();
    }
}
