package com.quadator.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadator.app.R;
import com.quadator.app.models.MuralModel;

import java.util.ArrayList;

/**
 * Rows of the message wall: each post's author and text.
 */
public class Mural_rv_adapter extends RecyclerView.Adapter<Mural_rv_adapter.ViewHolder> {
    private Context context;
    private ArrayList<MuralModel> muralModels;

    public Mural_rv_adapter(Context context, ArrayList<MuralModel> muralModels) {
        this.context = context;
        this.muralModels = muralModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mural, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MuralModel model = muralModels.get(position);
        holder.tv_nome.setText(model.getNome());
        holder.tv_mensagem.setText(model.getMensagem());
    }

    @Override
    public int getItemCount() {
        return muralModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_nome, tv_mensagem;

        ViewHolder(View itemView) {
            super(itemView);
            tv_nome = itemView.findViewById(R.id.tv_nome);
            tv_mensagem = itemView.findViewById(R.id.tv_mensagem);
        }
    }
}
