/*
 * Lists the station's team, fetched as a JSON array from the admin panel and shown through
 * EquipeRvAdapter. carregarLista is the single load path, called from onCreate and from
 * pull-to-refresh. It empties the list and queues a GET; on reply it rebuilds EquipeModel objects
 * and swaps in a new adapter. The progress bar hides on the first reply or error, and a message
 * replaces the list when nothing was loaded. The request queue lives as long as the screen.
 */
package com.quadator.app.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.quadator.app.Config;
import com.quadator.app.R;
import com.quadator.app.adapters.EquipeRvAdapter;
import com.quadator.app.models.EquipeModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Equipe extends AppCompatActivity {
    Toolbar toolbar;
    private ArrayList<EquipeModel> equipeModels=new ArrayList<>();
    private RecyclerView my_recycler_view;
    private ProgressBar pg;
    private TextView tv;

    private EquipeRvAdapter adapter;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout is inflated with the chosen theme; it relies
        // on the splash screen having set MyApplication.theme.
        MyApplication.theme.setTheme(this);
        setContentView(R.layout.activity_equipe);
        toolbar=findViewById(R.id.toolbar);
        toolbar.setTitle("Equipes");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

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
                        carregarLista();

                    }
                }
        );
        // Created before the first load, which queues onto it; a refresh can only fire after
        // onCreate has returned.
        requestQueue = Volley.newRequestQueue(this);
        carregarLista();
    }

    /**
     * Any selected item, including the Up arrow, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    private void carregarLista() {
        String url = Config.ADMIN_PANEL_URL + "ApiRadio.php?get_equipe=true";
        // The refresh spinner is turned off as soon as the request is queued, not when it answers.
        mSwipeRefreshLayout.setRefreshing(false);
        // Emptying the list and telling the current adapter keeps stale rows off screen while the
        // request runs.
        equipeModels.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        requestQueue.add(new JsonArrayRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Each reply replaces the list, so loads that overlap do not add up.
                equipeModels.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                try {
                    // getString throws JSONException when a key is missing. The catch below then
                    // leaves the objects read so far in the list, the progress bar showing, and no
                    // new adapter set.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject obj = response.getJSONObject(i);
                        EquipeModel model = new EquipeModel();
                        model.setNome(obj.getString("nome"));
                        model.setPrograma(obj.getString("programa"));
                        model.setFacebook(obj.getString("facebook"));
                        model.setInstagram(obj.getString("instagram"));
                        model.setWhatsapp(obj.getString("whatsapp"));
                        model.setDescricao(obj.getString("descricao"));
                        model.setImg_equipe(obj.getString("img_equipe"));
                        equipeModels.add(model);
                    }
                    pg.setVisibility(View.GONE);
                    if (equipeModels.size() == 0) {
                        tv.setVisibility(View.VISIBLE);
                        tv.setText("Nenhuma equipe encontrada");
                    } else {
                        tv.setVisibility(View.INVISIBLE);
                        // A fresh adapter is built for each reply instead of notifying the old
                        // one, which was already told of the clear.
                        adapter=new EquipeRvAdapter(Equipe.this,equipeModels);
                        my_recycler_view.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
                pg.setVisibility(View.GONE);
                // The list was emptied when the request was queued, so this normally shows the
                // empty message; a list appears only if another load filled it in the meantime.
                if (equipeModels.size() == 0) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("Nenhuma equipe encontrada");
                } else {
                    tv.setVisibility(View.INVISIBLE);
                    adapter=new EquipeRvAdapter(Equipe.this,equipeModels);
                    my_recycler_view.setAdapter(adapter);
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue's threads end with the screen.
        requestQueue.stop();
    }
}
