/*
 * Empty model; CrosswordsView.showData only checks an instance against null.
 */
package com.obtavel.comomon.model;

public class GameResponse {
}
