/*
 * Declares an empty request type; instances carry no fields or data.
 */
package com.lorvono.collectionhelppoor.model;

public class FileDeleReq {

}
