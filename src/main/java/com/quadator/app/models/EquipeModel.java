package com.quadator.app.models;

/**
 * A team member as the panel lists it.
 */
public class EquipeModel {
    private String nome;
    private String programa;
    private String facebook;
    private String instagram;
    private String whatsapp;
    private String descricao;
    private String img_equipe;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getPrograma() {
        return programa;
    }

    public void setPrograma(String programa) {
        this.programa = programa;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setImg_equipe(String img_equipe) {
        this.img_equipe = img_equipe;
    }
}
