package com.quadator.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadator.app.R;
import com.quadator.app.models.EquipeModel;

import java.util.ArrayList;

/**
 * Rows of the team list: each member's name, programme and description.
 */
public class EquipeRvAdapter extends RecyclerView.Adapter<EquipeRvAdapter.ViewHolder> {
    private Context context;
    private ArrayList<EquipeModel> equipeModels;

    public EquipeRvAdapter(Context context, ArrayList<EquipeModel> equipeModels) {
        this.context = context;
        this.equipeModels = equipeModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_equipe, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EquipeModel model = equipeModels.get(position);
        holder.tv_nome.setText(model.getNome());
        holder.tv_programa.setText(model.getPrograma());
        holder.tv_descricao.setText(model.getDescricao());
    }

    @Override
    public int getItemCount() {
        return equipeModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_nome, tv_programa, tv_descricao;

        ViewHolder(View itemView) {
            super(itemView);
            tv_nome = itemView.findViewById(R.id.tv_nome);
            tv_programa = itemView.findViewById(R.id.tv_programa);
            tv_descricao = itemView.findViewById(R.id.tv_descricao);
        }
    }
}
