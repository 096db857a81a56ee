/*
 * Holds LIMIT, a single shared integer constant fixed at 100.
 */
package com.lorvono.collectionhelppoor.core;

public class Config {
    public static final int LIMIT = 100;

}
