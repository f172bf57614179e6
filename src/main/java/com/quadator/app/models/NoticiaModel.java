package com.quadator.app.models;

/**
 * A news item; MyApplication only holds the one selected.
 */
public class NoticiaModel {
}
