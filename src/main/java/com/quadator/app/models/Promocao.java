package com.quadator.app.models;

/**
 * A promotion; MyApplication only holds the one selected.
 */
public class Promocao {
}
