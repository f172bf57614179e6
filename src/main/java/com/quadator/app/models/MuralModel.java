package com.quadator.app.models;

/**
 * A post on the message wall.
 */
public class MuralModel {
    private int id;
    private String nome;
    private String mensagem;

    public void setId(int id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }
}
